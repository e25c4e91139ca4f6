/*
 * Gives typed access to the views of the dialog_pic_selector layout, whose root is a CardView. It
 * holds four TextViews and one LinearLayout. inflate produces the root and hands it to bind. bind
 * either finds all five children and returns a filled instance or throws naming the first absent
 * one.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class DialogPicSelectorBinding implements ViewBinding {
  /**
   * The CardView that getRoot returns.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout cancel;

  @NonNull
  public final TextView gallery;

  @NonNull
  public final TextView screenshot;

  @NonNull
  public final TextView takePhoto;

  @NonNull
  public final TextView title;

  private DialogPicSelectorBinding(@NonNull CardView rootView, @NonNull LinearLayout cancel,
      @NonNull TextView gallery, @NonNull TextView screenshot, @NonNull TextView takePhoto,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.gallery = gallery;
    this.screenshot = screenshot;
    this.takePhoto = takePhoto;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPicSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so root layout params from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPicSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pic_selector, parent, false);
    // Requires a non-null parent; the root was inflated detached and is added here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPicSelectorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path with id still
    // naming that view.
    missingId: {
      id = R.id.cancel;
      // cancel is bound as a LinearLayout, so the layout must declare that id on a LinearLayout or
      // this throws ClassCastException.
      LinearLayout cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.gallery;
      TextView gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      id = R.id.screenshot;
      TextView screenshot = ViewBindings.findChildViewById(rootView, id);
      if (screenshot == null) {
        break missingId;
      }

      id = R.id.take_photo;
      TextView takePhoto = ViewBindings.findChildViewById(rootView, id);
      if (takePhoto == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Runs only when all five lookups returned non-null views.
      return new DialogPicSelectorBinding((CardView) rootView, cancel, gallery, screenshot,
          takePhoto, title);
    }
    // Reports the first missing id by name, for example the take_photo id if the gallery and
    // screenshot ids were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
