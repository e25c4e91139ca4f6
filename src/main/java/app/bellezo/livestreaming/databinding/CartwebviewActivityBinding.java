/*
 * Binds the cartwebview_activity layout, whose root is a RelativeLayout, to a WebView, a Toolbar
 * and the root itself. inflate builds the tree and hands the root to bind. bind looks up the
 * WebView and the Toolbar as children and throws a NullPointerException naming the first missing
 * id.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class CartwebviewActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView liveclassWebview;

  /**
   * The same object as rootView: the root cast to RelativeLayout, not a separate child.
   */
  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final Toolbar toolbar;

  private CartwebviewActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull WebView liveclassWebview, @NonNull RelativeLayout mainContent,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.liveclassWebview = liveclassWebview;
    this.mainContent = mainContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartwebviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartwebviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the RelativeLayout root; attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.cartwebview_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartwebviewActivityBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception below.
    int id;
    missingId: {
      id = R.id.liveclass_webview;
      WebView liveclassWebview = ViewBindings.findChildViewById(rootView, id);
      if (liveclassWebview == null) {
        break missingId;
      }

      // Taken from the root by cast instead of findChildViewById, which searches only descendants
      // and would not return the root; id is not updated and no null check is needed, since
      // rootView is non-null.
      RelativeLayout mainContent = (RelativeLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as mainContent.
      return new CartwebviewActivityBinding((RelativeLayout) rootView, liveclassWebview,
          mainContent, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
