/*
 * Wraps the inflated activity_current_affair layout in an object whose final fields hold its six
 * child views with their concrete types, so callers reach them without repeated id lookups. Either
 * inflate overload builds the view tree and passes its root to bind. bind finds every child by id
 * in a fixed order and fails on the first one that is absent. A built instance holds the root and
 * the children found at bind time and never changes them.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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

public final class ActivityCurrentAffairBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView nrecorvisibilty;

  @NonNull
  public final RelativeLayout rectclerView;

  @NonNull
  public final LinearLayout spinnervisibility;

  @NonNull
  public final AppCompatSpinner spnJobCat;

  @NonNull
  public final RecyclerView viewpager;

  @NonNull
  public final WebView webView;

  /**
   * Private, so bind is the only way an instance gets built, and every field is non-null by the
   * time the object exists.
   */
  private ActivityCurrentAffairBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView nrecorvisibilty, @NonNull RelativeLayout rectclerView,
      @NonNull LinearLayout spinnervisibility, @NonNull AppCompatSpinner spnJobCat,
      @NonNull RecyclerView viewpager, @NonNull WebView webView) {
    this.rootView = rootView;
    this.nrecorvisibilty = nrecorvisibilty;
    this.rectclerView = rectclerView;
    this.spinnervisibility = spinnervisibility;
    this.spnJobCat = spnJobCat;
    this.viewpager = viewpager;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCurrentAffairBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree with no parent, so the caller must place getRoot() in a view
    // hierarchy itself, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurrentAffairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, whatever the flag says, and the root is added
    // by hand afterwards. This way bind always receives the layout root rather than the parent,
    // which the inflater returns when it attaches. If attachToParent is true and parent is null,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_current_affair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCurrentAffairBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still names the view that was
      // not found.
      id = R.id.nrecorvisibilty;
      TextView nrecorvisibilty = ViewBindings.findChildViewById(rootView, id);
      if (nrecorvisibilty == null) {
        break missingId;
      }

      id = R.id.rectclerView;
      RelativeLayout rectclerView = ViewBindings.findChildViewById(rootView, id);
      if (rectclerView == null) {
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

      id = R.id.viewpager;
      RecyclerView viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all six lookups have succeeded.
      return new ActivityCurrentAffairBinding((CoordinatorLayout) rootView, nrecorvisibilty,
          rectclerView, spinnervisibility, spnJobCat, viewpager, webView);
    }
    // getResourceName turns the numeric id into its full resource name for the message. Only one
    // view is reported, even if later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
