/*
 * Gives typed access to the main layout's ViewPager2 under a ConstraintLayout root. inflate
 * creates the layout, adds it to a parent if asked and passes it to bind. bind either finds the
 * pager and returns the binding or throws an exception naming the missing id.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.bellezo.livestreaming.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 videoViewPager;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 videoViewPager) {
    this.rootView = rootView;
    this.videoViewPager = videoViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent supplies only layout params; the view is added to the
    // parent below when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If videoViewPager is absent, the break skips the constructor and falls through to the
    // exception with id still set.
    missingId: {
      id = R.id.videoViewPager;
      ViewPager2 videoViewPager = ViewBindings.findChildViewById(rootView, id);
      if (videoViewPager == null) {
        break missingId;
      }

      // The cast requires the passed view to be a ConstraintLayout; any other view type throws
      // ClassCastException.
      return new ActivityMainBinding((ConstraintLayout) rootView, videoViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
