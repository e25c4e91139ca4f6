/*
 * Wraps the item_section_intro_card layout, a CardView with a plain View and three text views, in
 * a binding with one final field per child. The inflate overloads create the layout, and bind
 * resolves the children by id in a fixed order. bind throws with the first missing id's name, so
 * no field of a returned binding is null.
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

public final class ItemSectionIntroCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as plain View, so any kind of view carrying this id passes lookup without a cast
   * failure.
   */
  @NonNull
  public final View sectionColorIndicator;

  @NonNull
  public final TextView sectionNameText;

  @NonNull
  public final TextView sectionNumberText;

  @NonNull
  public final TextView sectionQuestionsText;

  private ItemSectionIntroCardBinding(@NonNull CardView rootView,
      @NonNull View sectionColorIndicator, @NonNull TextView sectionNameText,
      @NonNull TextView sectionNumberText, @NonNull TextView sectionQuestionsText) {
    this.rootView = rootView;
    this.sectionColorIndicator = sectionColorIndicator;
    this.sectionNameText = sectionNameText;
    this.sectionNumberText = sectionNumberText;
    this.sectionQuestionsText = sectionQuestionsText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSectionIntroCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSectionIntroCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only, and addView is called separately. attachToParent
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_section_intro_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSectionIntroCardBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order sets which id is reported. If sectionColorIndicator exists but
    // sectionNameText does not, the error names sectionNameText and the remaining two are never
    // checked.
    missingId: {
      id = R.id.sectionColorIndicator;
      View sectionColorIndicator = ViewBindings.findChildViewById(rootView, id);
      if (sectionColorIndicator == null) {
        break missingId;
      }

      id = R.id.sectionNameText;
      TextView sectionNameText = ViewBindings.findChildViewById(rootView, id);
      if (sectionNameText == null) {
        break missingId;
      }

      id = R.id.sectionNumberText;
      TextView sectionNumberText = ViewBindings.findChildViewById(rootView, id);
      if (sectionNumberText == null) {
        break missingId;
      }

      id = R.id.sectionQuestionsText;
      TextView sectionQuestionsText = ViewBindings.findChildViewById(rootView, id);
      if (sectionQuestionsText == null) {
        break missingId;
      }

      // Casting the root after all lookups means a non-CardView root only fails, with
      // ClassCastException, once every child has been found.
      return new ItemSectionIntroCardBinding((CardView) rootView, sectionColorIndicator,
          sectionNameText, sectionNumberText, sectionQuestionsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child becomes a NullPointerException whose message carries the resource name of
    // the id left in id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
