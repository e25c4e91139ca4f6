/*
 * Binds the dialog_explanation layout under a CardView root to five typed children: a close
 * ImageView, title and content TextViews, an explanation ImageView and a separate CardView. bind
 * checks the five IDs in order and throws a NullPointerException naming the first one absent,
 * otherwise it builds the binding; both inflate overloads reach bind with the freshly inflated
 * root.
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

public final class DialogExplanationBinding implements ViewBinding {
  /**
   * The top-level CardView, distinct from explanationImageCard, which is a child found by its own
   * ID.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView explanationContent;

  @NonNull
  public final ImageView explanationImage;

  @NonNull
  public final CardView explanationImageCard;

  @NonNull
  public final TextView explanationTitle;

  /**
   * Private, so every instance comes from bind with all five children already found.
   */
  private DialogExplanationBinding(@NonNull CardView rootView, @NonNull ImageView closeButton,
      @NonNull TextView explanationContent, @NonNull ImageView explanationImage,
      @NonNull CardView explanationImageCard, @NonNull TextView explanationTitle) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.explanationContent = explanationContent;
    this.explanationImage = explanationImage;
    this.explanationImageCard = explanationImageCard;
    this.explanationTitle = explanationTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExplanationBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards a null parent and no attaching, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExplanationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root so bind searches the right
    // tree; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_explanation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExplanationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // Lookups run closeButton, explanationContent, explanationImage, explanationImageCard,
      // explanationTitle; if closeButton is absent nothing else is checked.
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.explanationContent;
      TextView explanationContent = ViewBindings.findChildViewById(rootView, id);
      if (explanationContent == null) {
        break missingId;
      }

      id = R.id.explanationImage;
      ImageView explanationImage = ViewBindings.findChildViewById(rootView, id);
      if (explanationImage == null) {
        break missingId;
      }

      id = R.id.explanationImageCard;
      CardView explanationImageCard = ViewBindings.findChildViewById(rootView, id);
      if (explanationImageCard == null) {
        break missingId;
      }

      id = R.id.explanationTitle;
      TextView explanationTitle = ViewBindings.findChildViewById(rootView, id);
      if (explanationTitle == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException at this cast, after all five
      // children were found.
      return new DialogExplanationBinding((CardView) rootView, closeButton, explanationContent,
          explanationImage, explanationImageCard, explanationTitle);
    }
    // getResourceName gives the package:type/entry name, such as one ending in
    // id/explanationTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
