/*
 * Wraps the coursedetail_ebook_activity layout, a CoordinatorLayout with a toolbar, errormsg and
 * topcourse TextViews, a material Button, a subject Spinner and a subjectList RecyclerView.
 * inflate builds the tree and forwards its root to bind. bind resolves the six IDs in order and
 * returns a holder only when all six are present; otherwise it throws naming the first absent ID.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class CoursedetailEbookActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView errormsg;

  @NonNull
  public final Button material;

  @NonNull
  public final RecyclerView subjectList;

  @NonNull
  public final Spinner subjectSpinner;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView topcourse;

  /**
   * Private; bind calls it only after each of the six views has been found.
   */
  private CoursedetailEbookActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView errormsg, @NonNull Button material, @NonNull RecyclerView subjectList,
      @NonNull Spinner subjectSpinner, @NonNull Toolbar toolbar, @NonNull TextView topcourse) {
    this.rootView = rootView;
    this.errormsg = errormsg;
    this.material = material;
    this.subjectList = subjectList;
    this.subjectSpinner = subjectSpinner;
    this.toolbar = toolbar;
    this.topcourse = topcourse;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoursedetailEbookActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout parameters are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoursedetailEbookActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; a true attachToParent with a null parent
    // throws in addView below.
    View root = inflater.inflate(R.layout.coursedetail_ebook_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoursedetailEbookActivityBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out so its ID is reported.
    int id;
    missingId: {
      id = R.id.errormsg;
      TextView errormsg = ViewBindings.findChildViewById(rootView, id);
      if (errormsg == null) {
        break missingId;
      }

      id = R.id.material;
      Button material = ViewBindings.findChildViewById(rootView, id);
      if (material == null) {
        break missingId;
      }

      // This ID is camel-case in the layout while subject_spinner below uses underscores, so both
      // styles must be matched exactly when editing the XML.
      id = R.id.subjectList;
      RecyclerView subjectList = ViewBindings.findChildViewById(rootView, id);
      if (subjectList == null) {
        break missingId;
      }

      id = R.id.subject_spinner;
      Spinner subjectSpinner = ViewBindings.findChildViewById(rootView, id);
      if (subjectSpinner == null) {
        break missingId;
      }

      // Requires the androidx.appcompat Toolbar; a framework Toolbar with this ID throws
      // ClassCastException at this assignment.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topcourse;
      TextView topcourse = ViewBindings.findChildViewById(rootView, id);
      if (topcourse == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a CoordinatorLayout.
      return new CoursedetailEbookActivityBinding((CoordinatorLayout) rootView, errormsg, material,
          subjectList, subjectSpinner, toolbar, topcourse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if subject_spinner is absent, errormsg, material and subjectList are found, toolbar
    // and topcourse are never searched, and the message names subject_spinner.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
