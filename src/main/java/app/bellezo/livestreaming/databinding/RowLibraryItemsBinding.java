/*
 * Binds the row_library_items layout to typed fields: a circular image, a text view and a
 * LinearLayout with id studentCornerBg. Both inflate overloads end in bind, which looks up the
 * three children by id and throws with the first missing view's resource name. The layout_2 field
 * is the root itself, so it refers to the same object that getRoot returns.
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

public final class RowLibraryItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView imageView;

  /**
   * Same object as rootView; bind assigns it from the cast root, with no id lookup.
   */
  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final LinearLayout studentCornerBg;

  @NonNull
  public final TextView textView;

  private RowLibraryItemsBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView imageView, @NonNull LinearLayout layout2,
      @NonNull LinearLayout studentCornerBg, @NonNull TextView textView) {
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
  public static RowLibraryItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLibraryItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent provides layout params; attaching is left to the check below.
    View root = inflater.inflate(R.layout.row_library_items, parent, false);
    // parent must be non-null when attachToParent is true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLibraryItemsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is stored before each search; e.g. if imageView resolves but textView is null, the
      // exception reports R.id.textView.
      id = R.id.imageView;
      CircleImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // A cast, not a lookup: a root that is not a LinearLayout throws ClassCastException instead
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

      return new RowLibraryItemsBinding((LinearLayout) rootView, imageView, layout2,
          studentCornerBg, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
