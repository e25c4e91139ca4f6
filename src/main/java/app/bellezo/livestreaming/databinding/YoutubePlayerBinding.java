/*
 * Binds the youtube_player layout: a RelativeLayout root holding a WebView, top and bottom control
 * bars, back and orientation image views, a loading overlay, a progress bar with its container, a
 * seek bar and four text views. inflate builds the tree and passes the root to bind, which looks
 * up all fourteen children in a fixed order and hands them to the private constructor. Every view
 * is required; the first ID that finds nothing ends binding with a NullPointerException naming it.
 * The holder only exposes views and adds no behavior of its own.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class YoutubePlayerBinding implements ViewBinding {
  /**
   * Returned by getRoot; every child below was found in this view's subtree, so detaching the root
   * takes all of them with it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomControlBar;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView currentTime;

  /**
   * The platform WebView; it is created by inflation like the other views, and nothing here loads
   * content into it.
   */
  @NonNull
  public final WebView liveclassWebview;

  @NonNull
  public final RelativeLayout loadingOverlay;

  @NonNull
  public final ImageView orientationToggle;

  /**
   * Its ID is progressBar, unlike the snake-case IDs around it, so bind looks up R.id.progressBar
   * rather than a snake-case name.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout progressContainer;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final LinearLayout topControlBar;

  @NonNull
  public final TextView totalTime;

  /**
   * A SeekBar, which is a kind of ProgressBar; the lookup result is still cast to SeekBar, so a
   * plain ProgressBar under this ID would throw ClassCastException.
   */
  @NonNull
  public final SeekBar videoProgress;

  @NonNull
  public final TextView videoTitle;

  /**
   * Receives the views in bind's lookup order; bind reaches this only when all fourteen are
   * non-null.
   */
  private YoutubePlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomControlBar, @NonNull ImageView btnBack,
      @NonNull TextView currentTime, @NonNull WebView liveclassWebview,
      @NonNull RelativeLayout loadingOverlay, @NonNull ImageView orientationToggle,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout progressContainer,
      @NonNull TextView subtitle, @NonNull LinearLayout topControlBar, @NonNull TextView totalTime,
      @NonNull SeekBar videoProgress, @NonNull TextView videoTitle) {
    this.rootView = rootView;
    this.bottomControlBar = bottomControlBar;
    this.btnBack = btnBack;
    this.currentTime = currentTime;
    this.liveclassWebview = liveclassWebview;
    this.loadingOverlay = loadingOverlay;
    this.orientationToggle = orientationToggle;
    this.progressBar = progressBar;
    this.progressContainer = progressContainer;
    this.subtitle = subtitle;
    this.topControlBar = topControlBar;
    this.totalTime = totalTime;
    this.videoProgress = videoProgress;
    this.videoTitle = videoTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YoutubePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YoutubePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, shapes layout params only; attaching happens below only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.youtube_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YoutubePlayerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      // Each lookup starts again from the root and is independent of the others; the order matters
      // only for which ID is named when several are missing.
      id = R.id.bottom_control_bar;
      LinearLayout bottomControlBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomControlBar == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.current_time;
      TextView currentTime = ViewBindings.findChildViewById(rootView, id);
      if (currentTime == null) {
        break missingId;
      }

      // A layout without this WebView fails here, and only if the three earlier IDs were all
      // found; otherwise one of those is named first.
      id = R.id.liveclass_webview;
      WebView liveclassWebview = ViewBindings.findChildViewById(rootView, id);
      if (liveclassWebview == null) {
        break missingId;
      }

      id = R.id.loading_overlay;
      RelativeLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.orientation_toggle;
      ImageView orientationToggle = ViewBindings.findChildViewById(rootView, id);
      if (orientationToggle == null) {
        break missingId;
      }

      // The search covers the whole subtree, so the progress bar is found whether or not it sits
      // inside progressContainer.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_container;
      RelativeLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.top_control_bar;
      LinearLayout topControlBar = ViewBindings.findChildViewById(rootView, id);
      if (topControlBar == null) {
        break missingId;
      }

      id = R.id.total_time;
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      id = R.id.video_progress;
      SeekBar videoProgress = ViewBindings.findChildViewById(rootView, id);
      if (videoProgress == null) {
        break missingId;
      }

      // video_title is checked last, so it is reported only when the thirteen earlier IDs were all
      // present.
      id = R.id.video_title;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every child lookup succeeded, so a different
      // root type fails with ClassCastException here.
      return new YoutubePlayerBinding((RelativeLayout) rootView, bottomControlBar, btnBack,
          currentTime, liveclassWebview, loadingOverlay, orientationToggle, progressBar,
          progressContainer, subtitle, topControlBar, totalTime, videoProgress, videoTitle);
    }
    // id still holds the failed ID, and its resource name, in the form package:id/entry, completes
    // the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
