/*
 * Binds the row_word_of_day_home_list layout to typed fields: inflate builds the view tree and
 * passes its root to bind, which looks up each required child by ID and wraps the results in one
 * holder whose fields never change. The root LinearLayout also serves as cardView, so only three
 * children are searched for. If any of them is absent, bind stops at the first one and throws a
 * NullPointerException naming that ID.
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

public final class RowWordOfDayHomeListBinding implements ViewBinding {
  /**
   * This is the same object as cardView, because bind passes the one root view to both parameters.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardView;

  @NonNull
  public final TextView dateCard;

  @NonNull
  public final TextView jobNotifTitle;

  @NonNull
  public final ImageView thumbnailImageCard;

  private RowWordOfDayHomeListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardView, @NonNull TextView dateCard,
      @NonNull TextView jobNotifTitle, @NonNull ImageView thumbnailImageCard) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.dateCard = dateCard;
    this.jobNotifTitle = jobNotifTitle;
    this.thumbnailImageCard = thumbnailImageCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowWordOfDayHomeListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowWordOfDayHomeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from it without adding the
    // view, so attaching happens only below and only on request; a caller passing true must also
    // pass a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.row_word_of_day_home_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowWordOfDayHomeListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException instead of the missing-view error.
      LinearLayout cardView = (LinearLayout) rootView;

      id = R.id.date_card;
      TextView dateCard = ViewBindings.findChildViewById(rootView, id);
      if (dateCard == null) {
        break missingId;
      }

      id = R.id.job_notif_title;
      TextView jobNotifTitle = ViewBindings.findChildViewById(rootView, id);
      if (jobNotifTitle == null) {
        break missingId;
      }

      id = R.id.thumbnail_image_card;
      ImageView thumbnailImageCard = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImageCard == null) {
        break missingId;
      }

      return new RowWordOfDayHomeListBinding((LinearLayout) rootView, cardView, dateCard,
          jobNotifTitle, thumbnailImageCard);
    }
    // id still holds the last ID tried, so the message names the first absent view; for example, a
    // missing title yields a name of the form package:id/job_notif_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
