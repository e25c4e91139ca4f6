/*
 * Wraps the item_quiz_result layout, a CardView with five text views, in a binding with one final
 * field per view. inflate builds the layout and defers to bind. bind resolves each child by id in
 * a fixed order and throws on the first one missing, so a returned binding always has every field
 * set.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class ItemQuizResultBinding implements ViewBinding {
  /**
   * Private root, reachable through getRoot, which returns it typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtMarks;

  @NonNull
  public final TextView txtQuestions;

  @NonNull
  public final TextView txtQuizName;

  @NonNull
  public final TextView txtTime;

  private ItemQuizResultBinding(@NonNull CardView rootView, @NonNull TextView txtDate,
      @NonNull TextView txtMarks, @NonNull TextView txtQuestions, @NonNull TextView txtQuizName,
      @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.txtDate = txtDate;
    this.txtMarks = txtMarks;
    this.txtQuestions = txtQuestions;
    this.txtQuizName = txtQuizName;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuizResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and skips attaching, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuizResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only. When attachToParent is true, addView is
    // called on it directly, so it must not be null then.
    View root = inflater.inflate(R.layout.item_quiz_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuizResultBinding bind(@NonNull View rootView) {
    int id;
    // The order below decides which id an error reports when several are missing. With both
    // txtMarks and txtTime absent, the search stops at txtMarks and only that id is named.
    missingId: {
      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtMarks;
      TextView txtMarks = ViewBindings.findChildViewById(rootView, id);
      if (txtMarks == null) {
        break missingId;
      }

      id = R.id.txtQuestions;
      TextView txtQuestions = ViewBindings.findChildViewById(rootView, id);
      if (txtQuestions == null) {
        break missingId;
      }

      id = R.id.txtQuizName;
      TextView txtQuizName = ViewBindings.findChildViewById(rootView, id);
      if (txtQuizName == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // The root cast is deferred until all five children exist. A non-CardView root is reported
      // as ClassCastException only in that case.
      return new ItemQuizResultBinding((CardView) rootView, txtDate, txtMarks, txtQuestions,
          txtQuizName, txtTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached by break with id set to the missing child; the resource name of that id goes into
    // the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
