/*
 * Gives typed access to the views of the activity_test_result layout, whose root is a ScrollView.
 * Callers either call inflate, which builds the view tree and hands its root to bind, or pass an
 * already inflated root to bind directly. bind looks up each required child by id. It stops at the
 * first one that is absent and throws a NullPointerException naming it. Otherwise it passes every
 * view to the private constructor, so an instance exists only with the root and all sixteen child
 * fields filled.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class ActivityTestResultBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed through getRoot; it is the same object bind
   * received, cast to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView celebrationIcon;

  @NonNull
  public final CardView correctCard;

  @NonNull
  public final TextView correctText;

  @NonNull
  public final CardView homeButton;

  @NonNull
  public final TextView marksText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView percentageText;

  @NonNull
  public final TextView performanceMessage;

  @NonNull
  public final CardView resultCard;

  @NonNull
  public final CardView reviewButton;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView totalMarksText;

  @NonNull
  public final CardView unansweredCard;

  @NonNull
  public final TextView unansweredText;

  @NonNull
  public final CardView wrongCard;

  @NonNull
  public final TextView wrongText;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null;
   * the constructor only stores them.
   */
  private ActivityTestResultBinding(@NonNull ScrollView rootView,
      @NonNull TextView celebrationIcon, @NonNull CardView correctCard,
      @NonNull TextView correctText, @NonNull CardView homeButton, @NonNull TextView marksText,
      @NonNull TextView messageText, @NonNull TextView percentageText,
      @NonNull TextView performanceMessage, @NonNull CardView resultCard,
      @NonNull CardView reviewButton, @NonNull TextView scoreText,
      @NonNull TextView totalMarksText, @NonNull CardView unansweredCard,
      @NonNull TextView unansweredText, @NonNull CardView wrongCard, @NonNull TextView wrongText) {
    this.rootView = rootView;
    this.celebrationIcon = celebrationIcon;
    this.correctCard = correctCard;
    this.correctText = correctText;
    this.homeButton = homeButton;
    this.marksText = marksText;
    this.messageText = messageText;
    this.percentageText = percentageText;
    this.performanceMessage = performanceMessage;
    this.resultCard = resultCard;
    this.reviewButton = reviewButton;
    this.scoreText = scoreText;
    this.totalMarksText = totalMarksText;
    this.unansweredCard = unansweredCard;
    this.unansweredText = unansweredText;
    this.wrongCard = wrongCard;
    this.wrongText = wrongText;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot to ScrollView, so callers can use scrolling
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root element gets no layout params from a container and is not
   * attached; the caller attaches it, for example through setContentView.
   */
  @NonNull
  public static ActivityTestResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout's own root rather than the
    // parent; a given parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_test_result, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose children carry all sixteen ids; the root itself must be a ScrollView,
   * or the cast in the return throws ClassCastException after every lookup has succeeded.
   */
  @NonNull
  public static ActivityTestResultBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception below.
    int id;
    // Each break leaves this block with id still set to the view that failed, skipping the return;
    // lookups run in a fixed order, so if both celebrationIcon and wrongText are absent, only
    // celebrationIcon is reported.
    missingId: {
      id = R.id.celebrationIcon;
      // findChildViewById searches only below rootView, so an id carried by the root itself would
      // not match here.
      TextView celebrationIcon = ViewBindings.findChildViewById(rootView, id);
      if (celebrationIcon == null) {
        break missingId;
      }

      id = R.id.correctCard;
      CardView correctCard = ViewBindings.findChildViewById(rootView, id);
      if (correctCard == null) {
        break missingId;
      }

      id = R.id.correctText;
      TextView correctText = ViewBindings.findChildViewById(rootView, id);
      if (correctText == null) {
        break missingId;
      }

      id = R.id.homeButton;
      CardView homeButton = ViewBindings.findChildViewById(rootView, id);
      if (homeButton == null) {
        break missingId;
      }

      id = R.id.marksText;
      TextView marksText = ViewBindings.findChildViewById(rootView, id);
      if (marksText == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.percentageText;
      TextView percentageText = ViewBindings.findChildViewById(rootView, id);
      if (percentageText == null) {
        break missingId;
      }

      id = R.id.performanceMessage;
      TextView performanceMessage = ViewBindings.findChildViewById(rootView, id);
      if (performanceMessage == null) {
        break missingId;
      }

      id = R.id.resultCard;
      CardView resultCard = ViewBindings.findChildViewById(rootView, id);
      if (resultCard == null) {
        break missingId;
      }

      id = R.id.reviewButton;
      CardView reviewButton = ViewBindings.findChildViewById(rootView, id);
      if (reviewButton == null) {
        break missingId;
      }

      id = R.id.scoreText;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.totalMarksText;
      TextView totalMarksText = ViewBindings.findChildViewById(rootView, id);
      if (totalMarksText == null) {
        break missingId;
      }

      id = R.id.unansweredCard;
      CardView unansweredCard = ViewBindings.findChildViewById(rootView, id);
      if (unansweredCard == null) {
        break missingId;
      }

      id = R.id.unansweredText;
      TextView unansweredText = ViewBindings.findChildViewById(rootView, id);
      if (unansweredText == null) {
        break missingId;
      }

      id = R.id.wrongCard;
      CardView wrongCard = ViewBindings.findChildViewById(rootView, id);
      if (wrongCard == null) {
        break missingId;
      }

      id = R.id.wrongText;
      TextView wrongText = ViewBindings.findChildViewById(rootView, id);
      if (wrongText == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null views.
      return new ActivityTestResultBinding((ScrollView) rootView, celebrationIcon, correctCard,
          correctText, homeButton, marksText, messageText, percentageText, performanceMessage,
          resultCard, reviewButton, scoreText, totalMarksText, unansweredCard, unansweredText,
          wrongCard, wrongText);
    }
    // Turns the numeric id into its full resource name of the form package:id/entry, so the
    // message names the layout element, for example wrongCard.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
