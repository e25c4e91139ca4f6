/*
 * Wraps one message row: a LinearLayout root holding a CardView, a created-time TextView, the
 * micVisivilty ImageView, and msg and title TextViews. inflate builds the row and passes it to
 * bind, which finds all five children and throws before constructing if any is absent, so every
 * public field is non-null.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

/**
 * @noinspection ALL
 */
public final class ListMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardbg;

  @NonNull
  public final TextView createdTime;

  @NonNull
  public final ImageView micVisivilty;

  @NonNull
  public final TextView msg;

  @NonNull
  public final TextView title;

  private ListMessageBinding(@NonNull LinearLayout rootView, @NonNull CardView cardbg,
      @NonNull TextView createdTime, @NonNull ImageView micVisivilty, @NonNull TextView msg,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cardbg = cardbg;
    this.createdTime = createdTime;
    this.micVisivilty = micVisivilty;
    this.msg = msg;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the row layout params from parent without adding it; addView
    // runs below only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.list_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListMessageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Order is cardbg, created_time, micVisivilty, msg, title, and the message names only the
    // first absent view, so a row lacking both msg and title reports msg. The id created_time is
    // bound to the field createdTime.
    missingId: {
      id = R.id.cardbg;
      CardView cardbg = ViewBindings.findChildViewById(rootView, id);
      if (cardbg == null) {
        break missingId;
      }

      id = R.id.created_time;
      TextView createdTime = ViewBindings.findChildViewById(rootView, id);
      if (createdTime == null) {
        break missingId;
      }

      id = R.id.micVisivilty;
      ImageView micVisivilty = ViewBindings.findChildViewById(rootView, id);
      if (micVisivilty == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root given to bind is not a LinearLayout.
      return new ListMessageBinding((LinearLayout) rootView, cardbg, createdTime, micVisivilty, msg,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
