/*
 * Gives typed access to the views of the activity_test_start layout, so callers use fields instead
 * of repeated findViewById lookups. Both inflate overloads inflate that layout and pass the root
 * to bind. bind looks up each required child by ID, wraps the drawerTest child in its own nested
 * binding, and passes everything to the private constructor. Every view reference the constructor
 * receives has been null-checked first, and a missing child makes bind throw instead of returning
 * a partial binding. The fields are final, so a binding stays tied to the one view tree it was
 * built from.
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

/**
 * Implements ViewBinding so generic code can get the root through getRoot; the rest of the API is
 * the public fields and the static factories.
 */
public final class ActivityTestStartBinding implements ViewBinding {
  /**
   * The inflated layout root. It is private and exposed only through getRoot, which narrows the
   * return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for the drawer, built in bind from the view found at R.id.drawerTest. Reach the
   * drawer's own children through it rather than through a raw View.
   */
  @NonNull
  public final DrawerForTestHrankerBinding drawerTest;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llBottom;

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
   * The mv and wv fields come in matching sets named One through Five plus Question and
   * Comprehensive, and the ll and tv option fields follow the same One to Five naming. Each field
   * holds the view whose R.id has the same name, as bind shows.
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
  public final HrankerMathView mvThree;

  @NonNull
  public final HrankerMathView mvTwo;

  @NonNull
  public final RelativeLayout rlFab;

  @NonNull
  public final RelativeLayout rlLanguage;

  @NonNull
  public final RecyclerView rvSection;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatSpinner spLanguage;

  @NonNull
  public final TextView tvClearResponse;

  @NonNull
  public final TextView tvMarkSave;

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
  public final TextView tvQuestionNo;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSaveNext;

  @NonNull
  public final TextView tvTimer;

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
  public final WebView wvThree;

  @NonNull
  public final WebView wvTwo;

  /**
   * Private, so bind is the only way to create an instance. It only stores references and does no
   * checking, relying on bind to have null-checked each view first. The parameter order must match
   * the argument order in bind: many parameters share a type, so a swap would still compile.
   */
  private ActivityTestStartBinding(@NonNull RelativeLayout rootView,
      @NonNull DrawerForTestHrankerBinding drawerTest, @NonNull ImageView ivBack,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llOptionFive,
      @NonNull LinearLayout llOptionFour, @NonNull LinearLayout llOptionOne,
      @NonNull LinearLayout llOptionThree, @NonNull LinearLayout llOptionTwo,
      @NonNull LinearLayout llTop, @NonNull HrankerMathView mvComprehensive,
      @NonNull HrankerMathView mvFive, @NonNull HrankerMathView mvFour,
      @NonNull HrankerMathView mvOne, @NonNull HrankerMathView mvQuestion,
      @NonNull HrankerMathView mvThree, @NonNull HrankerMathView mvTwo,
      @NonNull RelativeLayout rlFab, @NonNull RelativeLayout rlLanguage,
      @NonNull RecyclerView rvSection, @NonNull ScrollView scrollView,
      @NonNull AppCompatSpinner spLanguage, @NonNull TextView tvClearResponse,
      @NonNull TextView tvMarkSave, @NonNull TextView tvOptionFive, @NonNull TextView tvOptionFour,
      @NonNull TextView tvOptionOne, @NonNull TextView tvOptionThree, @NonNull TextView tvOptionTwo,
      @NonNull TextView tvQuestionNo, @NonNull TextView tvReport, @NonNull TextView tvSave,
      @NonNull TextView tvSaveNext, @NonNull TextView tvTimer, @NonNull WebView wvComprehensive,
      @NonNull WebView wvFive, @NonNull WebView wvFour, @NonNull WebView wvOne,
      @NonNull WebView wvQuestion, @NonNull WebView wvThree, @NonNull WebView wvTwo) {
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
    this.mvThree = mvThree;
    this.mvTwo = mvTwo;
    this.rlFab = rlFab;
    this.rlLanguage = rlLanguage;
    this.rvSection = rvSection;
    this.scrollView = scrollView;
    this.spLanguage = spLanguage;
    this.tvClearResponse = tvClearResponse;
    this.tvMarkSave = tvMarkSave;
    this.tvOptionFive = tvOptionFive;
    this.tvOptionFour = tvOptionFour;
    this.tvOptionOne = tvOptionOne;
    this.tvOptionThree = tvOptionThree;
    this.tvOptionTwo = tvOptionTwo;
    this.tvQuestionNo = tvQuestionNo;
    this.tvReport = tvReport;
    this.tvSave = tvSave;
    this.tvSaveNext = tvSaveNext;
    this.tvTimer = tvTimer;
    this.wvComprehensive = wvComprehensive;
    this.wvFive = wvFive;
    this.wvFour = wvFour;
    this.wvOne = wvOne;
    this.wvQuestion = wvQuestion;
    this.wvThree = wvThree;
    this.wvTwo = wvTwo;
  }

  /**
   * Returns the same root that was passed to bind, the top of the tree in which every field was
   * found.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent, so the root's layout params are not resolved against
   * any container and it is attached nowhere. The caller must add getRoot() to a window or parent
   * itself.
   */
  @NonNull
  public static ActivityTestStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates activity_test_start and binds its views. parent may be null only when attachToParent
   * is false, because parent.addView is called directly when it is true.
   */
  @NonNull
  public static ActivityTestStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. parent is passed only so the inflater can build layout
    // params that suit the parent's type. Attaching is done separately below, so inflate returns
    // the layout root rather than parent.
    View root = inflater.inflate(R.layout.activity_test_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a required view is missing, the root has already been
    // added to parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Builds a binding over a tree that is already inflated. rootView must be a RelativeLayout, or
   * the cast in the final constructor call throws ClassCastException after all lookups have
   * succeeded.
   */
  @NonNull
  public static ActivityTestStartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its ID in id. When any check breaks out of this labelled block, id
    // still names the view that was missing, and the code after the block turns it into the error.
    // Lookups run in field order and stop at the first missing view, so if both ivBack and llTop
    // are absent, only ivBack is reported.
    missingId: {
      id = R.id.drawerTest;
      // Each lookup searches beneath rootView by ID and returns null when no view has it. The
      // result type is inferred from the variable, so a view of another class under that ID fails
      // with ClassCastException rather than taking the null path.
      View drawerTest = ViewBindings.findChildViewById(rootView, id);
      if (drawerTest == null) {
        break missingId;
      }
      // The drawer view is wrapped at once, before the remaining lookups, so any failure inside
      // DrawerForTestHrankerBinding.bind surfaces before ivBack and the later views are checked.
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

      id = R.id.rlLanguage;
      RelativeLayout rlLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rlLanguage == null) {
        break missingId;
      }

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

      id = R.id.tvClearResponse;
      TextView tvClearResponse = ViewBindings.findChildViewById(rootView, id);
      if (tvClearResponse == null) {
        break missingId;
      }

      id = R.id.tvMarkSave;
      TextView tvMarkSave = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkSave == null) {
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

      id = R.id.tvSaveNext;
      TextView tvSaveNext = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveNext == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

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

      id = R.id.wvThree;
      WebView wvThree = ViewBindings.findChildViewById(rootView, id);
      if (wvThree == null) {
        break missingId;
      }

      // Last required lookup. Once it passes, every local holds a non-null view, which is what the
      // constructor's @NonNull parameters depend on.
      id = R.id.wvTwo;
      WebView wvTwo = ViewBindings.findChildViewById(rootView, id);
      if (wvTwo == null) {
        break missingId;
      }

      // The root is cast rather than looked up because it is the tree's top element. The arguments
      // must stay in the constructor's parameter order.
      return new ActivityTestStartBinding((RelativeLayout) rootView, binding_drawerTest, ivBack,
          llBottom, llOptionFive, llOptionFour, llOptionOne, llOptionThree, llOptionTwo, llTop,
          mvComprehensive, mvFive, mvFour, mvOne, mvQuestion, mvThree, mvTwo, rlFab, rlLanguage,
          rvSection, scrollView, spLanguage, tvClearResponse, tvMarkSave, tvOptionFive, tvOptionFour,
          tvOptionOne, tvOptionThree, tvOptionTwo, tvQuestionNo, tvReport, tvSave, tvSaveNext,
          tvTimer, wvComprehensive, wvFive, wvFour, wvOne, wvQuestion, wvThree, wvTwo);
    }
    // Reached only through a break, with id holding the ID of the failed lookup. getResourceName
    // turns it into the full package:type/entry name, so the message shows which layout ID is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches this exception, so it reaches whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
