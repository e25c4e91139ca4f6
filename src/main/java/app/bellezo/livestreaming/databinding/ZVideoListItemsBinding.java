/*
 * Binds the z_video_list_items layout to typed fields. The inflate overloads build the view tree
 * from the layout and hand its root to bind, which looks up each required child by ID and fails
 * with the missing ID's resource name if any is absent. Once a binding exists, every field holds a
 * non-null view and none is reassigned, so callers can read the fields directly. The root must be
 * a LinearLayout, and it is stored twice: as the private root returned by getRoot and as the
 * public rootLayout.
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

public final class ZVideoListItemsBinding implements ViewBinding {
  /**
   * Top of the inflated tree. This is the same object as rootLayout, kept private and exposed
   * through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView completedIcon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView createdDate;

  @NonNull
  public final TextView durationBadge;

  @NonNull
  public final LinearLayout firstRowButtons;

  @NonNull
  public final ImageView icTimeSmall;

  @NonNull
  public final CardView iconCard;

  @NonNull
  public final FrameLayout iconContainer;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout layoutClick;

  @NonNull
  public final ImageView quizIcon;

  @NonNull
  public final TextView quizText;

  /**
   * Not found by ID: bind fills this by casting the root itself, so it always refers to the same
   * view as rootView.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout secondRowButtons;

  @NonNull
  public final TextView subjectBadge;

  @NonNull
  public final CardView subjectCard;

  @NonNull
  public final CardView takeQuizButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView viewPdfIcon;

  @NonNull
  public final TextView viewPdfText;

  @NonNull
  public final CardView viewPdfsButton;

  @NonNull
  public final CardView watchVideoButton;

  /**
   * Private, so instances come only from bind, which has already checked every child argument
   * against null.
   */
  private ZVideoListItemsBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionIcon,
      @NonNull TextView actionText, @NonNull CardView cardView, @NonNull ImageView completedIcon,
      @NonNull LinearLayout container, @NonNull TextView createdDate,
      @NonNull TextView durationBadge, @NonNull LinearLayout firstRowButtons,
      @NonNull ImageView icTimeSmall, @NonNull CardView iconCard,
      @NonNull FrameLayout iconContainer, @NonNull ImageView iconImage,
      @NonNull LinearLayout layoutClick, @NonNull ImageView quizIcon, @NonNull TextView quizText,
      @NonNull LinearLayout rootLayout, @NonNull LinearLayout secondRowButtons,
      @NonNull TextView subjectBadge, @NonNull CardView subjectCard,
      @NonNull CardView takeQuizButton, @NonNull TextView titleText, @NonNull ImageView viewPdfIcon,
      @NonNull TextView viewPdfText, @NonNull CardView viewPdfsButton,
      @NonNull CardView watchVideoButton) {
    this.rootView = rootView;
    this.actionIcon = actionIcon;
    this.actionText = actionText;
    this.cardView = cardView;
    this.completedIcon = completedIcon;
    this.container = container;
    this.createdDate = createdDate;
    this.durationBadge = durationBadge;
    this.firstRowButtons = firstRowButtons;
    this.icTimeSmall = icTimeSmall;
    this.iconCard = iconCard;
    this.iconContainer = iconContainer;
    this.iconImage = iconImage;
    this.layoutClick = layoutClick;
    this.quizIcon = quizIcon;
    this.quizText = quizText;
    this.rootLayout = rootLayout;
    this.secondRowButtons = secondRowButtons;
    this.subjectBadge = subjectBadge;
    this.subjectCard = subjectCard;
    this.takeQuizButton = takeQuizButton;
    this.titleText = titleText;
    this.viewPdfIcon = viewPdfIcon;
    this.viewPdfText = viewPdfText;
    this.viewPdfsButton = viewPdfsButton;
    this.watchVideoButton = watchVideoButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZVideoListItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the inflater does not resolve the root's XML layout parameters, so a
    // caller that adds this view to a parent later may need to size it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZVideoListItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The inflater is always told not to attach, because attaching would make it return the parent
    // instead of the layout's root, and bind needs the root. When attachToRoot is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.z_video_list_items, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZVideoListItemsBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup so that, on breaking out, it still names the view that
    // was not found. For example, if quizIcon is absent, the fourteen earlier lookups have
    // succeeded and id holds R.id.quizIcon when the error is built.
    int id;
    // The labeled block gives a single exit: any null lookup breaks to the error path after the
    // block, and only a complete set of views reaches the return inside it.
    missingId: {
      id = R.id.actionIcon;
      // findChildViewById searches the descendants of rootView. The lookups run in field order and
      // stop at the first absent view, so only the first missing ID is ever reported.
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.actionText;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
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

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.createdDate;
      TextView createdDate = ViewBindings.findChildViewById(rootView, id);
      if (createdDate == null) {
        break missingId;
      }

      id = R.id.durationBadge;
      TextView durationBadge = ViewBindings.findChildViewById(rootView, id);
      if (durationBadge == null) {
        break missingId;
      }

      id = R.id.firstRowButtons;
      LinearLayout firstRowButtons = ViewBindings.findChildViewById(rootView, id);
      if (firstRowButtons == null) {
        break missingId;
      }

      id = R.id.icTimeSmall;
      ImageView icTimeSmall = ViewBindings.findChildViewById(rootView, id);
      if (icTimeSmall == null) {
        break missingId;
      }

      id = R.id.iconCard;
      CardView iconCard = ViewBindings.findChildViewById(rootView, id);
      if (iconCard == null) {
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

      id = R.id.quizIcon;
      ImageView quizIcon = ViewBindings.findChildViewById(rootView, id);
      if (quizIcon == null) {
        break missingId;
      }

      id = R.id.quizText;
      TextView quizText = ViewBindings.findChildViewById(rootView, id);
      if (quizText == null) {
        break missingId;
      }

      // The root is not looked up by ID. If the layout's root is not a LinearLayout, this cast
      // throws ClassCastException rather than the missing-view error.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.secondRowButtons;
      LinearLayout secondRowButtons = ViewBindings.findChildViewById(rootView, id);
      if (secondRowButtons == null) {
        break missingId;
      }

      id = R.id.subjectBadge;
      TextView subjectBadge = ViewBindings.findChildViewById(rootView, id);
      if (subjectBadge == null) {
        break missingId;
      }

      id = R.id.subjectCard;
      CardView subjectCard = ViewBindings.findChildViewById(rootView, id);
      if (subjectCard == null) {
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

      id = R.id.viewPdfIcon;
      ImageView viewPdfIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewPdfIcon == null) {
        break missingId;
      }

      id = R.id.viewPdfText;
      TextView viewPdfText = ViewBindings.findChildViewById(rootView, id);
      if (viewPdfText == null) {
        break missingId;
      }

      id = R.id.viewPdfsButton;
      CardView viewPdfsButton = ViewBindings.findChildViewById(rootView, id);
      if (viewPdfsButton == null) {
        break missingId;
      }

      id = R.id.watchVideoButton;
      CardView watchVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (watchVideoButton == null) {
        break missingId;
      }

      // rootView is passed both as the private root and as rootLayout, so the two fields refer to
      // the same view.
      return new ZVideoListItemsBinding((LinearLayout) rootView, actionIcon, actionText, cardView,
          completedIcon, container, createdDate, durationBadge, firstRowButtons, icTimeSmall,
          iconCard, iconContainer, iconImage, layoutClick, quizIcon, quizText, rootLayout,
          secondRowButtons, subjectBadge, subjectCard, takeQuizButton, titleText, viewPdfIcon,
          viewPdfText, viewPdfsButton, watchVideoButton);
    }
    // Reached only via break. getResourceName turns the numeric ID into its full resource name so
    // the message identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
