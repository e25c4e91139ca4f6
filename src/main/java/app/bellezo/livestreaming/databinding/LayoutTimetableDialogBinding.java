/*
 * Binds the layout_timetable_dialog tree, a LinearLayout root with three required children, two
 * TextViews and a nested LinearLayout; inflate creates the tree from the layout resource and
 * delegates to bind, which returns an instance only when all three are found.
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

public final class LayoutTimetableDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closeText;

  /**
   * Typed LinearLayout, the same class as the root; bind requires the view with id rl to be one,
   * or the assignment of the lookup result throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rl;

  @NonNull
  public final TextView timeTableText;

  private LayoutTimetableDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView closeText, @NonNull LinearLayout rl, @NonNull TextView timeTableText) {
    this.rootView = rootView;
    this.closeText = closeText;
    this.rl = rl;
    this.timeTableText = timeTableText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimetableDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches; when attachToParent is true the root is added by addView afterwards,
   * which fails with NullPointerException on a null parent.
   */
  @NonNull
  public static LayoutTimetableDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_timetable_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimetableDialogBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id left in "id".
    int id;
    // Order is close_text, rl, time_table_text; if rl and time_table_text are both absent, id is
    // left at R.id.rl and that is the reported name.
    missingId: {
      id = R.id.close_text;
      TextView closeText = ViewBindings.findChildViewById(rootView, id);
      if (closeText == null) {
        break missingId;
      }

      id = R.id.rl;
      LinearLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.time_table_text;
      TextView timeTableText = ViewBindings.findChildViewById(rootView, id);
      if (timeTableText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the unchecked cast throws ClassCastException otherwise.
      return new LayoutTimetableDialogBinding((LinearLayout) rootView, closeText, rl,
          timeTableText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
