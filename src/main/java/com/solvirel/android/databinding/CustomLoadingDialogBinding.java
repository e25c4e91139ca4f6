/*
 * Binds the custom_loading_dialog layout: a ConstraintLayout root holding an inner
 * ConstraintLayout, a ProgressBar and a TextView. inflate inflates the layout and calls bind,
 * which looks up the three children by ID and uses the root itself as clMain. It then passes all
 * of them to the private constructor. A missing child ends in a NullPointerException that names
 * its ID.
 */
package com.solvirel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvirel.android.R;

public final class CustomLoadingDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clInner;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvMessage;

  private CustomLoadingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clInner, @NonNull ConstraintLayout clMain,
      @NonNull ProgressBar progressBar, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.clInner = clInner;
    this.clMain = clMain;
    this.progressBar = progressBar;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater and attaches manually, so the layout root is returned. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLoadingDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.clInner;
      ConstraintLayout clInner = ViewBindings.findChildViewById(rootView, id);
      if (clInner == null) {
        break missingId;
      }

      // clMain is not looked up; it is the root view cast directly, so clMain and getRoot() return
      // the same object. The cast sits between two lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException only after clInner has been found.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new CustomLoadingDialogBinding((ConstraintLayout) rootView, clInner, clMain,
          progressBar, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
