/*
 * Binds the row_exam_info layout to typed fields: a circular image, a text view and a LinearLayout
 * with id studentCornerBg. Both inflate overloads end in bind, which looks up three children by id
 * and throws with the first missing view's resource name. The layout_2 field is the root itself,
 * so it refers to the same object that getRoot returns.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class RowExamInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView imageView;

  /**
   * Same object as rootView; bind assigns it by casting the root, with no id lookup.
   */
  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final LinearLayout studentCornerBg;

  @NonNull
  public final TextView textView;

  private RowExamInfoBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView imageView,
      @NonNull LinearLayout layout2, @NonNull LinearLayout studentCornerBg,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.layout_2 = layout2;
    this.studentCornerBg = studentCornerBg;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowExamInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowExamInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params but unattached; attaching happens below only on
    // request.
    View root = inflater.inflate(R.layout.row_exam_info, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowExamInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Setting id before each search lets a break report the exact missing view; e.g. if
      // imageView is found but studentCornerBg is not, the message names R.id.studentCornerBg.
      id = R.id.imageView;
      CircleImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // A cast rather than a lookup, so a non-LinearLayout root throws ClassCastException instead
      // of the missing-view exception.
      LinearLayout layout2 = (LinearLayout) rootView;

      id = R.id.studentCornerBg;
      LinearLayout studentCornerBg = ViewBindings.findChildViewById(rootView, id);
      if (studentCornerBg == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new RowExamInfoBinding((LinearLayout) rootView, imageView, layout2, studentCornerBg,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
