/*
 * Binds the layout_renew_package_list_adapter tree, a ConstraintLayout root with six required
 * children: four TextViews, a LinearLayout and a Button. inflate builds the tree from the layout
 * resource and passes it to bind. bind, the only caller of the private constructor, checks each id
 * in turn, so an instance exists only when all six views were found. Nothing is held besides these
 * final references.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class LayoutRenewPackageListAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView batchname;

  @NonNull
  public final TextView coursename;

  @NonNull
  public final TextView rs1;

  /**
   * Typed LinearLayout, so bind requires the view with id subbatchesll to be one; a view of
   * another class under that id fails with ClassCastException when the lookup result is assigned.
   */
  @NonNull
  public final LinearLayout subbatchesll;

  @NonNull
  public final Button subscribe;

  @NonNull
  public final TextView validity;

  private LayoutRenewPackageListAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView batchname, @NonNull TextView coursename, @NonNull TextView rs1,
      @NonNull LinearLayout subbatchesll, @NonNull Button subscribe, @NonNull TextView validity) {
    this.rootView = rootView;
    this.batchname = batchname;
    this.coursename = coursename;
    this.rs1 = rs1;
    this.subbatchesll = subbatchesll;
    this.subscribe = subscribe;
    this.validity = validity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRenewPackageListAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false in every case, then adds the root to parent itself when
   * attachToParent is true; what bind returns is the same either way.
   */
  @NonNull
  public static LayoutRenewPackageListAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_renew_package_list_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRenewPackageListAdapterBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id left in "id".
    int id;
    // Lookups run batchname, coursename, rs1, subbatchesll, subscribe, validity; if rs1 and
    // validity were both absent, the break leaves id at R.id.rs1 and only that name is reported.
    missingId: {
      id = R.id.batchname;
      TextView batchname = ViewBindings.findChildViewById(rootView, id);
      if (batchname == null) {
        break missingId;
      }

      id = R.id.coursename;
      TextView coursename = ViewBindings.findChildViewById(rootView, id);
      if (coursename == null) {
        break missingId;
      }

      id = R.id.rs1;
      TextView rs1 = ViewBindings.findChildViewById(rootView, id);
      if (rs1 == null) {
        break missingId;
      }

      id = R.id.subbatchesll;
      LinearLayout subbatchesll = ViewBindings.findChildViewById(rootView, id);
      if (subbatchesll == null) {
        break missingId;
      }

      id = R.id.subscribe;
      Button subscribe = ViewBindings.findChildViewById(rootView, id);
      if (subscribe == null) {
        break missingId;
      }

      id = R.id.validity;
      TextView validity = ViewBindings.findChildViewById(rootView, id);
      if (validity == null) {
        break missingId;
      }

      // The unchecked cast requires the layout's root to be a ConstraintLayout, or
      // ClassCastException is thrown.
      return new LayoutRenewPackageListAdapterBinding((ConstraintLayout) rootView, batchname,
          coursename, rs1, subbatchesll, subscribe, validity);
    }
    // A missing view is reported as a NullPointerException carrying the resource name, so callers
    // catching that type also see binding failures.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
