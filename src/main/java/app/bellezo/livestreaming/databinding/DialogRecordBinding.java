/*
 * Gives typed, ready-to-use references to the eleven child views of the dialog_record layout and
 * to its CardView root, so callers reach buttons, timer and title text without repeated lookups.
 * Both inflate overloads end in bind. bind resolves every required ID under the root and then
 * either builds the instance through the private constructor or throws, naming the first ID it
 * could not find. After construction every field is final and points into the same view tree that
 * getRoot returns.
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

public final class DialogRecordBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton btnPause;

  @NonNull
  public final AppCompatButton btnPlay;

  @NonNull
  public final AppCompatButton btnRecord;

  @NonNull
  public final AppCompatButton btnStop;

  @NonNull
  public final LinearLayout cancel;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final ImageView micIc;

  @NonNull
  public final LinearLayout playVisibilty;

  @NonNull
  public final AppCompatButton submit;

  @NonNull
  public final TextView timer;

  @NonNull
  public final TextView title;

  /**
   * Private, so the only way to obtain an instance is through bind, which passes a view here only
   * after it has been found.
   */
  private DialogRecordBinding(@NonNull CardView rootView, @NonNull AppCompatButton btnPause,
      @NonNull AppCompatButton btnPlay, @NonNull AppCompatButton btnRecord,
      @NonNull AppCompatButton btnStop, @NonNull LinearLayout cancel, @NonNull TextView fileName,
      @NonNull ImageView micIc, @NonNull LinearLayout playVisibilty,
      @NonNull AppCompatButton submit, @NonNull TextView timer, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnPause = btnPause;
    this.btnPlay = btnPlay;
    this.btnRecord = btnRecord;
    this.btnStop = btnStop;
    this.cancel = cancel;
    this.fileName = fileName;
    this.micIc = micIc;
    this.playVisibilty = playVisibilty;
    this.submit = submit;
    this.timer = timer;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, LayoutInflater has nothing to build the root's layout_ attributes into
    // layout params with, and the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets parent supply the root's layout params.
    // Attaching happens below instead, so bind receives the inflated root rather than the parent
    // that inflate would otherwise return.
    View root = inflater.inflate(R.layout.dialog_record, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id holding the missing
    // one. Example: if btnRecord is absent, btnPause and btnPlay are found, the break happens with
    // id equal to R.id.btnRecord, and the remaining eight views are never searched.
    missingId: {
      id = R.id.btnPause;
      // findChildViewById searches the views under rootView, not rootView itself.
      AppCompatButton btnPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPause == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      AppCompatButton btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btnRecord;
      AppCompatButton btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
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

      id = R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView; any other root fails here with
      // ClassCastException even though every ID was found.
      return new DialogRecordBinding((CardView) rootView, btnPause, btnPlay, btnRecord, btnStop,
          cancel, fileName, micIc, playVisibilty, submit, timer, title);
    }
    // getResourceName turns the int ID into a name of the form package:id/entry, so the message
    // ends with something like id/btnRecord instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
