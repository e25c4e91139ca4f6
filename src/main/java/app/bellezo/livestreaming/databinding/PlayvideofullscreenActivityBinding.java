/*
 * Binds the playvideofullscreen_activity layout, giving typed access to a WebView, a ProgressBar
 * and a CircleImageView under a RelativeLayout root. bind must find all three by id before a
 * binding is built, and inflate is the route that also creates the views.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class PlayvideofullscreenActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView liveclassWebview;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CircleImageView smallscreenvideo;

  /**
   * Reached only from bind, so all arguments are non-null views from the same tree.
   */
  private PlayvideofullscreenActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull WebView liveclassWebview, @NonNull ProgressBar progressBar,
      @NonNull CircleImageView smallscreenvideo) {
    this.rootView = rootView;
    this.liveclassWebview = liveclassWebview;
    this.progressBar = progressBar;
    this.smallscreenvideo = smallscreenvideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayvideofullscreenActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayvideofullscreenActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false lets the parent shape layout parameters without the inflater adding the
    // root. attachToParent true then adds it, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.playvideofullscreen_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayvideofullscreenActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order is liveclass_webview, progressBar, smallscreenvideo, and id is overwritten
    // before each lookup. When one is null the break leaves id naming it, so a layout without
    // smallscreenvideo fails with that name after the first two are found.
    missingId: {
      id = R.id.liveclass_webview;
      WebView liveclassWebview = ViewBindings.findChildViewById(rootView, id);
      if (liveclassWebview == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.smallscreenvideo;
      CircleImageView smallscreenvideo = ViewBindings.findChildViewById(rootView, id);
      if (smallscreenvideo == null) {
        break missingId;
      }

      return new PlayvideofullscreenActivityBinding((RelativeLayout) rootView, liveclassWebview,
          progressBar, smallscreenvideo);
    }
    // Converts the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
