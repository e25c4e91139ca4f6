/*
 * Builds typed references to six views of the row_qoutes_of_day layout, whose root is a
 * MaterialCardView. The children include a nested MaterialCardView for the date badge and a
 * divider kept as a plain View. Both inflate overloads end in bind, which resolves ids in a fixed
 * order and throws a NullPointerException naming the first missing one. Callers then use the final
 * fields directly.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

import com.google.android.material.card.MaterialCardView;

/**
 * The private constructor leaves bind as the only way to create an instance, and bind checks every
 * view before calling it.
 */
public final class RowQoutesOfDayBinding implements ViewBinding {
  /**
   * Typed as MaterialCardView because bind casts the root to that class.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final MaterialCardView dateBadge;

  /**
   * Bound as a plain View, so any widget class at this id passes the lookup, and only View methods
   * are available without a further cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView quoteIcon;

  @NonNull
  public final TextView quotes;

  @NonNull
  public final TextView title;

  private RowQoutesOfDayBinding(@NonNull MaterialCardView rootView, @NonNull TextView date,
      @NonNull MaterialCardView dateBadge, @NonNull View divider, @NonNull ImageView quoteIcon,
      @NonNull TextView quotes, @NonNull TextView title) {
    this.rootView = rootView;
    this.date = date;
    this.dateBadge = dateBadge;
    this.divider = divider;
    this.quoteIcon = quoteIcon;
    this.quotes = quotes;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowQoutesOfDayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to resolve against and are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowQoutesOfDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the card root itself; the parent still
    // decides the layout params type.
    View root = inflater.inflate(R.layout.row_qoutes_of_day, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since the view is added here by hand.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowQoutesOfDayBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    // Example: if dateBadge and title are both absent, the second check breaks first and the
    // message names dateBadge; the remaining ids are never looked up.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.dateBadge;
      // Bound as a MaterialCardView distinct from the root, so the view at dateBadge must be that
      // class, or the assignment throws a ClassCastException.
      MaterialCardView dateBadge = ViewBindings.findChildViewById(rootView, id);
      if (dateBadge == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.quoteIcon;
      ImageView quoteIcon = ViewBindings.findChildViewById(rootView, id);
      if (quoteIcon == null) {
        break missingId;
      }

      id = R.id.quotes;
      TextView quotes = ViewBindings.findChildViewById(rootView, id);
      if (quotes == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the outermost element to be a MaterialCardView; any other root throws a
      // ClassCastException after all six lookups pass.
      return new RowQoutesOfDayBinding((MaterialCardView) rootView, date, dateBadge, divider,
          quoteIcon, quotes, title);
    }
    // Reached only through a break, so id holds the id that was just found missing, and
    // getResourceName turns it into its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
