/*
 * Wraps the item_result_question layout, a LinearLayout root with an option container and two text
 * views, in a typed binding. inflate creates the view tree and bind fills the fields. bind finds
 * each child by id and throws with the missing id's name if one is absent.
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

public final class ItemResultQuestionBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it as a LinearLayout, the type the layout's root must have.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout optionContainer;

  @NonNull
  public final TextView tvMarks;

  @NonNull
  public final TextView tvQuestion;

  private ItemResultQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout optionContainer, @NonNull TextView tvMarks,
      @NonNull TextView tvQuestion) {
    this.rootView = rootView;
    this.optionContainer = optionContainer;
    this.tvMarks = tvMarks;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResultQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResultQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled manually after inflation. Requesting it with a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_result_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResultQuestionBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break carries the failing id out of the block.
    // Missing tvMarks with optionContainer present yields an error naming tvMarks.
    missingId: {
      id = R.id.optionContainer;
      LinearLayout optionContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionContainer == null) {
        break missingId;
      }

      id = R.id.tvMarks;
      TextView tvMarks = ViewBindings.findChildViewById(rootView, id);
      if (tvMarks == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // The root is cast here, after all lookups. A root that is not a LinearLayout throws
      // ClassCastException only when every child was found.
      return new ItemResultQuestionBinding((LinearLayout) rootView, optionContainer, tvMarks,
          tvQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Exception path for a missing child: the id still held in id is turned into its resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
