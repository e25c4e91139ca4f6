/*
 * Binds the layout_publication_adapter tree, a ConstraintLayout root holding a single required
 * ImageView, exposing that image as batchImage and the root through getRoot; inflate builds the
 * tree and passes it to bind, which either returns a complete instance or throws.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class LayoutPublicationAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView batchImage;

  private LayoutPublicationAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView batchImage) {
    this.rootView = rootView;
    this.batchImage = batchImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPublicationAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; the parent only shapes layout parameters, and a requested
   * attach is done by addView, which fails with a NullPointerException if parent is null.
   */
  @NonNull
  public static LayoutPublicationAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_publication_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPublicationAdapterBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id left in "id".
    int id;
    missingId: {
      id = R.id.batch_image;
      ImageView batchImage = ViewBindings.findChildViewById(rootView, id);
      if (batchImage == null) {
        break missingId;
      }

      // The unchecked cast means a root other than ConstraintLayout throws ClassCastException
      // here.
      return new LayoutPublicationAdapterBinding((ConstraintLayout) rootView, batchImage);
    }
    // Reached only when batch_image is absent, since it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
