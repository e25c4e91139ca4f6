/*
 * Holds typed references to the eight child views of the activity_test_history layout under a
 * LinearLayout root. These are three score and count text views, an empty-state layout, a
 * RecyclerView, two CardViews and a toolbar. inflate builds the tree, attaches it to the parent
 * only on request, and passes it to bind. bind looks up each child by id in a fixed order. It
 * throws a NullPointerException naming the first id not found, so an instance exists only with
 * every field set.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class ActivityTestHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView avgScoreText;

  @NonNull
  public final TextView bestScoreText;

  /**
   * emptyView and historyRecyclerView must both exist for bind to succeed. Nothing here sets their
   * visibility.
   */
  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final RecyclerView historyRecyclerView;

  /**
   * Typed as a CardView, not a Button, so any click handling on it comes from the View API.
   */
  @NonNull
  public final CardView startTestButton;

  @NonNull
  public final CardView statsCard;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView totalTestsCount;

  private ActivityTestHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView avgScoreText, @NonNull TextView bestScoreText,
      @NonNull LinearLayout emptyView, @NonNull RecyclerView historyRecyclerView,
      @NonNull CardView startTestButton, @NonNull CardView statsCard, @NonNull Toolbar toolbar,
      @NonNull TextView totalTestsCount) {
    this.rootView = rootView;
    this.avgScoreText = avgScoreText;
    this.bestScoreText = bestScoreText;
    this.emptyView = emptyView;
    this.historyRecyclerView = historyRecyclerView;
    this.startTestButton = startTestButton;
    this.statsCard = statsCard;
    this.toolbar = toolbar;
    this.totalTestsCount = totalTestsCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's root rather than parent, and parent
    // is used only for layout params. With attachToParent true, parent must be non-null for the
    // addView call.
    View root = inflater.inflate(R.layout.activity_test_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestHistoryBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below on the first missing view.
    int id;
    // Each failed lookup breaks out of this block, leaving id set to the id that failed. Only full
    // success reaches the return.
    missingId: {
      id = R.id.avgScoreText;
      TextView avgScoreText = ViewBindings.findChildViewById(rootView, id);
      if (avgScoreText == null) {
        break missingId;
      }

      id = R.id.bestScoreText;
      TextView bestScoreText = ViewBindings.findChildViewById(rootView, id);
      if (bestScoreText == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.historyRecyclerView;
      RecyclerView historyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (historyRecyclerView == null) {
        break missingId;
      }

      id = R.id.startTestButton;
      CardView startTestButton = ViewBindings.findChildViewById(rootView, id);
      if (startTestButton == null) {
        break missingId;
      }

      id = R.id.statsCard;
      CardView statsCard = ViewBindings.findChildViewById(rootView, id);
      if (statsCard == null) {
        break missingId;
      }

      // The order fixes which id is reported. If both statsCard and toolbar are missing, the break
      // happens at statsCard first.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.totalTestsCount;
      TextView totalTestsCount = ViewBindings.findChildViewById(rootView, id);
      if (totalTestsCount == null) {
        break missingId;
      }

      // All eight children were found. The cast throws ClassCastException if rootView is not a
      // LinearLayout.
      return new ActivityTestHistoryBinding((LinearLayout) rootView, avgScoreText, bestScoreText,
          emptyView, historyRecyclerView, startTestButton, statsCard, toolbar, totalTestsCount);
    }
    // The int id is turned into its full resource name, so the message ends with the missing
    // view's id name, such as id/statsCard.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
