/*
 * Binds one test-history card layout to typed fields: a card root and seven text views. Both
 * inflate overloads inflate the layout and pass its root to bind. bind searches for each child id
 * in order and either returns a binding or throws, naming the first id it could not find.
 * historyCard is the root itself, so it and getRoot refer to one view.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

/**
 * Its only constructor is private and called from bind, so a binding always has every view set.
 */
@SuppressWarnings("all")
public final class ItemTestHistoryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView correctCount;

  /**
   * Taken from the root by a cast in bind, so it is the same object getRoot returns.
   */
  @NonNull
  public final CardView historyCard;

  @NonNull
  public final TextView historyCategory;

  @NonNull
  public final TextView historyDate;

  @NonNull
  public final TextView historyScore;

  @NonNull
  public final TextView historyTitle;

  @NonNull
  public final TextView unansweredCount;

  @NonNull
  public final TextView wrongCount;

  /**
   * Only bind calls this, after each lookup has succeeded.
   */
  private ItemTestHistoryBinding(@NonNull CardView rootView, @NonNull TextView correctCount,
      @NonNull CardView historyCard, @NonNull TextView historyCategory,
      @NonNull TextView historyDate, @NonNull TextView historyScore, @NonNull TextView historyTitle,
      @NonNull TextView unansweredCount, @NonNull TextView wrongCount) {
    this.rootView = rootView;
    this.correctCount = correctCount;
    this.historyCard = historyCard;
    this.historyCategory = historyCategory;
    this.historyDate = historyDate;
    this.historyScore = historyScore;
    this.historyTitle = historyTitle;
    this.unansweredCount = unansweredCount;
    this.wrongCount = wrongCount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so root layout_* attributes depending on a container's LayoutParams
   * are dropped.
   */
  @NonNull
  public static ItemTestHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ItemTestHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the item root, while a non-null parent still
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.item_test_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for the first absent child. It throws ClassCastException if the
   * root is not a CardView, checked only after correctCount is found.
   */
  @NonNull
  public static ItemTestHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.correctCount;
      TextView correctCount = ViewBindings.findChildViewById(rootView, id);
      if (correctCount == null) {
        break missingId;
      }

      // Cast placed after the first lookup, so a wrong root type that also lacks correctCount
      // reports the missing id instead.
      CardView historyCard = (CardView) rootView;

      id = R.id.historyCategory;
      TextView historyCategory = ViewBindings.findChildViewById(rootView, id);
      if (historyCategory == null) {
        break missingId;
      }

      id = R.id.historyDate;
      TextView historyDate = ViewBindings.findChildViewById(rootView, id);
      if (historyDate == null) {
        break missingId;
      }

      id = R.id.historyScore;
      TextView historyScore = ViewBindings.findChildViewById(rootView, id);
      if (historyScore == null) {
        break missingId;
      }

      id = R.id.historyTitle;
      TextView historyTitle = ViewBindings.findChildViewById(rootView, id);
      if (historyTitle == null) {
        break missingId;
      }

      id = R.id.unansweredCount;
      TextView unansweredCount = ViewBindings.findChildViewById(rootView, id);
      if (unansweredCount == null) {
        break missingId;
      }

      id = R.id.wrongCount;
      TextView wrongCount = ViewBindings.findChildViewById(rootView, id);
      if (wrongCount == null) {
        break missingId;
      }

      // Reached only when all seven lookups pass. The root is passed both as the binding root and
      // as historyCard.
      return new ItemTestHistoryBinding((CardView) rootView, correctCount, historyCard,
          historyCategory, historyDate, historyScore, historyTitle, unansweredCount, wrongCount);
    }
    // id holds the last value set before the break. For example, a missing historyDate produces
    // its full resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
