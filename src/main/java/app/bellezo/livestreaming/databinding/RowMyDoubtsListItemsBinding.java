/*
 * Builds typed references to the ten child views of the row_my_doubts_list_items layout, whose
 * root is a CardView. Both inflate overloads end in bind, and bind can also take a view that is
 * already inflated. bind looks up each child by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. Once built, the object only hands out
 * the views it resolved, so callers can read and change the row without repeated id lookups.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

/**
 * The constructor is private, so instances come only from bind, which sets every public field
 * exactly once to a view it has already checked for null.
 */
public final class RowMyDoubtsListItemsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as CardView because bind casts the inflated
   * root to that type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout Viewevaluted;

  @NonNull
  public final TextView Voicename;

  @NonNull
  public final ImageView comment;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView evaluted;

  @NonNull
  public final TextView evcomment;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView mic;

  @NonNull
  public final LinearLayout playAudio;

  @NonNull
  public final TextView question;

  /**
   * Only stores references; all null checks happen in bind before this runs, so the non-null
   * annotations already hold here.
   */
  private RowMyDoubtsListItemsBinding(@NonNull CardView rootView,
      @NonNull LinearLayout Viewevaluted, @NonNull TextView Voicename, @NonNull ImageView comment,
      @NonNull TextView date, @NonNull TextView evaluted, @NonNull TextView evcomment,
      @NonNull ImageView imageView, @NonNull ImageView mic, @NonNull LinearLayout playAudio,
      @NonNull TextView question) {
    this.rootView = rootView;
    this.Viewevaluted = Viewevaluted;
    this.Voicename = Voicename;
    this.comment = comment;
    this.date = date;
    this.evaluted = evaluted;
    this.evcomment = evcomment;
    this.imageView = imageView;
    this.mic = mic;
    this.playAudio = playAudio;
    this.question = question;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMyDoubtsListItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to resolve against, so the row
    // falls back to default layout params; use the three-argument form when those attributes must
    // apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMyDoubtsListItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root's layout params be built for that parent's type, while
    // attaching stays false; the inflater then returns the row's own root rather than the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.row_my_doubts_list_items, parent, false);
    // A true attachToParent requires a non-null parent, because the view is added here by hand.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMyDoubtsListItemsBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    // Example: if the layout lacks both date and question, the checks stop at date because it
    // comes fourth, and the message names only date; question is never looked up.
    missingId: {
      id = R.id.Viewevaluted;
      // findChildViewById searches the views under rootView for this id and returns null when none
      // matches, which is the case each check below tests.
      LinearLayout Viewevaluted = ViewBindings.findChildViewById(rootView, id);
      if (Viewevaluted == null) {
        break missingId;
      }

      id = R.id.Voicename;
      TextView Voicename = ViewBindings.findChildViewById(rootView, id);
      if (Voicename == null) {
        break missingId;
      }

      id = R.id.comment;
      ImageView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.evaluted;
      TextView evaluted = ViewBindings.findChildViewById(rootView, id);
      if (evaluted == null) {
        break missingId;
      }

      id = R.id.evcomment;
      TextView evcomment = ViewBindings.findChildViewById(rootView, id);
      if (evcomment == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.mic;
      ImageView mic = ViewBindings.findChildViewById(rootView, id);
      if (mic == null) {
        break missingId;
      }

      id = R.id.playAudio;
      LinearLayout playAudio = ViewBindings.findChildViewById(rootView, id);
      if (playAudio == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      // The cast assumes the layout's outermost element is a CardView; any other root type fails
      // here with a ClassCastException, after all ten lookups have passed.
      return new RowMyDoubtsListItemsBinding((CardView) rootView, Viewevaluted, Voicename, comment,
          date, evaluted, evcomment, imageView, mic, playAudio, question);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows the
    // id as written in the layout rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
