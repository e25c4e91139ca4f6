/*
 * Binds the row_youtube_video layout, a CardView root holding an image view and a title text view.
 * inflate inflates the row and optionally attaches it, then bind finds batch_image and then title
 * and returns them in a holder. The first ID not found is reported by its resource name in a
 * NullPointerException.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class RowYoutubeVideoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView batchImage;

  @NonNull
  public final TextView title;

  private RowYoutubeVideoBinding(@NonNull CardView rootView, @NonNull ImageView batchImage,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.batchImage = batchImage;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowYoutubeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowYoutubeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching waits for the flag check, and a
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.row_youtube_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowYoutubeVideoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      id = R.id.batch_image;
      ImageView batchImage = ViewBindings.findChildViewById(rootView, id);
      if (batchImage == null) {
        break missingId;
      }

      // The title ID also appears in other layouts, but the search is limited to this root's
      // subtree, so it returns this row's own view.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here, after both children were
      // already found.
      return new RowYoutubeVideoBinding((CardView) rootView, batchImage, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
