/*
 * Wraps the item_test_list_hranker layout, whose RelativeLayout root holds four buttons and five
 * text views. inflate builds the tree from the layout and passes it to bind. bind checks the
 * children in a fixed order, btAnalysis through tvTitle, and builds the instance only when all
 * nine are present. The returned object keeps each view in a final public field, so its holder can
 * work with the views directly.
 */
package com.solvirel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvirel.android.R;

public final class ItemTestListHrankerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btAnalysis;

  @NonNull
  public final Button btSolution;

  @NonNull
  public final Button btStartNow;

  @NonNull
  public final Button btUnlockNow;

  @NonNull
  public final TextView tvMarks;

  @NonNull
  public final TextView tvMinutes;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvTestWill;

  @NonNull
  public final TextView tvTitle;

  private ItemTestListHrankerBinding(@NonNull RelativeLayout rootView, @NonNull Button btAnalysis,
      @NonNull Button btSolution, @NonNull Button btStartNow, @NonNull Button btUnlockNow,
      @NonNull TextView tvMarks, @NonNull TextView tvMinutes, @NonNull TextView tvQuestion,
      @NonNull TextView tvTestWill, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btAnalysis = btAnalysis;
    this.btSolution = btSolution;
    this.btStartNow = btStartNow;
    this.btUnlockNow = btUnlockNow;
    this.tvMarks = tvMarks;
    this.tvMinutes = tvMinutes;
    this.tvQuestion = tvQuestion;
    this.tvTestWill = tvTestWill;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTestListHrankerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTestListHrankerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the RelativeLayout itself rather than parent;
    // parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.item_test_list_hranker, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTestListHrankerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    // The labeled block lets any failed lookup jump straight to the throw below and skip the
    // return; at that point id names the lookup that failed.
    missingId: {
      id = R.id.btAnalysis;
      Button btAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (btAnalysis == null) {
        break missingId;
      }

      id = R.id.btSolution;
      Button btSolution = ViewBindings.findChildViewById(rootView, id);
      if (btSolution == null) {
        break missingId;
      }

      id = R.id.btStartNow;
      Button btStartNow = ViewBindings.findChildViewById(rootView, id);
      if (btStartNow == null) {
        break missingId;
      }

      id = R.id.btUnlockNow;
      Button btUnlockNow = ViewBindings.findChildViewById(rootView, id);
      if (btUnlockNow == null) {
        break missingId;
      }

      id = R.id.tvMarks;
      TextView tvMarks = ViewBindings.findChildViewById(rootView, id);
      if (tvMarks == null) {
        break missingId;
      }

      id = R.id.tvMinutes;
      TextView tvMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvMinutes == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tvTestWill;
      TextView tvTestWill = ViewBindings.findChildViewById(rootView, id);
      if (tvTestWill == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ItemTestListHrankerBinding((RelativeLayout) rootView, btAnalysis, btSolution,
          btStartNow, btUnlockNow, tvMarks, tvMinutes, tvQuestion, tvTestWill, tvTitle);
    }
    // With tvMarks missing, for example, the four button lookups pass and id is left at
    // R.id.tvMarks. The message then names that entry, and tvMinutes through tvTitle are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
