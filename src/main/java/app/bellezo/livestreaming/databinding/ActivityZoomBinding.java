/*
 * Binds the activity_zoom layout, a CoordinatorLayout root with a ZoomageView and a Toolbar, to
 * typed fields. inflate builds the view tree and calls bind on its root. bind looks up the
 * ZoomageView first and then the Toolbar, and reports the first missing one by resource name in a
 * NullPointerException.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

import com.jsibbold.zoomage.ZoomageView;

public final class ActivityZoomBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ZoomageView demoView;

  /**
   * An AndroidX Toolbar, so it can be passed to AppCompatActivity.setSupportActionBar; a framework
   * Toolbar under this id would fail the typed lookup with ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  private ActivityZoomBinding(@NonNull CoordinatorLayout rootView, @NonNull ZoomageView demoView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.demoView = demoView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root; attaching with attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_zoom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZoomBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception below.
    int id;
    missingId: {
      // demoView is checked before toolbar, so if both are absent the message names demoView.
      id = R.id.demoView;
      ZoomageView demoView = ViewBindings.findChildViewById(rootView, id);
      if (demoView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout.
      return new ActivityZoomBinding((CoordinatorLayout) rootView, demoView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
