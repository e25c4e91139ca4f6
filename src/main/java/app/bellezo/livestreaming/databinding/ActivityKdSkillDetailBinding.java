/*
 * Binds the activity_kd_skill_detail layout to seventeen typed view references under a
 * CoordinatorLayout root. Either inflate overload inflates the layout and hands the root to bind.
 * bind resolves each view by id in a fixed order and, only if all are found, calls the private
 * constructor. So every instance holds non-null views, and an incomplete layout fails at bind time
 * with the first missing id named.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.bellezo.livestreaming.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Every field is final and assigned once from bind's lookups, so the binding stays tied to one
 * inflated tree; binding another tree needs another instance.
 */
public final class ActivityKdSkillDetailBinding implements ViewBinding {
  /**
   * The root is private and reachable only through getRoot(), which returns the narrowed
   * CoordinatorLayout type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnShare;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvSubjects;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * toolbar, collapsingToolbar and tvToolbarTitle are three distinct views, each with its own id
   * and lookup.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCourseSubtitle;

  @NonNull
  public final TextView tvCourseTitle;

  @NonNull
  public final TextView tvPdfCount;

  @NonNull
  public final TextView tvProgressPercent;

  @NonNull
  public final TextView tvPurchaseBadge;

  @NonNull
  public final TextView tvQuizCount;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final TextView tvVideoCount;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityKdSkillDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageButton btnBack,
      @NonNull ImageButton btnShare, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvSubjects,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull TextView tvCourseSubtitle,
      @NonNull TextView tvCourseTitle, @NonNull TextView tvPdfCount,
      @NonNull TextView tvProgressPercent, @NonNull TextView tvPurchaseBadge,
      @NonNull TextView tvQuizCount, @NonNull TextView tvToolbarTitle,
      @NonNull TextView tvVideoCount, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnBack = btnBack;
    this.btnShare = btnShare;
    this.collapsingToolbar = collapsingToolbar;
    this.progressBar = progressBar;
    this.rvSubjects = rvSubjects;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvCourseSubtitle = tvCourseSubtitle;
    this.tvCourseTitle = tvCourseTitle;
    this.tvPdfCount = tvPdfCount;
    this.tvProgressPercent = tvProgressPercent;
    this.tvPurchaseBadge = tvPurchaseBadge;
    this.tvQuizCount = tvQuizCount;
    this.tvToolbarTitle = tvToolbarTitle;
    this.tvVideoCount = tvVideoCount;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKdSkillDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, giving a detached root without parent
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKdSkillDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutParams are produced for it; attachToRoot stays false and
    // the explicit addView does the attaching, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_kd_skill_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so a missing view throws only after the root has
    // already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityKdSkillDetailBinding bind(@NonNull View rootView) {
    // Breaks out of the block with id set to the first missing view.
    int id;
    // The labeled block replaces nested ifs: any failed lookup breaks out with id still holding
    // the id it was searching for.
    missingId: {
      // Lookups run in alphabetical field order and only the first failure is reported: with both
      // btnShare and viewPager absent, the message names btnShare and the viewPager search never
      // runs.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvSubjects;
      RecyclerView rvSubjects = ViewBindings.findChildViewById(rootView, id);
      if (rvSubjects == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCourseSubtitle;
      TextView tvCourseSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseSubtitle == null) {
        break missingId;
      }

      id = R.id.tvCourseTitle;
      TextView tvCourseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTitle == null) {
        break missingId;
      }

      id = R.id.tvPdfCount;
      TextView tvPdfCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPdfCount == null) {
        break missingId;
      }

      id = R.id.tvProgressPercent;
      TextView tvProgressPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressPercent == null) {
        break missingId;
      }

      id = R.id.tvPurchaseBadge;
      TextView tvPurchaseBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseBadge == null) {
        break missingId;
      }

      id = R.id.tvQuizCount;
      TextView tvQuizCount = ViewBindings.findChildViewById(rootView, id);
      if (tvQuizCount == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.tvVideoCount;
      TextView tvVideoCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoCount == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; the argument order must match the
      // constructor's parameter order, and the cast throws ClassCastException if the layout root
      // is not a CoordinatorLayout.
      return new ActivityKdSkillDetailBinding((CoordinatorLayout) rootView, appBarLayout, btnBack,
          btnShare, collapsingToolbar, progressBar, rvSubjects, tabLayout, toolbar,
          tvCourseSubtitle, tvCourseTitle, tvPdfCount, tvProgressPercent, tvPurchaseBadge,
          tvQuizCount, tvToolbarTitle, tvVideoCount, viewPager);
    }
    // getResourceName turns the stored numeric id into a readable name such as
    // app.bellezo.livestreaming:id/btnShare for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
