/*
 * Binds the progress_steps_registration layout: a LinearLayout root, two line views, and a circle,
 * check image and label for each of two steps. RegisterActivityBinding.bind hands the view it
 * finds under progressSteps to bind here, so this layout is used as an included part of the
 * registration screen. Both inflate overloads also route through bind, which looks up all eight
 * children and only then builds the object with its final fields.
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

public final class ProgressStepsRegistrationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View progressLineBackground;

  @NonNull
  public final View progressLineFill;

  @NonNull
  public final ImageView step1Check;

  @NonNull
  public final View step1Circle;

  @NonNull
  public final TextView step1Label;

  @NonNull
  public final ImageView step2Check;

  @NonNull
  public final View step2Circle;

  @NonNull
  public final TextView step2Label;

  private ProgressStepsRegistrationBinding(@NonNull LinearLayout rootView,
      @NonNull View progressLineBackground, @NonNull View progressLineFill,
      @NonNull ImageView step1Check, @NonNull View step1Circle, @NonNull TextView step1Label,
      @NonNull ImageView step2Check, @NonNull View step2Circle, @NonNull TextView step2Label) {
    this.rootView = rootView;
    this.progressLineBackground = progressLineBackground;
    this.progressLineFill = progressLineFill;
    this.step1Check = step1Check;
    this.step1Circle = step1Circle;
    this.step1Label = step1Label;
    this.step2Check = step2Check;
    this.step2Circle = step2Circle;
    this.step2Label = step2Label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressStepsRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root keeps no layout parameters taken from the XML, and the view is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressStepsRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root. The parent still
    // shapes the root's layout parameters, and attachment happens afterwards if requested.
    View root = inflater.inflate(R.layout.progress_steps_registration, parent, false);
    // A true attachToParent needs a non-null parent, because addView is invoked on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressStepsRegistrationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // The order of these lookups decides which ID the error names when more than one child is
      // absent. Only the first failure is reported, so fixing it may reveal the next.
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

      // The circles are looked up only as plain View, so any widget type with these IDs satisfies
      // the binding.
      id = R.id.step1Circle;
      View step1Circle = ViewBindings.findChildViewById(rootView, id);
      if (step1Circle == null) {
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

      id = R.id.step2Circle;
      View step2Circle = ViewBindings.findChildViewById(rootView, id);
      if (step2Circle == null) {
        break missingId;
      }

      id = R.id.step2Label;
      TextView step2Label = ViewBindings.findChildViewById(rootView, id);
      if (step2Label == null) {
        break missingId;
      }

      // This is the only successful exit. It casts the root to LinearLayout, so a layout whose
      // root is another type throws ClassCastException here.
      return new ProgressStepsRegistrationBinding((LinearLayout) rootView, progressLineBackground,
          progressLineFill, step1Check, step1Circle, step1Label, step2Check, step2Circle,
          step2Label);
    }
    // id holds the ID of the lookup that broke out of the block. The resource name in
    // package:type/entry form makes the failing view identifiable in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
