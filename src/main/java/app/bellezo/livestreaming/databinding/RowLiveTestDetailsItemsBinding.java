/*
 * Binds the row_live_test_details_items layout, a MaterialCardView root, to typed fields for a
 * live test row: batch name, date, marks, timing, a live indicator with its text, the
 * remaining-time text and its container, a start-test label and the view named not. Both inflate
 * overloads end in bind, which looks up the eleven children in a fixed order and builds the
 * binding only if every one is found. If several are absent, only the first in lookup order is
 * reported in the thrown exception.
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

public final class RowLiveTestDetailsItemsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to MaterialCardView, so a root of another type
   * throws ClassCastException after all lookups succeed.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView batchName;

  @NonNull
  public final TextView date;

  /**
   * Found by R.id.layout, a child of the root, so unlike a root-cast field it is a separate object
   * from rootView.
   */
  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final LinearLayout liveIndicator;

  @NonNull
  public final TextView liveText;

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

  private RowLiveTestDetailsItemsBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView batchName, @NonNull TextView date, @NonNull LinearLayout layout2,
      @NonNull LinearLayout liveIndicator, @NonNull TextView liveText, @NonNull TextView marks,
      @NonNull TextView not, @NonNull TextView remainTime, @NonNull LinearLayout remaingTimeLay,
      @NonNull TextView startTestTv, @NonNull TextView timing) {
    this.rootView = rootView;
    this.batchName = batchName;
    this.date = date;
    this.layout_2 = layout2;
    this.liveIndicator = liveIndicator;
    this.liveText = liveText;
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
  public static RowLiveTestDetailsItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLiveTestDetailsItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives layout params without attaching; attaching follows only if requested.
    View root = inflater.inflate(R.layout.row_live_test_details_items, parent, false);
    // attachToParent true requires a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLiveTestDetailsItemsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each id is set before its search, so a break leaves id naming the first missing view; e.g.
      // with batch_name, date and layout present but liveIndicator absent, the message names
      // R.id.liveIndicator.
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

      // The id name differs from the field layout_2 it fills.
      id = R.id.layout;
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.liveIndicator;
      LinearLayout liveIndicator = ViewBindings.findChildViewById(rootView, id);
      if (liveIndicator == null) {
        break missingId;
      }

      id = R.id.liveText;
      TextView liveText = ViewBindings.findChildViewById(rootView, id);
      if (liveText == null) {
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

      // The root cast happens only here, after every lookup has succeeded.
      return new RowLiveTestDetailsItemsBinding((MaterialCardView) rootView, batchName, date,
          layout2, liveIndicator, liveText, marks, not, remainTime, remaingTimeLay, startTestTv,
          timing);
    }
    // Converts the int id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
