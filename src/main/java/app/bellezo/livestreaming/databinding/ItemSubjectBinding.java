/*
 * Ties the views of one subject list item to typed final fields: six text views, two image views,
 * two linear layouts, a progress bar and a nested RecyclerView, all under a card root. Callers
 * inflate through either inflate overload or pass an existing root to bind. Both routes end in
 * bind, which searches for twelve child ids one by one and stops at the first that is absent. The
 * root card is cast, not searched for, and is exposed both through getRoot and as cardSubject.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

/**
 * View Binding for the item_subject.xml layout
 * This class provides direct access to views defined in the XML layout
 */
@SuppressWarnings("all")
public final class ItemSubjectBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same instance as cardSubject.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Typed as TextView, so any click listener or styling for it is applied to a TextView.
   */
  @NonNull
  public final TextView btnPdfs;

  @NonNull
  public final TextView btnQuiz;

  @NonNull
  public final TextView btnVideos;

  /**
   * Filled from the root itself in bind, so it always equals getRoot().
   */
  @NonNull
  public final CardView cardSubject;

  @NonNull
  public final ImageView ivExpandIcon;

  @NonNull
  public final ImageView ivSubjectIcon;

  @NonNull
  public final LinearLayout layoutSectionTabs;

  @NonNull
  public final LinearLayout layoutSubjectHeader;

  @NonNull
  public final ProgressBar progressSubject;

  /**
   * A RecyclerView nested inside this item. This class only finds it and sets no adapter or layout
   * manager on it.
   */
  @NonNull
  public final RecyclerView rvTopics;

  @NonNull
  public final TextView tvCompletionStatus;

  @NonNull
  public final TextView tvSubjectName;

  @NonNull
  public final TextView tvTopicCount;

  /**
   * Private, so every instance goes through the checks in bind.
   */
  private ItemSubjectBinding(@NonNull CardView rootView, @NonNull TextView btnPdfs,
      @NonNull TextView btnQuiz, @NonNull TextView btnVideos, @NonNull CardView cardSubject,
      @NonNull ImageView ivExpandIcon, @NonNull ImageView ivSubjectIcon,
      @NonNull LinearLayout layoutSectionTabs, @NonNull LinearLayout layoutSubjectHeader,
      @NonNull ProgressBar progressSubject, @NonNull RecyclerView rvTopics,
      @NonNull TextView tvCompletionStatus, @NonNull TextView tvSubjectName,
      @NonNull TextView tvTopicCount) {
    this.rootView = rootView;
    this.btnPdfs = btnPdfs;
    this.btnQuiz = btnQuiz;
    this.btnVideos = btnVideos;
    this.cardSubject = cardSubject;
    this.ivExpandIcon = ivExpandIcon;
    this.ivSubjectIcon = ivSubjectIcon;
    this.layoutSectionTabs = layoutSectionTabs;
    this.layoutSubjectHeader = layoutSubjectHeader;
    this.progressSubject = progressSubject;
    this.rvTopics = rvTopics;
    this.tvCompletionStatus = tvCompletionStatus;
    this.tvSubjectName = tvSubjectName;
    this.tvTopicCount = tvTopicCount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attachment, so root layout_* attributes that need a parent's
   * LayoutParams are ignored.
   */
  @NonNull
  public static ItemSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ItemSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the item root itself, while parent, if given,
    // still supplies LayoutParams. Attaching is done below instead.
    View root = inflater.inflate(R.layout.item_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent child id. If the root is not a CardView,
   * it throws ClassCastException, but only after the first three lookups pass.
   */
  @NonNull
  public static ItemSubjectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Setting id before each search keeps it pointing at the view being checked when a break
      // leaves the block.
      id = R.id.btnPdfs;
      TextView btnPdfs = ViewBindings.findChildViewById(rootView, id);
      if (btnPdfs == null) {
        break missingId;
      }

      id = R.id.btnQuiz;
      TextView btnQuiz = ViewBindings.findChildViewById(rootView, id);
      if (btnQuiz == null) {
        break missingId;
      }

      id = R.id.btnVideos;
      TextView btnVideos = ViewBindings.findChildViewById(rootView, id);
      if (btnVideos == null) {
        break missingId;
      }

      // The cast comes after three lookups. So a non-CardView root that also lacks btnPdfs reports
      // the missing id rather than a ClassCastException.
      CardView cardSubject = (CardView) rootView;

      id = R.id.ivExpandIcon;
      ImageView ivExpandIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandIcon == null) {
        break missingId;
      }

      id = R.id.ivSubjectIcon;
      ImageView ivSubjectIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSubjectIcon == null) {
        break missingId;
      }

      id = R.id.layoutSectionTabs;
      LinearLayout layoutSectionTabs = ViewBindings.findChildViewById(rootView, id);
      if (layoutSectionTabs == null) {
        break missingId;
      }

      id = R.id.layoutSubjectHeader;
      LinearLayout layoutSubjectHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubjectHeader == null) {
        break missingId;
      }

      id = R.id.progressSubject;
      ProgressBar progressSubject = ViewBindings.findChildViewById(rootView, id);
      if (progressSubject == null) {
        break missingId;
      }

      id = R.id.rvTopics;
      RecyclerView rvTopics = ViewBindings.findChildViewById(rootView, id);
      if (rvTopics == null) {
        break missingId;
      }

      id = R.id.tvCompletionStatus;
      TextView tvCompletionStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletionStatus == null) {
        break missingId;
      }

      id = R.id.tvSubjectName;
      TextView tvSubjectName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectName == null) {
        break missingId;
      }

      id = R.id.tvTopicCount;
      TextView tvTopicCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicCount == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The root appears twice, as the binding root
      // and as cardSubject.
      return new ItemSubjectBinding((CardView) rootView, btnPdfs, btnQuiz, btnVideos, cardSubject,
          ivExpandIcon, ivSubjectIcon, layoutSectionTabs, layoutSubjectHeader, progressSubject,
          rvTopics, tvCompletionStatus, tvSubjectName, tvTopicCount);
    }
    // id still holds the value set just before the failing search. For example, if tvSubjectName
    // is absent, the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
