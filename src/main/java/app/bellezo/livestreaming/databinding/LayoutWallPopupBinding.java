/*
 * Turns the wall popup layout into an object holding its RelativeLayout root, a close ImageButton
 * and an ImageView. Both inflate overloads end in bind, and bind is the only caller of the private
 * constructor, so every instance has all three views non-null.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

/**
 * @noinspection ALL
 */
public final class LayoutWallPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final ImageView popupImage;

  private LayoutWallPopupBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton ibClose,
      @NonNull ImageView popupImage) {
    this.rootView = rootView;
    this.ibClose = ibClose;
    this.popupImage = popupImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWallPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_* attributes with no parent to resolve them against,
    // so they are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWallPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding is done just below, so attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_wall_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWallPopupBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run in field order and stop at the first miss: with ib_close found but popupImage
    // absent, id still holds R.id.popupImage when the message is built.
    missingId: {
      id = R.id.ib_close;
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.popupImage;
      ImageView popupImage = ViewBindings.findChildViewById(rootView, id);
      if (popupImage == null) {
        break missingId;
      }

      return new LayoutWallPopupBinding((RelativeLayout) rootView, ibClose, popupImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
