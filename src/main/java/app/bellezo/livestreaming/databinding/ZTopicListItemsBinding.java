/*
 * Binds the z_topic_list_items layout: a LinearLayout root with an inner LinearLayout,
 * layoutClick, and a TextView, tittle. Inflation always finishes in bind, which checks that both
 * children exist before it builds the binding.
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

public final class ZTopicListItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutClick;

  @NonNull
  public final TextView tittle;

  private ZTopicListItemsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutClick, @NonNull TextView tittle) {
    this.rootView = rootView;
    this.layoutClick = layoutClick;
    this.tittle = tittle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZTopicListItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZTopicListItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from adding the root itself; the addView below does
    // that only when asked.
    View root = inflater.inflate(R.layout.z_topic_list_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZTopicListItemsBinding bind(@NonNull View rootView) {
    int id;
    // Children are looked up in a fixed order, layoutClick then tittle. id is reassigned before
    // each lookup, so after a break it names the first view found missing.
    missingId: {
      id = R.id.layoutClick;
      LinearLayout layoutClick = ViewBindings.findChildViewById(rootView, id);
      if (layoutClick == null) {
        break missingId;
      }

      id = R.id.tittle;
      TextView tittle = ViewBindings.findChildViewById(rootView, id);
      if (tittle == null) {
        break missingId;
      }

      // The constructor is private, so a binding exists only once both views were found, and its
      // fields are therefore never null.
      return new ZTopicListItemsBinding((LinearLayout) rootView, layoutClick, tittle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
