/*
 * Binds the views of the activity_test_solution_hranker layout to typed fields. inflate loads the
 * layout and passes its root to bind, which looks up each required child by id in a fixed order
 * and either builds the binding or throws naming the first id it could not find. One child,
 * drawerTest, is not stored as a view but wrapped in its own DrawerForTestHrankerBinding. rlMain
 * is the root itself rather than a looked-up child. The fields fall into repeated groups: five
 * answer options, plus eight pairs of HrankerMathView and WebView fields that share a suffix.
 */
package com.solvirel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvirel.android.R;
import com.solvirel.android.utility.HrankerMathView;

public final class ActivityTestSolutionHrankerBinding implements ViewBinding {
  /**
   * The layout root; rlMain refers to this same object, so getRoot and rlMain return the one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the binding built by DrawerForTestHrankerBinding.bind over the drawerTest view, not the
   * view itself.
   */
  @NonNull
  public final DrawerForTestHrankerBinding drawerTest;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * Options come in fives, One to Five, each with a LinearLayout here and a TextView among the tv
   * fields, alongside the matching HrankerMathView and WebView among the mv and wv fields.
   */
  @NonNull
  public final LinearLayout llOptionFive;

  @NonNull
  public final LinearLayout llOptionFour;

  @NonNull
  public final LinearLayout llOptionOne;

  @NonNull
  public final LinearLayout llOptionThree;

  @NonNull
  public final LinearLayout llOptionTwo;

  @NonNull
  public final LinearLayout llTop;

  /**
   * Each of the eight HrankerMathView fields has a WebView field with the same suffix, for example
   * mvSolution and wvSolution; bind requires both views of every pair to be present.
   */
  @NonNull
  public final HrankerMathView mvComprehensive;

  @NonNull
  public final HrankerMathView mvFive;

  @NonNull
  public final HrankerMathView mvFour;

  @NonNull
  public final HrankerMathView mvOne;

  @NonNull
  public final HrankerMathView mvQuestion;

  @NonNull
  public final HrankerMathView mvSolution;

  @NonNull
  public final HrankerMathView mvThree;

  @NonNull
  public final HrankerMathView mvTwo;

  @NonNull
  public final RelativeLayout rlFab;

  /**
   * Same object as rootView, taken by a cast in bind rather than by an id lookup.
   */
  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final RecyclerView rvSection;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatSpinner spLanguage;

  @NonNull
  public final TextView tvAnalysis;

  @NonNull
  public final TextView tvAnswerCorrectly;

  @NonNull
  public final TextView tvAnswerType;

  @NonNull
  public final TextView tvAvgTime;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvOptionFive;

  @NonNull
  public final TextView tvOptionFour;

  @NonNull
  public final TextView tvOptionOne;

  @NonNull
  public final TextView tvOptionThree;

  @NonNull
  public final TextView tvOptionTwo;

  @NonNull
  public final TextView tvPrevious;

  @NonNull
  public final TextView tvQuestionNo;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final WebView wvComprehensive;

  @NonNull
  public final WebView wvFive;

  @NonNull
  public final WebView wvFour;

  @NonNull
  public final WebView wvOne;

  @NonNull
  public final WebView wvQuestion;

  @NonNull
  public final WebView wvSolution;

  @NonNull
  public final WebView wvThree;

  @NonNull
  public final WebView wvTwo;

  /**
   * Private, so bind is the only way to build an instance. The 45 arguments are matched by
   * position only, and many share a type, such as the fourteen TextView ones, so a swapped pair in
   * the call from bind would still compile.
   */
  private ActivityTestSolutionHrankerBinding(@NonNull RelativeLayout rootView,
      @NonNull DrawerForTestHrankerBinding drawerTest, @NonNull ImageView ivBack,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llOptionFive,
      @NonNull LinearLayout llOptionFour, @NonNull LinearLayout llOptionOne,
      @NonNull LinearLayout llOptionThree, @NonNull LinearLayout llOptionTwo,
      @NonNull LinearLayout llTop, @NonNull HrankerMathView mvComprehensive,
      @NonNull HrankerMathView mvFive, @NonNull HrankerMathView mvFour,
      @NonNull HrankerMathView mvOne, @NonNull HrankerMathView mvQuestion,
      @NonNull HrankerMathView mvSolution, @NonNull HrankerMathView mvThree,
      @NonNull HrankerMathView mvTwo, @NonNull RelativeLayout rlFab,
      @NonNull RelativeLayout rlMain, @NonNull RecyclerView rvSection,
      @NonNull ScrollView scrollView, @NonNull AppCompatSpinner spLanguage,
      @NonNull TextView tvAnalysis, @NonNull TextView tvAnswerCorrectly,
      @NonNull TextView tvAnswerType, @NonNull TextView tvAvgTime, @NonNull TextView tvNext,
      @NonNull TextView tvOptionFive, @NonNull TextView tvOptionFour, @NonNull TextView tvOptionOne,
      @NonNull TextView tvOptionThree, @NonNull TextView tvOptionTwo, @NonNull TextView tvPrevious,
      @NonNull TextView tvQuestionNo, @NonNull TextView tvReport, @NonNull TextView tvSave,
      @NonNull WebView wvComprehensive, @NonNull WebView wvFive, @NonNull WebView wvFour,
      @NonNull WebView wvOne, @NonNull WebView wvQuestion, @NonNull WebView wvSolution,
      @NonNull WebView wvThree, @NonNull WebView wvTwo) {
    this.rootView = rootView;
    this.drawerTest = drawerTest;
    this.ivBack = ivBack;
    this.llBottom = llBottom;
    this.llOptionFive = llOptionFive;
    this.llOptionFour = llOptionFour;
    this.llOptionOne = llOptionOne;
    this.llOptionThree = llOptionThree;
    this.llOptionTwo = llOptionTwo;
    this.llTop = llTop;
    this.mvComprehensive = mvComprehensive;
    this.mvFive = mvFive;
    this.mvFour = mvFour;
    this.mvOne = mvOne;
    this.mvQuestion = mvQuestion;
    this.mvSolution = mvSolution;
    this.mvThree = mvThree;
    this.mvTwo = mvTwo;
    this.rlFab = rlFab;
    this.rlMain = rlMain;
    this.rvSection = rvSection;
    this.scrollView = scrollView;
    this.spLanguage = spLanguage;
    this.tvAnalysis = tvAnalysis;
    this.tvAnswerCorrectly = tvAnswerCorrectly;
    this.tvAnswerType = tvAnswerType;
    this.tvAvgTime = tvAvgTime;
    this.tvNext = tvNext;
    this.tvOptionFive = tvOptionFive;
    this.tvOptionFour = tvOptionFour;
    this.tvOptionOne = tvOptionOne;
    this.tvOptionThree = tvOptionThree;
    this.tvOptionTwo = tvOptionTwo;
    this.tvPrevious = tvPrevious;
    this.tvQuestionNo = tvQuestionNo;
    this.tvReport = tvReport;
    this.tvSave = tvSave;
    this.wvComprehensive = wvComprehensive;
    this.wvFive = wvFive;
    this.wvFour = wvFour;
    this.wvOne = wvOne;
    this.wvQuestion = wvQuestion;
    this.wvSolution = wvSolution;
    this.wvThree = wvThree;
    this.wvTwo = wvTwo;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    // Returns the view that bind received; the return type narrows ViewBinding's View to
    // RelativeLayout, so callers can use it without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityTestSolutionHrankerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the layout file are not applied against
    // any container, and the caller is left to attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestSolutionHrankerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when a parent is given, so the parent only supplies layout
    // parameters and the addView below does the attaching; a true attachToParent with a null
    // parent fails at that call.
    View root = inflater.inflate(R.layout.activity_test_solution_hranker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if attaching and a lookup then fails, the root has already
    // been added to the parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityTestSolutionHrankerBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, once a lookup breaks out of the labeled block, it names the
    // view that was not found.
    int id;
    // The labeled block lets each of the 43 failed-lookup checks jump to the shared error path
    // below with a single break, instead of repeating the throw.
    missingId: {
      // drawerTest is looked up first, so a missing drawer is reported ahead of any other absent
      // view.
      id = R.id.drawerTest;
      // Found as a plain View because it is handed to the drawer layout's own binding class rather
      // than stored.
      View drawerTest = ViewBindings.findChildViewById(rootView, id);
      if (drawerTest == null) {
        break missingId;
      }
      // Bound immediately, before any later lookup, so that bind call runs even if a view further
      // down turns out to be missing.
      DrawerForTestHrankerBinding binding_drawerTest = DrawerForTestHrankerBinding.bind(drawerTest);

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llOptionFive;
      LinearLayout llOptionFive = ViewBindings.findChildViewById(rootView, id);
      if (llOptionFive == null) {
        break missingId;
      }

      id = R.id.llOptionFour;
      LinearLayout llOptionFour = ViewBindings.findChildViewById(rootView, id);
      if (llOptionFour == null) {
        break missingId;
      }

      id = R.id.llOptionOne;
      LinearLayout llOptionOne = ViewBindings.findChildViewById(rootView, id);
      if (llOptionOne == null) {
        break missingId;
      }

      id = R.id.llOptionThree;
      LinearLayout llOptionThree = ViewBindings.findChildViewById(rootView, id);
      if (llOptionThree == null) {
        break missingId;
      }

      id = R.id.llOptionTwo;
      LinearLayout llOptionTwo = ViewBindings.findChildViewById(rootView, id);
      if (llOptionTwo == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      // Each HrankerMathView lookup is required like every other; no field in this binding is
      // optional, so removing any one of these views from the layout makes bind throw.
      id = R.id.mvComprehensive;
      HrankerMathView mvComprehensive = ViewBindings.findChildViewById(rootView, id);
      if (mvComprehensive == null) {
        break missingId;
      }

      id = R.id.mvFive;
      HrankerMathView mvFive = ViewBindings.findChildViewById(rootView, id);
      if (mvFive == null) {
        break missingId;
      }

      id = R.id.mvFour;
      HrankerMathView mvFour = ViewBindings.findChildViewById(rootView, id);
      if (mvFour == null) {
        break missingId;
      }

      id = R.id.mvOne;
      HrankerMathView mvOne = ViewBindings.findChildViewById(rootView, id);
      if (mvOne == null) {
        break missingId;
      }

      id = R.id.mvQuestion;
      HrankerMathView mvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (mvQuestion == null) {
        break missingId;
      }

      id = R.id.mvSolution;
      HrankerMathView mvSolution = ViewBindings.findChildViewById(rootView, id);
      if (mvSolution == null) {
        break missingId;
      }

      id = R.id.mvThree;
      HrankerMathView mvThree = ViewBindings.findChildViewById(rootView, id);
      if (mvThree == null) {
        break missingId;
      }

      id = R.id.mvTwo;
      HrankerMathView mvTwo = ViewBindings.findChildViewById(rootView, id);
      if (mvTwo == null) {
        break missingId;
      }

      id = R.id.rlFab;
      RelativeLayout rlFab = ViewBindings.findChildViewById(rootView, id);
      if (rlFab == null) {
        break missingId;
      }

      // The root is the RelativeLayout itself, so no id is set or checked. The cast runs
      // mid-sequence: a root of another type throws ClassCastException here, after rlFab is found
      // and before rvSection is looked up.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      id = R.id.rvSection;
      RecyclerView rvSection = ViewBindings.findChildViewById(rootView, id);
      if (rvSection == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.spLanguage;
      AppCompatSpinner spLanguage = ViewBindings.findChildViewById(rootView, id);
      if (spLanguage == null) {
        break missingId;
      }

      id = R.id.tvAnalysis;
      TextView tvAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (tvAnalysis == null) {
        break missingId;
      }

      id = R.id.tvAnswerCorrectly;
      TextView tvAnswerCorrectly = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerCorrectly == null) {
        break missingId;
      }

      id = R.id.tvAnswerType;
      TextView tvAnswerType = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerType == null) {
        break missingId;
      }

      id = R.id.tvAvgTime;
      TextView tvAvgTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgTime == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvOptionFive;
      TextView tvOptionFive = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionFive == null) {
        break missingId;
      }

      id = R.id.tvOptionFour;
      TextView tvOptionFour = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionFour == null) {
        break missingId;
      }

      id = R.id.tvOptionOne;
      TextView tvOptionOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionOne == null) {
        break missingId;
      }

      id = R.id.tvOptionThree;
      TextView tvOptionThree = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionThree == null) {
        break missingId;
      }

      id = R.id.tvOptionTwo;
      TextView tvOptionTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionTwo == null) {
        break missingId;
      }

      id = R.id.tvPrevious;
      TextView tvPrevious = ViewBindings.findChildViewById(rootView, id);
      if (tvPrevious == null) {
        break missingId;
      }

      id = R.id.tvQuestionNo;
      TextView tvQuestionNo = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionNo == null) {
        break missingId;
      }

      id = R.id.tvReport;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The WebView lookups come last, so if a layout lacked both mvOne and wvOne the error would
      // name only mvOne.
      id = R.id.wvComprehensive;
      WebView wvComprehensive = ViewBindings.findChildViewById(rootView, id);
      if (wvComprehensive == null) {
        break missingId;
      }

      id = R.id.wvFive;
      WebView wvFive = ViewBindings.findChildViewById(rootView, id);
      if (wvFive == null) {
        break missingId;
      }

      id = R.id.wvFour;
      WebView wvFour = ViewBindings.findChildViewById(rootView, id);
      if (wvFour == null) {
        break missingId;
      }

      id = R.id.wvOne;
      WebView wvOne = ViewBindings.findChildViewById(rootView, id);
      if (wvOne == null) {
        break missingId;
      }

      id = R.id.wvQuestion;
      WebView wvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (wvQuestion == null) {
        break missingId;
      }

      id = R.id.wvSolution;
      WebView wvSolution = ViewBindings.findChildViewById(rootView, id);
      if (wvSolution == null) {
        break missingId;
      }

      id = R.id.wvThree;
      WebView wvThree = ViewBindings.findChildViewById(rootView, id);
      if (wvThree == null) {
        break missingId;
      }

      id = R.id.wvTwo;
      WebView wvTwo = ViewBindings.findChildViewById(rootView, id);
      if (wvTwo == null) {
        break missingId;
      }

      // All lookups succeeded; rootView is cast again here, giving the same object already held in
      // rlMain, and the arguments must follow the constructor's parameter order exactly.
      return new ActivityTestSolutionHrankerBinding((RelativeLayout) rootView, binding_drawerTest,
          ivBack, llBottom, llOptionFive, llOptionFour, llOptionOne, llOptionThree, llOptionTwo,
          llTop, mvComprehensive, mvFive, mvFour, mvOne, mvQuestion, mvSolution, mvThree, mvTwo,
          rlFab, rlMain, rvSection, scrollView, spLanguage, tvAnalysis, tvAnswerCorrectly,
          tvAnswerType, tvAvgTime, tvNext, tvOptionFive, tvOptionFour, tvOptionOne, tvOptionThree,
          tvOptionTwo, tvPrevious, tvQuestionNo, tvReport, tvSave, wvComprehensive, wvFive, wvFour,
          wvOne, wvQuestion, wvSolution, wvThree, wvTwo);
    }
    // Only reached through a break; getResourceName yields the full package:id/entry name of the
    // id last assigned, such as one ending in id/wvTwo if that was the only absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so a binding either has every field set or does not
    // exist.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
