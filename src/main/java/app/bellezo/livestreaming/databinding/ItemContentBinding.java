/*
 * Binds the item_content layout, a LinearLayout root with eighteen child views: CardView buttons,
 * ImageView icons, TextView labels and badges, a FrameLayout icon container and a nested
 * LinearLayout. inflate builds the tree from R.layout.item_content and passes its root to bind,
 * and bind also accepts a root inflated elsewhere. The lookups run in a fixed order and stop at
 * the first absent ID, which the thrown exception names, so no partly filled binding is returned.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

/**
 * Every public field is final and is set once by the private constructor, so the references stay
 * fixed for the life of the binding.
 */
public final class ItemContentBinding implements ViewBinding {
  /**
   * bind casts the given view to LinearLayout only after all eighteen lookups succeed, so a root
   * of another type fails with ClassCastException at that point.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView actionButton;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final CardView cancelDownloadButton;

  /**
   * A CardView found under R.id.cardView; it is a child of the root, not the root, which is a
   * LinearLayout.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView completedIcon;

  @NonNull
  public final CardView downloadButton;

  @NonNull
  public final ImageView downloadIcon;

  @NonNull
  public final TextView downloadText;

  @NonNull
  public final TextView durationBadge;

  @NonNull
  public final FrameLayout iconContainer;

  @NonNull
  public final ImageView iconImage;

  /**
   * findChildViewById searches only below rootView, so R.id.layoutClick must be on a descendant
   * and cannot be the root view itself.
   */
  @NonNull
  public final LinearLayout layoutClick;

  @NonNull
  public final TextView subjectBadge;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final CardView takeQuizButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CardView viewPdfButton;

  private ItemContentBinding(@NonNull LinearLayout rootView, @NonNull CardView actionButton,
      @NonNull ImageView actionIcon, @NonNull TextView actionText,
      @NonNull CardView cancelDownloadButton, @NonNull CardView cardView,
      @NonNull ImageView completedIcon, @NonNull CardView downloadButton,
      @NonNull ImageView downloadIcon, @NonNull TextView downloadText,
      @NonNull TextView durationBadge, @NonNull FrameLayout iconContainer,
      @NonNull ImageView iconImage, @NonNull LinearLayout layoutClick,
      @NonNull TextView subjectBadge, @NonNull TextView subtitleText,
      @NonNull CardView takeQuizButton, @NonNull TextView titleText,
      @NonNull CardView viewPdfButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.actionIcon = actionIcon;
    this.actionText = actionText;
    this.cancelDownloadButton = cancelDownloadButton;
    this.cardView = cardView;
    this.completedIcon = completedIcon;
    this.downloadButton = downloadButton;
    this.downloadIcon = downloadIcon;
    this.downloadText = downloadText;
    this.durationBadge = durationBadge;
    this.iconContainer = iconContainer;
    this.iconImage = iconImage;
    this.layoutClick = layoutClick;
    this.subjectBadge = subjectBadge;
    this.subtitleText = subtitleText;
    this.takeQuizButton = takeQuizButton;
    this.titleText = titleText;
    this.viewPdfButton = viewPdfButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout parameters and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater give the root layout parameters
    // suited to that container without adding it. Adding is then done by the explicit addView
    // below.
    View root = inflater.inflate(R.layout.item_content, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view goes through the same lookups as a direct bind call, so a layout that lacks any ID
    // fails here as well.
    return bind(root);
  }

  @NonNull
  public static ItemContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    // Each lookup sets id before searching, so on any break id names the view that was not found.
    // Lookups follow field order, from actionButton first to viewPdfButton last.
    missingId: {
      id = R.id.actionButton;
      CardView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.actionIcon;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.actionText;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.cancelDownloadButton;
      CardView cancelDownloadButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelDownloadButton == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.completedIcon;
      ImageView completedIcon = ViewBindings.findChildViewById(rootView, id);
      if (completedIcon == null) {
        break missingId;
      }

      id = R.id.downloadButton;
      CardView downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.downloadIcon;
      ImageView downloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadIcon == null) {
        break missingId;
      }

      id = R.id.downloadText;
      TextView downloadText = ViewBindings.findChildViewById(rootView, id);
      if (downloadText == null) {
        break missingId;
      }

      id = R.id.durationBadge;
      TextView durationBadge = ViewBindings.findChildViewById(rootView, id);
      if (durationBadge == null) {
        break missingId;
      }

      id = R.id.iconContainer;
      FrameLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.layoutClick;
      LinearLayout layoutClick = ViewBindings.findChildViewById(rootView, id);
      if (layoutClick == null) {
        break missingId;
      }

      id = R.id.subjectBadge;
      TextView subjectBadge = ViewBindings.findChildViewById(rootView, id);
      if (subjectBadge == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.takeQuizButton;
      CardView takeQuizButton = ViewBindings.findChildViewById(rootView, id);
      if (takeQuizButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.viewPdfButton;
      CardView viewPdfButton = ViewBindings.findChildViewById(rootView, id);
      if (viewPdfButton == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null.
      return new ItemContentBinding((LinearLayout) rootView, actionButton, actionIcon, actionText,
          cancelDownloadButton, cardView, completedIcon, downloadButton, downloadIcon, downloadText,
          durationBadge, iconContainer, iconImage, layoutClick, subjectBadge, subtitleText,
          takeQuizButton, titleText, viewPdfButton);
    }
    // getResourceName turns the failing ID into its full package:type/entry name. For example, if
    // actionText is missing, id was last set to R.id.actionText and the message ends with that
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
