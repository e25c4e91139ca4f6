package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

/**
 * Binds R.layout.activity_live_test_details: a LinearLayout root with four required children. If
 * any is absent, no instance is created.
 */
public final class ActivityLiveTestDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView griid;

  @NonNull
  public final RecyclerView liveTests;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private ActivityLiveTestDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView griid,
      @NonNull RecyclerView liveTests, @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.griid = griid;
    this.liveTests = liveTests;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveTestDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveTestDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives the layout root rather than parent. parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_live_test_details, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveTestDetailsBinding bind(@NonNull View rootView) {
    // Breaks out of the block with id set to the first missing view.
    int id;
    // Order is griid, liveTests, title, toolbar. Only the first missing one is named.
    missingId: {
      id = R.id.griid;
      ImageView griid = ViewBindings.findChildViewById(rootView, id);
      if (griid == null) {
        break missingId;
      }

      id = R.id.liveTests;
      RecyclerView liveTests = ViewBindings.findChildViewById(rootView, id);
      if (liveTests == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout, after all four lookups
      // succeed.
      return new ActivityLiveTestDetailsBinding((LinearLayout) rootView, griid, liveTests, title,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
