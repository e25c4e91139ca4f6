/*
 * Wraps the dialog layout, a LinearLayout root with four required TextViews amt, cf, st and total.
 * inflate creates the tree and passes the root to bind. bind finds the four IDs in order and
 * throws a NullPointerException naming the first absent one instead of returning a partly filled
 * holder.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class DialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amt;

  @NonNull
  public final TextView cf;

  @NonNull
  public final TextView st;

  @NonNull
  public final TextView total;

  private DialogBinding(@NonNull LinearLayout rootView, @NonNull TextView amt, @NonNull TextView cf,
      @NonNull TextView st, @NonNull TextView total) {
    this.rootView = rootView;
    this.amt = amt;
    this.cf = cf;
    this.st = st;
    this.total = total;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root keeps no parent-derived layout parameters and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach is always false here; with attachToParent true the parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out so its ID is reported.
    int id;
    missingId: {
      id = R.id.amt;
      TextView amt = ViewBindings.findChildViewById(rootView, id);
      if (amt == null) {
        break missingId;
      }

      id = R.id.cf;
      TextView cf = ViewBindings.findChildViewById(rootView, id);
      if (cf == null) {
        break missingId;
      }

      id = R.id.st;
      TextView st = ViewBindings.findChildViewById(rootView, id);
      if (st == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // All four views were found; the cast requires the layout's root to be a LinearLayout.
      return new DialogBinding((LinearLayout) rootView, amt, cf, st, total);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if cf is absent, amt is found, st and total are never searched, and the message
    // names cf.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
