/*
 * Binds the row_job_notif_list_items layout to typed fields for a job notification row: a title, a
 * subject name and a thumbnail. Both inflate overloads end in bind, which casts the root, looks up
 * the three children in order, and throws with the first missing view's resource name. The
 * cardView field is the root LinearLayout itself, so it refers to the same object that getRoot
 * returns.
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

public final class RowJobNotifListItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind fills it by casting the root rather than by id.
   */
  @NonNull
  public final LinearLayout cardView;

  @NonNull
  public final TextView jobNotifTitle;

  @NonNull
  public final TextView subjectName;

  @NonNull
  public final ImageView thumbnailImageCard;

  private RowJobNotifListItemsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardView, @NonNull TextView jobNotifTitle,
      @NonNull TextView subjectName, @NonNull ImageView thumbnailImageCard) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.jobNotifTitle = jobNotifTitle;
    this.subjectName = subjectName;
    this.thumbnailImageCard = thumbnailImageCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowJobNotifListItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowJobNotifListItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params; the view is added below if attachToParent is set.
    View root = inflater.inflate(R.layout.row_job_notif_list_items, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowJobNotifListItemsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // No id is assigned yet, so a root that is not a LinearLayout fails here with
      // ClassCastException rather than the missing-view exception.
      LinearLayout cardView = (LinearLayout) rootView;

      // Each id is stored before its search; e.g. if job_notif_title resolves but subject_name is
      // null, the exception names R.id.subject_name.
      id = R.id.job_notif_title;
      TextView jobNotifTitle = ViewBindings.findChildViewById(rootView, id);
      if (jobNotifTitle == null) {
        break missingId;
      }

      id = R.id.subject_name;
      TextView subjectName = ViewBindings.findChildViewById(rootView, id);
      if (subjectName == null) {
        break missingId;
      }

      id = R.id.thumbnail_image_card;
      ImageView thumbnailImageCard = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImageCard == null) {
        break missingId;
      }

      return new RowJobNotifListItemsBinding((LinearLayout) rootView, cardView, jobNotifTitle,
          subjectName, thumbnailImageCard);
    }
    // Resolves the int id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
