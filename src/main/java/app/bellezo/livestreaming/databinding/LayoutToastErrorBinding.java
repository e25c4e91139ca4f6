/*
 * Binds the error toast layout, a ConstraintLayout whose one required child is toastTextView.
 * inflate creates the tree from R.layout.layout_toast_error and calls bind. bind finds that view
 * or throws NullPointerException naming its ID.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class LayoutToastErrorBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView toastTextView;

  private LayoutToastErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView toastTextView) {
    this.rootView = rootView;
    this.toastTextView = toastTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToastErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached view with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToastErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the toast's own root. addView below handles
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_toast_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToastErrorBinding bind(@NonNull View rootView) {
    // With only one required view, a plain if does the check; no labelled block is needed to carry
    // the failing ID.
    int id = R.id.toastTextView;
    TextView toastTextView = ViewBindings.findChildViewById(rootView, id);
    if (toastTextView == null) {
      // The resource name lets the message say which ID was absent.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LayoutToastErrorBinding((ConstraintLayout) rootView, toastTextView);
  }
}
