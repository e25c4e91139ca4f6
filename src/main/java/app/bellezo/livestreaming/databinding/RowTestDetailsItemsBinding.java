/*
 * Binds the row_test_details_items layout, whose root is a MaterialCardView, exposing nine typed
 * views from inside it: seven TextViews and two LinearLayouts. inflate parses the layout detached,
 * optionally adds it to parent, and passes it to bind. bind looks up each child in turn and builds
 * the holder only after all nine lookups return non-null. A failed lookup stops the chain at that
 * point and throws a NullPointerException with that ID's resource name, so later children are
 * never checked.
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

import com.google.android.material.card.MaterialCardView;

public final class RowTestDetailsItemsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView batchName;

  @NonNull
  public final TextView date;

  /**
   * Found under R.id.layout beneath the card root; it is not the root itself.
   */
  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final TextView marks;

  @NonNull
  public final TextView not;

  @NonNull
  public final TextView remainTime;

  @NonNull
  public final LinearLayout remaingTimeLay;

  @NonNull
  public final TextView startTestTv;

  @NonNull
  public final TextView timing;

  /**
   * Parameters follow the field order, and bind passes its locals in the same order, so adding a
   * view means extending the field list, this signature and bind together.
   */
  private RowTestDetailsItemsBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView batchName, @NonNull TextView date, @NonNull LinearLayout layout_2,
      @NonNull TextView marks, @NonNull TextView not, @NonNull TextView remainTime,
      @NonNull LinearLayout remaingTimeLay, @NonNull TextView startTestTv,
      @NonNull TextView timing) {
    this.rootView = rootView;
    this.batchName = batchName;
    this.date = date;
    this.layout_2 = layout_2;
    this.marks = marks;
    this.not = not;
    this.remainTime = remainTime;
    this.remaingTimeLay = remaingTimeLay;
    this.startTestTv = startTestTv;
    this.timing = timing;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTestDetailsItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTestDetailsItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then attached by hand with addView. A null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.row_test_details_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTestDetailsItemsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup so that on a break it holds the failing ID. For example,
    // if startTestTv is absent, batch_name through remaingTimeLay are all found and the message
    // names startTestTv.
    missingId: {
      id = R.id.batch_name;
      TextView batchName = ViewBindings.findChildViewById(rootView, id);
      if (batchName == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout_2 = ViewBindings.findChildViewById(rootView, id);
      if (layout_2 == null) {
        break missingId;
      }

      id = R.id.marks;
      TextView marks = ViewBindings.findChildViewById(rootView, id);
      if (marks == null) {
        break missingId;
      }

      id = R.id.not;
      TextView not = ViewBindings.findChildViewById(rootView, id);
      if (not == null) {
        break missingId;
      }

      id = R.id.remainTime;
      TextView remainTime = ViewBindings.findChildViewById(rootView, id);
      if (remainTime == null) {
        break missingId;
      }

      id = R.id.remaingTimeLay;
      LinearLayout remaingTimeLay = ViewBindings.findChildViewById(rootView, id);
      if (remaingTimeLay == null) {
        break missingId;
      }

      id = R.id.startTestTv;
      TextView startTestTv = ViewBindings.findChildViewById(rootView, id);
      if (startTestTv == null) {
        break missingId;
      }

      id = R.id.timing;
      TextView timing = ViewBindings.findChildViewById(rootView, id);
      if (timing == null) {
        break missingId;
      }

      // The cast is the only check on the root's type. A root that is not a MaterialCardView
      // throws ClassCastException here, even after every child was found.
      return new RowTestDetailsItemsBinding((MaterialCardView) rootView, batchName, date, layout_2,
          marks, not, remainTime, remaingTimeLay, startTestTv, timing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
