/*
 * Binds layout chat_message_bot_spinner to typed fields for a Spinner and a message TextView under
 * a LinearLayout root. inflate creates the tree and passes it to bind. bind looks up
 * categorySpinner and then messageText, stopping at the first missing one with a
 * NullPointerException that names its id. An instance is built only when both are present.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class ChatMessageBotSpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner categorySpinner;

  @NonNull
  public final TextView messageText;

  private ChatMessageBotSpinnerBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner categorySpinner, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.categorySpinner = categorySpinner;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessageBotSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessageBotSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attaching is done by addView only on request; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_message_bot_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessageBotSpinnerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // categorySpinner is checked before messageText, so a layout missing both reports
    // categorySpinner, and fixing that alone then surfaces messageText on the next bind.
    missingId: {
      id = R.id.categorySpinner;
      Spinner categorySpinner = ViewBindings.findChildViewById(rootView, id);
      if (categorySpinner == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ChatMessageBotSpinnerBinding((LinearLayout) rootView, categorySpinner, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
