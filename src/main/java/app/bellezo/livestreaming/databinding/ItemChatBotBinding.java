/*
 * Binds item_chat_bot, a LinearLayout root holding two required TextViews, botMessageText and
 * botMessageTime. inflate creates the tree, and bind looks both children up. bind returns a
 * binding only when both exist and otherwise throws with the missing id's resource name.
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

public final class ItemChatBotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView botMessageText;

  @NonNull
  public final TextView botMessageTime;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private ItemChatBotBinding(@NonNull LinearLayout rootView, @NonNull TextView botMessageText,
      @NonNull TextView botMessageTime) {
    this.rootView = rootView;
    this.botMessageText = botMessageText;
    this.botMessageTime = botMessageTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatBotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatBotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but attaching happens only through the addView call below.
    View root = inflater.inflate(R.layout.item_chat_bot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatBotBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.botMessageText;
      TextView botMessageText = ViewBindings.findChildViewById(rootView, id);
      if (botMessageText == null) {
        break missingId;
      }

      // Reaching this line means botMessageText was found. If this lookup fails, id now holds
      // R.id.botMessageTime and the exception names it.
      id = R.id.botMessageTime;
      TextView botMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (botMessageTime == null) {
        break missingId;
      }

      return new ItemChatBotBinding((LinearLayout) rootView, botMessageText, botMessageTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
