/*
 * Binds the row_test_series_items layout, a CardView root with two TextViews and a LinearLayout
 * inside it. inflate hands the parsed view to bind, which checks the three children in order. bind
 * either returns the holder or throws a NullPointerException naming the first missing ID.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class RowTestSeriesItemsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView batchName;

  @NonNull
  public final TextView date;

  /**
   * Found by R.id.layout among the card's descendants; it is not the root.
   */
  @NonNull
  public final LinearLayout layout_2;

  private RowTestSeriesItemsBinding(@NonNull CardView rootView, @NonNull TextView batchName,
      @NonNull TextView date, @NonNull LinearLayout layout_2) {
    this.rootView = rootView;
    this.batchName = batchName;
    this.date = date;
    this.layout_2 = layout_2;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTestSeriesItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout params on the root element of the XML are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTestSeriesItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_test_series_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTestSeriesItemsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block stands in for nested ifs: any break skips the return and falls through to
    // building the error from the last id.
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

      // The cast happens only after all lookups succeed, so a wrong root type shows up as
      // ClassCastException rather than as the missing-ID error.
      return new RowTestSeriesItemsBinding((CardView) rootView, batchName, date, layout_2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
