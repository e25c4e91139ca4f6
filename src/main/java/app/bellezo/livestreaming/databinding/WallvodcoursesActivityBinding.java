/*
 * Binds the wallvodcourses_activity layout, rooted in a CoordinatorLayout, to three text views and
 * two RecyclerViews. Its fields and id lookups match those for wallallcourses_activity, while the
 * inflated layout differs. inflate produces the view tree, and bind resolves each id and returns
 * the binding only when all five are present.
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

public final class WallvodcoursesActivityBinding implements ViewBinding {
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

  /**
   * Found under R.id.wallallList, the same id name the all-courses binding uses.
   */
  @NonNull
  public final RecyclerView wallallList;

  private WallvodcoursesActivityBinding(@NonNull CoordinatorLayout rootView,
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
  public static WallvodcoursesActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no layout parameters from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WallvodcoursesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself. The explicit addView
    // below attaches it when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.wallvodcourses_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WallvodcoursesActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If the layout lacks horizontal_recycler_view, only errormsg has been found, id is
    // R.id.horizontal_recycler_view, and the throw below names it.
    missingId: {
      id = R.id.errormsg;
      // The search covers the root's descendants, not the root itself; a missing id gives null
      // rather than an exception.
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

      // The cast expects a CoordinatorLayout root and throws ClassCastException for any other
      // type.
      return new WallvodcoursesActivityBinding((CoordinatorLayout) rootView, errormsg,
          horizontalRecyclerView, video, videoViewall, wallallList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
