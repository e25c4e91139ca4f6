/*
 * Collects seven views of the dialog_change_interface layout under a CardView root: four
 * CardViews, a close ImageView, a RadioButton and a RadioGroup. All entry points end in bind,
 * which checks the IDs in declaration order and throws a NullPointerException on the first absent
 * one. Fields are final and set only by the private constructor, so a binding never changes after
 * bind returns it.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class DialogChangeInterfaceBinding implements ViewBinding {
  /**
   * The top-level CardView, exposed through getRoot; it is not one of the four card fields, which
   * are children found by ID.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardKdPublication;

  @NonNull
  public final CardView cardKdSkills;

  @NonNull
  public final CardView cardOnlineClasses;

  @NonNull
  public final CardView cardTestSeries;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RadioButton radio4;

  @NonNull
  public final RadioGroup radioGroup1;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the arguments are
   * stored without further checks.
   */
  private DialogChangeInterfaceBinding(@NonNull CardView rootView,
      @NonNull CardView cardKdPublication, @NonNull CardView cardKdSkills,
      @NonNull CardView cardOnlineClasses, @NonNull CardView cardTestSeries,
      @NonNull ImageView closeButton, @NonNull RadioButton radio4,
      @NonNull RadioGroup radioGroup1) {
    this.rootView = rootView;
    this.cardKdPublication = cardKdPublication;
    this.cardKdSkills = cardKdSkills;
    this.cardOnlineClasses = cardOnlineClasses;
    this.cardTestSeries = cardTestSeries;
    this.closeButton = closeButton;
    this.radio4 = radio4;
    this.radioGroup1 = radioGroup1;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeInterfaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToParent false means the three-argument form never reaches
    // addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeInterfaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so bind receives the layout's own top view, then added to
    // parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_change_interface, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeInterfaceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // Seven lookups run card_kd_publication, card_kd_skills, card_online_classes,
      // card_test_series, closeButton, radio4, radioGroup1; a layout lacking radio4 passes the
      // first five and then reports radio4.
      id = R.id.card_kd_publication;
      CardView cardKdPublication = ViewBindings.findChildViewById(rootView, id);
      if (cardKdPublication == null) {
        break missingId;
      }

      id = R.id.card_kd_skills;
      CardView cardKdSkills = ViewBindings.findChildViewById(rootView, id);
      if (cardKdSkills == null) {
        break missingId;
      }

      id = R.id.card_online_classes;
      CardView cardOnlineClasses = ViewBindings.findChildViewById(rootView, id);
      if (cardOnlineClasses == null) {
        break missingId;
      }

      id = R.id.card_test_series;
      CardView cardTestSeries = ViewBindings.findChildViewById(rootView, id);
      if (cardTestSeries == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.radio4;
      RadioButton radio4 = ViewBindings.findChildViewById(rootView, id);
      if (radio4 == null) {
        break missingId;
      }

      id = R.id.radioGroup1;
      RadioGroup radioGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup1 == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException at this cast, after all seven
      // children were found.
      return new DialogChangeInterfaceBinding((CardView) rootView, cardKdPublication, cardKdSkills,
          cardOnlineClasses, cardTestSeries, closeButton, radio4, radioGroup1);
    }
    // getResourceName turns the integer ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
