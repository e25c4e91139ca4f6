/*
 * Binds the dialog_test_introduction layout, whose root is a LinearLayout holding cancel and start
 * AppCompatButton views, a sectionsContainer LinearLayout and three TextView views. inflate builds
 * the tree and passes its root to bind. bind resolves the six child IDs and either constructs the
 * binding or throws with the first missing ID's name. Every field is final and set once, so a
 * binding always reflects the single tree it was built from.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class DialogTestIntroductionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton cancelTestButton;

  @NonNull
  public final LinearLayout sectionsContainer;

  @NonNull
  public final AppCompatButton startTestButton;

  @NonNull
  public final TextView testTitleText;

  @NonNull
  public final TextView totalQuestionsText;

  @NonNull
  public final TextView totalTimeText;

  /**
   * Only bind constructs instances, after confirming each of the six views exists.
   */
  private DialogTestIntroductionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton cancelTestButton, @NonNull LinearLayout sectionsContainer,
      @NonNull AppCompatButton startTestButton, @NonNull TextView testTitleText,
      @NonNull TextView totalQuestionsText, @NonNull TextView totalTimeText) {
    this.rootView = rootView;
    this.cancelTestButton = cancelTestButton;
    this.sectionsContainer = sectionsContainer;
    this.startTestButton = startTestButton;
    this.testTitleText = testTitleText;
    this.totalQuestionsText = totalQuestionsText;
    this.totalTimeText = totalTimeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTestIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no parent to produce layout params from,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTestIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so it returns this layout's root; attaching, if asked, is done
    // by hand below.
    View root = inflater.inflate(R.layout.dialog_test_introduction, parent, false);
    // attachToParent true with a null parent reaches addView on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTestIntroductionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id and then searches; a miss breaks out of the block with id naming that
    // view. Example: with totalTimeText absent, the first five lookups succeed, the sixth breaks,
    // and id is R.id.totalTimeText.
    missingId: {
      id = R.id.cancelTestButton;
      AppCompatButton cancelTestButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelTestButton == null) {
        break missingId;
      }

      id = R.id.sectionsContainer;
      // findChildViewById skips rootView itself, so although the root is also a LinearLayout,
      // sectionsContainer must be a view below it, not the root.
      LinearLayout sectionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (sectionsContainer == null) {
        break missingId;
      }

      id = R.id.startTestButton;
      AppCompatButton startTestButton = ViewBindings.findChildViewById(rootView, id);
      if (startTestButton == null) {
        break missingId;
      }

      id = R.id.testTitleText;
      TextView testTitleText = ViewBindings.findChildViewById(rootView, id);
      if (testTitleText == null) {
        break missingId;
      }

      id = R.id.totalQuestionsText;
      TextView totalQuestionsText = ViewBindings.findChildViewById(rootView, id);
      if (totalQuestionsText == null) {
        break missingId;
      }

      id = R.id.totalTimeText;
      TextView totalTimeText = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type fails the cast with ClassCastException.
      return new DialogTestIntroductionBinding((LinearLayout) rootView, cancelTestButton,
          sectionsContainer, startTestButton, testTitleText, totalQuestionsText, totalTimeText);
    }
    // getResourceName gives a package:id/entry string, so the message names the view, such as one
    // ending in id/totalTimeText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
