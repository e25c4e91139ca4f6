/*
 * Binds the playvideoold_activity layout, exposing the same three views and types as the
 * fullscreen player binding: a WebView, a ProgressBar and a CircleImageView under a RelativeLayout
 * root. inflate produces the tree and bind resolves the views, so a returned binding has every
 * field filled.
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

public final class PlayvideooldActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView liveclassWebview;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CircleImageView smallscreenvideo;

  /**
   * Constructed only by bind once all three lookups succeed.
   */
  private PlayvideooldActivityBinding(@NonNull RelativeLayout rootView,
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
  public static PlayvideooldActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayvideooldActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false keeps the inflater from adding the root so it can be bound. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.playvideoold_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayvideooldActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id variable always holds the most recent lookup target, so breaking out on a null result
    // reports exactly that view and the remaining lookups are skipped.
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

      // Casting fails with ClassCastException unless rootView is a RelativeLayout.
      return new PlayvideooldActivityBinding((RelativeLayout) rootView, liveclassWebview,
          progressBar, smallscreenvideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
