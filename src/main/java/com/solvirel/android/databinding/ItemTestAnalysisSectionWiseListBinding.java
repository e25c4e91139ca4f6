/*
 * Inflates or wraps the item_test_analysis_section_wise_list layout and exposes its RelativeLayout
 * root and five TextViews as non-null fields. Both inflate overloads end in bind. bind looks the
 * views up in the order tvAccuracy, tvAttempted, tvCutOff, tvScore, tvSectionName and throws on
 * the first that is absent, and callers fill in the text themselves.
 */
package com.solvirel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvirel.android.R;

/**
 * Instances are created only in bind, so a binding never exists with one of its views missing.
 */
public final class ItemTestAnalysisSectionWiseListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvAccuracy;

  @NonNull
  public final TextView tvAttempted;

  @NonNull
  public final TextView tvCutOff;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvSectionName;

  private ItemTestAnalysisSectionWiseListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvAccuracy, @NonNull TextView tvAttempted, @NonNull TextView tvCutOff,
      @NonNull TextView tvScore, @NonNull TextView tvSectionName) {
    this.rootView = rootView;
    this.tvAccuracy = tvAccuracy;
    this.tvAttempted = tvAttempted;
    this.tvCutOff = tvCutOff;
    this.tvScore = tvScore;
    this.tvSectionName = tvSectionName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTestAnalysisSectionWiseListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTestAnalysisSectionWiseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached, so the returned view is the layout root that bind expects.
    // When attachToParent is true the root is added to parent afterwards, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.item_test_analysis_section_wise_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTestAnalysisSectionWiseListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the lookup under way, so a break leaves it on the first missing view.
    missingId: {
      id = R.id.tvAccuracy;
      TextView tvAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (tvAccuracy == null) {
        break missingId;
      }

      id = R.id.tvAttempted;
      TextView tvAttempted = ViewBindings.findChildViewById(rootView, id);
      if (tvAttempted == null) {
        break missingId;
      }

      id = R.id.tvCutOff;
      TextView tvCutOff = ViewBindings.findChildViewById(rootView, id);
      if (tvCutOff == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvSectionName;
      TextView tvSectionName = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionName == null) {
        break missingId;
      }

      return new ItemTestAnalysisSectionWiseListBinding((RelativeLayout) rootView, tvAccuracy,
          tvAttempted, tvCutOff, tvScore, tvSectionName);
    }
    // Example: if tvAccuracy and tvAttempted are found but tvCutOff is not, id equals
    // R.id.tvCutOff. getResourceName turns it into its full package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
