/*
 * Holds typed references to the views of the R.layout.fragment_home_new layout, so callers can
 * reach each one without their own id lookups. Both inflate methods build the view tree and pass
 * its root to bind. bind looks up every required id under that root, stops at the first one it
 * cannot find, and otherwise passes all the views to the private constructor. Since bind is the
 * only path to the constructor, an instance exists only when every lookup succeeded, which is what
 * backs the @NonNull on each field. Fields are final and set once.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.bellezo.livestreaming.R;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Implementing ViewBinding means getRoot is the one method callers can rely on across bindings.
 * All other access goes through the public final fields, which hold plain references into the view
 * tree.
 */
public final class FragmentHomeNewBinding implements ViewBinding {
  /**
   * The top of the inflated tree, kept private and exposed only through getRoot. It is the same
   * object as the public relativeLayout1 field, because bind passes rootView in for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The field name starts with a capital letter because it copies the id R.id.LiveTestLayout
   * exactly. Renaming the id in the layout renames this field, and every caller must follow.
   */
  @NonNull
  public final LinearLayout LiveTestLayout;

  @NonNull
  public final CardView aiMockTestCard;

  @NonNull
  public final RecyclerView allBatchesList;

  @NonNull
  public final Switch allBatchesToggel;

  @NonNull
  public final AppCompatButton allBatchesViewAll;

  @NonNull
  public final RecyclerView batchTag;

  @NonNull
  public final CardView btnAiTests;

  @NonNull
  public final CardView btnFreeTest;

  @NonNull
  public final CardView btnLiveTest;

  @NonNull
  public final CardView btnLiveVod;

  @NonNull
  public final CardView btnPurchaseTest;

  @NonNull
  public final CardView btnSkills;

  @NonNull
  public final ImageView call;

  @NonNull
  public final TextView clearFilter;

  @NonNull
  public final LinearLayout connect;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final LinearLayout downloads;

  @NonNull
  public final RecyclerView examinfoList;

  @NonNull
  public final ImageView facebook;

  /**
   * Typed as ViewPager2, so bind assigns it only if the view under R.id.featuredList is a
   * ViewPager2. A view of another class with that id fails with ClassCastException at assignment,
   * not with the missing-view exception.
   */
  @NonNull
  public final ViewPager2 featuredList;

  @NonNull
  public final AppCompatButton featuredViewAll;

  @NonNull
  public final LinearLayout freeTestLayout;

  @NonNull
  public final RecyclerView freeTestRecycler;

  @NonNull
  public final ImageView gmailc;

  @NonNull
  public final HorizontalScrollView horizontalScroll;

  @NonNull
  public final ImageView insta;

  @NonNull
  public final CardView itemContainer;

  @NonNull
  public final ImageView ivPillCalendar;

  @NonNull
  public final ImageView ivPillFolder;

  @NonNull
  public final ImageView ivPillFreeBatches;

  @NonNull
  public final ImageView ivPillPdf;

  @NonNull
  public final ImageView ivPillUpdate;

  /**
   * Bound from R.id.kd_publications. The underscore is dropped and the next letter is upper-cased.
   * Do not confuse it with kdpublications, a LinearLayout from a different id whose name differs
   * only in letter case.
   */
  @NonNull
  public final RecyclerView kdPublications;

  @NonNull
  public final RecyclerView kdShortRecycler;

  @NonNull
  public final ImageView kdWeb;

  /**
   * Bound from R.id.kdpublications, which has no underscore, so the name is kept as written. Its
   * sibling kdPublications is a RecyclerView bound from R.id.kd_publications. Picking the wrong
   * one of the two still compiles for any method common to View.
   */
  @NonNull
  public final LinearLayout kdpublications;

  @NonNull
  public final ImageView learnanderan;

  @NonNull
  public final RecyclerView libraryList;

  @NonNull
  public final Switch listToggle;

  @NonNull
  public final Switch listTogglelive;

  @NonNull
  public final RecyclerView liveClasses;

  @NonNull
  public final AppCompatButton liveViewAll;

  @NonNull
  public final LinearLayout liveclassll;

  @NonNull
  public final LinearLayout myBatches;

  @NonNull
  public final LinearLayout myDoubts;

  @NonNull
  public final LinearLayout myQuestions;

  @NonNull
  public final Switch neetuToggel;

  @NonNull
  public final RecyclerView nitumRecycler;

  @NonNull
  public final AppCompatButton nitumViewall;

  @NonNull
  public final LinearLayout offerSection;

  @NonNull
  public final LinearLayout pillContainer;

  @NonNull
  public final LinearLayout pillCurrentAffairs;

  @NonNull
  public final LinearLayout pillFreeBatches;

  @NonNull
  public final LinearLayout pillLatestUpdates;

  @NonNull
  public final LinearLayout pillPdfBanks;

  @NonNull
  public final LinearLayout pillPrevYears;

  @NonNull
  public final RecyclerView practiceTestgrid;

  @NonNull
  public final LinearLayout purchaseTestLayout;

  @NonNull
  public final ImageView razorPay;

  @NonNull
  public final ImageView redeemCoupon;

  /**
   * Not looked up by id. bind fills it by casting rootView, so it always refers to the same
   * CoordinatorLayout that getRoot returns. Changes made through either reference affect the one
   * view.
   */
  @NonNull
  public final CoordinatorLayout relativeLayout1;

  @NonNull
  public final FrameLayout ribbonMain;

  @NonNull
  public final LinearLayout shortVidios;

  @NonNull
  public final AppCompatButton shortViewAll;

  @NonNull
  public final AppCompatButton startAiTestButton;

  @NonNull
  public final RecyclerView studentsCorner;

  @NonNull
  public final ImageView telegram;

  @NonNull
  public final Switch testSeriesToggel;

  @NonNull
  public final TextView timer;

  /**
   * A MaterialToolbar from the Material Components library. It is reached by id like the other
   * fields, so a layout whose toolbar uses another class under this id breaks bind with a
   * ClassCastException.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvFreeTest;

  @NonNull
  public final TextView tvLiveTest;

  @NonNull
  public final TextView tvPurchaseTest;

  @NonNull
  public final TextView tvSectionTitle;

  @NonNull
  public final ImageView whtasapp;

  @NonNull
  public final ImageView youtube;

  /**
   * Private, so bind is the only caller. The parameter list must stay in the same order as the
   * argument list in bind's return statement. Many neighbours share a type, for example several
   * LinearLayouts or CardViews in a row. Swapping two of them would still compile but would store
   * each view in the other's field.
   */
  private FragmentHomeNewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout LiveTestLayout, @NonNull CardView aiMockTestCard,
      @NonNull RecyclerView allBatchesList, @NonNull Switch allBatchesToggel,
      @NonNull AppCompatButton allBatchesViewAll, @NonNull RecyclerView batchTag,
      @NonNull CardView btnAiTests, @NonNull CardView btnFreeTest, @NonNull CardView btnLiveTest,
      @NonNull CardView btnLiveVod, @NonNull CardView btnPurchaseTest, @NonNull CardView btnSkills,
      @NonNull ImageView call, @NonNull TextView clearFilter, @NonNull LinearLayout connect,
      @NonNull TextView contentText, @NonNull LinearLayout downloads,
      @NonNull RecyclerView examinfoList, @NonNull ImageView facebook,
      @NonNull ViewPager2 featuredList, @NonNull AppCompatButton featuredViewAll,
      @NonNull LinearLayout freeTestLayout, @NonNull RecyclerView freeTestRecycler,
      @NonNull ImageView gmailc, @NonNull HorizontalScrollView horizontalScroll,
      @NonNull ImageView insta, @NonNull CardView itemContainer, @NonNull ImageView ivPillCalendar,
      @NonNull ImageView ivPillFolder, @NonNull ImageView ivPillFreeBatches,
      @NonNull ImageView ivPillPdf, @NonNull ImageView ivPillUpdate,
      @NonNull RecyclerView kdPublications, @NonNull RecyclerView kdShortRecycler,
      @NonNull ImageView kdWeb, @NonNull LinearLayout kdpublications,
      @NonNull ImageView learnanderan, @NonNull RecyclerView libraryList,
      @NonNull Switch listToggle, @NonNull Switch listTogglelive, @NonNull RecyclerView liveClasses,
      @NonNull AppCompatButton liveViewAll, @NonNull LinearLayout liveclassll,
      @NonNull LinearLayout myBatches, @NonNull LinearLayout myDoubts,
      @NonNull LinearLayout myQuestions, @NonNull Switch neetuToggel,
      @NonNull RecyclerView nitumRecycler, @NonNull AppCompatButton nitumViewall,
      @NonNull LinearLayout offerSection, @NonNull LinearLayout pillContainer,
      @NonNull LinearLayout pillCurrentAffairs, @NonNull LinearLayout pillFreeBatches,
      @NonNull LinearLayout pillLatestUpdates, @NonNull LinearLayout pillPdfBanks,
      @NonNull LinearLayout pillPrevYears, @NonNull RecyclerView practiceTestgrid,
      @NonNull LinearLayout purchaseTestLayout, @NonNull ImageView razorPay,
      @NonNull ImageView redeemCoupon, @NonNull CoordinatorLayout relativeLayout1,
      @NonNull FrameLayout ribbonMain, @NonNull LinearLayout shortVidios,
      @NonNull AppCompatButton shortViewAll, @NonNull AppCompatButton startAiTestButton,
      @NonNull RecyclerView studentsCorner, @NonNull ImageView telegram,
      @NonNull Switch testSeriesToggel, @NonNull TextView timer, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvFreeTest, @NonNull TextView tvLiveTest, @NonNull TextView tvPurchaseTest,
      @NonNull TextView tvSectionTitle, @NonNull ImageView whtasapp, @NonNull ImageView youtube) {
    // Only references are stored. No view is created, measured or attached here, so building an
    // instance costs nothing beyond the lookups already done in bind.
    this.rootView = rootView;
    this.LiveTestLayout = LiveTestLayout;
    this.aiMockTestCard = aiMockTestCard;
    this.allBatchesList = allBatchesList;
    this.allBatchesToggel = allBatchesToggel;
    this.allBatchesViewAll = allBatchesViewAll;
    this.batchTag = batchTag;
    this.btnAiTests = btnAiTests;
    this.btnFreeTest = btnFreeTest;
    this.btnLiveTest = btnLiveTest;
    this.btnLiveVod = btnLiveVod;
    this.btnPurchaseTest = btnPurchaseTest;
    this.btnSkills = btnSkills;
    this.call = call;
    this.clearFilter = clearFilter;
    this.connect = connect;
    this.contentText = contentText;
    this.downloads = downloads;
    this.examinfoList = examinfoList;
    this.facebook = facebook;
    this.featuredList = featuredList;
    this.featuredViewAll = featuredViewAll;
    this.freeTestLayout = freeTestLayout;
    this.freeTestRecycler = freeTestRecycler;
    this.gmailc = gmailc;
    this.horizontalScroll = horizontalScroll;
    this.insta = insta;
    this.itemContainer = itemContainer;
    this.ivPillCalendar = ivPillCalendar;
    this.ivPillFolder = ivPillFolder;
    this.ivPillFreeBatches = ivPillFreeBatches;
    this.ivPillPdf = ivPillPdf;
    this.ivPillUpdate = ivPillUpdate;
    this.kdPublications = kdPublications;
    this.kdShortRecycler = kdShortRecycler;
    this.kdWeb = kdWeb;
    this.kdpublications = kdpublications;
    this.learnanderan = learnanderan;
    this.libraryList = libraryList;
    this.listToggle = listToggle;
    this.listTogglelive = listTogglelive;
    this.liveClasses = liveClasses;
    this.liveViewAll = liveViewAll;
    this.liveclassll = liveclassll;
    this.myBatches = myBatches;
    this.myDoubts = myDoubts;
    this.myQuestions = myQuestions;
    this.neetuToggel = neetuToggel;
    this.nitumRecycler = nitumRecycler;
    this.nitumViewall = nitumViewall;
    this.offerSection = offerSection;
    this.pillContainer = pillContainer;
    this.pillCurrentAffairs = pillCurrentAffairs;
    this.pillFreeBatches = pillFreeBatches;
    this.pillLatestUpdates = pillLatestUpdates;
    this.pillPdfBanks = pillPdfBanks;
    this.pillPrevYears = pillPrevYears;
    this.practiceTestgrid = practiceTestgrid;
    this.purchaseTestLayout = purchaseTestLayout;
    this.razorPay = razorPay;
    this.redeemCoupon = redeemCoupon;
    this.relativeLayout1 = relativeLayout1;
    this.ribbonMain = ribbonMain;
    this.shortVidios = shortVidios;
    this.shortViewAll = shortViewAll;
    this.startAiTestButton = startAiTestButton;
    this.studentsCorner = studentsCorner;
    this.telegram = telegram;
    this.testSeriesToggel = testSeriesToggel;
    this.timer = timer;
    this.toolbar = toolbar;
    this.tvFreeTest = tvFreeTest;
    this.tvLiveTest = tvLiveTest;
    this.tvPurchaseTest = tvPurchaseTest;
    this.tvSectionTitle = tvSectionTitle;
    this.whtasapp = whtasapp;
    this.youtube = youtube;
  }

  /**
   * Returns the CoordinatorLayout handed to bind, which is also relativeLayout1. It never returns
   * null, because bind casts the root before constructing.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. Without a parent, the LayoutInflater cannot build LayoutParams
   * for the root, so the layout_ attributes on the root element of the layout are not applied
   * until the view is added somewhere.
   */
  @NonNull
  public static FragmentHomeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, since parent.addView is
   * then called on it. When it is false, parent may be null or non-null; a non-null parent is used
   * only to build the root's LayoutParams.
   */
  @NonNull
  public static FragmentHomeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below. With true,
    // LayoutInflater returns the parent rather than the new root, and bind would then search under
    // the wrong view and cast it to CoordinatorLayout.
    View root = inflater.inflate(R.layout.fragment_home_new, parent, false);
    // Attaching comes before bind, so a parent already holds the root when bind runs. If bind then
    // throws for a missing id, that root stays attached to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any exception from bind propagates straight to the caller of inflate. No partly filled
    // binding is ever returned.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one built by inflate, as long as rootView is a
   * CoordinatorLayout and every id below sits under it with a matching view class. Lookups run top
   * to bottom, so when several ids are missing, only the first one in this order is reported.
   */
  @NonNull
  public static FragmentHomeNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // A labelled block lets every failed check jump to the shared error code after it with one
    // break. The label missingId and the String variable missingId below live in different Java
    // namespaces, so the shared name does not clash.
    missingId: {
      // Each step sets id before the lookup. At any break, id therefore holds the id whose lookup
      // just returned null.
      id = R.id.LiveTestLayout;
      // ViewBindings.findChildViewById returns null when no view with this id is found under
      // rootView. The generic return type casts to the declared class at assignment, so a view of
      // the wrong class fails there instead.
      LinearLayout LiveTestLayout = ViewBindings.findChildViewById(rootView, id);
      if (LiveTestLayout == null) {
        break missingId;
      }

      // Example trace: if R.id.LiveTestLayout is present but R.id.aiMockTestCard is absent, id is
      // R.id.aiMockTestCard when the break runs. The exception names that entry, and none of the
      // later lookups happen.
      id = R.id.aiMockTestCard;
      CardView aiMockTestCard = ViewBindings.findChildViewById(rootView, id);
      if (aiMockTestCard == null) {
        break missingId;
      }

      id = R.id.allBatchesList;
      RecyclerView allBatchesList = ViewBindings.findChildViewById(rootView, id);
      if (allBatchesList == null) {
        break missingId;
      }

      id = R.id.allBatchesToggel;
      Switch allBatchesToggel = ViewBindings.findChildViewById(rootView, id);
      if (allBatchesToggel == null) {
        break missingId;
      }

      // The id is R.id.allBatches_ViewAll, with an underscore and a capital V. The field name
      // allBatchesViewAll is derived by dropping the underscore.
      id = R.id.allBatches_ViewAll;
      AppCompatButton allBatchesViewAll = ViewBindings.findChildViewById(rootView, id);
      if (allBatchesViewAll == null) {
        break missingId;
      }

      id = R.id.batchTag;
      RecyclerView batchTag = ViewBindings.findChildViewById(rootView, id);
      if (batchTag == null) {
        break missingId;
      }

      id = R.id.btnAiTests;
      CardView btnAiTests = ViewBindings.findChildViewById(rootView, id);
      if (btnAiTests == null) {
        break missingId;
      }

      id = R.id.btnFreeTest;
      CardView btnFreeTest = ViewBindings.findChildViewById(rootView, id);
      if (btnFreeTest == null) {
        break missingId;
      }

      id = R.id.btnLiveTest;
      CardView btnLiveTest = ViewBindings.findChildViewById(rootView, id);
      if (btnLiveTest == null) {
        break missingId;
      }

      id = R.id.btnLiveVod;
      CardView btnLiveVod = ViewBindings.findChildViewById(rootView, id);
      if (btnLiveVod == null) {
        break missingId;
      }

      id = R.id.btnPurchaseTest;
      CardView btnPurchaseTest = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchaseTest == null) {
        break missingId;
      }

      id = R.id.btnSkills;
      CardView btnSkills = ViewBindings.findChildViewById(rootView, id);
      if (btnSkills == null) {
        break missingId;
      }

      id = R.id.call;
      ImageView call = ViewBindings.findChildViewById(rootView, id);
      if (call == null) {
        break missingId;
      }

      id = R.id.clearFilter;
      TextView clearFilter = ViewBindings.findChildViewById(rootView, id);
      if (clearFilter == null) {
        break missingId;
      }

      id = R.id.connect;
      LinearLayout connect = ViewBindings.findChildViewById(rootView, id);
      if (connect == null) {
        break missingId;
      }

      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.downloads;
      LinearLayout downloads = ViewBindings.findChildViewById(rootView, id);
      if (downloads == null) {
        break missingId;
      }

      id = R.id.examinfoList;
      RecyclerView examinfoList = ViewBindings.findChildViewById(rootView, id);
      if (examinfoList == null) {
        break missingId;
      }

      id = R.id.facebook;
      ImageView facebook = ViewBindings.findChildViewById(rootView, id);
      if (facebook == null) {
        break missingId;
      }

      id = R.id.featuredList;
      ViewPager2 featuredList = ViewBindings.findChildViewById(rootView, id);
      if (featuredList == null) {
        break missingId;
      }

      id = R.id.featuredViewAll;
      AppCompatButton featuredViewAll = ViewBindings.findChildViewById(rootView, id);
      if (featuredViewAll == null) {
        break missingId;
      }

      id = R.id.freeTestLayout;
      LinearLayout freeTestLayout = ViewBindings.findChildViewById(rootView, id);
      if (freeTestLayout == null) {
        break missingId;
      }

      id = R.id.freeTestRecycler;
      RecyclerView freeTestRecycler = ViewBindings.findChildViewById(rootView, id);
      if (freeTestRecycler == null) {
        break missingId;
      }

      id = R.id.gmailc;
      ImageView gmailc = ViewBindings.findChildViewById(rootView, id);
      if (gmailc == null) {
        break missingId;
      }

      id = R.id.horizontalScroll;
      HorizontalScrollView horizontalScroll = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScroll == null) {
        break missingId;
      }

      id = R.id.insta;
      ImageView insta = ViewBindings.findChildViewById(rootView, id);
      if (insta == null) {
        break missingId;
      }

      // The id is R.id.item_container and the field is itemContainer. A search for the field name
      // in the layout XML will not find it.
      id = R.id.item_container;
      CardView itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.ivPillCalendar;
      ImageView ivPillCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivPillCalendar == null) {
        break missingId;
      }

      id = R.id.ivPillFolder;
      ImageView ivPillFolder = ViewBindings.findChildViewById(rootView, id);
      if (ivPillFolder == null) {
        break missingId;
      }

      id = R.id.ivPillFreeBatches;
      ImageView ivPillFreeBatches = ViewBindings.findChildViewById(rootView, id);
      if (ivPillFreeBatches == null) {
        break missingId;
      }

      id = R.id.ivPillPdf;
      ImageView ivPillPdf = ViewBindings.findChildViewById(rootView, id);
      if (ivPillPdf == null) {
        break missingId;
      }

      id = R.id.ivPillUpdate;
      ImageView ivPillUpdate = ViewBindings.findChildViewById(rootView, id);
      if (ivPillUpdate == null) {
        break missingId;
      }

      // R.id.kd_publications feeds the RecyclerView field kdPublications, not the LinearLayout
      // kdpublications looked up a few steps later.
      id = R.id.kd_publications;
      RecyclerView kdPublications = ViewBindings.findChildViewById(rootView, id);
      if (kdPublications == null) {
        break missingId;
      }

      // R.id.kd_short_recycler maps to the field kdShortRecycler: each underscore is removed and
      // the letter after it is upper-cased.
      id = R.id.kd_short_recycler;
      RecyclerView kdShortRecycler = ViewBindings.findChildViewById(rootView, id);
      if (kdShortRecycler == null) {
        break missingId;
      }

      // R.id.kd_web maps to kdWeb by the same rule.
      id = R.id.kd_web;
      ImageView kdWeb = ViewBindings.findChildViewById(rootView, id);
      if (kdWeb == null) {
        break missingId;
      }

      // R.id.kdpublications has no underscore, so the field keeps the all-lower-case name
      // kdpublications.
      id = R.id.kdpublications;
      LinearLayout kdpublications = ViewBindings.findChildViewById(rootView, id);
      if (kdpublications == null) {
        break missingId;
      }

      id = R.id.learnanderan;
      ImageView learnanderan = ViewBindings.findChildViewById(rootView, id);
      if (learnanderan == null) {
        break missingId;
      }

      id = R.id.libraryList;
      RecyclerView libraryList = ViewBindings.findChildViewById(rootView, id);
      if (libraryList == null) {
        break missingId;
      }

      // R.id.list_toggle becomes listToggle. It and list_togglelive are separate Switch views,
      // each checked on its own.
      id = R.id.list_toggle;
      Switch listToggle = ViewBindings.findChildViewById(rootView, id);
      if (listToggle == null) {
        break missingId;
      }

      // R.id.list_togglelive becomes listTogglelive. Only the letter after the underscore is
      // upper-cased, so "live" stays lower case.
      id = R.id.list_togglelive;
      Switch listTogglelive = ViewBindings.findChildViewById(rootView, id);
      if (listTogglelive == null) {
        break missingId;
      }

      id = R.id.liveClasses;
      RecyclerView liveClasses = ViewBindings.findChildViewById(rootView, id);
      if (liveClasses == null) {
        break missingId;
      }

      id = R.id.liveViewAll;
      AppCompatButton liveViewAll = ViewBindings.findChildViewById(rootView, id);
      if (liveViewAll == null) {
        break missingId;
      }

      id = R.id.liveclassll;
      LinearLayout liveclassll = ViewBindings.findChildViewById(rootView, id);
      if (liveclassll == null) {
        break missingId;
      }

      id = R.id.myBatches;
      LinearLayout myBatches = ViewBindings.findChildViewById(rootView, id);
      if (myBatches == null) {
        break missingId;
      }

      id = R.id.myDoubts;
      LinearLayout myDoubts = ViewBindings.findChildViewById(rootView, id);
      if (myDoubts == null) {
        break missingId;
      }

      id = R.id.myQuestions;
      LinearLayout myQuestions = ViewBindings.findChildViewById(rootView, id);
      if (myQuestions == null) {
        break missingId;
      }

      id = R.id.neetuToggel;
      Switch neetuToggel = ViewBindings.findChildViewById(rootView, id);
      if (neetuToggel == null) {
        break missingId;
      }

      // R.id.nitum_recycler becomes nitumRecycler by the underscore rule.
      id = R.id.nitum_recycler;
      RecyclerView nitumRecycler = ViewBindings.findChildViewById(rootView, id);
      if (nitumRecycler == null) {
        break missingId;
      }

      // R.id.nitum_viewall becomes nitumViewall. The rest of the word stays lower case, unlike
      // allBatchesViewAll, whose id already held a capital A.
      id = R.id.nitum_viewall;
      AppCompatButton nitumViewall = ViewBindings.findChildViewById(rootView, id);
      if (nitumViewall == null) {
        break missingId;
      }

      id = R.id.offerSection;
      LinearLayout offerSection = ViewBindings.findChildViewById(rootView, id);
      if (offerSection == null) {
        break missingId;
      }

      id = R.id.pillContainer;
      LinearLayout pillContainer = ViewBindings.findChildViewById(rootView, id);
      if (pillContainer == null) {
        break missingId;
      }

      id = R.id.pillCurrentAffairs;
      LinearLayout pillCurrentAffairs = ViewBindings.findChildViewById(rootView, id);
      if (pillCurrentAffairs == null) {
        break missingId;
      }

      id = R.id.pillFreeBatches;
      LinearLayout pillFreeBatches = ViewBindings.findChildViewById(rootView, id);
      if (pillFreeBatches == null) {
        break missingId;
      }

      id = R.id.pillLatestUpdates;
      LinearLayout pillLatestUpdates = ViewBindings.findChildViewById(rootView, id);
      if (pillLatestUpdates == null) {
        break missingId;
      }

      id = R.id.pillPdfBanks;
      LinearLayout pillPdfBanks = ViewBindings.findChildViewById(rootView, id);
      if (pillPdfBanks == null) {
        break missingId;
      }

      id = R.id.pillPrevYears;
      LinearLayout pillPrevYears = ViewBindings.findChildViewById(rootView, id);
      if (pillPrevYears == null) {
        break missingId;
      }

      id = R.id.practiceTestgrid;
      RecyclerView practiceTestgrid = ViewBindings.findChildViewById(rootView, id);
      if (practiceTestgrid == null) {
        break missingId;
      }

      id = R.id.purchaseTestLayout;
      LinearLayout purchaseTestLayout = ViewBindings.findChildViewById(rootView, id);
      if (purchaseTestLayout == null) {
        break missingId;
      }

      id = R.id.razorPay;
      ImageView razorPay = ViewBindings.findChildViewById(rootView, id);
      if (razorPay == null) {
        break missingId;
      }

      // R.id.redeem_coupon becomes redeemCoupon.
      id = R.id.redeem_coupon;
      ImageView redeemCoupon = ViewBindings.findChildViewById(rootView, id);
      if (redeemCoupon == null) {
        break missingId;
      }

      // No lookup and no null check: the root itself is used, so this step cannot take the break.
      // If rootView is not a CoordinatorLayout, the cast throws ClassCastException here, even when
      // every earlier id was found.
      CoordinatorLayout relativeLayout1 = (CoordinatorLayout) rootView;

      // R.id.ribbon_main becomes ribbonMain. This lookup runs after the root cast, so a wrong root
      // class is reported before a missing ribbon_main.
      id = R.id.ribbon_main;
      FrameLayout ribbonMain = ViewBindings.findChildViewById(rootView, id);
      if (ribbonMain == null) {
        break missingId;
      }

      id = R.id.shortVidios;
      LinearLayout shortVidios = ViewBindings.findChildViewById(rootView, id);
      if (shortVidios == null) {
        break missingId;
      }

      id = R.id.shortViewAll;
      AppCompatButton shortViewAll = ViewBindings.findChildViewById(rootView, id);
      if (shortViewAll == null) {
        break missingId;
      }

      id = R.id.startAiTestButton;
      AppCompatButton startAiTestButton = ViewBindings.findChildViewById(rootView, id);
      if (startAiTestButton == null) {
        break missingId;
      }

      id = R.id.studentsCorner;
      RecyclerView studentsCorner = ViewBindings.findChildViewById(rootView, id);
      if (studentsCorner == null) {
        break missingId;
      }

      id = R.id.telegram;
      ImageView telegram = ViewBindings.findChildViewById(rootView, id);
      if (telegram == null) {
        break missingId;
      }

      id = R.id.testSeriesToggel;
      Switch testSeriesToggel = ViewBindings.findChildViewById(rootView, id);
      if (testSeriesToggel == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvFreeTest;
      TextView tvFreeTest = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeTest == null) {
        break missingId;
      }

      id = R.id.tvLiveTest;
      TextView tvLiveTest = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTest == null) {
        break missingId;
      }

      id = R.id.tvPurchaseTest;
      TextView tvPurchaseTest = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseTest == null) {
        break missingId;
      }

      id = R.id.tvSectionTitle;
      TextView tvSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionTitle == null) {
        break missingId;
      }

      id = R.id.whtasapp;
      ImageView whtasapp = ViewBindings.findChildViewById(rootView, id);
      if (whtasapp == null) {
        break missingId;
      }

      // The last check. Reaching the return below means every lookup above produced a non-null
      // view of the declared class.
      id = R.id.youtube;
      ImageView youtube = ViewBindings.findChildViewById(rootView, id);
      if (youtube == null) {
        break missingId;
      }

      // rootView is cast again for the private rootView field, while relativeLayout1 holds the
      // earlier cast of the same object. The arguments must keep the constructor's parameter
      // order.
      return new FragmentHomeNewBinding((CoordinatorLayout) rootView, LiveTestLayout, aiMockTestCard,
          allBatchesList, allBatchesToggel, allBatchesViewAll, batchTag, btnAiTests, btnFreeTest,
          btnLiveTest, btnLiveVod, btnPurchaseTest, btnSkills, call, clearFilter, connect,
          contentText, downloads, examinfoList, facebook, featuredList, featuredViewAll,
          freeTestLayout, freeTestRecycler, gmailc, horizontalScroll, insta, itemContainer,
          ivPillCalendar, ivPillFolder, ivPillFreeBatches, ivPillPdf, ivPillUpdate, kdPublications,
          kdShortRecycler, kdWeb, kdpublications, learnanderan, libraryList, listToggle,
          listTogglelive, liveClasses, liveViewAll, liveclassll, myBatches, myDoubts, myQuestions,
          neetuToggel, nitumRecycler, nitumViewall, offerSection, pillContainer, pillCurrentAffairs,
          pillFreeBatches, pillLatestUpdates, pillPdfBanks, pillPrevYears, practiceTestgrid,
          purchaseTestLayout, razorPay, redeemCoupon, relativeLayout1, ribbonMain, shortVidios,
          shortViewAll, startAiTestButton, studentsCorner, telegram, testSeriesToggel, timer,
          toolbar, tvFreeTest, tvLiveTest, tvPurchaseTest, tvSectionTitle, whtasapp, youtube);
    }
    // Reached only through a break, so id is always the first id in lookup order that could not be
    // found. getResourceName gives the package:type/entry form, for example "<package>:id/timer"
    // when the timer lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as NullPointerException carrying the resource name, not as a custom
    // type. Callers that want to handle a layout lacking a required view must catch
    // NullPointerException around inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
