/*
 * Wraps the item_quiz layout, a CardView holding three text views, in a typed binding. The inflate
 * overloads create the layout and pass its root to bind. bind looks up the three children in order
 * and throws when one is absent.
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

public final class ItemQuizBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvQuestions;

  @NonNull
  public final TextView tvTitle;

  private ItemQuizBinding(@NonNull CardView rootView, @NonNull TextView tvDuration,
      @NonNull TextView tvQuestions, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvDuration = tvDuration;
    this.tvQuestions = tvQuestions;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuizBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; it happens below only on request. A true
    // attachToParent therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.item_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuizBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run tvDuration, tvQuestions, tvTitle, and id tracks the one in progress. If tvTitle
    // alone is missing, the break leaves id at R.id.tvTitle and the error names it.
    missingId: {
      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvQuestions;
      TextView tvQuestions = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestions == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The CardView cast comes after all lookups succeed, so a root of the wrong type fails here
      // with ClassCastException.
      return new ItemQuizBinding((CardView) rootView, tvDuration, tvQuestions, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The absent id is resolved to its resource name so the exception message is readable.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
