/*
 * Binds the kdwalletstatement_activity layout, a CoordinatorLayout root holding an error TextView,
 * an appcompat Toolbar and a RecyclerView. Either inflate overload or a direct call to bind ends
 * in the same ID lookups. The private constructor runs only once all three views are found.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class KdwalletstatementActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView errormsg;

  /**
   * This field is the androidx.appcompat Toolbar, so the view under this ID must be that class or
   * a subclass of it.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView walletStatement;

  private KdwalletstatementActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView errormsg, @NonNull Toolbar toolbar,
      @NonNull RecyclerView walletStatement) {
    this.rootView = rootView;
    this.errormsg = errormsg;
    this.toolbar = toolbar;
    this.walletStatement = walletStatement;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KdwalletstatementActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KdwalletstatementActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached; when attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.kdwalletstatement_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KdwalletstatementActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.errormsg;
      TextView errormsg = ViewBindings.findChildViewById(rootView, id);
      if (errormsg == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The ID wallet_statement is exposed as walletStatement. When it is the only view absent,
      // the exception message names wallet_statement.
      id = R.id.wallet_statement;
      RecyclerView walletStatement = ViewBindings.findChildViewById(rootView, id);
      if (walletStatement == null) {
        break missingId;
      }

      // The cast assumes a CoordinatorLayout root; another root class throws ClassCastException
      // here.
      return new KdwalletstatementActivityBinding((CoordinatorLayout) rootView, errormsg, toolbar,
          walletStatement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
