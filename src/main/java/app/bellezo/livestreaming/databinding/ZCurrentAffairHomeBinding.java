/*
 * Binds the z__current_affair_home layout: a CardView root holding two TextViews and a
 * LinearLayout. bind resolves caf_details, caf_heading and layout in that order and throws naming
 * the first one absent; the card itself needs no lookup because it is the root.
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

public final class ZCurrentAffairHomeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView cafDetails;

  @NonNull
  public final TextView cafHeading;

  /**
   * Refers to the root itself, the same object getRoot returns.
   */
  @NonNull
  public final CardView cardView;

  /**
   * Field layout_2 holds the LinearLayout found under R.id.layout; the constructor parameter and
   * bind's local are named layout.
   */
  @NonNull
  public final LinearLayout layout_2;

  private ZCurrentAffairHomeBinding(@NonNull CardView rootView, @NonNull TextView cafDetails,
      @NonNull TextView cafHeading, @NonNull CardView cardView, @NonNull LinearLayout layout) {
    this.rootView = rootView;
    this.cafDetails = cafDetails;
    this.cafHeading = cafHeading;
    this.cardView = cardView;
    this.layout_2 = layout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZCurrentAffairHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZCurrentAffairHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only borrows parent's layout params; adding happens
    // below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.z__current_affair_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZCurrentAffairHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.caf_details;
      TextView cafDetails = ViewBindings.findChildViewById(rootView, id);
      if (cafDetails == null) {
        break missingId;
      }

      id = R.id.caf_heading;
      TextView cafHeading = ViewBindings.findChildViewById(rootView, id);
      if (cafHeading == null) {
        break missingId;
      }

      // Casting the root here, between lookups, means a non-CardView root throws
      // ClassCastException before layout is searched.
      CardView cardView = (CardView) rootView;

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      return new ZCurrentAffairHomeBinding((CardView) rootView, cafDetails, cafHeading, cardView,
          layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
