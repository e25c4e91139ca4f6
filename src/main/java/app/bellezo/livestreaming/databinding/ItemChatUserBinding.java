/*
 * Holds typed references to the item_chat_user layout: a LinearLayout root and two TextViews. The
 * inflate overloads build the view tree and hand its root to bind, and bind can also be called on
 * a root that already exists. bind looks up each child by ID and throws if one is absent, so a
 * returned instance has all three fields set.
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

/**
 * The only way to get an instance is through bind, either directly or via inflate, because the
 * constructor is private.
 */
public final class ItemChatUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView userMessageText;

  @NonNull
  public final TextView userMessageTime;

  private ItemChatUserBinding(@NonNull LinearLayout rootView, @NonNull TextView userMessageText,
      @NonNull TextView userMessageTime) {
    this.rootView = rootView;
    this.userMessageText = userMessageText;
    this.userMessageTime = userMessageTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent only supplies layout parameters here; attaching is a separate step, so
    // attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatUserBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.userMessageText;
      TextView userMessageText = ViewBindings.findChildViewById(rootView, id);
      if (userMessageText == null) {
        break missingId;
      }

      id = R.id.userMessageTime;
      TextView userMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (userMessageTime == null) {
        break missingId;
      }

      return new ItemChatUserBinding((LinearLayout) rootView, userMessageText, userMessageTime);
    }
    // id still holds the ID of the lookup that failed. If only the time view is absent, id is
    // R.id.userMessageTime and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
