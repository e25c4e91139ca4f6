/*
 * Binds the playvideolive_activity layout: a WebView, a LinearLayout, a ProgressBar, a TextView
 * and a toolbar under a RelativeLayout root. Inflation goes through inflate, which always ends in
 * bind. bind resolves the five ids one after another and either returns a complete binding or
 * throws, naming the first missing view.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class PlayvideoliveActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView liveclassWebview;

  @NonNull
  public final LinearLayout livevideojs;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView qualityOption;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; every field is final and set only here.
   */
  private PlayvideoliveActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull WebView liveclassWebview, @NonNull LinearLayout livevideojs,
      @NonNull ProgressBar progressBar, @NonNull TextView qualityOption,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.liveclassWebview = liveclassWebview;
    this.livevideojs = livevideojs;
    this.progressBar = progressBar;
    this.qualityOption = qualityOption;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayvideoliveActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayvideoliveActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached and attached only by the explicit addView. With attachToParent
    // true, parent must be supplied or the call throws NullPointerException.
    View root = inflater.inflate(R.layout.playvideolive_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayvideoliveActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The views are checked in the order liveclass_webview, livevideojs, progressBar,
    // quality_option, toolbar. If quality_option alone is missing, three lookups succeed, the
    // fourth returns null, id still holds R.id.quality_option and toolbar is never searched.
    missingId: {
      id = R.id.liveclass_webview;
      WebView liveclassWebview = ViewBindings.findChildViewById(rootView, id);
      if (liveclassWebview == null) {
        break missingId;
      }

      id = R.id.livevideojs;
      LinearLayout livevideojs = ViewBindings.findChildViewById(rootView, id);
      if (livevideojs == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.quality_option;
      TextView qualityOption = ViewBindings.findChildViewById(rootView, id);
      if (qualityOption == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout for this cast to succeed.
      return new PlayvideoliveActivityBinding((RelativeLayout) rootView, liveclassWebview,
          livevideojs, progressBar, qualityOption, toolbar);
    }
    // Turns the failed id into a resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
