/*
 * Binds the dialog_image_preview layout, a FrameLayout root, to its close ImageView and preview
 * ImageView. bind finds both by ID and throws a NullPointerException naming the first absent one;
 * the inflate overloads only create the tree and pass it to bind.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class DialogImagePreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closePreview;

  @NonNull
  public final ImageView previewImage;

  private DialogImagePreviewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView closePreview, @NonNull ImageView previewImage) {
    this.rootView = rootView;
    this.closePreview = closePreview;
    this.previewImage = previewImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind gets the layout root; attachToParent true then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImagePreviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // closePreview is checked before previewImage, so a layout missing both reports
      // closePreview.
      id = R.id.closePreview;
      ImageView closePreview = ViewBindings.findChildViewById(rootView, id);
      if (closePreview == null) {
        break missingId;
      }

      id = R.id.previewImage;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after both children were
      // found.
      return new DialogImagePreviewBinding((FrameLayout) rootView, closePreview, previewImage);
    }
    // The message ends in the missing entry name, such as id/previewImage, not the integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
