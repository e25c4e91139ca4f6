/*
 * Binds the activity_test_general_instruction layout, whose root is a RelativeLayout, to fifteen
 * typed child fields: two ImageViews, four LinearLayouts, one nested RelativeLayout, two
 * AppCompatSpinners, five TextViews and a WebView. Both inflate overloads end in bind, which
 * resolves every id before calling the private constructor. A binding therefore exists only when
 * all fifteen views were found; otherwise bind throws NullPointerException naming the first
 * missing id. Unlike the analysis binding, no field here holds a nested binding.
 */
package com.solvirel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvirel.android.R;

public final class ActivityTestGeneralInstructionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCheckBox;

  @NonNull
  public final LinearLayout llAcceptance;

  @NonNull
  public final LinearLayout llAcceptanceText;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llTop;

  /**
   * rlLanguage is a child RelativeLayout distinct from the private rootView; both have the same
   * class, so only their ids tell them apart.
   */
  @NonNull
  public final RelativeLayout rlLanguage;

  /**
   * Typed as AppCompatSpinner, so the cast in bind fails if the view inflated under this id is not
   * an AppCompatSpinner.
   */
  @NonNull
  public final AppCompatSpinner spLanguage;

  @NonNull
  public final AppCompatSpinner spTestLanguage;

  @NonNull
  public final TextView tvAcceptText;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvGoToTest;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvStartTest;

  @NonNull
  public final WebView webView;

  /**
   * Private so that only bind, after checking every lookup, can create an instance; the argument
   * order must match the call at the end of bind.
   */
  private ActivityTestGeneralInstructionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivCheckBox,
      @NonNull LinearLayout llAcceptance, @NonNull LinearLayout llAcceptanceText,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llTop,
      @NonNull RelativeLayout rlLanguage, @NonNull AppCompatSpinner spLanguage,
      @NonNull AppCompatSpinner spTestLanguage, @NonNull TextView tvAcceptText,
      @NonNull TextView tvBack, @NonNull TextView tvGoToTest, @NonNull TextView tvNext,
      @NonNull TextView tvStartTest, @NonNull WebView webView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCheckBox = ivCheckBox;
    this.llAcceptance = llAcceptance;
    this.llAcceptanceText = llAcceptanceText;
    this.llBottom = llBottom;
    this.llTop = llTop;
    this.rlLanguage = rlLanguage;
    this.spLanguage = spLanguage;
    this.spTestLanguage = spTestLanguage;
    this.tvAcceptText = tvAcceptText;
    this.tvBack = tvBack;
    this.tvGoToTest = tvGoToTest;
    this.tvNext = tvNext;
    this.tvStartTest = tvStartTest;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestGeneralInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestGeneralInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the call returns the layout root rather than parent;
    // attaching is done by hand below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_test_general_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestGeneralInstructionBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with id holding that view's id.
    int id;
    // The labeled block lets each failed lookup jump straight to the throw after it; only full
    // success returns from inside the block.
    missingId: {
      // Assigned before the lookup so that, after a break, id still names the view that was not
      // found.
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCheckBox;
      ImageView ivCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckBox == null) {
        break missingId;
      }

      id = R.id.llAcceptance;
      LinearLayout llAcceptance = ViewBindings.findChildViewById(rootView, id);
      if (llAcceptance == null) {
        break missingId;
      }

      id = R.id.llAcceptanceText;
      LinearLayout llAcceptanceText = ViewBindings.findChildViewById(rootView, id);
      if (llAcceptanceText == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the nested rlLanguage is found, but the
      // root itself would never match its own id.
      id = R.id.rlLanguage;
      RelativeLayout rlLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rlLanguage == null) {
        break missingId;
      }

      id = R.id.spLanguage;
      AppCompatSpinner spLanguage = ViewBindings.findChildViewById(rootView, id);
      if (spLanguage == null) {
        break missingId;
      }

      id = R.id.spTestLanguage;
      AppCompatSpinner spTestLanguage = ViewBindings.findChildViewById(rootView, id);
      if (spTestLanguage == null) {
        break missingId;
      }

      id = R.id.tvAcceptText;
      TextView tvAcceptText = ViewBindings.findChildViewById(rootView, id);
      if (tvAcceptText == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvGoToTest;
      TextView tvGoToTest = ViewBindings.findChildViewById(rootView, id);
      if (tvGoToTest == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvStartTest;
      TextView tvStartTest = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTest == null) {
        break missingId;
      }

      // webView is checked last, so a missing WebView is reported only when every earlier id was
      // present.
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast of rootView to RelativeLayout happens here, after all lookups, and throws
      // ClassCastException for any other root class.
      return new ActivityTestGeneralInstructionBinding((RelativeLayout) rootView, ivBack,
          ivCheckBox, llAcceptance, llAcceptanceText, llBottom, llTop, rlLanguage, spLanguage,
          spTestLanguage, tvAcceptText, tvBack, tvGoToTest, tvNext, tvStartTest, webView);
    }
    // Turns the numeric id into its package:id/entry resource name, so a missing tvNext yields a
    // message ending in id/tvNext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
