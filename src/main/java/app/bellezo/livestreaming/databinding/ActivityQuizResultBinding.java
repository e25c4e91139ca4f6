/*
 * Turns the quiz-result layout into an object with typed view fields. inflate builds
 * R.layout.activity_quiz_result and hands the root to bind. bind requires four child views (a
 * LinearLayout, a ProgressBar, a RecyclerView and a Toolbar) and fails on the first one it cannot
 * find. After construction, the object only holds these references and getRoot's
 * CoordinatorLayout.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class ActivityQuizResultBinding implements ViewBinding {

  private final CoordinatorLayout rootView;

  public final LinearLayout emptyView;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerViewQuizResults;

  public final Toolbar toolbar;

  private ActivityQuizResultBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout emptyView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerViewQuizResults, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.progressBar = progressBar;
    this.recyclerViewQuizResults = recyclerViewQuizResults;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuizResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuizResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. Attaching is done by addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_quiz_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuizResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so a break leaves it holding the first missing ID among
    // emptyView, progressBar, recyclerViewQuizResults and toolbar, in that order.
    missingId: {
      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerViewQuizResults;
      RecyclerView recyclerViewQuizResults = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewQuizResults == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all four views exist. A root that is not a CoordinatorLayout throws
      // ClassCastException here.
      return new ActivityQuizResultBinding((CoordinatorLayout) rootView, emptyView, progressBar,
          recyclerViewQuizResults, toolbar);
    }
    // For example, a layout without recyclerViewQuizResults stops after progressBar is found. id
    // then names that view, and the message carries its package:id/recyclerViewQuizResults
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
