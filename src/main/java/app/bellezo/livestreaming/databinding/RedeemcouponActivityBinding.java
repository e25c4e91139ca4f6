/*
 * Binds the redeemcoupon_activity layout: a CoordinatorLayout root with an error TextView, a
 * redeem Button, an EditText named scholarCode, and two TextViews named text and text3. Creation
 * always goes through bind, directly or via an inflate overload, and bind checks all five children
 * in order before the object is made.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class RedeemcouponActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView errorMsg;

  @NonNull
  public final Button redeemCoupon;

  @NonNull
  public final EditText scholarCode;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView text3;

  private RedeemcouponActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView errorMsg, @NonNull Button redeemCoupon, @NonNull EditText scholarCode,
      @NonNull TextView text, @NonNull TextView text3) {
    this.rootView = rootView;
    this.errorMsg = errorMsg;
    this.redeemCoupon = redeemCoupon;
    this.scholarCode = scholarCode;
    this.text = text;
    this.text3 = text3;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedeemcouponActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root is returned on its own, without layout
    // parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedeemcouponActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is the layout's own root view. The parent only
    // supplies the context for its layout parameters.
    View root = inflater.inflate(R.layout.redeemcoupon_activity, parent, false);
    // Attaching needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedeemcouponActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // The field names are in camel case, but the lookups use the layout's snake-case IDs, such
      // as error_msg for errorMsg.
      id = R.id.error_msg;
      TextView errorMsg = ViewBindings.findChildViewById(rootView, id);
      if (errorMsg == null) {
        break missingId;
      }

      // The redeem_coupon view must really be a Button. If its ID belongs to another widget type,
      // the assignment fails with a ClassCastException instead of the missing-view error.
      id = R.id.redeem_coupon;
      Button redeemCoupon = ViewBindings.findChildViewById(rootView, id);
      if (redeemCoupon == null) {
        break missingId;
      }

      id = R.id.scholar_code;
      EditText scholarCode = ViewBindings.findChildViewById(rootView, id);
      if (scholarCode == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout for this cast to succeed.
      return new RedeemcouponActivityBinding((CoordinatorLayout) rootView, errorMsg, redeemCoupon,
          scholarCode, text, text3);
    }
    // Only the first missing ID in lookup order ends up in the message. Its resource name is read
    // from the root view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
