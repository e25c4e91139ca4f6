/*
 * Gives typed references to the three required views of the app intro layout: a button, an
 * auto-scrolling pager and a dots indicator under a ConstraintLayout root. Both inflate overloads
 * end in bind, which looks up each view and throws if one is absent. Callers therefore get either
 * a complete binding or an exception.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.utils.AutoScrollViewPager;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class ActivityAppIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final AutoScrollViewPager pagerIntroSlider;

  @NonNull
  public final DotsIndicator tabs;

  private ActivityAppIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton button, @NonNull AutoScrollViewPager pagerIntroSlider,
      @NonNull DotsIndicator tabs) {
    this.rootView = rootView;
    this.button = button;
    this.pagerIntroSlider = pagerIntroSlider;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false even when a parent is given, so the parent supplies
    // only layout params. The root is added to the parent below, and only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_app_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppIntroBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so a miss breaks out of the block with id still
    // naming the view that was not found.
    missingId: {
      id = R.id.button;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.pagerIntroSlider;
      AutoScrollViewPager pagerIntroSlider = ViewBindings.findChildViewById(rootView, id);
      if (pagerIntroSlider == null) {
        break missingId;
      }

      id = R.id.tabs;
      DotsIndicator tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      return new ActivityAppIntroBinding((ConstraintLayout) rootView, button, pagerIntroSlider,
          tabs);
    }
    // Turns the failing id into its resource name, so the exception message names the layout entry
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
