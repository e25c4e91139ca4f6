/*
 * Binds the shorts screen, whose layout has one required child, a ViewPager2. inflate builds
 * R.layout.activity_shorts, and bind looks up videoViewPager, failing with a NullPointerException
 * that names the id if it is absent.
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

public final class ActivityShortsBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

/**
 * bind only finds the pager; it sets no adapter, so no pages show until a caller sets one.
 */
@NonNull
public final ViewPager2 videoViewPager;

private ActivityShortsBinding(@NonNull ConstraintLayout rootView,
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
public static ActivityShortsBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityShortsBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Attach stays false so the returned view is the layout root; attaching is done separately
  // below.
  View root = inflater.inflate(R.layout.activity_shorts, parent, false);
  if (attachToParent) {
    // attachToParent set to true requires a non-null parent.
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivityShortsBinding bind(@NonNull View rootView) {
  // The body of this method is generated in a way you would not otherwise write.
  // This is done to optimize the compiled bytecode for size and performance.
  int id;
  // With a single lookup, the id in any failure message can only be videoViewPager.
  missingId: {
    id = R.id.videoViewPager;
    ViewPager2 videoViewPager = ViewBindings.findChildViewById(rootView, id);
    if (videoViewPager == null) {
      break missingId;
    }

    return new ActivityShortsBinding((ConstraintLayout) rootView, videoViewPager);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
