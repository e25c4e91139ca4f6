/*
 * Binds the row_kd_publications_items layout, a CardView around a single video thumbnail image, to
 * typed fields. Both inflate overloads end in bind, which casts the root and looks up the one
 * ImageView child, throwing with its resource name if it is absent. cardView and getRoot return
 * the same object.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class RowKdPublicationsItemsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView, taken from the cast root in bind.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView videoThumbnailImageView;

  private RowKdPublicationsItemsBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ImageView videoThumbnailImageView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.videoThumbnailImageView = videoThumbnailImageView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowKdPublicationsItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowKdPublicationsItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params, while attachToRoot false leaves attaching to the code
    // below.
    View root = inflater.inflate(R.layout.row_kd_publications_items, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowKdPublicationsItemsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // A non-CardView root fails here with ClassCastException before any id lookup.
      CardView cardView = (CardView) rootView;

      // With one lookup, a break can only leave id as R.id.video_thumbnail_image_view.
      id = R.id.video_thumbnail_image_view;
      ImageView videoThumbnailImageView = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnailImageView == null) {
        break missingId;
      }

      return new RowKdPublicationsItemsBinding((CardView) rootView, cardView,
          videoThumbnailImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
