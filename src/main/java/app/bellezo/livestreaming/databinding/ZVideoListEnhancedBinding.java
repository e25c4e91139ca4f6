/*
 * Holds typed references to the views of the z_video_list_enhanced layout, following the same
 * inflate-then-bind path as the other binding classes. Both inflate overloads create the view tree
 * and pass its root to bind. bind finds each public field's view by id, except rootLayout, which
 * it takes from the root view itself. It then calls the private constructor, or throws as soon as
 * one id is not found. Every field is final and set once, so an instance never carries a null
 * reference. It also never changes which views it points to, even though the views themselves stay
 * mutable.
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

public final class ZVideoListEnhancedBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout. getRoot returns it, and rootLayout refers to
   * this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final CardView cancelDownloadButton;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView completedIcon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView createdDate;

  /**
   * downloadButton and downloadButtonFirstRow are two distinct views with their own ids, each with
   * its own icon and text fields, so updating one leaves the other untouched.
   */
  @NonNull
  public final CardView downloadButton;

  @NonNull
  public final CardView downloadButtonFirstRow;

  @NonNull
  public final ImageView downloadIcon;

  @NonNull
  public final ImageView downloadIconFirst;

  @NonNull
  public final TextView downloadText;

  @NonNull
  public final TextView downloadTextFirst;

  @NonNull
  public final TextView durationBadge;

  /**
   * firstRowButtons and secondRowButtons are separate LinearLayouts found by separate ids;
   * changing the visibility of one does not affect the children of the other.
   */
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
   * Not found by id: bind assigns the root view itself here, so rootLayout and getRoot() return
   * the identical instance.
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
   * Called only from bind, with arguments in this exact order. Many neighbouring parameters share
   * a type, for example several CardViews in a row, so swapping two of them in the call would
   * still compile while binding the wrong views.
   */
  private ZVideoListEnhancedBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionIcon,
      @NonNull TextView actionText, @NonNull CardView cancelDownloadButton,
      @NonNull CardView cardView, @NonNull ImageView completedIcon,
      @NonNull LinearLayout container, @NonNull TextView createdDate,
      @NonNull CardView downloadButton, @NonNull CardView downloadButtonFirstRow,
      @NonNull ImageView downloadIcon, @NonNull ImageView downloadIconFirst,
      @NonNull TextView downloadText, @NonNull TextView downloadTextFirst,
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
    this.cancelDownloadButton = cancelDownloadButton;
    this.cardView = cardView;
    this.completedIcon = completedIcon;
    this.container = container;
    this.createdDate = createdDate;
    this.downloadButton = downloadButton;
    this.downloadButtonFirstRow = downloadButtonFirstRow;
    this.downloadIcon = downloadIcon;
    this.downloadIconFirst = downloadIconFirst;
    this.downloadText = downloadText;
    this.downloadTextFirst = downloadTextFirst;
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

  /**
   * Narrows the View return type of the ViewBinding interface to LinearLayout, so callers can use
   * LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZVideoListEnhancedBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the views unattached; the root's layout_ attributes take effect only once it is
    // added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZVideoListEnhancedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root and not the parent;
    // bind needs that root. parent must be non-null whenever attachToParent is true, or the
    // addView call cannot run.
    View root = inflater.inflate(R.layout.z_video_list_enhanced, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZVideoListEnhancedBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the id of the failed lookup survives the break and can be
    // named in the exception.
    int id;
    // Any null lookup breaks out of this block to the throw below, so lookups after the first
    // failure are skipped.
    missingId: {
      id = R.id.actionIcon;
      // The generic result is cast to ImageView at this assignment; a view of another class
      // carrying this id would raise ClassCastException rather than the missing-view exception.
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

      id = R.id.downloadButton;
      CardView downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.downloadButtonFirstRow;
      CardView downloadButtonFirstRow = ViewBindings.findChildViewById(rootView, id);
      if (downloadButtonFirstRow == null) {
        break missingId;
      }

      id = R.id.downloadIcon;
      ImageView downloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadIcon == null) {
        break missingId;
      }

      id = R.id.downloadIconFirst;
      ImageView downloadIconFirst = ViewBindings.findChildViewById(rootView, id);
      if (downloadIconFirst == null) {
        break missingId;
      }

      id = R.id.downloadText;
      TextView downloadText = ViewBindings.findChildViewById(rootView, id);
      if (downloadText == null) {
        break missingId;
      }

      id = R.id.downloadTextFirst;
      TextView downloadTextFirst = ViewBindings.findChildViewById(rootView, id);
      if (downloadTextFirst == null) {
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

      // The cast sits between the quizText and secondRowButtons lookups. A missing view among the
      // earlier ids is therefore reported before a root of the wrong class, while a wrong root
      // class is reported before any missing view among the later ids.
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

      // Casts the same rootView again, so the binding's root and its rootLayout field are one
      // object.
      return new ZVideoListEnhancedBinding((LinearLayout) rootView, actionIcon, actionText,
          cancelDownloadButton, cardView, completedIcon, container, createdDate, downloadButton,
          downloadButtonFirstRow, downloadIcon, downloadIconFirst, downloadText, downloadTextFirst,
          durationBadge, firstRowButtons, icTimeSmall, iconCard, iconContainer, iconImage,
          layoutClick, quizIcon, quizText, rootLayout, secondRowButtons, subjectBadge, subjectCard,
          takeQuizButton, titleText, viewPdfIcon, viewPdfText, viewPdfsButton, watchVideoButton);
    }
    // Example: if both actionIcon and actionText are absent, the break happens at actionIcon, so
    // id holds R.id.actionIcon and only that resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a layout that lacks a required view; nothing is partly bound, since no instance
    // exists until every lookup succeeds.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
