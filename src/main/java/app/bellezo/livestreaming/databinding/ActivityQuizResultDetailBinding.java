/*
 * Turns the detailed quiz-result layout into an object with typed view fields. inflate builds
 * R.layout.activity_quiz_result_detail and passes its root to bind. bind looks up 23 required
 * child views by ID in a fixed order and stops at the first missing one. It then hands all of
 * them, with the root cast to CoordinatorLayout, to the private constructor. The resulting object
 * only holds these final view references, and it has no state or behaviour beyond getRoot.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

import com.google.android.material.tabs.TabLayout;

/**
 * Built only by inflate or bind, so every public field of an instance refers to a non-null view
 * under the same root.
 */
public final class ActivityQuizResultDetailBinding implements ViewBinding {

  /**
   * Private, and exposed only through getRoot. Its CoordinatorLayout type is guaranteed by the
   * cast at the end of bind.
   */
  private final CoordinatorLayout rootView;

  /**
   * The layout carries eight distinct ProgressBar IDs, including both progressX and progressBarX
   * names for accuracy, attempted, score and time. bind requires all eight, so removing either
   * view of such a pair from the layout makes binding fail.
   */
  public final ProgressBar progressAccuracy;

  public final ProgressBar progressAttempted;

  public final ProgressBar progressBarAccuracy;

  public final ProgressBar progressBarAttempted;

  public final ProgressBar progressBarScore;

  public final ProgressBar progressBarTime;

  public final ProgressBar progressScore;

  public final ProgressBar progressTime;

  /**
   * Two separate RecyclerViews are held. Each needs its own adapter from the caller, because the
   * binding only looks them up.
   */
  public final RecyclerView recyclerSubjects;

  public final RecyclerView recyclerTopics;

  /**
   * Each of the two header groups has a LinearLayout and a TextView with different IDs:
   * sectionWiseHeader with sectionHeaderText, and topicWiseHeader with topicHeaderText. The
   * binding keeps them as independent fields.
   */
  public final TextView sectionHeaderText;

  public final LinearLayout sectionWiseHeader;

  /**
   * A Material Components TabLayout. The binding only stores it, and it has no tabs or listeners
   * of its own.
   */
  public final TabLayout tabLayout;

  public final Toolbar toolbar;

  public final TextView topicHeaderText;

  public final LinearLayout topicWiseHeader;

  /**
   * The seven txt fields are plain TextViews that bind finds after the tab, toolbar and header
   * views. Their order matches the order of the lookups.
   */
  public final TextView txtAccuracy;

  public final TextView txtAttempted;

  public final TextView txtCorrect;

  public final TextView txtCutOff;

  public final TextView txtIncorrect;

  public final TextView txtTimeSpent;

  public final TextView txtTotalScore;

  private ActivityQuizResultDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProgressBar progressAccuracy, @NonNull ProgressBar progressAttempted,
      @NonNull ProgressBar progressBarAccuracy, @NonNull ProgressBar progressBarAttempted,
      @NonNull ProgressBar progressBarScore, @NonNull ProgressBar progressBarTime,
      @NonNull ProgressBar progressScore, @NonNull ProgressBar progressTime,
      @NonNull RecyclerView recyclerSubjects, @NonNull RecyclerView recyclerTopics,
      @NonNull TextView sectionHeaderText, @NonNull LinearLayout sectionWiseHeader,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull TextView topicHeaderText,
      @NonNull LinearLayout topicWiseHeader, @NonNull TextView txtAccuracy,
      @NonNull TextView txtAttempted, @NonNull TextView txtCorrect, @NonNull TextView txtCutOff,
      @NonNull TextView txtIncorrect, @NonNull TextView txtTimeSpent,
      @NonNull TextView txtTotalScore) {
    this.rootView = rootView;
    this.progressAccuracy = progressAccuracy;
    this.progressAttempted = progressAttempted;
    this.progressBarAccuracy = progressBarAccuracy;
    this.progressBarAttempted = progressBarAttempted;
    this.progressBarScore = progressBarScore;
    this.progressBarTime = progressBarTime;
    this.progressScore = progressScore;
    this.progressTime = progressTime;
    this.recyclerSubjects = recyclerSubjects;
    this.recyclerTopics = recyclerTopics;
    this.sectionHeaderText = sectionHeaderText;
    this.sectionWiseHeader = sectionWiseHeader;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.topicHeaderText = topicHeaderText;
    this.topicWiseHeader = topicWiseHeader;
    this.txtAccuracy = txtAccuracy;
    this.txtAttempted = txtAttempted;
    this.txtCorrect = txtCorrect;
    this.txtCutOff = txtCutOff;
    this.txtIncorrect = txtIncorrect;
    this.txtTimeSpent = txtTimeSpent;
    this.txtTotalScore = txtTotalScore;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the root that bind received, typed by the earlier cast.
    return rootView;
  }

  @NonNull
  public static ActivityQuizResultDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the inflated root is neither
    // attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuizResultDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to LayoutInflater only so that it can supply layout params. It is never
    // attached there, because attaching is done by the addView call that follows.
    View root = inflater.inflate(R.layout.activity_quiz_result_detail, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here with a NullPointerException, before any
      // view lookup runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuizResultDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step stores its ID in id before looking it up and breaks out of this labeled block on
    // null. After the block, id is exactly the first missing ID in the lookup order, and later IDs
    // are never checked.
    missingId: {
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

      id = R.id.progressBarAccuracy;
      ProgressBar progressBarAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (progressBarAccuracy == null) {
        break missingId;
      }

      id = R.id.progressBarAttempted;
      ProgressBar progressBarAttempted = ViewBindings.findChildViewById(rootView, id);
      if (progressBarAttempted == null) {
        break missingId;
      }

      id = R.id.progressBarScore;
      ProgressBar progressBarScore = ViewBindings.findChildViewById(rootView, id);
      if (progressBarScore == null) {
        break missingId;
      }

      id = R.id.progressBarTime;
      ProgressBar progressBarTime = ViewBindings.findChildViewById(rootView, id);
      if (progressBarTime == null) {
        break missingId;
      }

      id = R.id.progressScore;
      ProgressBar progressScore = ViewBindings.findChildViewById(rootView, id);
      if (progressScore == null) {
        break missingId;
      }

      id = R.id.progressTime;
      ProgressBar progressTime = ViewBindings.findChildViewById(rootView, id);
      if (progressTime == null) {
        break missingId;
      }

      id = R.id.recyclerSubjects;
      RecyclerView recyclerSubjects = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSubjects == null) {
        break missingId;
      }

      id = R.id.recyclerTopics;
      RecyclerView recyclerTopics = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTopics == null) {
        break missingId;
      }

      id = R.id.sectionHeaderText;
      TextView sectionHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderText == null) {
        break missingId;
      }

      id = R.id.sectionWiseHeader;
      LinearLayout sectionWiseHeader = ViewBindings.findChildViewById(rootView, id);
      if (sectionWiseHeader == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topicHeaderText;
      TextView topicHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (topicHeaderText == null) {
        break missingId;
      }

      id = R.id.topicWiseHeader;
      LinearLayout topicWiseHeader = ViewBindings.findChildViewById(rootView, id);
      if (topicWiseHeader == null) {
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

      id = R.id.txtCutOff;
      TextView txtCutOff = ViewBindings.findChildViewById(rootView, id);
      if (txtCutOff == null) {
        break missingId;
      }

      id = R.id.txtIncorrect;
      TextView txtIncorrect = ViewBindings.findChildViewById(rootView, id);
      if (txtIncorrect == null) {
        break missingId;
      }

      id = R.id.txtTimeSpent;
      TextView txtTimeSpent = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeSpent == null) {
        break missingId;
      }

      id = R.id.txtTotalScore;
      TextView txtTotalScore = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalScore == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. If rootView is not a CoordinatorLayout, the
      // cast throws ClassCastException even though all the children were found.
      return new ActivityQuizResultDetailBinding((CoordinatorLayout) rootView, progressAccuracy,
          progressAttempted, progressBarAccuracy, progressBarAttempted, progressBarScore,
          progressBarTime, progressScore, progressTime, recyclerSubjects, recyclerTopics,
          sectionHeaderText, sectionWiseHeader, tabLayout, toolbar, topicHeaderText,
          topicWiseHeader, txtAccuracy, txtAttempted, txtCorrect, txtCutOff, txtIncorrect,
          txtTimeSpent, txtTotalScore);
    }
    // Reached only through a break. For example, if the layout lacked txtCutOff, the lookups
    // through txtCorrect would succeed, id would hold R.id.txtCutOff, and getResourceName would
    // return a package:id/txtCutOff name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message gives the resource name,
    // not the numeric ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
