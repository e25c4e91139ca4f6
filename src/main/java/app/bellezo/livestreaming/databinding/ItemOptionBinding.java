/*
 * Binds the item_option layout, a LinearLayout root with three TextViews, to final fields.
 * Inflating passes the new root to bind, which looks up the correct-answer, option and your-answer
 * views in that order and throws at the first one missing. A returned binding never holds a null
 * view.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class ItemOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtCorrectAnswer;

  @NonNull
  public final TextView txtOption;

  @NonNull
  public final TextView txtYourAnswer;

  private ItemOptionBinding(@NonNull LinearLayout rootView, @NonNull TextView txtCorrectAnswer,
      @NonNull TextView txtOption, @NonNull TextView txtYourAnswer) {
    this.rootView = rootView;
    this.txtCorrectAnswer = txtCorrectAnswer;
    this.txtOption = txtOption;
    this.txtYourAnswer = txtYourAnswer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unresolved and the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the layout root for bind; attaching is done afterwards by
    // addView, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.item_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.txtCorrectAnswer;
      // The typed local casts the found view, so a non-TextView with this id throws
      // ClassCastException here instead of the missing-id error.
      TextView txtCorrectAnswer = ViewBindings.findChildViewById(rootView, id);
      if (txtCorrectAnswer == null) {
        break missingId;
      }

      id = R.id.txtOption;
      TextView txtOption = ViewBindings.findChildViewById(rootView, id);
      if (txtOption == null) {
        break missingId;
      }

      id = R.id.txtYourAnswer;
      TextView txtYourAnswer = ViewBindings.findChildViewById(rootView, id);
      if (txtYourAnswer == null) {
        break missingId;
      }

      // The root is cast, not searched for; a root that is not a LinearLayout throws
      // ClassCastException.
      return new ItemOptionBinding((LinearLayout) rootView, txtCorrectAnswer, txtOption,
          txtYourAnswer);
    }
    // For example, if txtOption and txtYourAnswer are both missing, only <package>:id/txtOption
    // appears, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
