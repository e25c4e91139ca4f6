/*
 * Builds typed references to seven views of the row_new_pager_items layout, whose root is a
 * LinearLayout and which includes an inner CardView and a JustifiedTextView. Either inflate
 * overload inflates the layout and passes its root to bind. bind resolves each id in a fixed
 * order, stops at the first one it cannot find, and throws with that id's resource name. The
 * resulting object keeps the resolved views for direct access.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.utils.JustifiedTextView;

/**
 * Instances exist only through bind, since the constructor is private, so every field below is
 * non-null once the object is returned.
 */
public final class RowNewPagerItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView dateCard;

  @NonNull
  public final TextView sectionCard;

  @NonNull
  public final ImageView shareImageCard;

  @NonNull
  public final ImageView thumbnailImageCard;

  @NonNull
  public final TextView titleCard;

  /**
   * Typed as the app's own JustifiedTextView, so the view at trail_text_card must be that class or
   * a subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final JustifiedTextView trailTextCard;

  private RowNewPagerItemsBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull TextView dateCard, @NonNull TextView sectionCard, @NonNull ImageView shareImageCard,
      @NonNull ImageView thumbnailImageCard, @NonNull TextView titleCard,
      @NonNull JustifiedTextView trailTextCard) {
    // Plain assignments; bind has already done every check before calling this.
    this.rootView = rootView;
    this.cardView = cardView;
    this.dateCard = dateCard;
    this.sectionCard = sectionCard;
    this.shareImageCard = shareImageCard;
    this.thumbnailImageCard = thumbnailImageCard;
    this.titleCard = titleCard;
    this.trailTextCard = trailTextCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowNewPagerItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent leaves the root without a parent's layout params, so its layout_ attributes
    // are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowNewPagerItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies the layout params type, and attachToRoot stays false so the inflater
    // returns this row's root and not the parent.
    View root = inflater.inflate(R.layout.row_new_pager_items, parent, false);
    if (attachToParent) {
      // With attachToParent set, parent must be non-null, because the add happens here rather than
      // inside the inflater.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNewPagerItemsBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    // Example: if section_card and title_card are both absent, the third check breaks out first
    // and the message names only section_card.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.date_card;
      TextView dateCard = ViewBindings.findChildViewById(rootView, id);
      if (dateCard == null) {
        break missingId;
      }

      id = R.id.section_card;
      TextView sectionCard = ViewBindings.findChildViewById(rootView, id);
      if (sectionCard == null) {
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
      // findChildViewById is generic, so the cast to JustifiedTextView happens at this assignment
      // and fails if the id refers to another widget type.
      JustifiedTextView trailTextCard = ViewBindings.findChildViewById(rootView, id);
      if (trailTextCard == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new RowNewPagerItemsBinding((LinearLayout) rootView, cardView, dateCard, sectionCard,
          shareImageCard, thumbnailImageCard, titleCard, trailTextCard);
    }
    // Reached only through a break, when id still holds the last id that was tried, which is the
    // one that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
