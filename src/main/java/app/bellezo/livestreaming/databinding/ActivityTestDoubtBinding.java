/*
 * Holds typed references to the ten child views of the activity_test_doubt layout under a
 * LinearLayout root. They include an EditText, three AppCompatButtons, an AppCompatSpinner, an
 * AppCompatImageView, a LinearLayout and several text views. inflate builds the tree without
 * attaching it, adds it to the parent only when asked, and hands it to bind. bind finds every
 * child by id in order and throws on the first one missing. The private constructor is reached
 * only from bind, so a returned binding has all ten fields set.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class ActivityTestDoubtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView play;

  @NonNull
  public final LinearLayout playRemoveVisibility;

  @NonNull
  public final EditText question;

  @NonNull
  public final AppCompatButton recordAudio;

  @NonNull
  public final TextView remove;

  @NonNull
  public final AppCompatButton save;

  /**
   * save and saveBtn are two distinct views, with ids save and save_btn. bind requires both.
   */
  @NonNull
  public final AppCompatButton saveBtn;

  @NonNull
  public final AppCompatImageView scholarImg;

  @NonNull
  public final TextView statusTV;

  @NonNull
  public final AppCompatSpinner subjetSpinner;

  /**
   * Called only from bind once every lookup has succeeded. It stores the views and does no checks
   * of its own.
   */
  private ActivityTestDoubtBinding(@NonNull LinearLayout rootView, @NonNull TextView play,
      @NonNull LinearLayout playRemoveVisibility, @NonNull EditText question,
      @NonNull AppCompatButton recordAudio, @NonNull TextView remove, @NonNull AppCompatButton save,
      @NonNull AppCompatButton saveBtn, @NonNull AppCompatImageView scholarImg,
      @NonNull TextView statusTV, @NonNull AppCompatSpinner subjetSpinner) {
    this.rootView = rootView;
    this.play = play;
    this.playRemoveVisibility = playRemoveVisibility;
    this.question = question;
    this.recordAudio = recordAudio;
    this.remove = remove;
    this.save = save;
    this.saveBtn = saveBtn;
    this.scholarImg = scholarImg;
    this.statusTV = statusTV;
    this.subjetSpinner = subjetSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestDoubtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestDoubtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the layout's own view and not the parent. The parent
    // still supplies layout params, and attachToParent then requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.activity_test_doubt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestDoubtBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below on the first missing view.
    int id;
    // Each successful lookup falls through to the next. A failed one breaks with id still holding
    // the id that was being searched.
    missingId: {
      id = R.id.play;
      TextView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.playRemoveVisibility;
      LinearLayout playRemoveVisibility = ViewBindings.findChildViewById(rootView, id);
      if (playRemoveVisibility == null) {
        break missingId;
      }

      id = R.id.question;
      EditText question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.recordAudio;
      AppCompatButton recordAudio = ViewBindings.findChildViewById(rootView, id);
      if (recordAudio == null) {
        break missingId;
      }

      id = R.id.remove;
      TextView remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.save;
      AppCompatButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // The field names drop underscores: ids save_btn, scholar_img and subjet_spinner become
      // saveBtn, scholarImg and subjetSpinner.
      id = R.id.save_btn;
      AppCompatButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.scholar_img;
      AppCompatImageView scholarImg = ViewBindings.findChildViewById(rootView, id);
      if (scholarImg == null) {
        break missingId;
      }

      id = R.id.statusTV;
      TextView statusTV = ViewBindings.findChildViewById(rootView, id);
      if (statusTV == null) {
        break missingId;
      }

      id = R.id.subjet_spinner;
      AppCompatSpinner subjetSpinner = ViewBindings.findChildViewById(rootView, id);
      if (subjetSpinner == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The cast still fails with ClassCastException
      // if rootView is not a LinearLayout.
      return new ActivityTestDoubtBinding((LinearLayout) rootView, play, playRemoveVisibility,
          question, recordAudio, remove, save, saveBtn, scholarImg, statusTV, subjetSpinner);
    }
    // If save_btn is absent, the lookups for scholar_img and later ids are skipped, and the
    // message names the save_btn resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
