/*
 * Wraps the item_question layout in an object whose root is a CardView and whose children are two
 * LinearLayout containers, a result image and four text views. inflate creates the layout and
 * passes it to bind. bind checks that the root is a CardView, then finds each child by id and
 * throws on the first that is missing. cardView and the root are the same object, so setting
 * either one changes the same view.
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

public final class ItemQuestionBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a CardView. It holds the same reference as the public cardView
   * field.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout explanationLayout;

  @NonNull
  public final ImageView imgResult;

  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final TextView txtExplanation;

  @NonNull
  public final TextView txtMarking;

  @NonNull
  public final TextView txtQuestion;

  @NonNull
  public final TextView txtQuestionNumber;

  private ItemQuestionBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull LinearLayout explanationLayout, @NonNull ImageView imgResult,
      @NonNull LinearLayout optionsLayout, @NonNull TextView txtExplanation,
      @NonNull TextView txtMarking, @NonNull TextView txtQuestion,
      @NonNull TextView txtQuestionNumber) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.explanationLayout = explanationLayout;
    this.imgResult = imgResult;
    this.optionsLayout = optionsLayout;
    this.txtExplanation = txtExplanation;
    this.txtMarking = txtMarking;
    this.txtQuestion = txtQuestion;
    this.txtQuestionNumber = txtQuestionNumber;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the card is not attached and gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here; adding to it is a separate step. Passing
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that, after a break, it names the child that was not
    // found. For example, a layout lacking imgResult but having explanationLayout reports
    // imgResult.
    missingId: {
      // The root doubles as the cardView field. Because this cast runs before any lookup, a root
      // of another type fails with ClassCastException before any missing child can be reported.
      CardView cardView = (CardView) rootView;

      id = R.id.explanationLayout;
      LinearLayout explanationLayout = ViewBindings.findChildViewById(rootView, id);
      if (explanationLayout == null) {
        break missingId;
      }

      id = R.id.imgResult;
      ImageView imgResult = ViewBindings.findChildViewById(rootView, id);
      if (imgResult == null) {
        break missingId;
      }

      id = R.id.optionsLayout;
      LinearLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }

      id = R.id.txtExplanation;
      TextView txtExplanation = ViewBindings.findChildViewById(rootView, id);
      if (txtExplanation == null) {
        break missingId;
      }

      id = R.id.txtMarking;
      TextView txtMarking = ViewBindings.findChildViewById(rootView, id);
      if (txtMarking == null) {
        break missingId;
      }

      id = R.id.txtQuestion;
      TextView txtQuestion = ViewBindings.findChildViewById(rootView, id);
      if (txtQuestion == null) {
        break missingId;
      }

      id = R.id.txtQuestionNumber;
      TextView txtQuestionNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtQuestionNumber == null) {
        break missingId;
      }

      // rootView is cast a second time here. It is the same object cast at the top of the block,
      // so root and cardView refer to one view.
      return new ItemQuestionBinding((CardView) rootView, cardView, explanationLayout, imgResult,
          optionsLayout, txtExplanation, txtMarking, txtQuestion, txtQuestionNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Missing children surface as NullPointerException with the resource name of the absent id,
    // never as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
