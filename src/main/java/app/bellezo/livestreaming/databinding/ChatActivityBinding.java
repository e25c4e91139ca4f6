/*
 * Holds typed references to the chat screen's views from layout chat_activity, so callers read
 * fields instead of looking views up by id. Callers either call inflate, which builds the view
 * tree and passes it to bind, or call bind directly on a tree they already have. Both paths end in
 * the private constructor, which sets every final field once. bind looks up each required child in
 * a fixed order and throws a NullPointerException naming the first id it cannot find, so a
 * constructed instance never holds a null view. getRoot returns the CoordinatorLayout at the top
 * of that tree.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class ChatActivityBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, typed as the layout's top-level
   * CoordinatorLayout rather than a plain View.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView chatRecyclerView;

  @NonNull
  public final LinearLayout inputContainer;

  @NonNull
  public final LinearLayout loadingIndicator;

  @NonNull
  public final TextInputEditText messageInput;

  @NonNull
  public final MaterialButton resetButton;

  @NonNull
  public final ImageButton sendButton;

  @NonNull
  public final Toolbar toolbar;

  private ChatActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView chatRecyclerView, @NonNull LinearLayout inputContainer,
      @NonNull LinearLayout loadingIndicator, @NonNull TextInputEditText messageInput,
      @NonNull MaterialButton resetButton, @NonNull ImageButton sendButton,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.chatRecyclerView = chatRecyclerView;
    this.inputContainer = inputContainer;
    this.loadingIndicator = loadingIndicator;
    this.messageInput = messageInput;
    this.resetButton = resetButton;
    this.sendButton = sendButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the returned root gets no layout params from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that suit it, but attaching is
    // left false and done by addView below only on request. With attachToParent true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.chat_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id holding the one that
    // failed. For example, if only toolbar is absent, the six earlier lookups succeed and the
    // exception names toolbar.
    missingId: {
      id = R.id.chatRecyclerView;
      RecyclerView chatRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chatRecyclerView == null) {
        break missingId;
      }

      id = R.id.inputContainer;
      LinearLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      LinearLayout loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.messageInput;
      TextInputEditText messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = R.id.resetButton;
      MaterialButton resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.sendButton;
      ImageButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The cast requires the layout's root to be a
      // CoordinatorLayout; any other root type raises ClassCastException here.
      return new ChatActivityBinding((CoordinatorLayout) rootView, chatRecyclerView,
          inputContainer, loadingIndicator, messageInput, resetButton, sendButton, toolbar);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name, ending in
    // id/ and the view's id, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
