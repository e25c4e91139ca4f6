/*
 * Inflates or wraps the item_test_analysis_strength_weakness_list layout and exposes its
 * RelativeLayout root and two TextViews as non-null fields. Both inflate paths end in bind, which
 * checks tvPercentage before tvTopic and throws on the first one missing.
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

public final class ItemTestAnalysisStrengthWeaknessListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvPercentage;

  @NonNull
  public final TextView tvTopic;

  private ItemTestAnalysisStrengthWeaknessListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvPercentage, @NonNull TextView tvTopic) {
    this.rootView = rootView;
    this.tvPercentage = tvPercentage;
    this.tvTopic = tvTopic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTestAnalysisStrengthWeaknessListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Detached inflation: no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTestAnalysisStrengthWeaknessListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the layout root. If attachToParent is true, parent
    // must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.item_test_analysis_strength_weakness_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTestAnalysisStrengthWeaknessListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is set before each search, a break reports tvTopic only when tvPercentage was
    // found.
    missingId: {
      id = R.id.tvPercentage;
      TextView tvPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentage == null) {
        break missingId;
      }

      id = R.id.tvTopic;
      TextView tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. A root of any type other than RelativeLayout
      // throws ClassCastException here.
      return new ItemTestAnalysisStrengthWeaknessListBinding((RelativeLayout) rootView, tvPercentage,
          tvTopic);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
