/*
 * Binds the row_job_notif_details layout, a LinearLayout root holding a CardView, title, date,
 * quotes, thumbnail and the clickhere text, to typed fields. Both inflate overloads end in bind,
 * which looks up the six children in a fixed order and builds the binding only if all are found.
 * Unlike the bindings whose cardView is the root itself, here cardView is a child found under
 * R.id.card_view. A missing child makes bind throw with that child's resource name.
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

public final class RowJobNotifDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child of the root, found by R.id.card_view; it is a different object from rootView.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView clickhere;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView quotes;

  @NonNull
  public final ImageView thumbnailImageCard;

  @NonNull
  public final TextView title;

  private RowJobNotifDetailsBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull TextView clickhere, @NonNull TextView date, @NonNull TextView quotes,
      @NonNull ImageView thumbnailImageCard, @NonNull TextView title) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.clickhere = clickhere;
    this.date = date;
    this.quotes = quotes;
    this.thumbnailImageCard = thumbnailImageCard;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowJobNotifDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowJobNotifDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives layout params; attachToRoot false keeps the returned root as the layout's own
    // top view.
    View root = inflater.inflate(R.layout.row_job_notif_details, parent, false);
    // addView is called on parent, so parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowJobNotifDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each search; on a break it names the first view not found, e.g.
      // R.id.quotes if card_view, clickhere and date resolve but quotes does not.
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.clickhere;
      TextView clickhere = ViewBindings.findChildViewById(rootView, id);
      if (clickhere == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.quotes;
      TextView quotes = ViewBindings.findChildViewById(rootView, id);
      if (quotes == null) {
        break missingId;
      }

      // R.id values are shared across layouts, so this id can also appear in other layouts; the
      // lookup is scoped to rootView, so it only finds views within this row.
      id = R.id.thumbnail_image_card;
      ImageView thumbnailImageCard = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImageCard == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RowJobNotifDetailsBinding((LinearLayout) rootView, cardView, clickhere, date,
          quotes, thumbnailImageCard, title);
    }
    // Maps the int id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
