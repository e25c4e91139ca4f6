/*
 * Gives typed access to a subject score card: a card root, a progress bar, a plain View and six
 * text views. Either inflate overload inflates the layout and hands its root to bind. bind finds
 * the eight children in a set order, returns a fully filled binding, or throws for the first child
 * missing.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

/**
 * Built only by bind, so its final fields are never null.
 */
@SuppressWarnings("all")
public final class ItemSubjectCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as plain View, so any view type in the layout with this id is accepted and only View
   * methods are available here.
   */
  @NonNull
  public final View subjectIndicator;

  @NonNull
  public final TextView txtAccuracy;

  @NonNull
  public final TextView txtAttempted;

  @NonNull
  public final TextView txtCorrect;

  @NonNull
  public final TextView txtIncorrect;

  @NonNull
  public final TextView txtScore;

  @NonNull
  public final TextView txtSubjectName;

  /**
   * Private, with bind as the single caller.
   */
  private ItemSubjectCardBinding(@NonNull CardView rootView, @NonNull ProgressBar progressBar,
      @NonNull View subjectIndicator, @NonNull TextView txtAccuracy, @NonNull TextView txtAttempted,
      @NonNull TextView txtCorrect, @NonNull TextView txtIncorrect, @NonNull TextView txtScore,
      @NonNull TextView txtSubjectName) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.subjectIndicator = subjectIndicator;
    this.txtAccuracy = txtAccuracy;
    this.txtAttempted = txtAttempted;
    this.txtCorrect = txtCorrect;
    this.txtIncorrect = txtIncorrect;
    this.txtScore = txtScore;
    this.txtSubjectName = txtSubjectName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so root layout_* attributes needing a container's LayoutParams are
   * not applied.
   */
  @NonNull
  public static ItemSubjectCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is then called on it.
   */
  @NonNull
  public static ItemSubjectCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the item root, not the parent, is returned and passed to bind.
    View root = inflater.inflate(R.layout.item_subject_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to CardView only in the final return, so a root of another type that is
   * missing a child reports the missing id first. It throws ClassCastException only when all eight
   * lookups pass.
   */
  @NonNull
  public static ItemSubjectCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is updated before each search so a break leaves it naming the failed view. For example,
      // if txtCorrect is absent, txtIncorrect and the later ids are never searched.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.subjectIndicator;
      View subjectIndicator = ViewBindings.findChildViewById(rootView, id);
      if (subjectIndicator == null) {
        break missingId;
      }

      id = R.id.txtAccuracy;
      TextView txtAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (txtAccuracy == null) {
        break missingId;
      }

      id = R.id.txtAttempted;
      TextView txtAttempted = ViewBindings.findChildViewById(rootView, id);
      if (txtAttempted == null) {
        break missingId;
      }

      id = R.id.txtCorrect;
      TextView txtCorrect = ViewBindings.findChildViewById(rootView, id);
      if (txtCorrect == null) {
        break missingId;
      }

      id = R.id.txtIncorrect;
      TextView txtIncorrect = ViewBindings.findChildViewById(rootView, id);
      if (txtIncorrect == null) {
        break missingId;
      }

      id = R.id.txtScore;
      TextView txtScore = ViewBindings.findChildViewById(rootView, id);
      if (txtScore == null) {
        break missingId;
      }

      id = R.id.txtSubjectName;
      TextView txtSubjectName = ViewBindings.findChildViewById(rootView, id);
      if (txtSubjectName == null) {
        break missingId;
      }

      // Reached only after all eight lookups return non-null views.
      return new ItemSubjectCardBinding((CardView) rootView, progressBar, subjectIndicator,
          txtAccuracy, txtAttempted, txtCorrect, txtIncorrect, txtScore, txtSubjectName);
    }
    // The numeric id is converted to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
