/*
 * Binds layout chat_message_bot_chips, a LinearLayout holding a ChipGroup and a message TextView,
 * to typed fields. inflate creates the tree and calls bind. bind looks up chipGroup and then
 * messageText, stops at the first one missing and throws a NullPointerException carrying that id's
 * resource name. It builds the instance only when both views exist, so neither public field is
 * ever null.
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

public final class ChatMessageBotChipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final TextView messageText;

  private ChatMessageBotChipsBinding(@NonNull LinearLayout rootView, @NonNull ChipGroup chipGroup,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessageBotChipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessageBotChipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root for that parent;
    // addView then attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.chat_message_bot_chips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessageBotChipsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // chipGroup is checked before messageText, so if both are absent the error names chipGroup,
    // not messageText.
    missingId: {
      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ChatMessageBotChipsBinding((LinearLayout) rootView, chipGroup, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
