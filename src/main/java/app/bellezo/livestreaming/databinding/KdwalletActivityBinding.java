/*
 * Binds the kdwallet_activity layout, whose root is a CoordinatorLayout, to twelve typed view
 * fields, among them a Material toolbar, two Material buttons and a text input. Inflation goes
 * through the two inflate overloads, or an existing root goes straight to bind. bind looks up
 * every field's view by ID and only then calls the private constructor, so a binding never holds a
 * partial set of views. A layout missing any of those IDs makes bind throw instead of returning.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class KdwalletActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView balance;

  /**
   * Typed as TextInputEditText, so a view of an unrelated class under this ID would make bind fail
   * with a ClassCastException when the lookup result is assigned.
   */
  @NonNull
  public final TextInputEditText couponCode;

  @NonNull
  public final LinearLayout emptyStateLayout;

  @NonNull
  public final TextView errormsg;

  @NonNull
  public final ImageView refreshBalance;

  @NonNull
  public final MaterialButton requestStmt;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialButton submitRedeemCoupon;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final LinearLayout transactionHistorySection;

  @NonNull
  public final RecyclerView walletStatementRecycler;

  /**
   * Private and reached only from bind, after all twelve lookups have returned non-null views.
   */
  private KdwalletActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView balance,
      @NonNull TextInputEditText couponCode, @NonNull LinearLayout emptyStateLayout,
      @NonNull TextView errormsg, @NonNull ImageView refreshBalance,
      @NonNull MaterialButton requestStmt, @NonNull NestedScrollView scrollView,
      @NonNull MaterialButton submitRedeemCoupon, @NonNull MaterialToolbar toolbar,
      @NonNull LinearLayout transactionHistorySection,
      @NonNull RecyclerView walletStatementRecycler) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.balance = balance;
    this.couponCode = couponCode;
    this.emptyStateLayout = emptyStateLayout;
    this.errormsg = errormsg;
    this.refreshBalance = refreshBalance;
    this.requestStmt = requestStmt;
    this.scrollView = scrollView;
    this.submitRedeemCoupon = submitRedeemCoupon;
    this.toolbar = toolbar;
    this.transactionHistorySection = transactionHistorySection;
    this.walletStatementRecycler = walletStatementRecycler;
  }

  /**
   * Returns the same root instance that was passed to bind, typed as CoordinatorLayout.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root is inflated with no container layout parameters and stays
   * unattached.
   */
  @NonNull
  public static KdwalletActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KdwalletActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout's own root; the parent only
    // lends layout parameters unless attachToParent asks for addView below.
    View root = inflater.inflate(R.layout.kdwallet_activity, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KdwalletActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below and stop at the first null. For example, if the layout lacks
    // both errormsg and toolbar, the exception names errormsg because it is checked first.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      // The layout ID coupon_code is stored in the field couponCode, so a failure here reports
      // coupon_code, not the field name.
      id = R.id.coupon_code;
      TextInputEditText couponCode = ViewBindings.findChildViewById(rootView, id);
      if (couponCode == null) {
        break missingId;
      }

      id = R.id.emptyStateLayout;
      LinearLayout emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }

      id = R.id.errormsg;
      TextView errormsg = ViewBindings.findChildViewById(rootView, id);
      if (errormsg == null) {
        break missingId;
      }

      id = R.id.refreshBalance;
      ImageView refreshBalance = ViewBindings.findChildViewById(rootView, id);
      if (refreshBalance == null) {
        break missingId;
      }

      id = R.id.requestStmt;
      MaterialButton requestStmt = ViewBindings.findChildViewById(rootView, id);
      if (requestStmt == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.submit_redeem_coupon;
      MaterialButton submitRedeemCoupon = ViewBindings.findChildViewById(rootView, id);
      if (submitRedeemCoupon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.transactionHistorySection;
      LinearLayout transactionHistorySection = ViewBindings.findChildViewById(rootView, id);
      if (transactionHistorySection == null) {
        break missingId;
      }

      id = R.id.wallet_statement_recycler;
      RecyclerView walletStatementRecycler = ViewBindings.findChildViewById(rootView, id);
      if (walletStatementRecycler == null) {
        break missingId;
      }

      // Requires the layout's root to be a CoordinatorLayout; any other root class fails this
      // cast.
      return new KdwalletActivityBinding((CoordinatorLayout) rootView, appBarLayout, balance,
          couponCode, emptyStateLayout, errormsg, refreshBalance, requestStmt, scrollView,
          submitRedeemCoupon, toolbar, transactionHistorySection, walletStatementRecycler);
    }
    // The resource name includes the package and type, such as
    // package:id/wallet_statement_recycler, so the message points at the exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
