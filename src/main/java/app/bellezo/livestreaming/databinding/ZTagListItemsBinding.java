/*
 * Binds the z_tag_list_items layout under a LinearLayout root. inflate builds the tree and passes
 * its root to bind. bind looks up imageView, studentCornerBg and textView by id and throws, naming
 * the first one missing. layout_2 is filled from the root itself rather than by lookup, so it is
 * always the same object getRoot returns.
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

/**
 * This class allows access to all the Views in the {@code z_tag_list_items.xml} file.
 */
public final class ZTagListItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Set from the root cast in bind, never from an id lookup.
   */
  @NonNull
  public final LinearLayout layout_2;

  /** The name of this view is studentCornerBg */
  @NonNull
  public final LinearLayout studentCornerBg;

  @NonNull
  public final TextView textView;

  /**
   * Only bind calls this, after confirming each looked-up view is non-null.
   */
  private ZTagListItemsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull LinearLayout layout, @NonNull LinearLayout studentCornerBg,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.layout_2 = layout;
    this.studentCornerBg = studentCornerBg;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZTagListItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZTagListItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, which bind needs, instead of
    // parent.
    View root = inflater.inflate(R.layout.z_tag_list_items, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZTagListItemsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root cast here throws ClassCastException for a root that is not a LinearLayout, before
      // studentCornerBg and textView are checked.
      LinearLayout layout = (LinearLayout) rootView;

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

      return new ZTagListItemsBinding((LinearLayout) rootView, imageView, layout, studentCornerBg,
          textView);
    }
    // If imageView is absent, the break happens before the root cast, and the message names
    // imageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
