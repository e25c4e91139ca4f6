/*
 * Binds the video_list layout, rooted in a RelativeLayout, to an error text view, a toolbar and a
 * vertical RecyclerView. The static inflate methods build the view tree and funnel into bind,
 * which finds the three views by id in that order. It returns a binding only when all are present
 * and otherwise throws with the name of the first missing id.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class VideoListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView errormsg;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView verticalRecyclerView;

  private VideoListBinding(@NonNull RelativeLayout rootView, @NonNull TextView errormsg,
      @NonNull Toolbar toolbar, @NonNull RecyclerView verticalRecyclerView) {
    this.rootView = rootView;
    this.errormsg = errormsg;
    this.toolbar = toolbar;
    this.verticalRecyclerView = verticalRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root receives no container layout parameters and is attached
    // nowhere; use the three-argument form to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this block early skips construction and falls through to the error path, with id set
    // to the lookup that returned null.
    missingId: {
      id = R.id.errormsg;
      TextView errormsg = ViewBindings.findChildViewById(rootView, id);
      if (errormsg == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vertical_recycler_view;
      RecyclerView verticalRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (verticalRecyclerView == null) {
        break missingId;
      }

      // Only reached once all three lookups returned views; the root cast assumes a
      // RelativeLayout.
      return new VideoListBinding((RelativeLayout) rootView, errormsg, toolbar,
          verticalRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
