/*
 * Binds the activity_kd_publications layout to typed view references. Either inflate overload
 * builds the view tree and ends in bind. bind looks up ten child views by id and passes them, with
 * the CoordinatorLayout root, to the private constructor. That constructor is called only from
 * bind, so every instance holds all ten views. A missing id ends with a NullPointerException, so
 * no field is ever left null.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

/**
 * Every field is final and set once in the constructor, so a binding always refers to the tree it
 * was bound from; to inflate again, create a new binding.
 */
public final class ActivityKdPublicationsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private so callers reach it only through getRoot().
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final RecyclerView kdPublicationList;

  @NonNull
  public final LinearLayout layoutClick;

  @NonNull
  public final LinearLayout liveclassll;

  @NonNull
  public final TextView nrecorvisibilty;

  @NonNull
  public final LinearLayout spinnervisibility;

  @NonNull
  public final AppCompatSpinner spnJobCat;

  @NonNull
  public final RelativeLayout title;

  /**
   * tittle is a separate view from title, bound by its own id: title is the RelativeLayout, tittle
   * a TextView.
   */
  @NonNull
  public final TextView tittle;

  @NonNull
  public final TextView viewAllClick;

  private ActivityKdPublicationsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView description, @NonNull RecyclerView kdPublicationList,
      @NonNull LinearLayout layoutClick, @NonNull LinearLayout liveclassll,
      @NonNull TextView nrecorvisibilty, @NonNull LinearLayout spinnervisibility,
      @NonNull AppCompatSpinner spnJobCat, @NonNull RelativeLayout title,
      @NonNull TextView tittle, @NonNull TextView viewAllClick) {
    this.rootView = rootView;
    this.description = description;
    this.kdPublicationList = kdPublicationList;
    this.layoutClick = layoutClick;
    this.liveclassll = liveclassll;
    this.nrecorvisibilty = nrecorvisibilty;
    this.spinnervisibility = spinnervisibility;
    this.spnJobCat = spnJobCat;
    this.title = title;
    this.tittle = tittle;
    this.viewAllClick = viewAllClick;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKdPublicationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent, so the root gets no parent LayoutParams and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKdPublicationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout attributes become LayoutParams for that parent, but
    // attachToRoot is false, so attaching happens only in the addView below; attachToParent true
    // with a null parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_kd_publications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKdPublicationsBinding bind(@NonNull View rootView) {
    // Breaks out of the block with id set to the first missing view.
    int id;
    // Each step stores its id in id before searching, so a break leaves id naming the missing
    // view; if layoutClick is absent, id equals R.id.layoutClick and the seven lookups after it
    // never run.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.kdPublicationList;
      RecyclerView kdPublicationList = ViewBindings.findChildViewById(rootView, id);
      if (kdPublicationList == null) {
        break missingId;
      }

      id = R.id.layoutClick;
      LinearLayout layoutClick = ViewBindings.findChildViewById(rootView, id);
      if (layoutClick == null) {
        break missingId;
      }

      id = R.id.liveclassll;
      LinearLayout liveclassll = ViewBindings.findChildViewById(rootView, id);
      if (liveclassll == null) {
        break missingId;
      }

      id = R.id.nrecorvisibilty;
      TextView nrecorvisibilty = ViewBindings.findChildViewById(rootView, id);
      if (nrecorvisibilty == null) {
        break missingId;
      }

      id = R.id.spinnervisibility;
      LinearLayout spinnervisibility = ViewBindings.findChildViewById(rootView, id);
      if (spinnervisibility == null) {
        break missingId;
      }

      id = R.id.spn_job_cat;
      AppCompatSpinner spnJobCat = ViewBindings.findChildViewById(rootView, id);
      if (spnJobCat == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tittle;
      TextView tittle = ViewBindings.findChildViewById(rootView, id);
      if (tittle == null) {
        break missingId;
      }

      id = R.id.viewAllClick;
      TextView viewAllClick = ViewBindings.findChildViewById(rootView, id);
      if (viewAllClick == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view; the cast throws ClassCastException if the
      // layout root is not a CoordinatorLayout.
      return new ActivityKdPublicationsBinding((CoordinatorLayout) rootView, description,
          kdPublicationList, layoutClick, liveclassll, nrecorvisibilty, spinnervisibility, spnJobCat,
          title, tittle, viewAllClick);
    }
    // Converts the numeric id to its resource name, such as
    // app.bellezo.livestreaming:id/layoutClick, so the exception message names the view instead of
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
