/*
 * Binds the dialog_submit_doubt layout: a CardView root with two ImageView views, an EditText for
 * the message, a TextView and two AppCompatButton views. inflate creates the tree and delegates to
 * bind. bind resolves the six child IDs in field order and returns a binding only when all are
 * present; otherwise it throws, naming the first absent ID.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class DialogSubmitDoubtBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final ImageView doubtImage;

  @NonNull
  public final EditText doubtMessage;

  @NonNull
  public final TextView questionInfo;

  @NonNull
  public final AppCompatButton retakeButton;

  @NonNull
  public final AppCompatButton submitDoubt;

  /**
   * Private; bind is the only caller, and it supplies views it has already checked for null.
   */
  private DialogSubmitDoubtBinding(@NonNull CardView rootView, @NonNull ImageView closeDialog,
      @NonNull ImageView doubtImage, @NonNull EditText doubtMessage,
      @NonNull TextView questionInfo, @NonNull AppCompatButton retakeButton,
      @NonNull AppCompatButton submitDoubt) {
    this.rootView = rootView;
    this.closeDialog = closeDialog;
    this.doubtImage = doubtImage;
    this.doubtMessage = doubtMessage;
    this.questionInfo = questionInfo;
    this.retakeButton = retakeButton;
    this.submitDoubt = submitDoubt;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubmitDoubtBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root's layout_ attributes are not applied as layout
    // params and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubmitDoubtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate detached first so the result is always the CardView root, then attach on request
    // below.
    View root = inflater.inflate(R.layout.dialog_submit_doubt, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubmitDoubtBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup jumps past the return to the code after the block, and id holds the ID that
    // was not found. Example: if doubtMessage is missing, closeDialog and doubtImage resolve, the
    // break occurs with id set to R.id.doubtMessage, and questionInfo, retakeButton and
    // submitDoubt are never searched.
    missingId: {
      id = R.id.closeDialog;
      // The search covers rootView's descendants only, so an ID carried by the root itself would
      // not match here.
      ImageView closeDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.doubtImage;
      ImageView doubtImage = ViewBindings.findChildViewById(rootView, id);
      if (doubtImage == null) {
        break missingId;
      }

      id = R.id.doubtMessage;
      EditText doubtMessage = ViewBindings.findChildViewById(rootView, id);
      if (doubtMessage == null) {
        break missingId;
      }

      id = R.id.questionInfo;
      TextView questionInfo = ViewBindings.findChildViewById(rootView, id);
      if (questionInfo == null) {
        break missingId;
      }

      id = R.id.retakeButton;
      AppCompatButton retakeButton = ViewBindings.findChildViewById(rootView, id);
      if (retakeButton == null) {
        break missingId;
      }

      id = R.id.submitDoubt;
      AppCompatButton submitDoubt = ViewBindings.findChildViewById(rootView, id);
      if (submitDoubt == null) {
        break missingId;
      }

      // Casting to CardView throws ClassCastException if the layout root is another type.
      return new DialogSubmitDoubtBinding((CardView) rootView, closeDialog, doubtImage, doubtMessage,
          questionInfo, retakeButton, submitDoubt);
    }
    // Looks up the readable entry name for the missing ID to put into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
