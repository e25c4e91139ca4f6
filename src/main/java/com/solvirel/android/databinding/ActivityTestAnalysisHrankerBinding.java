/*
 * Binds the activity_test_analysis_hranker layout to typed fields under a RelativeLayout root: one
 * ImageView, one nested TestAnalysisOverAllPerformanceBinding, five LinearLayouts, six
 * RecyclerViews, ten SeekBars, one ScrollView and fourteen TextViews. Both inflate overloads end
 * in bind, which looks up every view by id in a fixed order and builds the nested binding for
 * layoutOverall. Only after that does it call the private constructor, so an instance never exists
 * with a missing view. If a lookup fails, bind throws NullPointerException naming that id and
 * returns nothing. Every field is final and set once, so a binding stays tied to the view tree it
 * was built from.
 */
package com.solvirel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvirel.android.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot, while the public
 * final fields give direct access to the children without further findViewById calls.
 */
public final class ActivityTestAnalysisHrankerBinding implements ViewBinding {
  /**
   * Kept private; getRoot is its only way out, and the cast at the end of bind is what guarantees
   * the RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Holds a binding object, not a View: bind wraps the view found under R.id.layoutOverall with
   * TestAnalysisOverAllPerformanceBinding.bind, so that layout's children are reached through this
   * field.
   */
  @NonNull
  public final TestAnalysisOverAllPerformanceBinding layoutOverall;

  @NonNull
  public final LinearLayout llAverage;

  @NonNull
  public final LinearLayout llStrong;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final LinearLayout llWeak;

  @NonNull
  public final RecyclerView rvAverage;

  @NonNull
  public final RecyclerView rvCompareTopper;

  @NonNull
  public final RecyclerView rvSectionWise;

  @NonNull
  public final RecyclerView rvStrong;

  @NonNull
  public final RecyclerView rvTopper;

  @NonNull
  public final RecyclerView rvWeak;

  /**
   * The SeekBar fields come in You and Topper pairs for Accuracy, Correct, Score, Time and Wrong,
   * and each pair has a TextView pair with the same suffixes, for example sbScoreYou with
   * tvScoreYou.
   */
  @NonNull
  public final SeekBar sbAccuracyTopper;

  @NonNull
  public final SeekBar sbAccuracyYou;

  @NonNull
  public final SeekBar sbCorrectTopper;

  @NonNull
  public final SeekBar sbCorrectYou;

  @NonNull
  public final SeekBar sbScoreTopper;

  @NonNull
  public final SeekBar sbScoreYou;

  @NonNull
  public final SeekBar sbTimeTopper;

  @NonNull
  public final SeekBar sbTimeYou;

  @NonNull
  public final SeekBar sbWrongTopper;

  @NonNull
  public final SeekBar sbWrongYou;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvAccuracyTopper;

  @NonNull
  public final TextView tvAccuracyYou;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCorrectTopper;

  @NonNull
  public final TextView tvCorrectYou;

  @NonNull
  public final TextView tvCutOff;

  @NonNull
  public final TextView tvNoTestFound;

  @NonNull
  public final TextView tvScoreTopper;

  @NonNull
  public final TextView tvScoreYou;

  @NonNull
  public final TextView tvSolution;

  @NonNull
  public final TextView tvTimeTopper;

  @NonNull
  public final TextView tvTimeYou;

  @NonNull
  public final TextView tvWrongTopper;

  @NonNull
  public final TextView tvWrongYou;

  /**
   * Private so that bind is the only way to build an instance, and bind passes only views already
   * checked to be non-null; the parameter order must match the constructor call at the end of
   * bind.
   */
  private ActivityTestAnalysisHrankerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBack, @NonNull TestAnalysisOverAllPerformanceBinding layoutOverall,
      @NonNull LinearLayout llAverage, @NonNull LinearLayout llStrong, @NonNull LinearLayout llTime,
      @NonNull LinearLayout llTop, @NonNull LinearLayout llWeak, @NonNull RecyclerView rvAverage,
      @NonNull RecyclerView rvCompareTopper, @NonNull RecyclerView rvSectionWise,
      @NonNull RecyclerView rvStrong, @NonNull RecyclerView rvTopper,
      @NonNull RecyclerView rvWeak, @NonNull SeekBar sbAccuracyTopper,
      @NonNull SeekBar sbAccuracyYou, @NonNull SeekBar sbCorrectTopper,
      @NonNull SeekBar sbCorrectYou, @NonNull SeekBar sbScoreTopper,
      @NonNull SeekBar sbScoreYou, @NonNull SeekBar sbTimeTopper, @NonNull SeekBar sbTimeYou,
      @NonNull SeekBar sbWrongTopper, @NonNull SeekBar sbWrongYou,
      @NonNull ScrollView scrollView, @NonNull TextView tvAccuracyTopper,
      @NonNull TextView tvAccuracyYou, @NonNull TextView tvComment,
      @NonNull TextView tvCorrectTopper, @NonNull TextView tvCorrectYou,
      @NonNull TextView tvCutOff, @NonNull TextView tvNoTestFound,
      @NonNull TextView tvScoreTopper, @NonNull TextView tvScoreYou,
      @NonNull TextView tvSolution, @NonNull TextView tvTimeTopper,
      @NonNull TextView tvTimeYou, @NonNull TextView tvWrongTopper,
      @NonNull TextView tvWrongYou) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layoutOverall = layoutOverall;
    this.llAverage = llAverage;
    this.llStrong = llStrong;
    this.llTime = llTime;
    this.llTop = llTop;
    this.llWeak = llWeak;
    this.rvAverage = rvAverage;
    this.rvCompareTopper = rvCompareTopper;
    this.rvSectionWise = rvSectionWise;
    this.rvStrong = rvStrong;
    this.rvTopper = rvTopper;
    this.rvWeak = rvWeak;
    this.sbAccuracyTopper = sbAccuracyTopper;
    this.sbAccuracyYou = sbAccuracyYou;
    this.sbCorrectTopper = sbCorrectTopper;
    this.sbCorrectYou = sbCorrectYou;
    this.sbScoreTopper = sbScoreTopper;
    this.sbScoreYou = sbScoreYou;
    this.sbTimeTopper = sbTimeTopper;
    this.sbTimeYou = sbTimeYou;
    this.sbWrongTopper = sbWrongTopper;
    this.sbWrongYou = sbWrongYou;
    this.scrollView = scrollView;
    this.tvAccuracyTopper = tvAccuracyTopper;
    this.tvAccuracyYou = tvAccuracyYou;
    this.tvComment = tvComment;
    this.tvCorrectTopper = tvCorrectTopper;
    this.tvCorrectYou = tvCorrectYou;
    this.tvCutOff = tvCutOff;
    this.tvNoTestFound = tvNoTestFound;
    this.tvScoreTopper = tvScoreTopper;
    this.tvScoreYou = tvScoreYou;
    this.tvSolution = tvSolution;
    this.tvTimeTopper = tvTimeTopper;
    this.tvTimeYou = tvTimeYou;
    this.tvWrongTopper = tvWrongTopper;
    this.tvWrongYou = tvWrongYou;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower RelativeLayout return type, which Java allows
   * as a covariant return.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestAnalysisHrankerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: with no parent, the inflater gives the root no layout params
    // derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestAnalysisHrankerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so inflate returns the layout root itself rather than
    // parent; the addView below then attaches it, and attachToParent true with a null parent fails
    // there.
    View root = inflater.inflate(R.layout.activity_test_analysis_hranker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, and a required id missing from the layout surfaces here as
    // the exception thrown by bind.
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere, as long as that view is a RelativeLayout holding
   * every id listed below.
   */
  @NonNull
  public static ActivityTestAnalysisHrankerBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with id holding that view's id.
    int id;
    // The labeled block takes the place of early returns: each failed lookup breaks out to the
    // throw after the block, while full success returns from inside, so code after the block runs
    // only on failure.
    missingId: {
      // Each id is stored before its lookup because the same variable feeds both the lookup and,
      // after a break, the error message.
      id = R.id.ivBack;
      // findChildViewById searches below rootView and returns null when nothing matches; the
      // result is cast to the declared type, so a view of another class under this id throws
      // ClassCastException.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layoutOverall;
      // Fetched as a plain View because the field keeps the binding built from it, not the view
      // itself.
      View layoutOverall = ViewBindings.findChildViewById(rootView, id);
      if (layoutOverall == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception from the nested bind is raised before
      // the ids later in the order are checked.
      TestAnalysisOverAllPerformanceBinding bindingLayoutOverall = TestAnalysisOverAllPerformanceBinding.bind(layoutOverall);

      // Ids are checked in alphabetical order of their names, which is also the field and
      // constructor order; if both ivBack and tvCutOff are missing, the message names only ivBack.
      id = R.id.llAverage;
      LinearLayout llAverage = ViewBindings.findChildViewById(rootView, id);
      if (llAverage == null) {
        break missingId;
      }

      id = R.id.llStrong;
      LinearLayout llStrong = ViewBindings.findChildViewById(rootView, id);
      if (llStrong == null) {
        break missingId;
      }

      id = R.id.llTime;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.llWeak;
      LinearLayout llWeak = ViewBindings.findChildViewById(rootView, id);
      if (llWeak == null) {
        break missingId;
      }

      id = R.id.rvAverage;
      RecyclerView rvAverage = ViewBindings.findChildViewById(rootView, id);
      if (rvAverage == null) {
        break missingId;
      }

      id = R.id.rvCompareTopper;
      RecyclerView rvCompareTopper = ViewBindings.findChildViewById(rootView, id);
      if (rvCompareTopper == null) {
        break missingId;
      }

      id = R.id.rvSectionWise;
      RecyclerView rvSectionWise = ViewBindings.findChildViewById(rootView, id);
      if (rvSectionWise == null) {
        break missingId;
      }

      id = R.id.rvStrong;
      RecyclerView rvStrong = ViewBindings.findChildViewById(rootView, id);
      if (rvStrong == null) {
        break missingId;
      }

      id = R.id.rvTopper;
      RecyclerView rvTopper = ViewBindings.findChildViewById(rootView, id);
      if (rvTopper == null) {
        break missingId;
      }

      id = R.id.rvWeak;
      RecyclerView rvWeak = ViewBindings.findChildViewById(rootView, id);
      if (rvWeak == null) {
        break missingId;
      }

      // Each SeekBar is required like every other view: a layout without one of these ids cannot
      // produce a binding at all.
      id = R.id.sbAccuracyTopper;
      SeekBar sbAccuracyTopper = ViewBindings.findChildViewById(rootView, id);
      if (sbAccuracyTopper == null) {
        break missingId;
      }

      id = R.id.sbAccuracyYou;
      SeekBar sbAccuracyYou = ViewBindings.findChildViewById(rootView, id);
      if (sbAccuracyYou == null) {
        break missingId;
      }

      id = R.id.sbCorrectTopper;
      SeekBar sbCorrectTopper = ViewBindings.findChildViewById(rootView, id);
      if (sbCorrectTopper == null) {
        break missingId;
      }

      id = R.id.sbCorrectYou;
      SeekBar sbCorrectYou = ViewBindings.findChildViewById(rootView, id);
      if (sbCorrectYou == null) {
        break missingId;
      }

      id = R.id.sbScoreTopper;
      SeekBar sbScoreTopper = ViewBindings.findChildViewById(rootView, id);
      if (sbScoreTopper == null) {
        break missingId;
      }

      id = R.id.sbScoreYou;
      SeekBar sbScoreYou = ViewBindings.findChildViewById(rootView, id);
      if (sbScoreYou == null) {
        break missingId;
      }

      id = R.id.sbTimeTopper;
      SeekBar sbTimeTopper = ViewBindings.findChildViewById(rootView, id);
      if (sbTimeTopper == null) {
        break missingId;
      }

      id = R.id.sbTimeYou;
      SeekBar sbTimeYou = ViewBindings.findChildViewById(rootView, id);
      if (sbTimeYou == null) {
        break missingId;
      }

      id = R.id.sbWrongTopper;
      SeekBar sbWrongTopper = ViewBindings.findChildViewById(rootView, id);
      if (sbWrongTopper == null) {
        break missingId;
      }

      id = R.id.sbWrongYou;
      SeekBar sbWrongYou = ViewBindings.findChildViewById(rootView, id);
      if (sbWrongYou == null) {
        break missingId;
      }

      // The lookup descends into nested groups, so views placed inside this ScrollView or inside
      // the LinearLayouts are found the same way as direct children of the root.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvAccuracyTopper;
      TextView tvAccuracyTopper = ViewBindings.findChildViewById(rootView, id);
      if (tvAccuracyTopper == null) {
        break missingId;
      }

      id = R.id.tvAccuracyYou;
      TextView tvAccuracyYou = ViewBindings.findChildViewById(rootView, id);
      if (tvAccuracyYou == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvCorrectTopper;
      TextView tvCorrectTopper = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectTopper == null) {
        break missingId;
      }

      id = R.id.tvCorrectYou;
      TextView tvCorrectYou = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectYou == null) {
        break missingId;
      }

      id = R.id.tvCutOff;
      TextView tvCutOff = ViewBindings.findChildViewById(rootView, id);
      if (tvCutOff == null) {
        break missingId;
      }

      // A layout variant, such as one in another qualifier folder, that lacks tvNoTestFound makes
      // bind throw here, even though every view before it was found.
      id = R.id.tvNoTestFound;
      TextView tvNoTestFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoTestFound == null) {
        break missingId;
      }

      id = R.id.tvScoreTopper;
      TextView tvScoreTopper = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreTopper == null) {
        break missingId;
      }

      id = R.id.tvScoreYou;
      TextView tvScoreYou = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreYou == null) {
        break missingId;
      }

      id = R.id.tvSolution;
      TextView tvSolution = ViewBindings.findChildViewById(rootView, id);
      if (tvSolution == null) {
        break missingId;
      }

      id = R.id.tvTimeTopper;
      TextView tvTimeTopper = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTopper == null) {
        break missingId;
      }

      id = R.id.tvTimeYou;
      TextView tvTimeYou = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeYou == null) {
        break missingId;
      }

      id = R.id.tvWrongTopper;
      TextView tvWrongTopper = ViewBindings.findChildViewById(rootView, id);
      if (tvWrongTopper == null) {
        break missingId;
      }

      // Last lookup; getting past this check means all thirty-eight child lookups succeeded.
      id = R.id.tvWrongYou;
      TextView tvWrongYou = ViewBindings.findChildViewById(rootView, id);
      if (tvWrongYou == null) {
        break missingId;
      }

      // The cast of rootView runs only here, after all child lookups, and throws
      // ClassCastException if the root is not a RelativeLayout.
      return new ActivityTestAnalysisHrankerBinding((RelativeLayout) rootView, ivBack,
          bindingLayoutOverall, llAverage, llStrong, llTime, llTop, llWeak, rvAverage,
          rvCompareTopper, rvSectionWise, rvStrong, rvTopper, rvWeak, sbAccuracyTopper,
          sbAccuracyYou, sbCorrectTopper, sbCorrectYou, sbScoreTopper, sbScoreYou, sbTimeTopper,
          sbTimeYou, sbWrongTopper, sbWrongYou, scrollView, tvAccuracyTopper, tvAccuracyYou,
          tvComment, tvCorrectTopper, tvCorrectYou, tvCutOff, tvNoTestFound, tvScoreTopper,
          tvScoreYou, tvSolution, tvTimeTopper, tvTimeYou, tvWrongTopper, tvWrongYou);
    }
    // getResourceName turns the numeric id into a package:type/entry name, so a missing ivBack
    // gives a message ending in id/ivBack instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that handle binding failures must catch NullPointerException, since this path never
    // returns a binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
