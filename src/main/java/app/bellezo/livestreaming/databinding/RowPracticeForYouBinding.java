/*
 * Builds typed references for the row_practice_for_you layout: a background LinearLayout, an icon
 * and the tittle text, all looked up by id under a LinearLayout root. inflate inflates the layout
 * and hands its root to bind. bind resolves the children in order and throws with the name of the
 * first missing id. layout_2 is not looked up by id; it holds the root view itself.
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

public final class RowPracticeForYouBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bgColor;

  @NonNull
  public final ImageView icon;

  /**
   * Not a separate child view: bind fills it with the root view, so layout_2 and getRoot return
   * the same LinearLayout object.
   */
  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final TextView tittle;

  private RowPracticeForYouBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bgColor,
      @NonNull ImageView icon, @NonNull LinearLayout layout, @NonNull TextView tittle) {
    this.rootView = rootView;
    this.bgColor = bgColor;
    this.icon = icon;
    // The constructor parameter is named layout, but it is stored into the layout_2 field.
    this.layout_2 = layout;
    this.tittle = tittle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPracticeForYouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPracticeForYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching is done separately below, so the
    // inflater returns the row root.
    View root = inflater.inflate(R.layout.row_practice_for_you, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPracticeForYouBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    // Example: with bgColor present and icon missing, the loop of checks stops at the second step
    // and the message names icon; tittle is never looked up.
    missingId: {
      id = R.id.bgColor;
      LinearLayout bgColor = ViewBindings.findChildViewById(rootView, id);
      if (bgColor == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // No lookup and no null check: the root is reused, so this step never leaves the block, but
      // a root that is not a LinearLayout throws a ClassCastException here, before tittle is
      // resolved.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.tittle;
      TextView tittle = ViewBindings.findChildViewById(rootView, id);
      if (tittle == null) {
        break missingId;
      }

      return new RowPracticeForYouBinding((LinearLayout) rootView, bgColor, icon, layout, tittle);
    }
    // id holds the id whose lookup returned null, because every break comes right after its own
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
