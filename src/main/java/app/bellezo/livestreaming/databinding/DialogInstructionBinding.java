/*
 * Gives typed access to the views of the dialog_instruction layout, whose root is a CardView, so
 * callers need not look each child up themselves. Both inflate overloads load the layout and pass
 * its root to bind. bind can also take a view tree inflated elsewhere. bind looks up nine required
 * children in a fixed order and builds the instance through the private constructor. All fields
 * are final and set once, so an instance always refers to the tree it was bound to.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

import com.google.android.material.button.MaterialButton;

public final class DialogInstructionBinding implements ViewBinding {
  /**
   * Root of the bound tree, reachable only through getRoot, which narrows the ViewBinding return
   * type to CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout answerOne;

  @NonNull
  public final LinearLayout answerTwo;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final MaterialButton generateReferenceCode;

  @NonNull
  public final MaterialButton ok;

  @NonNull
  public final LinearLayout questionOne;

  @NonNull
  public final ImageView questionOneIcon;

  @NonNull
  public final LinearLayout questionTwo;

  @NonNull
  public final ImageView questionTwoIcon;

  /**
   * Private so that instances come only from bind, which checks every argument for null before
   * calling this.
   */
  private DialogInstructionBinding(@NonNull CardView rootView, @NonNull LinearLayout answerOne,
      @NonNull LinearLayout answerTwo, @NonNull ImageView cancel,
      @NonNull MaterialButton generateReferenceCode, @NonNull MaterialButton ok,
      @NonNull LinearLayout questionOne, @NonNull ImageView questionOneIcon,
      @NonNull LinearLayout questionTwo, @NonNull ImageView questionTwoIcon) {
    this.rootView = rootView;
    this.answerOne = answerOne;
    this.answerTwo = answerTwo;
    this.cancel = cancel;
    this.generateReferenceCode = generateReferenceCode;
    this.ok = ok;
    this.questionOne = questionOne;
    this.questionOneIcon = questionOneIcon;
    this.questionTwo = questionTwo;
    this.questionTwoIcon = questionTwoIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout_* attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies matching layout params; the
    // root is then added by hand below.
    View root = inflater.inflate(R.layout.dialog_instruction, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; with null this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // Binding runs after the attach, so a missing child throws only after root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static DialogInstructionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is set before each search, so on a break it names the view that failed; if answer_one and
    // answer_two are found but cancel is not, id holds R.id.cancel.
    missingId: {
      id = R.id.answer_one;
      // The lookup's return type is generic, so a view of another class under this id throws
      // ClassCastException here instead of yielding null.
      LinearLayout answerOne = ViewBindings.findChildViewById(rootView, id);
      if (answerOne == null) {
        break missingId;
      }

      id = R.id.answer_two;
      LinearLayout answerTwo = ViewBindings.findChildViewById(rootView, id);
      if (answerTwo == null) {
        break missingId;
      }

      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.generateReferenceCode;
      MaterialButton generateReferenceCode = ViewBindings.findChildViewById(rootView, id);
      if (generateReferenceCode == null) {
        break missingId;
      }

      id = R.id.ok;
      MaterialButton ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.question_one;
      LinearLayout questionOne = ViewBindings.findChildViewById(rootView, id);
      if (questionOne == null) {
        break missingId;
      }

      id = R.id.question_one_icon;
      ImageView questionOneIcon = ViewBindings.findChildViewById(rootView, id);
      if (questionOneIcon == null) {
        break missingId;
      }

      id = R.id.question_two;
      LinearLayout questionTwo = ViewBindings.findChildViewById(rootView, id);
      if (questionTwo == null) {
        break missingId;
      }

      id = R.id.question_two_icon;
      ImageView questionTwoIcon = ViewBindings.findChildViewById(rootView, id);
      if (questionTwoIcon == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a CardView.
      return new DialogInstructionBinding((CardView) rootView, answerOne, answerTwo, cancel,
          generateReferenceCode, ok, questionOne, questionOneIcon, questionTwo, questionTwoIcon);
    }
    // This String may share the label's name because labels and variables are separate namespaces;
    // getResourceName gives the full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
