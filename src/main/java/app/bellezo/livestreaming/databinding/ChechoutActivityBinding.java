/*
 * Wraps the chechout_activity layout, a CoordinatorLayout whose twelve required views become final
 * fields: a toolbar, course and batch labels, description, price, discount, subtotal and total
 * TextViews, the coupon EditText with its couponbtn Button and couponlayout row, and a proceed
 * Button. Instances come only from inflate or bind. inflate builds the view tree and hands its
 * root to bind, which resolves the twelve IDs in a fixed order and builds the holder only when all
 * are present. The root itself stays private and is reached through getRoot.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class ChechoutActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView batchname;

  @NonNull
  public final EditText coupon;

  @NonNull
  public final Button couponbtn;

  @NonNull
  public final LinearLayout couponlayout;

  @NonNull
  public final TextView coursename;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView discount;

  @NonNull
  public final TextView price;

  @NonNull
  public final Button proceed;

  @NonNull
  public final TextView subtotal;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView total;

  /**
   * Private, so bind is the only caller; it receives views that have already been checked against
   * null.
   */
  private ChechoutActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView batchname, @NonNull EditText coupon, @NonNull Button couponbtn,
      @NonNull LinearLayout couponlayout, @NonNull TextView coursename,
      @NonNull TextView description, @NonNull TextView discount, @NonNull TextView price,
      @NonNull Button proceed, @NonNull TextView subtotal, @NonNull Toolbar toolbar,
      @NonNull TextView total) {
    this.rootView = rootView;
    this.batchname = batchname;
    this.coupon = coupon;
    this.couponbtn = couponbtn;
    this.couponlayout = couponlayout;
    this.coursename = coursename;
    this.description = description;
    this.discount = discount;
    this.price = price;
    this.proceed = proceed;
    this.subtotal = subtotal;
    this.toolbar = toolbar;
    this.total = total;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChechoutActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout parameters declared on the root element are not applied
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChechoutActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters during inflation; attaching happens
    // afterwards, so a true attachToParent needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.chechout_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChechoutActivityBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out so its ID is reported.
    int id;
    // A break leaves this block, skips the constructor and falls through to the error path, with
    // id still holding the ID that failed.
    missingId: {
      id = R.id.batchname;
      TextView batchname = ViewBindings.findChildViewById(rootView, id);
      if (batchname == null) {
        break missingId;
      }

      id = R.id.coupon;
      EditText coupon = ViewBindings.findChildViewById(rootView, id);
      if (coupon == null) {
        break missingId;
      }

      id = R.id.couponbtn;
      Button couponbtn = ViewBindings.findChildViewById(rootView, id);
      if (couponbtn == null) {
        break missingId;
      }

      id = R.id.couponlayout;
      LinearLayout couponlayout = ViewBindings.findChildViewById(rootView, id);
      if (couponlayout == null) {
        break missingId;
      }

      id = R.id.coursename;
      TextView coursename = ViewBindings.findChildViewById(rootView, id);
      if (coursename == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.discount;
      TextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.proceed;
      Button proceed = ViewBindings.findChildViewById(rootView, id);
      if (proceed == null) {
        break missingId;
      }

      id = R.id.subtotal;
      TextView subtotal = ViewBindings.findChildViewById(rootView, id);
      if (subtotal == null) {
        break missingId;
      }

      // The view with this ID must be the androidx.appcompat Toolbar; a framework
      // android.widget.Toolbar would fail the type check on assignment with ClassCastException
      // before the null test runs.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast then requires the layout root to
      // be a CoordinatorLayout.
      return new ChechoutActivityBinding((CoordinatorLayout) rootView, batchname, coupon, couponbtn,
          couponlayout, coursename, description, discount, price, proceed, subtotal, toolbar,
          total);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if toolbar is absent, the ten views before it are found, total is never searched,
    // and the message names the toolbar ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
