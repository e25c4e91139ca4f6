/*
 * Binds the z_pop_up_bach_renew_fee layout, a LinearLayout root with five required child views.
 * inflate builds the tree and passes its root to bind, which finds the five children by id in
 * turn. The first missing one aborts with an exception that names it. Success hands every view to
 * the private constructor.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

/**
 * This class allows access to all the Views in the {@code z_pop_up_bach_renew_fee.xml} file.
 */
public final class ZPopUpBachRenewFeeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cancel;

  @NonNull
  public final TextView norecord;

  @NonNull
  public final RecyclerView recyclerView;

  /** The name of this view is table_heading_layout */
  @NonNull
  public final TableLayout tableHeadingLayout;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Only bind calls this, and only with views it has confirmed to be non-null.
   */
  private ZPopUpBachRenewFeeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cancel,
      @NonNull TextView norecord, @NonNull RecyclerView recyclerView,
      @NonNull TableLayout tableHeadingLayout, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.norecord = norecord;
    this.recyclerView = recyclerView;
    this.tableHeadingLayout = tableHeadingLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are ignored and the view stays detached.
   */
  @NonNull
  public static ZPopUpBachRenewFeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZPopUpBachRenewFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own LinearLayout instead of parent,
    // which is what bind must receive.
    View root = inflater.inflate(R.layout.z_pop_up_bach_renew_fee, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZPopUpBachRenewFeeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups go cancel, norecord, recyclerView, table_heading_layout, title; a break carries the
    // current id to the exception below.
    missingId: {
      id = R.id.cancel;
      LinearLayout cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.norecord;
      TextView norecord = ViewBindings.findChildViewById(rootView, id);
      if (norecord == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.table_heading_layout;
      TableLayout tableHeadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (tableHeadingLayout == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Requires a LinearLayout root; a root of another type fails this cast with
      // ClassCastException.
      return new ZPopUpBachRenewFeeBinding((LinearLayout) rootView, cancel, norecord, recyclerView,
          tableHeadingLayout, title);
    }
    // With cancel, norecord and recyclerView present but table_heading_layout absent, id is
    // R.id.table_heading_layout here and title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
