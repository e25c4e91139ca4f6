/*
 * Binds the dialog_video_instructions layout: a CardView root holding play and stop buttons, a
 * cancel LinearLayout, text views, an ImageView, a playVisibilty LinearLayout, a submit button and
 * one JustifiedTextView from the app's utils package. Both inflate overloads end in bind. bind
 * looks up the nine child views in field order and either builds the binding or throws, naming the
 * first ID it could not find. The fields never change after construction and all lie within the
 * tree returned by getRoot.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.utils.JustifiedTextView;

public final class DialogVideoInstructionsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton btnPlay;

  @NonNull
  public final AppCompatButton btnStop;

  @NonNull
  public final LinearLayout cancel;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final JustifiedTextView instruction;

  @NonNull
  public final ImageView micIc;

  @NonNull
  public final LinearLayout playVisibilty;

  @NonNull
  public final AppCompatButton submit;

  @NonNull
  public final TextView title;

  /**
   * Private; bind calls it only once every one of the nine views has been found.
   */
  private DialogVideoInstructionsBinding(@NonNull CardView rootView,
      @NonNull AppCompatButton btnPlay, @NonNull AppCompatButton btnStop,
      @NonNull LinearLayout cancel, @NonNull TextView fileName,
      @NonNull JustifiedTextView instruction, @NonNull ImageView micIc,
      @NonNull LinearLayout playVisibilty, @NonNull AppCompatButton submit,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.btnStop = btnStop;
    this.cancel = cancel;
    this.fileName = fileName;
    this.instruction = instruction;
    this.micIc = micIc;
    this.playVisibilty = playVisibilty;
    this.submit = submit;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root's layout_ attributes are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the return value as this layout's root; with attachToRoot true
    // inflate would return parent instead, and bind would search the wrong tree root.
    View root = inflater.inflate(R.layout.dialog_video_instructions, parent, false);
    // A null parent combined with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoInstructionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On any null result the break skips the return, leaving id equal to the ID just searched.
    // Example: if mic_ic is missing, btnPlay, btnStop, cancel, fileName and instruction resolve,
    // the break comes with id equal to R.id.mic_ic, and the last three views are not searched.
    missingId: {
      id = R.id.btnPlay;
      AppCompatButton btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btnStop;
      AppCompatButton btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.cancel;
      LinearLayout cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.fileName;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.instruction;
      // The result is cast to JustifiedTextView where it is assigned, so a view with this ID of
      // another class throws ClassCastException here rather than taking the missing-view path.
      JustifiedTextView instruction = ViewBindings.findChildViewById(rootView, id);
      if (instruction == null) {
        break missingId;
      }

      id = R.id.mic_ic;
      ImageView micIc = ViewBindings.findChildViewById(rootView, id);
      if (micIc == null) {
        break missingId;
      }

      id = R.id.playVisibilty;
      LinearLayout playVisibilty = ViewBindings.findChildViewById(rootView, id);
      if (playVisibilty == null) {
        break missingId;
      }

      id = R.id.submit;
      AppCompatButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException after all lookups have
      // passed.
      return new DialogVideoInstructionsBinding((CardView) rootView, btnPlay, btnStop, cancel,
          fileName, instruction, micIc, playVisibilty, submit, title);
    }
    // The entry name for id goes into the message so the missing view can be identified by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
