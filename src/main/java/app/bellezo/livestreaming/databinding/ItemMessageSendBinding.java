/*
 * Binds the item_message_send layout, a LinearLayout root with four TextViews and one ImageView,
 * to final fields. The inflate methods create the tree and pass its root to bind, which looks up
 * each child in order and throws at the first one missing. Only after all five lookups succeed is
 * the binding built, so none of its fields is null.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class ItemMessageSendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from the XML id course_name; the error for a missing view uses that name, not
   * courseName.
   */
  @NonNull
  public final TextView courseName;

  @NonNull
  public final TextView createdTime;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView msg;

  @NonNull
  public final TextView senderTextView;

  private ItemMessageSendBinding(@NonNull LinearLayout rootView, @NonNull TextView courseName,
      @NonNull TextView createdTime, @NonNull ImageView imageView, @NonNull TextView msg,
      @NonNull TextView senderTextView) {
    this.rootView = rootView;
    this.courseName = courseName;
    this.createdTime = createdTime;
    this.imageView = imageView;
    this.msg = msg;
    this.senderTextView = senderTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageSendBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unresolved and the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the layout root for bind; a true attachToParent with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_message_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageSendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.course_name;
      // The typed local casts the found view, so a view with this id but the wrong class throws
      // ClassCastException here, before the missing-id check.
      TextView courseName = ViewBindings.findChildViewById(rootView, id);
      if (courseName == null) {
        break missingId;
      }

      id = R.id.created_time;
      TextView createdTime = ViewBindings.findChildViewById(rootView, id);
      if (createdTime == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.sender_text_view;
      // Looked up last, so a missing sender_text_view is reported only when the other four views
      // are present.
      TextView senderTextView = ViewBindings.findChildViewById(rootView, id);
      if (senderTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemMessageSendBinding((LinearLayout) rootView, courseName, createdTime, imageView,
          msg, senderTextView);
    }
    // For example, if only created_time is absent, the message reads Missing required view with
    // ID: <package>:id/created_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
