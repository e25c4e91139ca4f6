/*
 * Binds the filter footer layout, a ConstraintLayout with an apply button and a cancel button, so
 * callers get both buttons as typed fields. Both inflate overloads inflate the layout and hand the
 * root to bind. Bind looks up each button under the root and builds the binding only when both are
 * found.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class LayoutFooterFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button applyBtn;

  @NonNull
  public final Button cancelBtn;

  private LayoutFooterFilterBinding(@NonNull ConstraintLayout rootView, @NonNull Button applyBtn,
      @NonNull Button cancelBtn) {
    this.rootView = rootView;
    this.applyBtn = applyBtn;
    this.cancelBtn = cancelBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFooterFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFooterFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here regardless of the flag so that addView below does the attaching; with
    // attachToParent true, a null parent fails there.
    View root = inflater.inflate(R.layout.layout_footer_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFooterFilterBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.apply_btn;
      Button applyBtn = ViewBindings.findChildViewById(rootView, id);
      if (applyBtn == null) {
        break missingId;
      }

      // Checks run in field order, so if both buttons are absent the exception names apply_btn,
      // not cancel_btn.
      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      return new LayoutFooterFilterBinding((ConstraintLayout) rootView, applyBtn, cancelBtn);
    }
    // Turns the numeric ID into its resource name so the NullPointerException message shows which
    // ID was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
