/*
 * Binds the fragmnet_kd_test_webview layout, a RelativeLayout root holding one required WebView,
 * and exposes that WebView as liveclassWebview. inflate creates the tree and passes it to bind,
 * which fails with a NullPointerException naming liveclass_webview when that child is absent.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class FragmnetKdTestWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only a reference is held; loading content and configuring settings on the WebView is left to
   * whoever uses the binding.
   */
  @NonNull
  public final WebView liveclassWebview;

  private FragmnetKdTestWebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull WebView liveclassWebview) {
    this.rootView = rootView;
    this.liveclassWebview = liveclassWebview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmnetKdTestWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmnetKdTestWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragmnet_kd_test_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmnetKdTestWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With just one lookup, a failure here always leaves id as R.id.liveclass_webview, so that
      // is the only name the exception can report.
      id = R.id.liveclass_webview;
      WebView liveclassWebview = ViewBindings.findChildViewById(rootView, id);
      if (liveclassWebview == null) {
        break missingId;
      }

      return new FragmnetKdTestWebviewBinding((RelativeLayout) rootView, liveclassWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
