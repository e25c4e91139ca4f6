/*
 * Binds the ask_doubt layout, a LinearLayout root, to ten typed child fields. These are an
 * EditText, a spinner, three AppCompatButtons, an image view, three TextViews and a nested
 * LinearLayout. inflate builds the tree and passes its root to bind, which looks up each child in
 * declaration order and throws a NullPointerException naming the first id it cannot find. Only a
 * full set of views reaches the private constructor, so every field of an instance is non-null.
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

public final class AskDoubtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView play;

  /**
   * A LinearLayout child distinct from the root, fetched by id like the other views.
   */
  @NonNull
  public final LinearLayout playRemoveVisibility;

  @NonNull
  public final EditText question;

  @NonNull
  public final AppCompatButton recordAudio;

  @NonNull
  public final TextView remove;

  /**
   * save and saveBtn are two distinct buttons, looked up under the ids save and save_btn.
   */
  @NonNull
  public final AppCompatButton save;

  @NonNull
  public final AppCompatButton saveBtn;

  @NonNull
  public final AppCompatImageView scholarImg;

  @NonNull
  public final TextView statusTV;

  @NonNull
  public final AppCompatSpinner subjetSpinner;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private AskDoubtBinding(@NonNull LinearLayout rootView, @NonNull TextView play,
      @NonNull LinearLayout playRemoveVisibility, @NonNull EditText question,
      @NonNull AppCompatButton recordAudio, @NonNull TextView remove,
      @NonNull AppCompatButton save, @NonNull AppCompatButton saveBtn,
      @NonNull AppCompatImageView scholarImg, @NonNull TextView statusTV,
      @NonNull AppCompatSpinner subjetSpinner) {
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
  public static AskDoubtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AskDoubtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; the parent, when given,
    // only supplies layout params, and attaching needs it non-null.
    View root = inflater.inflate(R.layout.ask_doubt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AskDoubtBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception below.
    int id;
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

      // Resource ids with underscores, such as save_btn, map to camel-case field names, so
      // searching the layout for saveBtn finds nothing.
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

      // bind looks up R.id.subjet_spinner exactly as spelled; if the layout's id differs, this
      // lookup fails and the exception names this id.
      id = R.id.subjet_spinner;
      AppCompatSpinner subjetSpinner = ViewBindings.findChildViewById(rootView, id);
      if (subjetSpinner == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new AskDoubtBinding((LinearLayout) rootView, play, playRemoveVisibility, question,
          recordAudio, remove, save, saveBtn, scholarImg, statusTV, subjetSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
