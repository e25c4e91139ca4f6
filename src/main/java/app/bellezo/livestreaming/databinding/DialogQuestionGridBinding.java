/*
 * Gives typed access to the views of the dialog_question_grid layout. Unlike a CardView-rooted
 * binding, this one's root is a LinearLayout. It binds five children, among them a framework
 * android.widget.GridLayout and two Buttons. inflate loads the layout and passes its root to bind.
 * bind finds each child in order and builds the instance, or throws naming the first id it could
 * not find.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class DialogQuestionGridBinding implements ViewBinding {
  /**
   * Root LinearLayout, exposed through getRoot with that narrowed type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeDialogButton;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Typed as android.widget.GridLayout, so the layout must use the framework class rather than a
   * library GridLayout, or binding throws ClassCastException.
   */
  @NonNull
  public final GridLayout questionGridLayout;

  @NonNull
  public final Button showInstructionsButton;

  @NonNull
  public final Button submitFromGridButton;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private DialogQuestionGridBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton closeDialogButton, @NonNull TextView dialogTitle,
      @NonNull GridLayout questionGridLayout, @NonNull Button showInstructionsButton,
      @NonNull Button submitFromGridButton) {
    this.rootView = rootView;
    this.closeDialogButton = closeDialogButton;
    this.dialogTitle = dialogTitle;
    this.questionGridLayout = questionGridLayout;
    this.showInstructionsButton = showInstructionsButton;
    this.submitFromGridButton = submitFromGridButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuestionGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no layout params are generated for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuestionGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_question_grid, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, otherwise NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuestionGridBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in a fixed order and stop at the first miss, leaving that view's id in id for
    // the message.
    missingId: {
      id = R.id.closeDialogButton;
      ImageButton closeDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (closeDialogButton == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.questionGridLayout;
      GridLayout questionGridLayout = ViewBindings.findChildViewById(rootView, id);
      if (questionGridLayout == null) {
        break missingId;
      }

      id = R.id.showInstructionsButton;
      Button showInstructionsButton = ViewBindings.findChildViewById(rootView, id);
      if (showInstructionsButton == null) {
        break missingId;
      }

      id = R.id.submitFromGridButton;
      Button submitFromGridButton = ViewBindings.findChildViewById(rootView, id);
      if (submitFromGridButton == null) {
        break missingId;
      }

      // Reached only when all five views exist; the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new DialogQuestionGridBinding((LinearLayout) rootView, closeDialogButton, dialogTitle,
          questionGridLayout, showInstructionsButton, submitFromGridButton);
    }
    // Names the missing view, such as the submitFromGridButton id when the four earlier lookups
    // succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
