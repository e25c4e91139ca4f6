/*
 * Binds a dialog layout rooted in a RelativeLayout that holds a close ImageButton, a LinearLayout,
 * and four text views each paired with an icon image. An instance is created either through
 * inflate, which always ends in bind, or through bind on an already inflated view. Bind resolves
 * ten child views in a fixed order. It either returns a binding holding all of them or throws,
 * naming the first one it could not find. The fields are final and public, so callers read the
 * views directly after binding.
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

public final class LayoutKdWebAlertDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView batches;

  @NonNull
  public final ImageView batchesIcon;

  @NonNull
  public final TextView branches;

  @NonNull
  public final ImageView branchesIcon;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final LinearLayout reslt;

  @NonNull
  public final TextView solution;

  @NonNull
  public final ImageView solutionIcon;

  @NonNull
  public final TextView timetable;

  @NonNull
  public final ImageView timetableIcon;

  /**
   * Private so that instances come only from bind, which has already confirmed that every argument
   * is non-null.
   */
  private LayoutKdWebAlertDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView batches,
      @NonNull ImageView batchesIcon, @NonNull TextView branches, @NonNull ImageView branchesIcon,
      @NonNull ImageButton ibClose, @NonNull LinearLayout reslt, @NonNull TextView solution,
      @NonNull ImageView solutionIcon, @NonNull TextView timetable,
      @NonNull ImageView timetableIcon) {
    this.rootView = rootView;
    this.batches = batches;
    this.batchesIcon = batchesIcon;
    this.branches = branches;
    this.branchesIcon = branchesIcon;
    this.ibClose = ibClose;
    this.reslt = reslt;
    this.solution = solution;
    this.solutionIcon = solutionIcon;
    this.timetable = timetable;
    this.timetableIcon = timetableIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKdWebAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKdWebAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached. When attachToParent is true the root is added to parent
    // afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_kd_web_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKdWebAlertDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup sets id before searching, so after a break id still holds the ID of the view
      // that failed.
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

      id = R.id.branches;
      TextView branches = ViewBindings.findChildViewById(rootView, id);
      if (branches == null) {
        break missingId;
      }

      id = R.id.branches_icon;
      ImageView branchesIcon = ViewBindings.findChildViewById(rootView, id);
      if (branchesIcon == null) {
        break missingId;
      }

      // Example: if ib_close and timetable are both absent, the checks stop at this fifth lookup
      // and the message names ib_close only.
      id = R.id.ib_close;
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.reslt;
      LinearLayout reslt = ViewBindings.findChildViewById(rootView, id);
      if (reslt == null) {
        break missingId;
      }

      id = R.id.solution;
      TextView solution = ViewBindings.findChildViewById(rootView, id);
      if (solution == null) {
        break missingId;
      }

      id = R.id.solution_icon;
      ImageView solutionIcon = ViewBindings.findChildViewById(rootView, id);
      if (solutionIcon == null) {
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

      // Casting to RelativeLayout throws ClassCastException if bind is given a view of another
      // type, even when all ten children were found.
      return new LayoutKdWebAlertDialogBinding((RelativeLayout) rootView, batches, batchesIcon,
          branches, branchesIcon, ibClose, reslt, solution, solutionIcon, timetable, timetableIcon);
    }
    // getResourceName gives the qualified name of the ID, so the exception message shows a
    // readable name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
