/*
 * Gives typed access to the views of the dialog_play_audio layout, whose root is a CardView. The
 * binding spans nine child views, among them two ImageButtons, a SeekBar, three TextViews and two
 * LinearLayouts. inflate loads the layout and calls bind on the root. bind looks each child up in
 * a fixed order and passes all of them to the private constructor. The fields are final, so a new
 * binding is needed for each newly inflated tree.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class DialogPlayAudioBinding implements ViewBinding {
  /**
   * Private root, read through getRoot with CardView as the declared type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton btnPlay;

  @NonNull
  public final LinearLayout closeDialog;

  @NonNull
  public final ImageButton fullscreen;

  @NonNull
  public final LinearLayout mediaController;

  @NonNull
  public final SeekBar mediacontrollerProgress;

  @NonNull
  public final TextView playerEndTime;

  /**
   * The view with id seekbar is bound as an ImageView; the SeekBar here is the one under
   * mediacontroller_progress.
   */
  @NonNull
  public final ImageView seekbar;

  @NonNull
  public final TextView timeCurrent;

  @NonNull
  public final TextView title;

  /**
   * Called only from bind once each view has been found non-null.
   */
  private DialogPlayAudioBinding(@NonNull CardView rootView, @NonNull ImageButton btnPlay,
      @NonNull LinearLayout closeDialog, @NonNull ImageButton fullscreen,
      @NonNull LinearLayout mediaController, @NonNull SeekBar mediacontrollerProgress,
      @NonNull TextView playerEndTime, @NonNull ImageView seekbar, @NonNull TextView timeCurrent,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.closeDialog = closeDialog;
    this.fullscreen = fullscreen;
    this.mediaController = mediaController;
    this.mediacontrollerProgress = mediacontrollerProgress;
    this.playerEndTime = playerEndTime;
    this.seekbar = seekbar;
    this.timeCurrent = timeCurrent;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlayAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left unattached and its XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlayAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and lets the parent, if any, only shape the layout params; adding happens
    // in the step below.
    View root = inflater.inflate(R.layout.dialog_play_audio, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    // Binding after attaching means a failed lookup leaves the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogPlayAudioBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id always holds the id of the lookup in progress, so a break carries it out to the error
    // path; if btnPlay and closeDialog are found but fullscreen is not, the message names the
    // fullscreen id.
    missingId: {
      id = R.id.btnPlay;
      ImageButton btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.closeDialog;
      LinearLayout closeDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.fullscreen;
      ImageButton fullscreen = ViewBindings.findChildViewById(rootView, id);
      if (fullscreen == null) {
        break missingId;
      }

      id = R.id.media_controller;
      LinearLayout mediaController = ViewBindings.findChildViewById(rootView, id);
      if (mediaController == null) {
        break missingId;
      }

      id = R.id.mediacontroller_progress;
      // The generic lookup casts here, so a non-SeekBar view with this id throws
      // ClassCastException rather than returning null.
      SeekBar mediacontrollerProgress = ViewBindings.findChildViewById(rootView, id);
      if (mediacontrollerProgress == null) {
        break missingId;
      }

      id = R.id.player_end_time;
      TextView playerEndTime = ViewBindings.findChildViewById(rootView, id);
      if (playerEndTime == null) {
        break missingId;
      }

      id = R.id.seekbar;
      ImageView seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.time_current;
      TextView timeCurrent = ViewBindings.findChildViewById(rootView, id);
      if (timeCurrent == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Requires the layout's top element to be a CardView, or the cast throws ClassCastException.
      return new DialogPlayAudioBinding((CardView) rootView, btnPlay, closeDialog, fullscreen,
          mediaController, mediacontrollerProgress, playerEndTime, seekbar, timeCurrent, title);
    }
    // getResourceName converts the numeric id into its package:type/name form for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
