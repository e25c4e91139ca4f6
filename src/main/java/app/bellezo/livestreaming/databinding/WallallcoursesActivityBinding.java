/*
 * Binds the wallallcourses_activity layout, rooted in a CoordinatorLayout, to three text views and
 * two RecyclerViews. inflate turns the layout into a view tree and passes its root to bind. bind
 * resolves the five ids in a fixed order and constructs the binding only if all are found;
 * otherwise it throws naming the first missing one.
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

public final class WallallcoursesActivityBinding implements ViewBinding {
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
  public final RecyclerView wallallList;

  /**
   * The private constructor only stores references; bind is the only path that creates instances,
   * so every field has passed a null check.
   */
  private WallallcoursesActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView errormsg, @NonNull RecyclerView horizontalRecyclerView,
      @NonNull TextView video, @NonNull TextView videoViewall, @NonNull RecyclerView wallallList) {
    this.rootView = rootView;
    this.errormsg = errormsg;
    this.horizontalRecyclerView = horizontalRecyclerView;
    this.video = video;
    this.videoViewall = videoViewall;
    this.wallallList = wallallList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WallallcoursesActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WallallcoursesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens below, so bind gets the
    // inflated root, not the parent.
    View root = inflater.inflate(R.layout.wallallcourses_activity, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WallallcoursesActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // There are five lookups in order: errormsg, horizontal_recycler_view, video, video_viewall,
    // wallallList. A miss at the fourth, for example, leaves id as R.id.video_viewall, and the
    // three views already found are discarded.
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

      id = R.id.wallallList;
      RecyclerView wallallList = ViewBindings.findChildViewById(rootView, id);
      if (wallallList == null) {
        break missingId;
      }

      return new WallallcoursesActivityBinding((CoordinatorLayout) rootView, errormsg,
          horizontalRecyclerView, video, videoViewall, wallallList);
    }
    // The resource name, in package:type/entry form, makes the message identify the missing view
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
