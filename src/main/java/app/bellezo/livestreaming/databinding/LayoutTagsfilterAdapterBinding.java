/*
 * Binds the layout_tagsfilter_adapter tree, a ConstraintLayout root with a required CheckBox and
 * TextView, exposing them as tagCheck and tagsText; inflate builds the tree, and bind looks up
 * both views before the private constructor runs.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class LayoutTagsfilterAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed CheckBox, so a tag_check view of a different class fails with ClassCastException when
   * bind assigns the lookup result.
   */
  @NonNull
  public final CheckBox tagCheck;

  @NonNull
  public final TextView tagsText;

  private LayoutTagsfilterAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox tagCheck, @NonNull TextView tagsText) {
    this.rootView = rootView;
    this.tagCheck = tagCheck;
    this.tagsText = tagsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTagsfilterAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is passed as false whatever attachToParent says; attaching is a separate addView
   * that needs a non-null parent.
   */
  @NonNull
  public static LayoutTagsfilterAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_tagsfilter_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTagsfilterAdapterBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id left in "id".
    int id;
    // tag_check is checked first; with both views absent the message names tag_check, and
    // tags_text is never searched.
    missingId: {
      id = R.id.tag_check;
      CheckBox tagCheck = ViewBindings.findChildViewById(rootView, id);
      if (tagCheck == null) {
        break missingId;
      }

      id = R.id.tags_text;
      TextView tagsText = ViewBindings.findChildViewById(rootView, id);
      if (tagsText == null) {
        break missingId;
      }

      // Unchecked cast: the root must be a ConstraintLayout or ClassCastException is thrown.
      return new LayoutTagsfilterAdapterBinding((ConstraintLayout) rootView, tagCheck, tagsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
