/*
 * Holds typed references to the views of the activity_test layout, whose root must be a
 * LinearLayout. Both inflate overloads build the view tree and pass it to bind. bind looks up each
 * required child by id in a fixed order. It then either builds the binding from all of them or
 * throws a NullPointerException naming the first id it could not find. The constructor is private,
 * so every instance goes through bind and every public field is non-null once built. getRoot
 * returns the same LinearLayout that bind received.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView answeredCountText;

  @NonNull
  public final AppCompatButton clearButton;

  @NonNull
  public final TextView languageIndicatorText;

  @NonNull
  public final ImageButton languageToggleButton;

  @NonNull
  public final AppCompatButton markReviewButton;

  @NonNull
  public final AppCompatButton nextButton;

  /**
   * The answer choices A to E each have a CardView and a TextView, looked up as ten separate ids
   * in bind.
   */
  @NonNull
  public final CardView optionACard;

  @NonNull
  public final TextView optionAText;

  @NonNull
  public final CardView optionBCard;

  @NonNull
  public final TextView optionBText;

  @NonNull
  public final CardView optionCCard;

  @NonNull
  public final TextView optionCText;

  @NonNull
  public final CardView optionDCard;

  @NonNull
  public final TextView optionDText;

  @NonNull
  public final CardView optionECard;

  @NonNull
  public final TextView optionEText;

  @NonNull
  public final AppCompatButton previousButton;

  @NonNull
  public final FloatingActionButton questionGridFab;

  @NonNull
  public final TextView questionID;

  @NonNull
  public final ImageView questionImageView;

  @NonNull
  public final TextView questionNumberText;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final LinearLayout subjectFilterContainer;

  @NonNull
  public final HorizontalScrollView subjectFilterScrollView;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, after every view has been found. The non-null guarantee on the fields
   * comes from those lookups; nothing is checked here.
   */
  private ActivityTestBinding(@NonNull LinearLayout rootView, @NonNull TextView answeredCountText,
      @NonNull AppCompatButton clearButton, @NonNull TextView languageIndicatorText,
      @NonNull ImageButton languageToggleButton, @NonNull AppCompatButton markReviewButton,
      @NonNull AppCompatButton nextButton, @NonNull CardView optionACard,
      @NonNull TextView optionAText, @NonNull CardView optionBCard, @NonNull TextView optionBText,
      @NonNull CardView optionCCard, @NonNull TextView optionCText,
      @NonNull CardView optionDCard, @NonNull TextView optionDText,
      @NonNull CardView optionECard, @NonNull TextView optionEText,
      @NonNull AppCompatButton previousButton, @NonNull FloatingActionButton questionGridFab,
      @NonNull TextView questionID, @NonNull ImageView questionImageView,
      @NonNull TextView questionNumberText, @NonNull TextView questionText,
      @NonNull LinearLayout subjectFilterContainer,
      @NonNull HorizontalScrollView subjectFilterScrollView, @NonNull TextView timerText,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.answeredCountText = answeredCountText;
    this.clearButton = clearButton;
    this.languageIndicatorText = languageIndicatorText;
    this.languageToggleButton = languageToggleButton;
    this.markReviewButton = markReviewButton;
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
    this.questionGridFab = questionGridFab;
    this.questionID = questionID;
    this.questionImageView = questionImageView;
    this.questionNumberText = questionNumberText;
    this.questionText = questionText;
    this.subjectFilterContainer = subjectFilterContainer;
    this.subjectFilterScrollView = subjectFilterScrollView;
    this.timerText = timerText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root instead of the parent, and
    // bind needs that root. Passing parent still lets the inflater build layout params from it.
    // When attachToParent is true the view is added afterwards, so parent must then be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below on the first missing view.
    int id;
    // The block can only return the binding or break. The lines after it therefore run only when a
    // lookup has failed.
    missingId: {
      // id is set before each lookup, so after a break it still holds the id that failed, and the
      // error path reads it outside the block.
      id = R.id.answeredCountText;
      // findChildViewById searches the views below rootView, so rootView's own id is not matched
      // here.
      TextView answeredCountText = ViewBindings.findChildViewById(rootView, id);
      if (answeredCountText == null) {
        break missingId;
      }

      id = R.id.clearButton;
      AppCompatButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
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

      id = R.id.markReviewButton;
      AppCompatButton markReviewButton = ViewBindings.findChildViewById(rootView, id);
      if (markReviewButton == null) {
        break missingId;
      }

      id = R.id.nextButton;
      AppCompatButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // The lookup order decides which id is reported when several are absent. With both
      // optionCCard and toolbar missing, the break happens at optionCCard, and toolbar is never
      // searched.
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

      id = R.id.questionGridFab;
      FloatingActionButton questionGridFab = ViewBindings.findChildViewById(rootView, id);
      if (questionGridFab == null) {
        break missingId;
      }

      id = R.id.questionID;
      TextView questionID = ViewBindings.findChildViewById(rootView, id);
      if (questionID == null) {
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

      id = R.id.subjectFilterContainer;
      LinearLayout subjectFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (subjectFilterContainer == null) {
        break missingId;
      }

      id = R.id.subjectFilterScrollView;
      HorizontalScrollView subjectFilterScrollView = ViewBindings.findChildViewById(rootView, id);
      if (subjectFilterScrollView == null) {
        break missingId;
      }

      id = R.id.timerText;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      // toolbar is the last lookup, so reaching the return below means all 26 child views were
      // found.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Only the children were checked. This cast throws ClassCastException if rootView itself is
      // not a LinearLayout.
      return new ActivityTestBinding((LinearLayout) rootView, answeredCountText, clearButton,
          languageIndicatorText, languageToggleButton, markReviewButton, nextButton, optionACard,
          optionAText, optionBCard, optionBText, optionCCard, optionCText, optionDCard, optionDText,
          optionECard, optionEText, previousButton, questionGridFab, questionID, questionImageView,
          questionNumberText, questionText, subjectFilterContainer, subjectFilterScrollView,
          timerText, toolbar);
    }
    // getResourceName turns the int id back into its full resource name. A missing optionCCard is
    // then reported by a readable name ending in id/optionCCard instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced, so callers
    // of bind should expect that type for a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
