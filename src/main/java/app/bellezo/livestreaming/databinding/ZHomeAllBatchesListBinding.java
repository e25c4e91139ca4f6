/*
 * Turns the z_home_all_batches_list layout into an object holding typed references to a CardView
 * root and its three child views. bind looks each child up by id under the root, reports the first
 * one that is missing, and casts the root to CardView when building the instance.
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

public final class ZHomeAllBatchesListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView batchImage;

  @NonNull
  public final TextView explore;

  @NonNull
  public final LinearLayout exploreVisibilty;

  /**
   * Private; instances are made only in bind, after all three children are confirmed present.
   */
  private ZHomeAllBatchesListBinding(@NonNull CardView rootView, @NonNull ImageView batchImage,
      @NonNull TextView explore, @NonNull LinearLayout exploreVisibilty) {
    this.rootView = rootView;
    this.batchImage = batchImage;
    this.explore = explore;
    this.exploreVisibilty = exploreVisibilty;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZHomeAllBatchesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZHomeAllBatchesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the root rather than the parent, since attachment is handled on the next lines.
    View root = inflater.inflate(R.layout.z_home_all_batches_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZHomeAllBatchesListBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // The id is batch_image while the field is batchImage; other layouts use the same id name,
      // but the search stays under this root, so they do not collide.
      id = R.id.batch_image;
      ImageView batchImage = ViewBindings.findChildViewById(rootView, id);
      if (batchImage == null) {
        break missingId;
      }

      id = R.id.explore;
      TextView explore = ViewBindings.findChildViewById(rootView, id);
      if (explore == null) {
        break missingId;
      }

      // The field keeps the id's spelling, exploreVisibilty, so renaming one means renaming the
      // other.
      id = R.id.exploreVisibilty;
      LinearLayout exploreVisibilty = ViewBindings.findChildViewById(rootView, id);
      if (exploreVisibilty == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a CardView.
      return new ZHomeAllBatchesListBinding((CardView) rootView, batchImage, explore,
          exploreVisibilty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
