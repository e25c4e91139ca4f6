/*
 * Turns the question-review screen layout into an object with typed view fields. inflate builds
 * the view tree from R.layout.activity_question_review and passes its root to bind. bind finds all
 * 22 required child views by ID, stopping at the first one that is absent, and gives them with the
 * CoordinatorLayout root to the private constructor. The finished object only holds final
 * references to views under one root. It has no other state, and nothing in it changes after
 * construction.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

/**
 * Instances come only from inflate or bind, so any instance that exists has every field filled
 * with a view found under the same root.
 */
public final class ActivityQuestionReviewBinding implements ViewBinding {

  /**
   * Kept private and returned through getRoot. Its CoordinatorLayout type is fixed by the cast in
   * bind, so a layout with any other root type fails there instead of here.
   */
  private final CoordinatorLayout rootView;

  public final CardView askDoubtButtonCard;

  public final TextView btnAskDoubtText;

  public final TextView btnSolutionText;

  public final TextView languageIndicatorText;

  public final ImageButton languageToggleButton;

  public final AppCompatButton nextButton;

  /**
   * The five options A through E each have a CardView and a separate TextView with a matching ID.
   * Both views of every pair are required by bind, so a layout missing any one of the ten cannot
   * be bound.
   */
  public final CardView optionACard;

  public final TextView optionAText;

  public final CardView optionBCard;

  public final TextView optionBText;

  public final CardView optionCCard;

  public final TextView optionCText;

  public final CardView optionDCard;

  public final TextView optionDText;

  public final CardView optionECard;

  public final TextView optionEText;

  public final AppCompatButton previousButton;

  public final ImageView questionImageView;

  public final TextView questionNumberText;

  public final TextView questionText;

  public final CardView solutionButtonCard;

  public final Toolbar toolbar;

  private ActivityQuestionReviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardView askDoubtButtonCard, @NonNull TextView btnAskDoubtText,
      @NonNull TextView btnSolutionText, @NonNull TextView languageIndicatorText,
      @NonNull ImageButton languageToggleButton, @NonNull AppCompatButton nextButton,
      @NonNull CardView optionACard, @NonNull TextView optionAText,
      @NonNull CardView optionBCard, @NonNull TextView optionBText,
      @NonNull CardView optionCCard, @NonNull TextView optionCText,
      @NonNull CardView optionDCard, @NonNull TextView optionDText,
      @NonNull CardView optionECard, @NonNull TextView optionEText,
      @NonNull AppCompatButton previousButton, @NonNull ImageView questionImageView,
      @NonNull TextView questionNumberText, @NonNull TextView questionText,
      @NonNull CardView solutionButtonCard, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.askDoubtButtonCard = askDoubtButtonCard;
    this.btnAskDoubtText = btnAskDoubtText;
    this.btnSolutionText = btnSolutionText;
    this.languageIndicatorText = languageIndicatorText;
    this.languageToggleButton = languageToggleButton;
    this.nextButton = nextButton;
    this.optionACard = optionACard;
    this.optionAText = optionAText;
    this.optionBCard = optionBCard;
    this.optionBText = optionBText;
    this.optionCCard = optionCCard;
    this.optionCText = optionCText;
    this.optionDCard = optionDCard;
    this.optionDText = optionDText;
    this.optionECard = optionECard;
    this.optionEText = optionEText;
    this.previousButton = previousButton;
    this.questionImageView = questionImageView;
    this.questionNumberText = questionNumberText;
    this.questionText = questionText;
    this.solutionButtonCard = solutionButtonCard;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_question_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching before binding changes nothing for the lookups, which search only under root.
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionReviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its ID in id and breaks out of this labeled block as soon as a view
    // is missing. After the block, id therefore names the first missing view in this fixed order.
    // Later views are not looked up.
    missingId: {
      id = R.id.askDoubtButtonCard;
      CardView askDoubtButtonCard = ViewBindings.findChildViewById(rootView, id);
      if (askDoubtButtonCard == null) {
        break missingId;
      }

      id = R.id.btnAskDoubtText;
      TextView btnAskDoubtText = ViewBindings.findChildViewById(rootView, id);
      if (btnAskDoubtText == null) {
        break missingId;
      }

      id = R.id.btnSolutionText;
      TextView btnSolutionText = ViewBindings.findChildViewById(rootView, id);
      if (btnSolutionText == null) {
        break missingId;
      }

      id = R.id.languageIndicatorText;
      TextView languageIndicatorText = ViewBindings.findChildViewById(rootView, id);
      if (languageIndicatorText == null) {
        break missingId;
      }

      id = R.id.languageToggleButton;
      ImageButton languageToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (languageToggleButton == null) {
        break missingId;
      }

      id = R.id.nextButton;
      AppCompatButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.optionACard;
      CardView optionACard = ViewBindings.findChildViewById(rootView, id);
      if (optionACard == null) {
        break missingId;
      }

      id = R.id.optionAText;
      TextView optionAText = ViewBindings.findChildViewById(rootView, id);
      if (optionAText == null) {
        break missingId;
      }

      id = R.id.optionBCard;
      CardView optionBCard = ViewBindings.findChildViewById(rootView, id);
      if (optionBCard == null) {
        break missingId;
      }

      id = R.id.optionBText;
      TextView optionBText = ViewBindings.findChildViewById(rootView, id);
      if (optionBText == null) {
        break missingId;
      }

      id = R.id.optionCCard;
      CardView optionCCard = ViewBindings.findChildViewById(rootView, id);
      if (optionCCard == null) {
        break missingId;
      }

      id = R.id.optionCText;
      TextView optionCText = ViewBindings.findChildViewById(rootView, id);
      if (optionCText == null) {
        break missingId;
      }

      id = R.id.optionDCard;
      CardView optionDCard = ViewBindings.findChildViewById(rootView, id);
      if (optionDCard == null) {
        break missingId;
      }

      id = R.id.optionDText;
      TextView optionDText = ViewBindings.findChildViewById(rootView, id);
      if (optionDText == null) {
        break missingId;
      }

      id = R.id.optionECard;
      CardView optionECard = ViewBindings.findChildViewById(rootView, id);
      if (optionECard == null) {
        break missingId;
      }

      id = R.id.optionEText;
      TextView optionEText = ViewBindings.findChildViewById(rootView, id);
      if (optionEText == null) {
        break missingId;
      }

      id = R.id.previousButton;
      AppCompatButton previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.questionImageView;
      ImageView questionImageView = ViewBindings.findChildViewById(rootView, id);
      if (questionImageView == null) {
        break missingId;
      }

      id = R.id.questionNumberText;
      TextView questionNumberText = ViewBindings.findChildViewById(rootView, id);
      if (questionNumberText == null) {
        break missingId;
      }

      id = R.id.questionText;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.solutionButtonCard;
      CardView solutionButtonCard = ViewBindings.findChildViewById(rootView, id);
      if (solutionButtonCard == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This line is reached only after all 22 lookups succeed. The cast throws ClassCastException
      // if rootView is not a CoordinatorLayout.
      return new ActivityQuestionReviewBinding((CoordinatorLayout) rootView, askDoubtButtonCard,
          btnAskDoubtText, btnSolutionText, languageIndicatorText, languageToggleButton, nextButton,
          optionACard, optionAText, optionBCard, optionBText, optionCCard, optionCText, optionDCard,
          optionDText, optionECard, optionEText, previousButton, questionImageView,
          questionNumberText, questionText, solutionButtonCard, toolbar);
    }
    // Reached only through a break. For example, if the layout had no previousButton, the lookups
    // through optionEText would succeed, id would hold R.id.previousButton, and getResourceName
    // would return its package:id/previousButton form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, not a resource error, with the full
    // resource name attached.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
