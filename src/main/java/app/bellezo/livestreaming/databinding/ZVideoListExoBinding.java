/*
 * Binds the z_video_list_exo layout, a RelativeLayout root holding an ExoPlayer PlayerView and a
 * ProgressBar, so callers can reach both without findViewById. Either inflate overload ends in
 * bind, which also serves roots inflated elsewhere.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

import com.google.android.exoplayer2.ui.PlayerView;

public final class ZVideoListExoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar loadingExoplayer;

  @NonNull
  public final PlayerView player;

  private ZVideoListExoBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar loadingExoplayer, @NonNull PlayerView player) {
    this.rootView = rootView;
    this.loadingExoplayer = loadingExoplayer;
    this.player = player;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root that bind received, so callers can add it to a container or return it
    // as a screen's content.
    return rootView;
  }

  @NonNull
  public static ZVideoListExoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZVideoListExoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.z_video_list_exo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZVideoListExoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The progress bar is checked first, so if both views are absent the error names
      // loading_exoplayer.
      id = R.id.loading_exoplayer;
      ProgressBar loadingExoplayer = ViewBindings.findChildViewById(rootView, id);
      if (loadingExoplayer == null) {
        break missingId;
      }

      id = R.id.player;
      PlayerView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      // Reaching this line means both lookups succeeded. The root is cast to RelativeLayout, which
      // the layout's root must be.
      return new ZVideoListExoBinding((RelativeLayout) rootView, loadingExoplayer, player);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
