/*
 * Wraps a player layout whose FrameLayout root is exposed both through getRoot and as
 * aspectRatioFrameLayout, alongside a PlayerView and a loading ProgressBar. inflate builds the
 * tree and hands it to bind. bind finds the two child views by id, or throws a
 * NullPointerException naming the first one that is absent.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

import com.google.android.exoplayer2.ui.PlayerView;

public final class ExoPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout aspectRatioFrameLayout;

  @NonNull
  public final ProgressBar loadingExoplayer;

  @NonNull
  public final PlayerView player;

  private ExoPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout aspectRatioFrameLayout, @NonNull ProgressBar loadingExoplayer,
      @NonNull PlayerView player) {
    this.rootView = rootView;
    this.aspectRatioFrameLayout = aspectRatioFrameLayout;
    this.loadingExoplayer = loadingExoplayer;
    this.player = player;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the tree stays unattached and the root's layout params are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.exo_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoPlayerBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      // The root itself fills aspectRatioFrameLayout, so both fields refer to the same view and
      // this one cannot be reported missing. The cast throws ClassCastException if the root is not
      // a FrameLayout.
      FrameLayout aspectRatioFrameLayout = (FrameLayout) rootView;
      // A missing loading_exoplayer ends the search before player is looked up, and the exception
      // then names loading_exoplayer.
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

      return new ExoPlayerBinding((FrameLayout) rootView, aspectRatioFrameLayout, loadingExoplayer,
          player);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
