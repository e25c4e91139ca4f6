/*
 * Binds the all-courses screen: three AppCompatButtons and a FrameLayout container under a
 * CoordinatorLayout root, which the holder also exposes as relativeLayout1. inflate builds the
 * tree and calls bind. bind looks up the four child ids in order, then reuses the root for
 * relativeLayout1. It throws a NullPointerException naming the first id not found.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class FragmentAllCoursesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton allBatches;

  @NonNull
  public final FrameLayout allCourseContainer;

  @NonNull
  public final AppCompatButton liveBatches;

  @NonNull
  public final AppCompatButton myBtaches;

  /**
   * The same object that getRoot returns; bind takes it from rootView rather than from a lookup.
   */
  @NonNull
  public final CoordinatorLayout relativeLayout1;

  private FragmentAllCoursesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton allBatches, @NonNull FrameLayout allCourseContainer,
      @NonNull AppCompatButton liveBatches, @NonNull AppCompatButton myBtaches,
      @NonNull CoordinatorLayout relativeLayout1) {
    this.rootView = rootView;
    this.allBatches = allBatches;
    this.allCourseContainer = allCourseContainer;
    this.liveBatches = liveBatches;
    this.myBtaches = myBtaches;
    this.relativeLayout1 = relativeLayout1;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllCoursesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params. Attaching happens
    // below, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_all_courses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllCoursesBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      // Lookups run allBatches, all_course_container, liveBatches, myBtaches. If
      // all_course_container is missing, the break leaves id at R.id.all_course_container, and the
      // two buttons after it are not searched.
      id = R.id.allBatches;
      AppCompatButton allBatches = ViewBindings.findChildViewById(rootView, id);
      if (allBatches == null) {
        break missingId;
      }

      id = R.id.all_course_container;
      FrameLayout allCourseContainer = ViewBindings.findChildViewById(rootView, id);
      if (allCourseContainer == null) {
        break missingId;
      }

      id = R.id.liveBatches;
      AppCompatButton liveBatches = ViewBindings.findChildViewById(rootView, id);
      if (liveBatches == null) {
        break missingId;
      }

      id = R.id.myBtaches;
      AppCompatButton myBtaches = ViewBindings.findChildViewById(rootView, id);
      if (myBtaches == null) {
        break missingId;
      }

      // No lookup is done here: the root is cast directly. This step cannot report a missing id,
      // and throws ClassCastException if the root is not a CoordinatorLayout.
      CoordinatorLayout relativeLayout1 = (CoordinatorLayout) rootView;

      // rootView is cast a second time for the root field, so the root field and relativeLayout1
      // hold the same view.
      return new FragmentAllCoursesBinding((CoordinatorLayout) rootView, allBatches,
          allCourseContainer, liveBatches, myBtaches, relativeLayout1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
