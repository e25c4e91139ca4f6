/*
 * Binds the featured wall item layout, whose root is a CardView containing an image, an explore
 * label and the LinearLayout around it. inflate creates the tree from
 * R.layout.layout_wall_featured_adapter_new and passes its root to bind. bind resolves the three
 * IDs in order and builds the instance only if all exist. Otherwise it throws with the resource
 * name of the first absent one.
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

public final class LayoutWallFeaturedAdapterNewBinding implements ViewBinding {
  /**
   * bind casts its argument to CardView, so the layout's outer element must be one.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView batchImage;

  @NonNull
  public final TextView explore;

  @NonNull
  public final LinearLayout exploreVisibilty;

  /**
   * Only bind calls this, after all three views were found.
   */
  private LayoutWallFeaturedAdapterNewBinding(@NonNull CardView rootView,
      @NonNull ImageView batchImage, @NonNull TextView explore,
      @NonNull LinearLayout exploreVisibilty) {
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
  public static LayoutWallFeaturedAdapterNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWallFeaturedAdapterNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the card itself, which bind casts. Attaching is done by addView
    // when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_wall_featured_adapter_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWallFeaturedAdapterNewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Order is batch_image, explore, exploreVisibilty. If batch_image and explore are both
    // missing, only batch_image is named.
    missingId: {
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

      // The ID and field share the spelling exploreVisibilty, while the first lookup maps the XML
      // ID batch_image to batchImage.
      id = R.id.exploreVisibilty;
      LinearLayout exploreVisibilty = ViewBindings.findChildViewById(rootView, id);
      if (exploreVisibilty == null) {
        break missingId;
      }

      // All three lookups returned views.
      return new LayoutWallFeaturedAdapterNewBinding((CardView) rootView, batchImage, explore,
          exploreVisibilty);
    }
    // getResourceName converts the numeric id into its name for the message and throws
    // Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
