/*
 * Binds the liveclasses_activity layout, rooted in a CoordinatorLayout, to typed fields for three
 * text views and two RecyclerViews. inflate creates the view tree and passes its root to bind.
 * bind resolves the five ids in order and builds the binding only when every one is found, so each
 * public field is non-null for a constructed instance.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class LiveclassesActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView errormsg;

  @NonNull
  public final RecyclerView horizontalRecyclerView;

  @NonNull
  public final TextView video;

  @NonNull
  public final TextView videoViewall;

  @NonNull
  public final RecyclerView wallFeaturedList;

  /**
   * Private, so instances only come from bind, which checks every view before calling it.
   */
  private LiveclassesActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView errormsg, @NonNull RecyclerView horizontalRecyclerView,
      @NonNull TextView video, @NonNull TextView videoViewall,
      @NonNull RecyclerView wallFeaturedList) {
    this.rootView = rootView;
    this.errormsg = errormsg;
    this.horizontalRecyclerView = horizontalRecyclerView;
    this.video = video;
    this.videoViewall = videoViewall;
    this.wallFeaturedList = wallFeaturedList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveclassesActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no layout parameters from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveclassesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.liveclasses_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveclassesActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first null. For example, if the video label is
    // absent, errormsg and horizontalRecyclerView are found, id is left as R.id.video, and the
    // message names that id alone even when later views are also absent.
    missingId: {
      id = R.id.errormsg;
      // findChildViewById searches the root's descendants, not the root itself, and yields null
      // when nothing carries the id.
      TextView errormsg = ViewBindings.findChildViewById(rootView, id);
      if (errormsg == null) {
        break missingId;
      }

      id = R.id.horizontal_recycler_view;
      RecyclerView horizontalRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalRecyclerView == null) {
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

      // The cast assumes the layout's root is a CoordinatorLayout; any other root type throws
      // ClassCastException here.
      return new LiveclassesActivityBinding((CoordinatorLayout) rootView, errormsg,
          horizontalRecyclerView, video, videoViewall, wallFeaturedList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
