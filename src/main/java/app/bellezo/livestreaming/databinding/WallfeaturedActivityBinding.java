/*
 * Binds the wallfeatured_activity layout, whose root is a LinearLayout, to four text views, a
 * switch, two RecyclerViews and the root itself. inflate builds the view tree and delegates to
 * bind, which looks up seven ids in order and returns a binding only when all of them resolve. The
 * one field not found by id, relativeLayout1, is the root view, so it and getRoot() return the
 * same object.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class WallfeaturedActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errormsg;

  @NonNull
  public final RecyclerView horizontalRecyclerView;

  @NonNull
  public final Switch listToggle;

  /**
   * Same object as rootView, since bind assigns it from the root rather than from a lookup.
   */
  @NonNull
  public final LinearLayout relativeLayout1;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView video;

  @NonNull
  public final TextView videoViewall;

  @NonNull
  public final RecyclerView wallFeaturedList;

  private WallfeaturedActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView errormsg,
      @NonNull RecyclerView horizontalRecyclerView, @NonNull Switch listToggle,
      @NonNull LinearLayout relativeLayout1, @NonNull TextView title, @NonNull TextView video,
      @NonNull TextView videoViewall, @NonNull RecyclerView wallFeaturedList) {
    this.rootView = rootView;
    this.errormsg = errormsg;
    this.horizontalRecyclerView = horizontalRecyclerView;
    this.listToggle = listToggle;
    this.relativeLayout1 = relativeLayout1;
    this.title = title;
    this.video = video;
    this.videoViewall = videoViewall;
    this.wallFeaturedList = wallFeaturedList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WallfeaturedActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WallfeaturedActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself, which bind needs; the
    // parent only lends layout parameters.
    View root = inflater.inflate(R.layout.wallfeatured_activity, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WallfeaturedActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in order and stop at the first miss. For example, if list_toggle is absent, the
    // two earlier lookups succeed, id stays R.id.list_toggle, and the message names that view.
    missingId: {
      id = R.id.errormsg;
      TextView errormsg = ViewBindings.findChildViewById(rootView, id);
      if (errormsg == null) {
        break missingId;
      }

      id = R.id.horizontal_recycler_view;
      RecyclerView horizontalRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalRecyclerView == null) {
        break missingId;
      }

      id = R.id.list_toggle;
      Switch listToggle = ViewBindings.findChildViewById(rootView, id);
      if (listToggle == null) {
        break missingId;
      }

      // Taken directly from the root rather than looked up. The cast runs between lookups, so a
      // root that is not a LinearLayout throws ClassCastException here, before title and the later
      // views are checked.
      LinearLayout relativeLayout1 = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.video;
      TextView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      id = R.id.video_viewall;
      TextView videoViewall = ViewBindings.findChildViewById(rootView, id);
      if (videoViewall == null) {
        break missingId;
      }

      id = R.id.wallFeaturedList;
      RecyclerView wallFeaturedList = ViewBindings.findChildViewById(rootView, id);
      if (wallFeaturedList == null) {
        break missingId;
      }

      // The root is passed twice: once as the root and once as relativeLayout1, after casting it
      // again.
      return new WallfeaturedActivityBinding((LinearLayout) rootView, errormsg,
          horizontalRecyclerView, listToggle, relativeLayout1, title, video, videoViewall,
          wallFeaturedList);
    }
    // The message reflects only the first absent id, because the block is left at that point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
