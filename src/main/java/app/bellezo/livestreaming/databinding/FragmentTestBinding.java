/*
 * Binds the fragment_test layout, rooted in a ScrollView, to seven children: three
 * MaterialCardViews, an AppCompatButton and three TextViews. inflate builds the tree and hands it
 * to bind. bind looks each child up in a fixed order and stops at the first one that is absent, so
 * a returned instance always has every field set. The object holds references only and sets no
 * text, listeners or visibility on them.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

import com.google.android.material.card.MaterialCardView;

public final class FragmentTestBinding implements ViewBinding {
  /**
   * A ScrollView root; getRoot returns it with that narrower type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialCardView aiMockTestCard;

  /**
   * Typed AppCompatButton, so a view of an unrelated class under this id makes the assignment in
   * bind throw ClassCastException.
   */
  @NonNull
  public final AppCompatButton btnAiMockTest;

  @NonNull
  public final MaterialCardView practiceModeCard;

  @NonNull
  public final MaterialCardView testHistoryCard;

  @NonNull
  public final TextView tvAvgScore;

  @NonNull
  public final TextView tvStreak;

  @NonNull
  public final TextView tvTestsTaken;

  private FragmentTestBinding(@NonNull ScrollView rootView,
      @NonNull MaterialCardView aiMockTestCard, @NonNull AppCompatButton btnAiMockTest,
      @NonNull MaterialCardView practiceModeCard, @NonNull MaterialCardView testHistoryCard,
      @NonNull TextView tvAvgScore, @NonNull TextView tvStreak, @NonNull TextView tvTestsTaken) {
    this.rootView = rootView;
    this.aiMockTestCard = aiMockTestCard;
    this.btnAiMockTest = btnAiMockTest;
    this.practiceModeCard = practiceModeCard;
    this.testHistoryCard = testHistoryCard;
    this.tvAvgScore = tvAvgScore;
    this.tvStreak = tvStreak;
    this.tvTestsTaken = tvTestsTaken;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The attachToParent flag is honoured by the explicit
    // addView that follows, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Checks run top to bottom. With aiMockTestCard present but btnAiMockTest missing, id is
      // R.id.btnAiMockTest when the block is left, and that is the id reported.
      id = R.id.aiMockTestCard;
      MaterialCardView aiMockTestCard = ViewBindings.findChildViewById(rootView, id);
      if (aiMockTestCard == null) {
        break missingId;
      }

      id = R.id.btnAiMockTest;
      AppCompatButton btnAiMockTest = ViewBindings.findChildViewById(rootView, id);
      if (btnAiMockTest == null) {
        break missingId;
      }

      id = R.id.practiceModeCard;
      MaterialCardView practiceModeCard = ViewBindings.findChildViewById(rootView, id);
      if (practiceModeCard == null) {
        break missingId;
      }

      id = R.id.testHistoryCard;
      MaterialCardView testHistoryCard = ViewBindings.findChildViewById(rootView, id);
      if (testHistoryCard == null) {
        break missingId;
      }

      id = R.id.tvAvgScore;
      TextView tvAvgScore = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgScore == null) {
        break missingId;
      }

      id = R.id.tvStreak;
      TextView tvStreak = ViewBindings.findChildViewById(rootView, id);
      if (tvStreak == null) {
        break missingId;
      }

      id = R.id.tvTestsTaken;
      TextView tvTestsTaken = ViewBindings.findChildViewById(rootView, id);
      if (tvTestsTaken == null) {
        break missingId;
      }

      // All seven lookups passed; the root is cast to ScrollView, which throws ClassCastException
      // for any other root type.
      return new FragmentTestBinding((ScrollView) rootView, aiMockTestCard, btnAiMockTest,
          practiceModeCard, testHistoryCard, tvAvgScore, tvStreak, tvTestsTaken);
    }
    // For example, "app.bellezo.livestreaming:id/tvStreak" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
