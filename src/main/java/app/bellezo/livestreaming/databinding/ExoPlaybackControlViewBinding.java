/*
 * Holds the nineteen views of an ExoPlayer playback control layout, plus its LinearLayout root, so
 * player code can reach its buttons, labels, bars and time bar directly. inflate creates the tree
 * detached, optionally adds it to a parent, and then calls bind. bind checks each required id in a
 * fixed order and either builds the holder or throws a NullPointerException naming the first id it
 * did not find. The fields are final and bind never passes null into them, so each one is a live
 * view for the holder's whole life.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

public final class ExoPlaybackControlViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton exoAudioTrack;

  @NonNull
  public final ImageButton exoBack;

  @NonNull
  public final LinearLayout exoBottomBar;

  @NonNull
  public final ProgressBar exoBuffering;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageButton exoFfwd;

  @NonNull
  public final ImageButton exoFullscreenIcon;

  @NonNull
  public final ImageButton exoOverflowShow;

  /**
   * Found through the ExoPlayer UI library's id rather than the app's; see the lookup in bind.
   */
  @NonNull
  public final ImageButton exoPause;

  @NonNull
  public final ImageButton exoPlay;

  @NonNull
  public final TextView exoPosition;

  /**
   * Typed as the library's DefaultTimeBar. The local variable in bind carries this type, so a view
   * of another class under exo_progress makes bind throw ClassCastException instead of returning a
   * holder.
   */
  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final ImageButton exoRew;

  @NonNull
  public final ImageButton exoSettings;

  @NonNull
  public final TextView exoSpeed;

  @NonNull
  public final ImageButton exoSubtitles;

  @NonNull
  public final TextView exoTitle;

  @NonNull
  public final LinearLayout exoTopBar;

  @NonNull
  public final ImageButton quality;

  /**
   * Takes the views in the same order bind finds them. It is private, so only bind creates
   * instances.
   */
  private ExoPlaybackControlViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton exoAudioTrack, @NonNull ImageButton exoBack,
      @NonNull LinearLayout exoBottomBar, @NonNull ProgressBar exoBuffering,
      @NonNull TextView exoDuration, @NonNull ImageButton exoFfwd,
      @NonNull ImageButton exoFullscreenIcon, @NonNull ImageButton exoOverflowShow,
      @NonNull ImageButton exoPause, @NonNull ImageButton exoPlay, @NonNull TextView exoPosition,
      @NonNull DefaultTimeBar exoProgress, @NonNull ImageButton exoRew,
      @NonNull ImageButton exoSettings, @NonNull TextView exoSpeed,
      @NonNull ImageButton exoSubtitles, @NonNull TextView exoTitle,
      @NonNull LinearLayout exoTopBar, @NonNull ImageButton quality) {
    this.rootView = rootView;
    this.exoAudioTrack = exoAudioTrack;
    this.exoBack = exoBack;
    this.exoBottomBar = exoBottomBar;
    this.exoBuffering = exoBuffering;
    this.exoDuration = exoDuration;
    this.exoFfwd = exoFfwd;
    this.exoFullscreenIcon = exoFullscreenIcon;
    this.exoOverflowShow = exoOverflowShow;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.exoRew = exoRew;
    this.exoSettings = exoSettings;
    this.exoSpeed = exoSpeed;
    this.exoSubtitles = exoSubtitles;
    this.exoTitle = exoTitle;
    this.exoTopBar = exoTopBar;
    this.quality = quality;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoPlaybackControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params from the layout file are not applied, and
    // the tree is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoPlaybackControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and adding is done below only when asked. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.exo_playback_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoPlaybackControlViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      // The lookups run in field order, starting here. If exo_audio_track and exo_back exist but
      // exo_bottom_bar does not, id holds R.id.exo_bottom_bar at the break. The message then names
      // that id, and the remaining sixteen lookups are skipped.
      id = R.id.exo_audio_track;
      ImageButton exoAudioTrack = ViewBindings.findChildViewById(rootView, id);
      if (exoAudioTrack == null) {
        break missingId;
      }

      id = R.id.exo_back;
      ImageButton exoBack = ViewBindings.findChildViewById(rootView, id);
      if (exoBack == null) {
        break missingId;
      }

      id = R.id.exo_bottom_bar;
      LinearLayout exoBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (exoBottomBar == null) {
        break missingId;
      }

      id = R.id.exo_buffering;
      ProgressBar exoBuffering = ViewBindings.findChildViewById(rootView, id);
      if (exoBuffering == null) {
        break missingId;
      }

      id = R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_ffwd;
      ImageButton exoFfwd = ViewBindings.findChildViewById(rootView, id);
      if (exoFfwd == null) {
        break missingId;
      }

      id = R.id.exo_fullscreen_icon;
      ImageButton exoFullscreenIcon = ViewBindings.findChildViewById(rootView, id);
      if (exoFullscreenIcon == null) {
        break missingId;
      }

      id = R.id.exo_overflow_show;
      ImageButton exoOverflowShow = ViewBindings.findChildViewById(rootView, id);
      if (exoOverflowShow == null) {
        break missingId;
      }

      // exo_pause and exo_play are taken from the ExoPlayer UI library's R class, not the app's.
      // The layout must therefore give these two buttons the library's id names, or these lookups
      // return null and bind throws.
      id = com.google.android.exoplayer2.ui.R.id.exo_pause;
      ImageButton exoPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPause == null) {
        break missingId;
      }

      id = com.google.android.exoplayer2.ui.R.id.exo_play;
      ImageButton exoPlay = ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      // The assignment casts to DefaultTimeBar, so a different view class under this id throws
      // ClassCastException rather than breaking out with a missing-id message.
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.exo_rew;
      ImageButton exoRew = ViewBindings.findChildViewById(rootView, id);
      if (exoRew == null) {
        break missingId;
      }

      id = R.id.exo_settings;
      ImageButton exoSettings = ViewBindings.findChildViewById(rootView, id);
      if (exoSettings == null) {
        break missingId;
      }

      id = R.id.exo_speed;
      TextView exoSpeed = ViewBindings.findChildViewById(rootView, id);
      if (exoSpeed == null) {
        break missingId;
      }

      id = R.id.exo_subtitles;
      ImageButton exoSubtitles = ViewBindings.findChildViewById(rootView, id);
      if (exoSubtitles == null) {
        break missingId;
      }

      id = R.id.exo_title;
      TextView exoTitle = ViewBindings.findChildViewById(rootView, id);
      if (exoTitle == null) {
        break missingId;
      }

      id = R.id.exo_top_bar;
      LinearLayout exoTopBar = ViewBindings.findChildViewById(rootView, id);
      if (exoTopBar == null) {
        break missingId;
      }

      id = R.id.quality;
      ImageButton quality = ViewBindings.findChildViewById(rootView, id);
      if (quality == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed. The root cast throws ClassCastException
      // if the layout root is not a LinearLayout.
      return new ExoPlaybackControlViewBinding((LinearLayout) rootView, exoAudioTrack, exoBack,
          exoBottomBar, exoBuffering, exoDuration, exoFfwd, exoFullscreenIcon, exoOverflowShow,
          exoPause, exoPlay, exoPosition, exoProgress, exoRew, exoSettings, exoSpeed, exoSubtitles,
          exoTitle, exoTopBar, quality);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry, so the
    // exception message shows a readable name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
