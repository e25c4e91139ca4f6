/*
 * Holds direct references to the views of one subject-analysis card: the card root, three progress
 * bars and eight text views. An instance comes from either inflate method or from bind on a view
 * that is already inflated, and both inflate paths end in bind. bind looks up each child by id in
 * a fixed order and either returns a binding with every field set or throws, naming the first id
 * it could not find. After construction every field is final and points into the same view tree
 * that getRoot returns.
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
 * Because the constructor is private, bind is the only way to build one, so no instance can exist
 * with a null view field.
 */
@SuppressWarnings("all")
public final class ItemSubjectAnalysisBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the same object as rootView, because bind casts the root itself instead of searching
   * for it.
   */
  @NonNull
  public final CardView cardSubject;

  @NonNull
  public final ProgressBar progressAccuracy;

  @NonNull
  public final ProgressBar progressAttempted;

  @NonNull
  public final ProgressBar progressScore;

  @NonNull
  public final TextView txtAccuracy;

  @NonNull
  public final TextView txtAccuracyValue;

  @NonNull
  public final TextView txtAttempted;

  @NonNull
  public final TextView txtAttemptedValue;

  @NonNull
  public final TextView txtPerformanceFeedback;

  @NonNull
  public final TextView txtScore;

  @NonNull
  public final TextView txtScoreValue;

  @NonNull
  public final TextView txtSubjectName;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private ItemSubjectAnalysisBinding(@NonNull CardView rootView, @NonNull CardView cardSubject,
      @NonNull ProgressBar progressAccuracy, @NonNull ProgressBar progressAttempted,
      @NonNull ProgressBar progressScore, @NonNull TextView txtAccuracy,
      @NonNull TextView txtAccuracyValue, @NonNull TextView txtAttempted,
      @NonNull TextView txtAttemptedValue, @NonNull TextView txtPerformanceFeedback,
      @NonNull TextView txtScore, @NonNull TextView txtScoreValue, @NonNull TextView txtSubjectName) {
    this.rootView = rootView;
    this.cardSubject = cardSubject;
    this.progressAccuracy = progressAccuracy;
    this.progressAttempted = progressAttempted;
    this.progressScore = progressScore;
    this.txtAccuracy = txtAccuracy;
    this.txtAccuracyValue = txtAccuracyValue;
    this.txtAttempted = txtAttempted;
    this.txtAttemptedValue = txtAttemptedValue;
    this.txtPerformanceFeedback = txtPerformanceFeedback;
    this.txtScore = txtScore;
    this.txtScoreValue = txtScoreValue;
    this.txtSubjectName = txtSubjectName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater has no container to build LayoutParams for the root, so
   * layout_* attributes on the root element are not applied.
   */
  @NonNull
  public static ItemSubjectAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is then called on it.
   * When attachToParent is false, parent may be null.
   */
  @NonNull
  public static ItemSubjectAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's LayoutParams from
    // parent. It still returns the item root rather than the parent, so bind receives the card.
    View root = inflater.inflate(R.layout.item_subject_analysis, parent, false);
    // Attaching with addView here, not through the inflater, keeps the view handed to bind the
    // item root in both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CardView with every listed id beneath it. A root of another type throws
   * ClassCastException on the first statement, before any lookup. A missing child throws
   * NullPointerException.
   */
  @NonNull
  public static ItemSubjectAnalysisBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root doubles as cardSubject, so it needs no lookup or null check.
      CardView cardSubject = (CardView) rootView;

      // Each id is stored before its lookup, so on a break, id names the view that failed. For
      // example, if progressAccuracy is found but progressAttempted is not, the message names
      // progressAttempted and the nine later ids are never searched.
      id = R.id.progressAccuracy;
      ProgressBar progressAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (progressAccuracy == null) {
        break missingId;
      }

      id = R.id.progressAttempted;
      ProgressBar progressAttempted = ViewBindings.findChildViewById(rootView, id);
      if (progressAttempted == null) {
        break missingId;
      }

      id = R.id.progressScore;
      ProgressBar progressScore = ViewBindings.findChildViewById(rootView, id);
      if (progressScore == null) {
        break missingId;
      }

      id = R.id.txtAccuracy;
      TextView txtAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (txtAccuracy == null) {
        break missingId;
      }

      id = R.id.txtAccuracyValue;
      TextView txtAccuracyValue = ViewBindings.findChildViewById(rootView, id);
      if (txtAccuracyValue == null) {
        break missingId;
      }

      id = R.id.txtAttempted;
      TextView txtAttempted = ViewBindings.findChildViewById(rootView, id);
      if (txtAttempted == null) {
        break missingId;
      }

      id = R.id.txtAttemptedValue;
      TextView txtAttemptedValue = ViewBindings.findChildViewById(rootView, id);
      if (txtAttemptedValue == null) {
        break missingId;
      }

      id = R.id.txtPerformanceFeedback;
      TextView txtPerformanceFeedback = ViewBindings.findChildViewById(rootView, id);
      if (txtPerformanceFeedback == null) {
        break missingId;
      }

      id = R.id.txtScore;
      TextView txtScore = ViewBindings.findChildViewById(rootView, id);
      if (txtScore == null) {
        break missingId;
      }

      id = R.id.txtScoreValue;
      TextView txtScoreValue = ViewBindings.findChildViewById(rootView, id);
      if (txtScoreValue == null) {
        break missingId;
      }

      id = R.id.txtSubjectName;
      TextView txtSubjectName = ViewBindings.findChildViewById(rootView, id);
      if (txtSubjectName == null) {
        break missingId;
      }

      // This is reached only when all eleven lookups succeed. The root is passed twice: once as
      // the binding root and once as cardSubject.
      return new ItemSubjectAnalysisBinding((CardView) rootView, cardSubject, progressAccuracy,
          progressAttempted, progressScore, txtAccuracy, txtAccuracyValue, txtAttempted,
          txtAttemptedValue, txtPerformanceFeedback, txtScore, txtScoreValue, txtSubjectName);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
