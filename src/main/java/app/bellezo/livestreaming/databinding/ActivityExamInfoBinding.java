/*
 * Binds the activity_exam_info layout to a single typed field, the AdvancedWebView from the
 * im.delight library found under the id webview, and keeps the ConstraintLayout root for getRoot.
 * inflate builds the tree and passes its root to bind, which either returns the binding or throws,
 * naming the id it could not find.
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

import app.bellezo.livestreaming.R;

import im.delight.android.webview.AdvancedWebView;

public final class ActivityExamInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdvancedWebView webview;

  private ActivityExamInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdvancedWebView webview) {
    this.rootView = rootView;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExamInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExamInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflation rather than by the inflater, so bind receives
    // the layout root. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_exam_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExamInfoBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break here always means webview is missing, so the message always
    // names that id.
    missingId: {
      id = R.id.webview;
      AdvancedWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException even
      // though webview was found.
      return new ActivityExamInfoBinding((ConstraintLayout) rootView, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
