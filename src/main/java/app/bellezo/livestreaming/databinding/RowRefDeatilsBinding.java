/*
 * Wraps the row_ref_deatils layout, whose root is a CardView, in a holder of typed references to
 * five TextViews and the card itself. Callers either inflate, optionally attaching to a parent, or
 * hand an existing view to bind. Both paths end in bind, which looks up each child in field order
 * and fails on the first one that is absent.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class RowRefDeatilsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView ammount;

  @NonNull
  public final TextView batchName;

  /**
   * Refers to the same CardView as rootView, exposed under a second name.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView dateCard;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView pointsEarned;

  private RowRefDeatilsBinding(@NonNull CardView rootView, @NonNull TextView ammount,
      @NonNull TextView batchName, @NonNull CardView cardView, @NonNull TextView dateCard,
      @NonNull TextView name, @NonNull TextView pointsEarned) {
    this.rootView = rootView;
    this.ammount = ammount;
    this.batchName = batchName;
    this.cardView = cardView;
    this.dateCard = dateCard;
    this.name = name;
    this.pointsEarned = pointsEarned;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowRefDeatilsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so root-level layout params from the XML are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowRefDeatilsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_ref_deatils, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowRefDeatilsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Children are looked up one at a time, and the first null jumps past the constructor with id
    // still set to the failing lookup. For example, if points_earned is absent, the message names
    // points_earned's resource.
    missingId: {
      id = R.id.ammount;
      TextView ammount = ViewBindings.findChildViewById(rootView, id);
      if (ammount == null) {
        break missingId;
      }

      id = R.id.batch_name;
      TextView batchName = ViewBindings.findChildViewById(rootView, id);
      if (batchName == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants, so the root itself is taken by
      // cast. A root that is not a CardView throws ClassCastException here, before the last three
      // lookups run.
      CardView cardView = (CardView) rootView;

      id = R.id.date_card;
      TextView dateCard = ViewBindings.findChildViewById(rootView, id);
      if (dateCard == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.points_earned;
      TextView pointsEarned = ViewBindings.findChildViewById(rootView, id);
      if (pointsEarned == null) {
        break missingId;
      }

      return new RowRefDeatilsBinding((CardView) rootView, ammount, batchName, cardView, dateCard,
          name, pointsEarned);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
