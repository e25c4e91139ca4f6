/*
 * Inflates or wraps the dialog_submit_test_hranker layout and exposes its RelativeLayout root and
 * twelve descendant views as typed, non-null fields. Both inflate overloads end in bind. bind
 * looks each view up by resource id in a fixed order, then either builds the instance through the
 * private constructor or throws on the first id it cannot find. Callers then read the public
 * fields directly, and instances share no state.
 */
package com.solvirel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvirel.android.R;

/**
 * Instances are created only through bind, so every field is set once and none is null after
 * construction.
 */
public final class DialogSubmitTestHrankerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final LinearLayout llSolutionAnalysis;

  @NonNull
  public final AppCompatSpinner spinner;

  @NonNull
  public final TextView tvAnalysis;

  @NonNull
  public final TextView tvAnswered;

  @NonNull
  public final TextView tvMarkedForReview;

  @NonNull
  public final TextView tvNoOfQuestion;

  @NonNull
  public final TextView tvNotAnswered;

  @NonNull
  public final TextView tvNotVisited;

  @NonNull
  public final TextView tvSection;

  @NonNull
  public final TextView tvSolution;

  @NonNull
  public final TextView tvSubmit;

  /**
   * The constructor is private, so the null checks in bind are the only thing that makes the
   * non-null fields hold.
   */
  private DialogSubmitTestHrankerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCancel, @NonNull LinearLayout llSolutionAnalysis,
      @NonNull AppCompatSpinner spinner, @NonNull TextView tvAnalysis, @NonNull TextView tvAnswered,
      @NonNull TextView tvMarkedForReview, @NonNull TextView tvNoOfQuestion,
      @NonNull TextView tvNotAnswered, @NonNull TextView tvNotVisited, @NonNull TextView tvSection,
      @NonNull TextView tvSolution, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.llSolutionAnalysis = llSolutionAnalysis;
    this.spinner = spinner;
    this.tvAnalysis = tvAnalysis;
    this.tvAnswered = tvAnswered;
    this.tvMarkedForReview = tvMarkedForReview;
    this.tvNoOfQuestion = tvNoOfQuestion;
    this.tvNotAnswered = tvNotAnswered;
    this.tvNotVisited = tvNotVisited;
    this.tvSection = tvSection;
    this.tvSolution = tvSolution;
    this.tvSubmit = tvSubmit;
  }

  /**
   * Returns the same view that was passed to bind, typed as RelativeLayout because bind cast it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container
   * until it is added somewhere.
   */
  @NonNull
  public static DialogSubmitTestHrankerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubmitTestHrankerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and passes parent only so the inflater can build matching
    // layout params. Attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_submit_test_hranker, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubmitTestHrankerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its resource id in id before searching, so a break out of this block
    // leaves id naming the first view that was not found.
    missingId: {
      id = R.id.ivCancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.llSolutionAnalysis;
      LinearLayout llSolutionAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (llSolutionAnalysis == null) {
        break missingId;
      }

      // The generic result is cast to AppCompatSpinner at this assignment, so a view of another
      // type under this id throws ClassCastException instead of giving null.
      id = R.id.spinner;
      AppCompatSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.tvAnalysis;
      TextView tvAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (tvAnalysis == null) {
        break missingId;
      }

      id = R.id.tvAnswered;
      TextView tvAnswered = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswered == null) {
        break missingId;
      }

      id = R.id.tvMarkedForReview;
      TextView tvMarkedForReview = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkedForReview == null) {
        break missingId;
      }

      id = R.id.tvNoOfQuestion;
      TextView tvNoOfQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvNoOfQuestion == null) {
        break missingId;
      }

      id = R.id.tvNotAnswered;
      TextView tvNotAnswered = ViewBindings.findChildViewById(rootView, id);
      if (tvNotAnswered == null) {
        break missingId;
      }

      id = R.id.tvNotVisited;
      TextView tvNotVisited = ViewBindings.findChildViewById(rootView, id);
      if (tvNotVisited == null) {
        break missingId;
      }

      id = R.id.tvSection;
      TextView tvSection = ViewBindings.findChildViewById(rootView, id);
      if (tvSection == null) {
        break missingId;
      }

      id = R.id.tvSolution;
      TextView tvSolution = ViewBindings.findChildViewById(rootView, id);
      if (tvSolution == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new DialogSubmitTestHrankerBinding((RelativeLayout) rootView, ivCancel,
          llSolutionAnalysis, spinner, tvAnalysis, tvAnswered, tvMarkedForReview, tvNoOfQuestion,
          tvNotAnswered, tvNotVisited, tvSection, tvSolution, tvSubmit);
    }
    // Example: if ivCancel through tvAnalysis are found but tvAnswered is not, id is
    // R.id.tvAnswered here. The message then ends with that id's full resource name in
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
