/*
 * Wraps the checkout_inprocess layout, a CoordinatorLayout holding a toolbar, a course name
 * TextView, an amountNet TextView and three parallel sets of views for credit, debit and net. Each
 * set has a RadioButton, a pay Button, a total-amount TextView and a view-details TextView. The
 * two inflate overloads build the tree and pass its root to bind. bind resolves all fifteen IDs in
 * order and throws on the first absent one, so a holder never carries a null field. Fields are
 * final and set only by the private constructor.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class CheckoutInprocessBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Looked up through R.id.amount_net: field names are camel-case while these layout IDs use
   * underscores, so searches in the layout must use the underscored form.
   */
  @NonNull
  public final TextView amountNet;

  @NonNull
  public final TextView coursename;

  @NonNull
  public final RadioButton creditbankingBtn;

  @NonNull
  public final Button creditpay;

  @NonNull
  public final RadioButton debitBtn;

  @NonNull
  public final Button debitpay;

  @NonNull
  public final RadioButton netbankingBtn;

  @NonNull
  public final Button netpay;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView totalAmtCredit;

  @NonNull
  public final TextView totalAmtDebit;

  @NonNull
  public final TextView totalAmtNet;

  @NonNull
  public final TextView viewDetailsCredit;

  @NonNull
  public final TextView viewDetailsDebit;

  @NonNull
  public final TextView viewDetailsNet;

  /**
   * The parameter order matches both the field order and the lookup order in bind. Many parameters
   * share a type (nine TextViews, three RadioButtons, three Buttons), so swapping two of them
   * would still compile and silently bind the wrong view.
   */
  private CheckoutInprocessBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView amountNet, @NonNull TextView coursename,
      @NonNull RadioButton creditbankingBtn, @NonNull Button creditpay,
      @NonNull RadioButton debitBtn, @NonNull Button debitpay, @NonNull RadioButton netbankingBtn,
      @NonNull Button netpay, @NonNull Toolbar toolbar, @NonNull TextView totalAmtCredit,
      @NonNull TextView totalAmtDebit, @NonNull TextView totalAmtNet,
      @NonNull TextView viewDetailsCredit, @NonNull TextView viewDetailsDebit,
      @NonNull TextView viewDetailsNet) {
    this.rootView = rootView;
    this.amountNet = amountNet;
    this.coursename = coursename;
    this.creditbankingBtn = creditbankingBtn;
    this.creditpay = creditpay;
    this.debitBtn = debitBtn;
    this.debitpay = debitpay;
    this.netbankingBtn = netbankingBtn;
    this.netpay = netpay;
    this.toolbar = toolbar;
    this.totalAmtCredit = totalAmtCredit;
    this.totalAmtDebit = totalAmtDebit;
    this.totalAmtNet = totalAmtNet;
    this.viewDetailsCredit = viewDetailsCredit;
    this.viewDetailsDebit = viewDetailsDebit;
    this.viewDetailsNet = viewDetailsNet;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutInprocessBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root's layout parameters unresolved and the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutInprocessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; attaching is done by hand below, so attachToParent true with a
    // null parent throws in addView.
    View root = inflater.inflate(R.layout.checkout_inprocess, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutInprocessBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out so its ID is reported.
    int id;
    // Lookups follow the fields alphabetically. When a view is absent, id keeps its value and the
    // break jumps to the error path.
    missingId: {
      id = R.id.amount_net;
      TextView amountNet = ViewBindings.findChildViewById(rootView, id);
      if (amountNet == null) {
        break missingId;
      }

      id = R.id.coursename;
      TextView coursename = ViewBindings.findChildViewById(rootView, id);
      if (coursename == null) {
        break missingId;
      }

      id = R.id.creditbanking_btn;
      RadioButton creditbankingBtn = ViewBindings.findChildViewById(rootView, id);
      if (creditbankingBtn == null) {
        break missingId;
      }

      id = R.id.creditpay;
      Button creditpay = ViewBindings.findChildViewById(rootView, id);
      if (creditpay == null) {
        break missingId;
      }

      id = R.id.debit_btn;
      RadioButton debitBtn = ViewBindings.findChildViewById(rootView, id);
      if (debitBtn == null) {
        break missingId;
      }

      id = R.id.debitpay;
      Button debitpay = ViewBindings.findChildViewById(rootView, id);
      if (debitpay == null) {
        break missingId;
      }

      id = R.id.netbanking_btn;
      RadioButton netbankingBtn = ViewBindings.findChildViewById(rootView, id);
      if (netbankingBtn == null) {
        break missingId;
      }

      id = R.id.netpay;
      Button netpay = ViewBindings.findChildViewById(rootView, id);
      if (netpay == null) {
        break missingId;
      }

      // The view must be the androidx.appcompat Toolbar; a framework Toolbar with this ID fails
      // the assignment's type check with ClassCastException.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The three totals are separate TextViews, one per payment set, each required even though
      // only one set's radio button may be relevant at a time.
      id = R.id.total_amt_credit;
      TextView totalAmtCredit = ViewBindings.findChildViewById(rootView, id);
      if (totalAmtCredit == null) {
        break missingId;
      }

      id = R.id.total_amt_debit;
      TextView totalAmtDebit = ViewBindings.findChildViewById(rootView, id);
      if (totalAmtDebit == null) {
        break missingId;
      }

      id = R.id.total_amt_net;
      TextView totalAmtNet = ViewBindings.findChildViewById(rootView, id);
      if (totalAmtNet == null) {
        break missingId;
      }

      id = R.id.view_details_credit;
      TextView viewDetailsCredit = ViewBindings.findChildViewById(rootView, id);
      if (viewDetailsCredit == null) {
        break missingId;
      }

      id = R.id.view_details_debit;
      TextView viewDetailsDebit = ViewBindings.findChildViewById(rootView, id);
      if (viewDetailsDebit == null) {
        break missingId;
      }

      id = R.id.view_details_net;
      TextView viewDetailsNet = ViewBindings.findChildViewById(rootView, id);
      if (viewDetailsNet == null) {
        break missingId;
      }

      // All fifteen views were found; the cast requires the layout's root to be a
      // CoordinatorLayout.
      return new CheckoutInprocessBinding((CoordinatorLayout) rootView, amountNet, coursename,
          creditbankingBtn, creditpay, debitBtn, debitpay, netbankingBtn, netpay, toolbar,
          totalAmtCredit, totalAmtDebit, totalAmtNet, viewDetailsCredit, viewDetailsDebit,
          viewDetailsNet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if view_details_debit is absent, the thirteen lookups before it succeed,
    // view_details_net is never searched, and the message names view_details_debit.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
