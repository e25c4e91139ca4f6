/*
 * Wraps the dialog_ig_accounts layout and holds its RelativeLayout root and nine child views as
 * final fields, so callers can reach each view without their own lookups. A caller either calls
 * inflate, which builds the view tree and passes it on to bind, or calls bind on a tree it already
 * has. bind looks up the views by id in a fixed order and stops at the first one that is absent. A
 * binding object therefore exists only when all nine views were found.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class DialogIgAccountsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView batches;

  @NonNull
  public final ImageView batchesIcon;

  @NonNull
  public final ImageView branchesIcon;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final LinearLayout ig1;

  @NonNull
  public final LinearLayout ig2;

  @NonNull
  public final LinearLayout ig3;

  @NonNull
  public final TextView timetable;

  @NonNull
  public final ImageView timetableIcon;

  /**
   * Private, so bind is the only way to build an instance and every field is known to be non-null.
   */
  private DialogIgAccountsBinding(@NonNull RelativeLayout rootView, @NonNull TextView batches,
      @NonNull ImageView batchesIcon, @NonNull ImageView branchesIcon,
      @NonNull ImageButton ibClose, @NonNull LinearLayout ig1, @NonNull LinearLayout ig2,
      @NonNull LinearLayout ig3, @NonNull TextView timetable, @NonNull ImageView timetableIcon) {
    this.rootView = rootView;
    this.batches = batches;
    this.batchesIcon = batchesIcon;
    this.branchesIcon = branchesIcon;
    this.ibClose = ibClose;
    this.ig1 = ig1;
    this.ig2 = ig2;
    this.ig3 = ig3;
    this.timetable = timetable;
    this.timetableIcon = timetableIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIgAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and the inflater builds no layout
    // parameters for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIgAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that the returned view is the layout root and not
    // the parent. Passing the parent still lets the inflater build layout parameters that match
    // it. A true attachToParent then adds the root by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_ig_accounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIgAccountsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.batches;
      TextView batches = ViewBindings.findChildViewById(rootView, id);
      if (batches == null) {
        break missingId;
      }

      id = R.id.batches_icon;
      ImageView batchesIcon = ViewBindings.findChildViewById(rootView, id);
      if (batchesIcon == null) {
        break missingId;
      }

      id = R.id.branches_icon;
      ImageView branchesIcon = ViewBindings.findChildViewById(rootView, id);
      if (branchesIcon == null) {
        break missingId;
      }

      id = R.id.ib_close;
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.ig1;
      LinearLayout ig1 = ViewBindings.findChildViewById(rootView, id);
      if (ig1 == null) {
        break missingId;
      }

      id = R.id.ig2;
      LinearLayout ig2 = ViewBindings.findChildViewById(rootView, id);
      if (ig2 == null) {
        break missingId;
      }

      id = R.id.ig3;
      LinearLayout ig3 = ViewBindings.findChildViewById(rootView, id);
      if (ig3 == null) {
        break missingId;
      }

      id = R.id.timetable;
      TextView timetable = ViewBindings.findChildViewById(rootView, id);
      if (timetable == null) {
        break missingId;
      }

      id = R.id.timetable_icon;
      ImageView timetableIcon = ViewBindings.findChildViewById(rootView, id);
      if (timetableIcon == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new DialogIgAccountsBinding((RelativeLayout) rootView, batches, batchesIcon,
          branchesIcon, ibClose, ig1, ig2, ig3, timetable, timetableIcon);
    }
    // Reached only through a break, so id is the first lookup that failed and the lookups after it
    // never ran. getResourceName gives the full package:type/name form, so a missing close button
    // yields a message ending in ":id/ib_close".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
