/*
 * Binds the progress_steps_layout layout: a LinearLayout root, a background line, a fill line, and
 * a check image and label for each of three steps. Both inflate overloads end in bind, which looks
 * up every child before building the object. Each public field is final and set once, so an
 * instance exists only after all eight children were found and cannot be re-pointed later.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class ProgressStepsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View progressLineBackground;

  @NonNull
  public final View progressLineFill;

  @NonNull
  public final ImageView step1Check;

  @NonNull
  public final TextView step1Label;

  @NonNull
  public final ImageView step2Check;

  @NonNull
  public final TextView step2Label;

  @NonNull
  public final ImageView step3Check;

  @NonNull
  public final TextView step3Label;

  private ProgressStepsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull View progressLineBackground, @NonNull View progressLineFill,
      @NonNull ImageView step1Check, @NonNull TextView step1Label, @NonNull ImageView step2Check,
      @NonNull TextView step2Label, @NonNull ImageView step3Check, @NonNull TextView step3Label) {
    this.rootView = rootView;
    this.progressLineBackground = progressLineBackground;
    this.progressLineFill = progressLineFill;
    this.step1Check = step1Check;
    this.step1Label = step1Label;
    this.step2Check = step2Check;
    this.step2Label = step2Label;
    this.step3Check = step3Check;
    this.step3Label = step3Label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressStepsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater has no container to build the root's XML layout parameters
    // from, and nothing gets attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressStepsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are made for that container.
    // Attaching is done by hand below so that the call returns the layout's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.progress_steps_layout, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressStepsLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are absent only the first one
      // reached is reported. For example, if both line views are missing, the message names
      // progressLineBackground.
      id = R.id.progressLineBackground;
      View progressLineBackground = ViewBindings.findChildViewById(rootView, id);
      if (progressLineBackground == null) {
        break missingId;
      }

      id = R.id.progressLineFill;
      View progressLineFill = ViewBindings.findChildViewById(rootView, id);
      if (progressLineFill == null) {
        break missingId;
      }

      id = R.id.step1Check;
      ImageView step1Check = ViewBindings.findChildViewById(rootView, id);
      if (step1Check == null) {
        break missingId;
      }

      id = R.id.step1Label;
      TextView step1Label = ViewBindings.findChildViewById(rootView, id);
      if (step1Label == null) {
        break missingId;
      }

      id = R.id.step2Check;
      ImageView step2Check = ViewBindings.findChildViewById(rootView, id);
      if (step2Check == null) {
        break missingId;
      }

      id = R.id.step2Label;
      TextView step2Label = ViewBindings.findChildViewById(rootView, id);
      if (step2Label == null) {
        break missingId;
      }

      id = R.id.step3Check;
      ImageView step3Check = ViewBindings.findChildViewById(rootView, id);
      if (step3Check == null) {
        break missingId;
      }

      id = R.id.step3Label;
      TextView step3Label = ViewBindings.findChildViewById(rootView, id);
      if (step3Label == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Any other root type fails here
      // with a ClassCastException, even after every child was found.
      return new ProgressStepsLayoutBinding((LinearLayout) rootView, progressLineBackground,
          progressLineFill, step1Check, step1Label, step2Check, step2Label, step3Check, step3Label);
    }
    // This is reached only through a break, with id still holding the ID that was not found.
    // getResourceName turns that number into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
