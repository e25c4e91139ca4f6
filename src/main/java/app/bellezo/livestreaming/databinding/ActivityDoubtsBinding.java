/*
 * Wraps the activity_doubts layout, whose root is a LinearLayout, in an object exposing its
 * FrameLayout and three TextViews as final fields. inflate builds the tree and hands its root to
 * bind. bind finds the four children by id in the order contaner_fragment, lecture, liveClass,
 * notes. It then either constructs the binding or throws for the first child it cannot find.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class ActivityDoubtsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the id contaner_fragment, while the field uses the camel-case spelling
   * contanerFragment.
   */
  @NonNull
  public final FrameLayout contanerFragment;

  @NonNull
  public final TextView lecture;

  @NonNull
  public final TextView liveClass;

  @NonNull
  public final TextView notes;

  private ActivityDoubtsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contanerFragment, @NonNull TextView lecture, @NonNull TextView liveClass,
      @NonNull TextView notes) {
    this.rootView = rootView;
    this.contanerFragment = contanerFragment;
    this.lecture = lecture;
    this.liveClass = liveClass;
    this.notes = notes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDoubtsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDoubtsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is the layout's own root view. Attaching is done
    // afterwards with addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_doubts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDoubtsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.contaner_fragment;
      FrameLayout contanerFragment = ViewBindings.findChildViewById(rootView, id);
      if (contanerFragment == null) {
        break missingId;
      }

      id = R.id.lecture;
      TextView lecture = ViewBindings.findChildViewById(rootView, id);
      if (lecture == null) {
        break missingId;
      }

      id = R.id.liveClass;
      TextView liveClass = ViewBindings.findChildViewById(rootView, id);
      if (liveClass == null) {
        break missingId;
      }

      id = R.id.notes;
      TextView notes = ViewBindings.findChildViewById(rootView, id);
      if (notes == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout. Any other root type throws
      // ClassCastException here, after all four lookups have passed.
      return new ActivityDoubtsBinding((LinearLayout) rootView, contanerFragment, lecture,
          liveClass, notes);
    }
    // Example: if liveClass is absent, id still holds R.id.liveClass from its last assignment, and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
