/*
 * Binds the notificationwebview_activity layout, a RelativeLayout root containing a WebView and a
 * Toolbar. inflate creates the tree and hands the root to bind, which finds both views by id and
 * builds the binding, or throws naming the first id it could not find.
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

public final class NotificationwebviewActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView bookmarkwebview;

  @NonNull
  public final Toolbar toolbar;

  private NotificationwebviewActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull WebView bookmarkwebview, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bookmarkwebview = bookmarkwebview;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationwebviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationwebviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only contributes layout parameters. The root is attached below, so
    // this method still receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.notificationwebview_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationwebviewActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The web view is checked before the toolbar, so if both are missing the error names
    // bookmarkwebview.
    missingId: {
      id = R.id.bookmarkwebview;
      WebView bookmarkwebview = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkwebview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; otherwise this cast throws ClassCastException.
      return new NotificationwebviewActivityBinding((RelativeLayout) rootView, bookmarkwebview,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
