/*
 * Binds layout chat_message_bot_options to typed fields for its message TextView and a ChipGroup
 * of options under a LinearLayout root. inflate builds the view tree and delegates to bind. bind
 * checks messageText first and then optionsGroup, throwing a NullPointerException with the
 * resource name of the first one missing. A returned instance therefore always has both views set.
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

import com.google.android.material.chip.ChipGroup;

public final class ChatMessageBotOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ChipGroup optionsGroup;

  private ChatMessageBotOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView messageText, @NonNull ChipGroup optionsGroup) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.optionsGroup = optionsGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessageBotOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessageBotOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attaching stays manual below; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_message_bot_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessageBotOptionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If messageText is found but optionsGroup is not, id still holds R.id.optionsGroup when the
    // block is left, so the message names optionsGroup.
    missingId: {
      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.optionsGroup;
      ChipGroup optionsGroup = ViewBindings.findChildViewById(rootView, id);
      if (optionsGroup == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, otherwise ClassCastException is
      // thrown.
      return new ChatMessageBotOptionsBinding((LinearLayout) rootView, messageText, optionsGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
