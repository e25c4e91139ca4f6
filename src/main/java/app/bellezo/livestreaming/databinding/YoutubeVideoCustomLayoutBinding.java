/*
 * Inflates or wraps the youtube_video_custom_layout view tree and keeps typed references to its
 * card root, thumbnail image and title label. Both inflate overloads end in bind, which looks up
 * each required child by id and either builds the holder or throws a NullPointerException naming
 * the first id it could not find.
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

public final class YoutubeVideoCustomLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView: bind casts the root itself to CardView and passes it twice, so the
   * layout's root must be a CardView or the cast throws ClassCastException.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView videoThumbnailImageView;

  @NonNull
  public final TextView videoTitleLabel;

  private YoutubeVideoCustomLayoutBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ImageView videoThumbnailImageView, @NonNull TextView videoTitleLabel) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.videoThumbnailImageView = videoThumbnailImageView;
    this.videoTitleLabel = videoTitleLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static YoutubeVideoCustomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YoutubeVideoCustomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout params; the view is
    // then added by hand only when asked, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.youtube_video_custom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YoutubeVideoCustomLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      CardView cardView = (CardView) rootView;

      id = R.id.video_thumbnail_image_view;
      ImageView videoThumbnailImageView = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnailImageView == null) {
        break missingId;
      }

      id = R.id.video_title_label;
      TextView videoTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (videoTitleLabel == null) {
        break missingId;
      }

      return new YoutubeVideoCustomLayoutBinding((CardView) rootView, cardView,
          videoThumbnailImageView, videoTitleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
