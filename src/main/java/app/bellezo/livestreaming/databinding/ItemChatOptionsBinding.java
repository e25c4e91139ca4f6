/*
 * Binds item_chat_options, a LinearLayout root with three required children: the optionsContainer
 * LinearLayout and two TextViews. inflate builds the tree and passes it to bind, which either
 * returns a binding with every field set or throws. The binding itself adds nothing to
 * optionsContainer.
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

public final class ItemChatOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Also the first id bind checks, so a layout lacking it fails before the two text views are
   * examined.
   */
  @NonNull
  public final LinearLayout optionsContainer;

  @NonNull
  public final TextView optionsMessageTime;

  @NonNull
  public final TextView optionsQuestionText;

  private ItemChatOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout optionsContainer, @NonNull TextView optionsMessageTime,
      @NonNull TextView optionsQuestionText) {
    this.rootView = rootView;
    this.optionsContainer = optionsContainer;
    this.optionsMessageTime = optionsMessageTime;
    this.optionsQuestionText = optionsQuestionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument inflate with a null parent and no attachment, so the root
    // gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatOptionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.optionsContainer;
      LinearLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.optionsMessageTime;
      TextView optionsMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (optionsMessageTime == null) {
        break missingId;
      }

      // The last of three checks. Reaching it means optionsContainer and optionsMessageTime were
      // both found, so a failure here can only report optionsQuestionText.
      id = R.id.optionsQuestionText;
      TextView optionsQuestionText = ViewBindings.findChildViewById(rootView, id);
      if (optionsQuestionText == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException when the root is some other type.
      return new ItemChatOptionsBinding((LinearLayout) rootView, optionsContainer,
          optionsMessageTime, optionsQuestionText);
    }
    // The message ends with a name such as "app.bellezo.livestreaming:id/optionsContainer".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
