/*
 * Inflates or wraps the item_question_grid_hranker layout and exposes its RelativeLayout root, two
 * ImageViews and one TextView as non-null fields, with the root also exposed as rlMain. Both
 * inflate overloads end in bind, which throws naming the first of the three child ids it cannot
 * find.
 */
package com.solvirel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvirel.android.R;

public final class ItemQuestionGridHrankerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Same object as rootView and getRoot(), not a separate child view.
   */
  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView tvCorrectIncorrect;

  private ItemQuestionGridHrankerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView, @NonNull RelativeLayout rlMain, @NonNull TextView textView,
      @NonNull ImageView tvCorrectIncorrect) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.rlMain = rlMain;
    this.textView = textView;
    this.tvCorrectIncorrect = tvCorrectIncorrect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionGridHrankerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionGridHrankerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes bind always see the layout root. A true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_question_grid_hranker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionGridHrankerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run imageView, textView, then tvCorrectIncorrect, and id keeps the last one
    // tried so the error names the first that is missing.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Taken by cast instead of lookup because findChildViewById only searches descendants. The
      // cast runs before textView is checked, so a root that is not a RelativeLayout fails even
      // when the later children are present.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvCorrectIncorrect;
      ImageView tvCorrectIncorrect = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectIncorrect == null) {
        break missingId;
      }

      return new ItemQuestionGridHrankerBinding((RelativeLayout) rootView, imageView, rlMain,
          textView, tvCorrectIncorrect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
