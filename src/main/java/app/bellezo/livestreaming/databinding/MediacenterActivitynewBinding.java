/*
 * Binds the media center screen: a CoordinatorLayout root and 21 children, among them an app bar
 * and toolbar, five AutoCompleteTextView inputs each with a TextInputLayout, a fetch button, a
 * results list with count and type labels, three LinearLayout sections, a FrameLayout overlay and
 * a filter card. inflate creates the tree, and bind finds every child by id and throws with the
 * first missing id's name before anything is built. The private constructor is reached only from
 * bind once every view is found, so callers can use each public field without null checks.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;

/**
 * @noinspection ALL
 */
public final class MediacenterActivitynewBinding implements ViewBinding {
  /**
   * Kept as the CoordinatorLayout type so getRoot can return it without a cast at call sites.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * category, subCategory, subject, topic and subTopic each pair with a TextInputLayout field
   * named with a Layout suffix; bind finds the input and its wrapper by separate ids and does not
   * check that one sits inside the other.
   */
  @NonNull
  public final AutoCompleteTextView category;

  @NonNull
  public final TextInputLayout categoryLayout;

  /**
   * Bound from the id content_list; the field name is its camelCase form, so renaming the id in
   * the layout changes this field's name.
   */
  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final TextView contentType;

  /**
   * emptyState, initialState and resultsSection are LinearLayouts and loadingOverlay is a
   * FrameLayout; bind sets no visibility on them, so they start as the layout defines them.
   */
  @NonNull
  public final LinearLayout emptyState;

  /**
   * Bound from the id fetch_data and found in the same single search as the rest.
   */
  @NonNull
  public final MaterialButton fetchData;

  @NonNull
  public final MaterialCardView filterCard;

  @NonNull
  public final LinearLayout initialState;

  @NonNull
  public final FrameLayout loadingOverlay;

  @NonNull
  public final TextView resultsCount;

  @NonNull
  public final LinearLayout resultsSection;

  @NonNull
  public final AutoCompleteTextView subCategory;

  @NonNull
  public final TextInputLayout subCategoryLayout;

  @NonNull
  public final AutoCompleteTextView subTopic;

  @NonNull
  public final TextInputLayout subTopicLayout;

  @NonNull
  public final AutoCompleteTextView subject;

  @NonNull
  public final TextInputLayout subjectLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AutoCompleteTextView topic;

  @NonNull
  public final TextInputLayout topicLayout;

  /**
   * Takes 22 views in field order; only bind calls it, after every lookup has returned non-null.
   */
  private MediacenterActivitynewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AutoCompleteTextView category,
      @NonNull TextInputLayout categoryLayout, @NonNull RecyclerView contentList,
      @NonNull TextView contentType, @NonNull LinearLayout emptyState,
      @NonNull MaterialButton fetchData, @NonNull MaterialCardView filterCard,
      @NonNull LinearLayout initialState, @NonNull FrameLayout loadingOverlay,
      @NonNull TextView resultsCount, @NonNull LinearLayout resultsSection,
      @NonNull AutoCompleteTextView subCategory, @NonNull TextInputLayout subCategoryLayout,
      @NonNull AutoCompleteTextView subTopic, @NonNull TextInputLayout subTopicLayout,
      @NonNull AutoCompleteTextView subject, @NonNull TextInputLayout subjectLayout,
      @NonNull Toolbar toolbar, @NonNull AutoCompleteTextView topic,
      @NonNull TextInputLayout topicLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.category = category;
    this.categoryLayout = categoryLayout;
    this.contentList = contentList;
    this.contentType = contentType;
    this.emptyState = emptyState;
    this.fetchData = fetchData;
    this.filterCard = filterCard;
    this.initialState = initialState;
    this.loadingOverlay = loadingOverlay;
    this.resultsCount = resultsCount;
    this.resultsSection = resultsSection;
    this.subCategory = subCategory;
    this.subCategoryLayout = subCategoryLayout;
    this.subTopic = subTopic;
    this.subTopicLayout = subTopicLayout;
    this.subject = subject;
    this.subjectLayout = subjectLayout;
    this.toolbar = toolbar;
    this.topic = topic;
    this.topicLayout = topicLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediacenterActivitynewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_* attributes are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediacenterActivitynewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given it only supplies layout params during inflation; attachToParent true
    // adds the root below and then requires a non-null parent.
    View root = inflater.inflate(R.layout.mediacenter_activitynew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediacenterActivitynewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The 21 lookups run in field order, alphabetical by field name, and stop at the first miss.
    // Example: if toolbar and topic are both absent, the search reaches toolbar first, id stays
    // R.id.toolbar, the message names toolbar, and topic is never searched.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.category;
      AutoCompleteTextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.categoryLayout;
      TextInputLayout categoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryLayout == null) {
        break missingId;
      }

      id = R.id.content_list;
      RecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.contentType;
      TextView contentType = ViewBindings.findChildViewById(rootView, id);
      if (contentType == null) {
        break missingId;
      }

      id = R.id.emptyState;
      LinearLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.fetch_data;
      MaterialButton fetchData = ViewBindings.findChildViewById(rootView, id);
      if (fetchData == null) {
        break missingId;
      }

      id = R.id.filterCard;
      MaterialCardView filterCard = ViewBindings.findChildViewById(rootView, id);
      if (filterCard == null) {
        break missingId;
      }

      id = R.id.initialState;
      LinearLayout initialState = ViewBindings.findChildViewById(rootView, id);
      if (initialState == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.resultsCount;
      TextView resultsCount = ViewBindings.findChildViewById(rootView, id);
      if (resultsCount == null) {
        break missingId;
      }

      id = R.id.resultsSection;
      LinearLayout resultsSection = ViewBindings.findChildViewById(rootView, id);
      if (resultsSection == null) {
        break missingId;
      }

      id = R.id.subCategory;
      AutoCompleteTextView subCategory = ViewBindings.findChildViewById(rootView, id);
      if (subCategory == null) {
        break missingId;
      }

      id = R.id.subCategoryLayout;
      TextInputLayout subCategoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (subCategoryLayout == null) {
        break missingId;
      }

      id = R.id.subTopic;
      AutoCompleteTextView subTopic = ViewBindings.findChildViewById(rootView, id);
      if (subTopic == null) {
        break missingId;
      }

      id = R.id.subTopicLayout;
      TextInputLayout subTopicLayout = ViewBindings.findChildViewById(rootView, id);
      if (subTopicLayout == null) {
        break missingId;
      }

      id = R.id.subject;
      AutoCompleteTextView subject = ViewBindings.findChildViewById(rootView, id);
      if (subject == null) {
        break missingId;
      }

      id = R.id.subjectLayout;
      TextInputLayout subjectLayout = ViewBindings.findChildViewById(rootView, id);
      if (subjectLayout == null) {
        break missingId;
      }

      // Each lookup result is cast to its declared type on assignment, so a view of another
      // Toolbar class under this id throws ClassCastException rather than breaking out.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topic;
      AutoCompleteTextView topic = ViewBindings.findChildViewById(rootView, id);
      if (topic == null) {
        break missingId;
      }

      id = R.id.topicLayout;
      TextInputLayout topicLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicLayout == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; because many share a type, two
      // AutoCompleteTextView or TextInputLayout arguments in swapped places would still compile.
      return new MediacenterActivitynewBinding((CoordinatorLayout) rootView, appBarLayout, category,
          categoryLayout, contentList, contentType, emptyState, fetchData, filterCard,
          initialState, loadingOverlay, resultsCount, resultsSection, subCategory,
          subCategoryLayout, subTopic, subTopicLayout, subject, subjectLayout, toolbar, topic,
          topicLayout);
    }
    // getResourceName gives the package, type and entry of id, so the message shows which named
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
