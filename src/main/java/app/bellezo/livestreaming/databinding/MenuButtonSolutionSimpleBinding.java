/*
 * Binds the solution button layout, where the root is the TextView button itself; btnSolution and
 * getRoot return the same view. Both inflate overloads reach bind, which null-checks and casts
 * without searching for children.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.bellezo.livestreaming.R;

/**
 * @noinspection ALL
 */
public final class MenuButtonSolutionSimpleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView btnSolution;

  private MenuButtonSolutionSimpleBinding(@NonNull TextView rootView,
      @NonNull TextView btnSolution) {
    this.rootView = rootView;
    this.btnSolution = btnSolution;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuButtonSolutionSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuButtonSolutionSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_button_solution_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuButtonSolutionSimpleBinding bind(@NonNull View rootView) {
    // Without any child lookup, this null test is all that stands before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here, before the constructor runs;
    // afterwards btnSolution and rootView hold the same view.
    TextView btnSolution = (TextView) rootView;

    return new MenuButtonSolutionSimpleBinding((TextView) rootView, btnSolution);
  }
}
