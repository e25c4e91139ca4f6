/*
 * Binds the z_batch_popup_recycler layout: a LinearLayout root holding three TextViews, batchfee,
 * date and noofdays, and a TableLayout under table_heading_layout. inflate creates the tree and
 * bind checks the four ids in that order, throwing a NullPointerException with the first missing
 * name.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class ZBatchPopupRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView batchfee;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView noofdays;

  @NonNull
  public final TableLayout tableHeadingLayout;

  private ZBatchPopupRecyclerBinding(@NonNull LinearLayout rootView, @NonNull TextView batchfee,
      @NonNull TextView date, @NonNull TextView noofdays,
      @NonNull TableLayout tableHeadingLayout) {
    this.rootView = rootView;
    this.batchfee = batchfee;
    this.date = date;
    this.noofdays = noofdays;
    this.tableHeadingLayout = tableHeadingLayout;
  }

  /**
   * Gives the LinearLayout to add to a window or parent; the four public fields are views inside
   * it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZBatchPopupRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZBatchPopupRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to derive layout params; attachToParent true with a null parent fails
    // at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.z_batch_popup_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZBatchPopupRecyclerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of lookups decides the report: with batchfee and noofdays both gone, the
      // exception names batchfee.
      id = R.id.batchfee;
      TextView batchfee = ViewBindings.findChildViewById(rootView, id);
      if (batchfee == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.noofdays;
      TextView noofdays = ViewBindings.findChildViewById(rootView, id);
      if (noofdays == null) {
        break missingId;
      }

      id = R.id.table_heading_layout;
      TableLayout tableHeadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (tableHeadingLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout last, after every child is found; a different root type
      // throws ClassCastException.
      return new ZBatchPopupRecyclerBinding((LinearLayout) rootView, batchfee, date, noofdays,
          tableHeadingLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
