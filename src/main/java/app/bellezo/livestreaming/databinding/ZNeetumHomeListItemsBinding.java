/*
 * Exposes the three views of the z_neetum_home_list_items layout beneath its CardView root.
 * inflate creates the tree and hands the root to bind. bind looks up batch_image, explore and
 * exploreVisibilty in that order and throws, naming the first one it cannot find. Otherwise all
 * three go to the private constructor.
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
 * This class allows access to all the Views in the {@code z_neetum_home_list_items.xml} file.
 */
public final class ZNeetumHomeListItemsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Found under the layout id batch_image.
   */
  @NonNull
  public final ImageView batchImage;

  @NonNull
  public final TextView explore;

  /** The name of this view is exploreVisibilty */
  @NonNull
  public final LinearLayout exploreVisibilty;

  /**
   * Reached only from bind once each view has been found, so no field is ever null.
   */
  private ZNeetumHomeListItemsBinding(@NonNull CardView rootView, @NonNull ImageView batchImage,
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
  public static ZNeetumHomeListItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZNeetumHomeListItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to inflate only for layout parameters; attachToRoot stays false so the
    // returned view is the card itself, which bind then wraps.
    View root = inflater.inflate(R.layout.z_neetum_home_list_items, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZNeetumHomeListItemsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // If explore is missing, the break leaves id at R.id.explore, so the exception below names
    // explore and exploreVisibilty is never looked up.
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

      id = R.id.exploreVisibilty;
      LinearLayout exploreVisibilty = ViewBindings.findChildViewById(rootView, id);
      if (exploreVisibilty == null) {
        break missingId;
      }

      // The root must be a CardView or this cast throws ClassCastException.
      return new ZNeetumHomeListItemsBinding((CardView) rootView, batchImage, explore,
          exploreVisibilty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
