/*
 * Binds horizontal_item_view, a LinearLayout root with five required children: two ImageViews, a
 * CardView, a TextView and a RelativeLayout. inflate produces the tree, and bind either fills
 * every field or throws, naming the first missing id. The binding attaches no listeners or images
 * itself. Passing a parent with attachToParent false gives the root that parent's layout params
 * while leaving attachment to the caller.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class HorizontalItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnYoutubePlayer;

  @NonNull
  public final CardView cardYoutube;

  @NonNull
  public final TextView des;

  /**
   * The id behind this field is R.id.relativeLayout_over_youtube_thumbnail. Field names here drop
   * the underscores of their ids, just as btnYoutube_player maps to btnYoutubePlayer.
   */
  @NonNull
  public final RelativeLayout relativeLayoutOverYoutubeThumbnail;

  @NonNull
  public final ImageView youtubeThumbnail;

  private HorizontalItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnYoutubePlayer, @NonNull CardView cardYoutube, @NonNull TextView des,
      @NonNull RelativeLayout relativeLayoutOverYoutubeThumbnail,
      @NonNull ImageView youtubeThumbnail) {
    this.rootView = rootView;
    this.btnYoutubePlayer = btnYoutubePlayer;
    this.cardYoutube = cardYoutube;
    this.des = des;
    this.relativeLayoutOverYoutubeThumbnail = relativeLayoutOverYoutubeThumbnail;
    this.youtubeThumbnail = youtubeThumbnail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HorizontalItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HorizontalItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.horizontal_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HorizontalItemViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups follow this order. If both card_youtube and youtube_thumbnail are missing, id is
      // R.id.card_youtube when the block exits, and only that id appears in the message.
      id = R.id.btnYoutube_player;
      ImageView btnYoutubePlayer = ViewBindings.findChildViewById(rootView, id);
      if (btnYoutubePlayer == null) {
        break missingId;
      }

      id = R.id.card_youtube;
      CardView cardYoutube = ViewBindings.findChildViewById(rootView, id);
      if (cardYoutube == null) {
        break missingId;
      }

      id = R.id.des;
      TextView des = ViewBindings.findChildViewById(rootView, id);
      if (des == null) {
        break missingId;
      }

      id = R.id.relativeLayout_over_youtube_thumbnail;
      RelativeLayout relativeLayoutOverYoutubeThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutOverYoutubeThumbnail == null) {
        break missingId;
      }

      id = R.id.youtube_thumbnail;
      ImageView youtubeThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (youtubeThumbnail == null) {
        break missingId;
      }

      // Reached only after all five views were found; the LinearLayout cast throws
      // ClassCastException for a different root type.
      return new HorizontalItemViewBinding((LinearLayout) rootView, btnYoutubePlayer, cardYoutube,
          des, relativeLayoutOverYoutubeThumbnail, youtubeThumbnail);
    }
    // getResourceName turns the failing int id into its readable name for the message, such as one
    // ending in id/des.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
