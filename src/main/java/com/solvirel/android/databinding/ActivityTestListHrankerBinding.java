/*
 * Binds the views of the activity_test_list_hranker layout to typed fields. inflate loads the
 * layout and passes its root to bind. bind looks up each required child by id and either returns a
 * binding holding all fifteen children plus the root, or throws with the name of the first id it
 * could not find. Instances only hold references; nothing here sets text, adapters or listeners on
 * the views.
 */
package com.solvirel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvirel.android.R;

public final class ActivityTestListHrankerBinding implements ViewBinding {
  /**
   * The layout's root, kept private and handed out only through getRoot; bind casts the view it
   * was given to RelativeLayout to fill it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RelativeLayout rlMocksTests;

  @NonNull
  public final RelativeLayout rlPreviousYears;

  @NonNull
  public final RecyclerView rvTag;

  @NonNull
  public final RecyclerView rvTestList;

  @NonNull
  public final AppCompatSpinner spTestType;

  @NonNull
  public final TextView tvChapterTestsCount;

  @NonNull
  public final TextView tvFullTestsCount;

  @NonNull
  public final TextView tvMocksTestCount;

  @NonNull
  public final TextView tvNoTestFound;

  @NonNull
  public final TextView tvOtherTestsCount;

  @NonNull
  public final TextView tvPreviousYearCount;

  @NonNull
  public final TextView tvSectionalTestsCount;

  /**
   * Private, so bind is the only way to build an instance; it stores each view as given and checks
   * nothing, relying on bind to have rejected nulls.
   */
  private ActivityTestListHrankerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout llMain, @NonNull LinearLayout llTop,
      @NonNull RelativeLayout rlMocksTests, @NonNull RelativeLayout rlPreviousYears,
      @NonNull RecyclerView rvTag, @NonNull RecyclerView rvTestList,
      @NonNull AppCompatSpinner spTestType, @NonNull TextView tvChapterTestsCount,
      @NonNull TextView tvFullTestsCount, @NonNull TextView tvMocksTestCount,
      @NonNull TextView tvNoTestFound, @NonNull TextView tvOtherTestsCount,
      @NonNull TextView tvPreviousYearCount, @NonNull TextView tvSectionalTestsCount) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llMain = llMain;
    this.llTop = llTop;
    this.rlMocksTests = rlMocksTests;
    this.rlPreviousYears = rlPreviousYears;
    this.rvTag = rvTag;
    this.rvTestList = rvTestList;
    this.spTestType = spTestType;
    this.tvChapterTestsCount = tvChapterTestsCount;
    this.tvFullTestsCount = tvFullTestsCount;
    this.tvMocksTestCount = tvMocksTestCount;
    this.tvNoTestFound = tvNoTestFound;
    this.tvOtherTestsCount = tvOtherTestsCount;
    this.tvPreviousYearCount = tvPreviousYearCount;
    this.tvSectionalTestsCount = tvSectionalTestsCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view that bind was given; the return type narrows ViewBinding's View to
    // RelativeLayout, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityTestListHrankerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is left detached and its layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestListHrankerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; parent, when given, only supplies layout
    // parameters, and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.activity_test_list_hranker, parent, false);
    // Setting attachToParent to true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestListHrankerBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null, so if both ivBack and rvTag were
      // absent only ivBack would be reported.
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llMain;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.rlMocksTests;
      RelativeLayout rlMocksTests = ViewBindings.findChildViewById(rootView, id);
      if (rlMocksTests == null) {
        break missingId;
      }

      id = R.id.rlPreviousYears;
      RelativeLayout rlPreviousYears = ViewBindings.findChildViewById(rootView, id);
      if (rlPreviousYears == null) {
        break missingId;
      }

      id = R.id.rvTag;
      RecyclerView rvTag = ViewBindings.findChildViewById(rootView, id);
      if (rvTag == null) {
        break missingId;
      }

      id = R.id.rvTestList;
      RecyclerView rvTestList = ViewBindings.findChildViewById(rootView, id);
      if (rvTestList == null) {
        break missingId;
      }

      id = R.id.spTestType;
      AppCompatSpinner spTestType = ViewBindings.findChildViewById(rootView, id);
      if (spTestType == null) {
        break missingId;
      }

      id = R.id.tvChapterTestsCount;
      TextView tvChapterTestsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterTestsCount == null) {
        break missingId;
      }

      id = R.id.tvFullTestsCount;
      TextView tvFullTestsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFullTestsCount == null) {
        break missingId;
      }

      id = R.id.tvMocksTestCount;
      TextView tvMocksTestCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMocksTestCount == null) {
        break missingId;
      }

      id = R.id.tvNoTestFound;
      TextView tvNoTestFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoTestFound == null) {
        break missingId;
      }

      id = R.id.tvOtherTestsCount;
      TextView tvOtherTestsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherTestsCount == null) {
        break missingId;
      }

      id = R.id.tvPreviousYearCount;
      TextView tvPreviousYearCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviousYearCount == null) {
        break missingId;
      }

      id = R.id.tvSectionalTestsCount;
      TextView tvSectionalTestsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionalTestsCount == null) {
        break missingId;
      }

      // Every lookup succeeded; the cast requires the layout's root to be a RelativeLayout,
      // otherwise a ClassCastException is thrown here instead.
      return new ActivityTestListHrankerBinding((RelativeLayout) rootView, ivBack, llMain, llTop,
          rlMocksTests, rlPreviousYears, rvTag, rvTestList, spTestType, tvChapterTestsCount,
          tvFullTestsCount, tvMocksTestCount, tvNoTestFound, tvOtherTestsCount, tvPreviousYearCount,
          tvSectionalTestsCount);
    }
    // Reached only by a break; getResourceName turns the numeric id into its full resource name of
    // the form package:id/entry, for example one ending in id/rvTag.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing fast means callers never receive a binding with a null field, matching the NonNull
    // annotations.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
