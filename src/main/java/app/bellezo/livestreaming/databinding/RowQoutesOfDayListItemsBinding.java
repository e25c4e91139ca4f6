/*
 * Inflates or wraps the row_qoutes_of_day_list_items layout and holds typed references to its
 * views, so callers can skip repeated lookups. Both inflate overloads lead into bind, which finds
 * each required child by ID and builds the immutable holder. The private constructor is reachable
 * only through bind. A missing child ends bind with a NullPointerException that names that ID.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class RowQoutesOfDayListItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind casts the root instead of searching for it, so there are two
   * names for one view.
   */
  @NonNull
  public final LinearLayout cardView;

  @NonNull
  public final TextView dateCard;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView jobNotifTitle;

  private RowQoutesOfDayListItemsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardView, @NonNull TextView dateCard, @NonNull ImageView image,
      @NonNull TextView jobNotifTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.dateCard = dateCard;
    this.image = image;
    this.jobNotifTitle = jobNotifTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowQoutesOfDayListItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowQoutesOfDayListItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout params. Attaching is
    // done by addView below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.row_qoutes_of_day_list_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowQoutesOfDayListItemsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id keeps the last ID looked up, so breaking out of this block lets the code after it name
    // exactly the child that was not found.
    missingId: {
      LinearLayout cardView = (LinearLayout) rootView;

      id = R.id.date_card;
      TextView dateCard = ViewBindings.findChildViewById(rootView, id);
      if (dateCard == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.job_notif_title;
      TextView jobNotifTitle = ViewBindings.findChildViewById(rootView, id);
      if (jobNotifTitle == null) {
        break missingId;
      }

      return new RowQoutesOfDayListItemsBinding((LinearLayout) rootView, cardView, dateCard, image,
          jobNotifTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
