/*
 * Binds the layout_subject_mediacenter tree, a LinearLayout root with one required TextView
 * exposed as subName, built through inflate or bind.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class LayoutSubjectMediacenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subName;

  /**
   * Private, so bind is the only way to create an instance, and subName is never null in one.
   */
  private LayoutSubjectMediacenterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView subName) {
    this.rootView = rootView;
    this.subName = subName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubjectMediacenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the parent only provides layout parameters, then attaches with
   * addView when attachToParent is true; a null parent with true throws NullPointerException.
   */
  @NonNull
  public static LayoutSubjectMediacenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_subject_mediacenter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubjectMediacenterBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id left in "id".
    int id;
    missingId: {
      id = R.id.subName;
      TextView subName = ViewBindings.findChildViewById(rootView, id);
      if (subName == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the unchecked cast throws ClassCastException otherwise.
      return new LayoutSubjectMediacenterBinding((LinearLayout) rootView, subName);
    }
    // Reached only when subName is absent, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
