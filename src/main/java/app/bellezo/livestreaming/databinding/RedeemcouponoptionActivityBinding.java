/*
 * Binds the redeemcouponoption_activity layout: a CoordinatorLayout root with two ImageViews,
 * kd_publication and kd_students. Both inflate overloads finish in bind, which requires both
 * images before building the object.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class RedeemcouponoptionActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView kdPublication;

  @NonNull
  public final ImageView kdStudents;

  private RedeemcouponoptionActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView kdPublication, @NonNull ImageView kdStudents) {
    this.rootView = rootView;
    this.kdPublication = kdPublication;
    this.kdStudents = kdStudents;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedeemcouponoptionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root without container-derived layout parameters and
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedeemcouponoptionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false for the inflater, so the returned view is the layout root. An
    // optional attachment follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.redeemcouponoption_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedeemcouponoptionActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // The snake-case layout IDs map to camel-case fields: kd_publication becomes kdPublication.
      id = R.id.kd_publication;
      ImageView kdPublication = ViewBindings.findChildViewById(rootView, id);
      if (kdPublication == null) {
        break missingId;
      }

      id = R.id.kd_students;
      ImageView kdStudents = ViewBindings.findChildViewById(rootView, id);
      if (kdStudents == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root. If both images were missing, control never
      // gets here and the earlier-checked kd_publication is the one reported.
      return new RedeemcouponoptionActivityBinding((CoordinatorLayout) rootView, kdPublication,
          kdStudents);
    }
    // The resource name of the failing ID is placed after the fixed prefix of the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
