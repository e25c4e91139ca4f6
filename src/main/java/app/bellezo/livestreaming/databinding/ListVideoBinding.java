/*
 * Holds the video row's ConstraintLayout root, its YouTubePlayerView and its title TextView.
 * inflate creates the view tree, and bind looks up both children and throws with the missing id's
 * resource name before any instance exists, so both fields are always set.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * @noinspection ALL
 */
public final class ListVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final YouTubePlayerView playerView;

  @NonNull
  public final TextView tvTitle;

  private ListVideoBinding(@NonNull ConstraintLayout rootView, @NonNull YouTubePlayerView playerView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_* attributes on the root are not applied; use the three-argument form
    // to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListVideoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // playerView is checked first, so if both children are absent the message names playerView,
    // and tvTitle is never searched.
    missingId: {
      id = R.id.playerView;
      YouTubePlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout or this cast throws ClassCastException.
      return new ListVideoBinding((ConstraintLayout) rootView, playerView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
