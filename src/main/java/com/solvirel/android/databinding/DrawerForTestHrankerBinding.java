/*
 * Inflates or wraps the drawer_for_test_hranker layout and exposes its RelativeLayout root, one
 * RecyclerView, a plain View and further image, linear-layout and text views as non-null fields.
 * The root appears twice, once as getRoot and once as rlDrawerTest, and nineteen other views are
 * found by id. Both inflate overloads lead to bind, which checks the ids in declaration order and
 * throws on the first one that is absent.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvirel.android.R;

/**
 * Holds references only and changes no view, so text, visibility and the RecyclerView's adapter
 * and layout manager are all set by whoever uses the binding.
 */
public final class DrawerForTestHrankerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llCorrectIncorrect;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Refers to the same object as rootView, so changes made through either field affect the one
   * root view.
   */
  @NonNull
  public final RelativeLayout rlDrawerTest;

  @NonNull
  public final TextView tvAnswerCount;

  @NonNull
  public final TextView tvCorrect;

  @NonNull
  public final TextView tvInCorrect;

  @NonNull
  public final TextView tvInstruction;

  @NonNull
  public final TextView tvMarkedAnsweredCount;

  @NonNull
  public final TextView tvMarkedCount;

  @NonNull
  public final TextView tvNotAnsweredCount;

  @NonNull
  public final TextView tvNotVisited;

  @NonNull
  public final TextView tvQuestionPaper;

  @NonNull
  public final TextView tvSectionName;

  @NonNull
  public final TextView tvSubmitSection;

  @NonNull
  public final TextView tvSubmitTest;

  @NonNull
  public final TextView tvUserName;

  /**
   * Typed as plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View viewTransparent;

  /**
   * Parameters follow the field order, with rlDrawerTest in sixth place. Swapping two same-typed
   * arguments, such as two TextViews, would still compile but would bind the wrong views.
   */
  private DrawerForTestHrankerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCancel, @NonNull ImageView ivUser, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llCorrectIncorrect, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlDrawerTest, @NonNull TextView tvAnswerCount,
      @NonNull TextView tvCorrect, @NonNull TextView tvInCorrect, @NonNull TextView tvInstruction,
      @NonNull TextView tvMarkedAnsweredCount, @NonNull TextView tvMarkedCount,
      @NonNull TextView tvNotAnsweredCount, @NonNull TextView tvNotVisited,
      @NonNull TextView tvQuestionPaper, @NonNull TextView tvSectionName,
      @NonNull TextView tvSubmitSection, @NonNull TextView tvSubmitTest,
      @NonNull TextView tvUserName, @NonNull View viewTransparent) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivUser = ivUser;
    this.llBottom = llBottom;
    this.llCorrectIncorrect = llCorrectIncorrect;
    this.recyclerView = recyclerView;
    this.rlDrawerTest = rlDrawerTest;
    this.tvAnswerCount = tvAnswerCount;
    this.tvCorrect = tvCorrect;
    this.tvInCorrect = tvInCorrect;
    this.tvInstruction = tvInstruction;
    this.tvMarkedAnsweredCount = tvMarkedAnsweredCount;
    this.tvMarkedCount = tvMarkedCount;
    this.tvNotAnsweredCount = tvNotAnsweredCount;
    this.tvNotVisited = tvNotVisited;
    this.tvQuestionPaper = tvQuestionPaper;
    this.tvSectionName = tvSectionName;
    this.tvSubmitSection = tvSubmitSection;
    this.tvSubmitTest = tvSubmitTest;
    this.tvUserName = tvUserName;
    this.viewTransparent = viewTransparent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerForTestHrankerBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the result is detached and has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerForTestHrankerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can create layout params. With attach false the
    // inflater returns the inflated layout root, not the parent, so bind always receives the right
    // view.
    View root = inflater.inflate(R.layout.drawer_for_test_hranker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerForTestHrankerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so on a break it names the first view not found. The
    // checks run in field order, from ivCancel first to viewTransparent last.
    missingId: {
      id = R.id.ivCancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivUser;
      ImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llCorrectIncorrect;
      LinearLayout llCorrectIncorrect = ViewBindings.findChildViewById(rootView, id);
      if (llCorrectIncorrect == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is used directly rather than looked up, because findChildViewById searches only
      // the root's descendants and would not return the root itself. A root that is not a
      // RelativeLayout throws ClassCastException here, before the remaining text views are
      // checked.
      RelativeLayout rlDrawerTest = (RelativeLayout) rootView;

      id = R.id.tvAnswerCount;
      TextView tvAnswerCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerCount == null) {
        break missingId;
      }

      id = R.id.tvCorrect;
      TextView tvCorrect = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrect == null) {
        break missingId;
      }

      id = R.id.tvInCorrect;
      TextView tvInCorrect = ViewBindings.findChildViewById(rootView, id);
      if (tvInCorrect == null) {
        break missingId;
      }

      id = R.id.tvInstruction;
      TextView tvInstruction = ViewBindings.findChildViewById(rootView, id);
      if (tvInstruction == null) {
        break missingId;
      }

      id = R.id.tvMarkedAnsweredCount;
      TextView tvMarkedAnsweredCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkedAnsweredCount == null) {
        break missingId;
      }

      id = R.id.tvMarkedCount;
      TextView tvMarkedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkedCount == null) {
        break missingId;
      }

      id = R.id.tvNotAnsweredCount;
      TextView tvNotAnsweredCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNotAnsweredCount == null) {
        break missingId;
      }

      id = R.id.tvNotVisited;
      TextView tvNotVisited = ViewBindings.findChildViewById(rootView, id);
      if (tvNotVisited == null) {
        break missingId;
      }

      id = R.id.tvQuestionPaper;
      TextView tvQuestionPaper = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionPaper == null) {
        break missingId;
      }

      id = R.id.tvSectionName;
      TextView tvSectionName = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionName == null) {
        break missingId;
      }

      id = R.id.tvSubmitSection;
      TextView tvSubmitSection = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitSection == null) {
        break missingId;
      }

      id = R.id.tvSubmitTest;
      TextView tvSubmitTest = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitTest == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // viewTransparent is checked last, so it is reported missing only when all eighteen views
      // before it were found.
      id = R.id.viewTransparent;
      View viewTransparent = ViewBindings.findChildViewById(rootView, id);
      if (viewTransparent == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned a view. rootView is passed twice: once as
      // the root and once as rlDrawerTest.
      return new DrawerForTestHrankerBinding((RelativeLayout) rootView, ivCancel, ivUser, llBottom,
          llCorrectIncorrect, recyclerView, rlDrawerTest, tvAnswerCount, tvCorrect, tvInCorrect,
          tvInstruction, tvMarkedAnsweredCount, tvMarkedCount, tvNotAnsweredCount, tvNotVisited,
          tvQuestionPaper, tvSectionName, tvSubmitSection, tvSubmitTest, tvUserName,
          viewTransparent);
    }
    // Example: with tvInstruction absent, the block exits after eight successful lookups and the
    // root cast. id then holds R.id.tvInstruction, and the message ends with that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
