/*
 * Binds item_chat_multiselect, a LinearLayout root with six required children: a LinearLayout
 * container, a MaterialCardView and four TextViews. inflate creates the tree and bind resolves
 * each child in order. bind either returns a binding with every field non-null or throws a
 * NullPointerException that names the first id absent. The binding adds no views to
 * checkboxContainer and sets no text or listeners; it only holds references.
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

import com.google.android.material.card.MaterialCardView;

public final class ItemChatMultiselectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout checkboxContainer;

  /**
   * Typed MaterialCardView rather than a button class, with its label held separately in
   * confirmButtonText.
   */
  @NonNull
  public final MaterialCardView confirmButton;

  @NonNull
  public final TextView confirmButtonText;

  @NonNull
  public final TextView multiSelectMessageTime;

  @NonNull
  public final TextView multiSelectQuestionText;

  @NonNull
  public final TextView selectionCountText;

  /**
   * Private so that instances come only from bind, after every child has passed its null check.
   */
  private ItemChatMultiselectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout checkboxContainer, @NonNull MaterialCardView confirmButton,
      @NonNull TextView confirmButtonText, @NonNull TextView multiSelectMessageTime,
      @NonNull TextView multiSelectQuestionText, @NonNull TextView selectionCountText) {
    this.rootView = rootView;
    this.checkboxContainer = checkboxContainer;
    this.confirmButton = confirmButton;
    this.confirmButtonText = confirmButtonText;
    this.multiSelectMessageTime = multiSelectMessageTime;
    this.multiSelectQuestionText = multiSelectQuestionText;
    this.selectionCountText = selectionCountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMultiselectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMultiselectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater does not add the root itself. With attachToParent
    // true, the explicit addView does that, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_chat_multiselect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMultiselectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The first check. id is overwritten before each lookup, so after a failure it always holds
      // the id of the lookup that returned null.
      id = R.id.checkboxContainer;
      LinearLayout checkboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkboxContainer == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      MaterialCardView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.confirmButtonText;
      TextView confirmButtonText = ViewBindings.findChildViewById(rootView, id);
      if (confirmButtonText == null) {
        break missingId;
      }

      id = R.id.multiSelectMessageTime;
      TextView multiSelectMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (multiSelectMessageTime == null) {
        break missingId;
      }

      id = R.id.multiSelectQuestionText;
      TextView multiSelectQuestionText = ViewBindings.findChildViewById(rootView, id);
      if (multiSelectQuestionText == null) {
        break missingId;
      }

      id = R.id.selectionCountText;
      TextView selectionCountText = ViewBindings.findChildViewById(rootView, id);
      if (selectionCountText == null) {
        break missingId;
      }

      // All six lookups passed; the root cast throws ClassCastException if this layout's root is
      // not a LinearLayout.
      return new ItemChatMultiselectBinding((LinearLayout) rootView, checkboxContainer,
          confirmButton, confirmButtonText, multiSelectMessageTime, multiSelectQuestionText,
          selectionCountText);
    }
    // For instance, a missing selectionCountText yields a message ending in id/selectionCountText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
