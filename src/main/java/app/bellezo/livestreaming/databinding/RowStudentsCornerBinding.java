/*
 * Holds typed references into the row_students_corner layout: a MaterialCardView, a
 * CircleImageView, a nested LinearLayout, a TextView and the LinearLayout root. inflate parses the
 * layout and hands the result to bind. bind checks four children in order and builds the holder,
 * or throws a NullPointerException naming the first ID not found. Instances are immutable and can
 * only be obtained through these static methods.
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

import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RowStudentsCornerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final CircleImageView imageView;

  /**
   * The root LinearLayout again, not a child: bind assigns it by cast rather than by lookup.
   */
  @NonNull
  public final LinearLayout layout_2;

  /**
   * Found by ID among the root's descendants, so it is always a different view from layout_2,
   * which is the root.
   */
  @NonNull
  public final LinearLayout studentCornerBg;

  @NonNull
  public final TextView textView;

  private RowStudentsCornerBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView card,
      @NonNull CircleImageView imageView, @NonNull LinearLayout layout_2,
      @NonNull LinearLayout studentCornerBg, @NonNull TextView textView) {
    this.rootView = rootView;
    this.card = card;
    this.imageView = imageView;
    this.layout_2 = layout_2;
    this.studentCornerBg = studentCornerBg;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowStudentsCornerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowStudentsCornerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching afterwards keeps the return value the inflated row rather
    // than the parent. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.row_students_corner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowStudentsCornerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.imageView;
      CircleImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Taken by cast, not by lookup, because findChildViewById does not test the root view
      // itself. A root that is not a LinearLayout fails here with ClassCastException.
      LinearLayout layout_2 = (LinearLayout) rootView;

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

      return new RowStudentsCornerBinding((LinearLayout) rootView, card, imageView, layout_2,
          studentCornerBg, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
