/*
 * Binds the views of the row_current_affair_list layout, whose root is a CardView, to typed fields
 * for a list row. Both inflate overloads end in bind, which casts the root and then looks up the
 * date, share image, thumbnail, title and trail text children in that order. If any lookup returns
 * null, bind stops at the first gap and throws with that view's resource name. The cardView field
 * is not a separate child but the root itself, so it and getRoot return the same object.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class RowCurrentAffairListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView: bind fills it from the cast root, not from an id lookup.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView dateCard;

  @NonNull
  public final ImageView shareImageCard;

  @NonNull
  public final ImageView thumbnailImageCard;

  @NonNull
  public final TextView titleCard;

  @NonNull
  public final TextView trailTextCard;

  private RowCurrentAffairListBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull TextView dateCard, @NonNull ImageView shareImageCard,
      @NonNull ImageView thumbnailImageCard, @NonNull TextView titleCard,
      @NonNull TextView trailTextCard) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.dateCard = dateCard;
    this.shareImageCard = shareImageCard;
    this.thumbnailImageCard = thumbnailImageCard;
    this.titleCard = titleCard;
    this.trailTextCard = trailTextCard;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCurrentAffairListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCurrentAffairListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot is false; attaching, if requested, is
    // done by hand below.
    View root = inflater.inflate(R.layout.row_current_affair_list, parent, false);
    // With attachToParent true, parent must be non-null, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCurrentAffairListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // No id is set before this cast, so a root that is not a CardView throws ClassCastException
      // rather than the missing-view exception.
      CardView cardView = (CardView) rootView;

      // id is updated before each search so that, after a break, it names the view that was not
      // found; e.g. a missing title_card reports R.id.title_card even though three earlier lookups
      // succeeded.
      id = R.id.date_card;
      TextView dateCard = ViewBindings.findChildViewById(rootView, id);
      if (dateCard == null) {
        break missingId;
      }

      id = R.id.share_image_card;
      ImageView shareImageCard = ViewBindings.findChildViewById(rootView, id);
      if (shareImageCard == null) {
        break missingId;
      }

      id = R.id.thumbnail_image_card;
      ImageView thumbnailImageCard = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImageCard == null) {
        break missingId;
      }

      id = R.id.title_card;
      TextView titleCard = ViewBindings.findChildViewById(rootView, id);
      if (titleCard == null) {
        break missingId;
      }

      id = R.id.trail_text_card;
      TextView trailTextCard = ViewBindings.findChildViewById(rootView, id);
      if (trailTextCard == null) {
        break missingId;
      }

      return new RowCurrentAffairListBinding((CardView) rootView, cardView, dateCard,
          shareImageCard, thumbnailImageCard, titleCard, trailTextCard);
    }
    // Turns the int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
