/*
 * Gives typed access to the views of the dialog_purchased_skill_details layout, whose root is a
 * CardView. All seven bound children are TextViews, including the two whose names end in Button.
 * inflate loads the layout and calls bind. bind checks each child in order and fills the final
 * fields through the private constructor, or throws naming the first missing id.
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

public final class DialogPurchasedSkillDetailsBinding implements ViewBinding {
  /**
   * Root CardView returned by getRoot.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Bound as a TextView, so only TextView and View methods, click listeners included, are
   * available on it without a cast.
   */
  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView continueButton;

  @NonNull
  public final TextView daysRemaining;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final TextView skillName;

  @NonNull
  public final TextView startDate;

  /**
   * Only bind creates instances, after every view has been found.
   */
  private DialogPurchasedSkillDetailsBinding(@NonNull CardView rootView,
      @NonNull TextView closeButton, @NonNull TextView continueButton,
      @NonNull TextView daysRemaining, @NonNull TextView duration, @NonNull TextView endDate,
      @NonNull TextView skillName, @NonNull TextView startDate) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.continueButton = continueButton;
    this.daysRemaining = daysRemaining;
    this.duration = duration;
    this.endDate = endDate;
    this.skillName = skillName;
    this.startDate = startDate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPurchasedSkillDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes are not applied until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPurchasedSkillDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false makes it supply layout params only; attachment is done below.
    View root = inflater.inflate(R.layout.dialog_purchased_skill_details, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPurchasedSkillDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the view that was not
    // found; with closeButton and continueButton present but daysRemaining absent, id is
    // R.id.daysRemaining.
    missingId: {
      id = R.id.closeButton;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.continueButton;
      TextView continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.daysRemaining;
      TextView daysRemaining = ViewBindings.findChildViewById(rootView, id);
      if (daysRemaining == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.endDate;
      TextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.skillName;
      TextView skillName = ViewBindings.findChildViewById(rootView, id);
      if (skillName == null) {
        break missingId;
      }

      id = R.id.startDate;
      TextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      // Runs only after all seven views were found; the cast requires the root to be a CardView.
      return new DialogPurchasedSkillDetailsBinding((CardView) rootView, closeButton, continueButton,
          daysRemaining, duration, endDate, skillName, startDate);
    }
    // The resource name makes the message identify the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
