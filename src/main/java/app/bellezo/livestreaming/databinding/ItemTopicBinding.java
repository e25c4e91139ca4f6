/*
 * Gives typed access to the views of the item_topic layout, whose root is a CardView. Callers
 * inflate the layout through one of the two inflate overloads, or pass an already inflated root
 * straight to bind. Both paths end in bind, which looks up fourteen child views by ID and hands
 * them to the private constructor. A binding therefore exists only when every one of those views
 * was found. Its public fields are final, so they keep pointing at the same views for the life of
 * the object.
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

public final class ItemTopicBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as CardView rather than
   * as a plain View.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btnTopicPdfs;

  @NonNull
  public final TextView btnTopicQuiz;

  @NonNull
  public final TextView btnTopicVideos;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivTopicStatus;

  @NonNull
  public final LinearLayout layoutTopicHeader;

  @NonNull
  public final LinearLayout layoutTopicSections;

  @NonNull
  public final ProgressBar loadingIndicator;

  /**
   * The list nested inside each topic card. bind only checks that a RecyclerView with this ID
   * exists; giving it an adapter or layout manager is up to the caller.
   */
  @NonNull
  public final RecyclerView rvTopicContent;

  @NonNull
  public final TextView tvPdfCount;

  @NonNull
  public final TextView tvQuizCount;

  @NonNull
  public final TextView tvTopicName;

  @NonNull
  public final TextView tvTopicNumber;

  @NonNull
  public final TextView tvVideoCount;

  /**
   * Private, so bind is the only way to build a binding. It receives only views that bind has
   * already checked for null, which is what backs the NonNull markers on every field.
   */
  private ItemTopicBinding(@NonNull CardView rootView, @NonNull TextView btnTopicPdfs,
      @NonNull TextView btnTopicQuiz, @NonNull TextView btnTopicVideos, @NonNull View divider,
      @NonNull ImageView ivTopicStatus, @NonNull LinearLayout layoutTopicHeader,
      @NonNull LinearLayout layoutTopicSections, @NonNull ProgressBar loadingIndicator,
      @NonNull RecyclerView rvTopicContent, @NonNull TextView tvPdfCount,
      @NonNull TextView tvQuizCount, @NonNull TextView tvTopicName, @NonNull TextView tvTopicNumber,
      @NonNull TextView tvVideoCount) {
    this.rootView = rootView;
    this.btnTopicPdfs = btnTopicPdfs;
    this.btnTopicQuiz = btnTopicQuiz;
    this.btnTopicVideos = btnTopicVideos;
    this.divider = divider;
    this.ivTopicStatus = ivTopicStatus;
    this.layoutTopicHeader = layoutTopicHeader;
    this.layoutTopicSections = layoutTopicSections;
    this.loadingIndicator = loadingIndicator;
    this.rvTopicContent = rvTopicContent;
    this.tvPdfCount = tvPdfCount;
    this.tvQuizCount = tvQuizCount;
    this.tvTopicName = tvTopicName;
    this.tvTopicNumber = tvTopicNumber;
    this.tvVideoCount = tvVideoCount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent. The root gets no layout parameters from a container
   * and is not attached anywhere.
   */
  @NonNull
  public static ItemTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout parameters for the
    // root. Attaching is done separately below, so the value passed to bind is the card itself
    // rather than the parent.
    View root = inflater.inflate(R.layout.item_topic, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicBinding bind(@NonNull View rootView) {
    // Holds the ID of the view being looked up, so after a break it names the one that was
    // missing.
    int id;
    // Each lookup sets id first and breaks out of the labelled block on null, so the first absent
    // view in this order ends the search. For example, if both tvPdfCount and tvTopicName are
    // missing, only tvPdfCount is reported.
    missingId: {
      id = R.id.btnTopicPdfs;
      TextView btnTopicPdfs = ViewBindings.findChildViewById(rootView, id);
      if (btnTopicPdfs == null) {
        break missingId;
      }

      id = R.id.btnTopicQuiz;
      TextView btnTopicQuiz = ViewBindings.findChildViewById(rootView, id);
      if (btnTopicQuiz == null) {
        break missingId;
      }

      id = R.id.btnTopicVideos;
      TextView btnTopicVideos = ViewBindings.findChildViewById(rootView, id);
      if (btnTopicVideos == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivTopicStatus;
      ImageView ivTopicStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivTopicStatus == null) {
        break missingId;
      }

      id = R.id.layoutTopicHeader;
      LinearLayout layoutTopicHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopicHeader == null) {
        break missingId;
      }

      id = R.id.layoutTopicSections;
      LinearLayout layoutTopicSections = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopicSections == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.rvTopicContent;
      RecyclerView rvTopicContent = ViewBindings.findChildViewById(rootView, id);
      if (rvTopicContent == null) {
        break missingId;
      }

      id = R.id.tvPdfCount;
      TextView tvPdfCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPdfCount == null) {
        break missingId;
      }

      id = R.id.tvQuizCount;
      TextView tvQuizCount = ViewBindings.findChildViewById(rootView, id);
      if (tvQuizCount == null) {
        break missingId;
      }

      id = R.id.tvTopicName;
      TextView tvTopicName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicName == null) {
        break missingId;
      }

      id = R.id.tvTopicNumber;
      TextView tvTopicNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicNumber == null) {
        break missingId;
      }

      id = R.id.tvVideoCount;
      TextView tvVideoCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoCount == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CardView; any other root class fails here with a
      // ClassCastException.
      return new ItemTopicBinding((CardView) rootView, btnTopicPdfs, btnTopicQuiz, btnTopicVideos,
          divider, ivTopicStatus, layoutTopicHeader, layoutTopicSections, loadingIndicator,
          rvTopicContent, tvPdfCount, tvQuizCount, tvTopicName, tvTopicNumber, tvVideoCount);
    }
    // Turns the numeric ID into its resource name, in the form package:id/tvVideoCount, so the
    // exception message names the layout entry rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
