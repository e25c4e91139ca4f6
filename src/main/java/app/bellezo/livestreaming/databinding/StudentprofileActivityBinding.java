/*
 * Binds the studentprofile_activity layout, a ScrollView root with sixteen required descendants:
 * buttons, six cards, containers, images and two text views. inflate builds the tree and hands the
 * root to bind, which fetches each view by ID in a fixed order and passes all of them to the
 * private constructor. No view is optional; the first ID that finds nothing ends binding with a
 * NullPointerException carrying that ID's resource name, so a layout change that drops or renames
 * any of these IDs breaks every caller at bind time.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class StudentprofileActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the top of the tree that all sixteen child fields were found
   * under.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Declared as Button, while the two fields below are ImageButton; each lookup result is cast to
   * its declared type, so a widget of a different class under this ID throws ClassCastException
   * rather than the missing-view error.
   */
  @NonNull
  public final Button btnAskDoubt;

  @NonNull
  public final ImageButton btnChangePassword;

  @NonNull
  public final ImageButton btnEditProfile;

  @NonNull
  public final CardView cardAiTest;

  @NonNull
  public final CardView cardDownloads;

  @NonNull
  public final CardView cardKdWallet;

  @NonNull
  public final CardView cardMyBatches;

  @NonNull
  public final CardView cardMyDoubts;

  @NonNull
  public final CardView cardMyQuestions;

  @NonNull
  public final LinearLayout containerMain;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageView ivProfileImage;

  @NonNull
  public final ImageView ivVerifiedBadge;

  @NonNull
  public final RelativeLayout profileImageContainer;

  @NonNull
  public final TextView tvUserEmail;

  @NonNull
  public final TextView tvUserName;

  /**
   * Takes every view in the same order bind finds them; bind only reaches this call when none of
   * the sixteen is null.
   */
  private StudentprofileActivityBinding(@NonNull ScrollView rootView,
      @NonNull Button btnAskDoubt, @NonNull ImageButton btnChangePassword,
      @NonNull ImageButton btnEditProfile, @NonNull CardView cardAiTest,
      @NonNull CardView cardDownloads, @NonNull CardView cardKdWallet,
      @NonNull CardView cardMyBatches, @NonNull CardView cardMyDoubts,
      @NonNull CardView cardMyQuestions, @NonNull LinearLayout containerMain,
      @NonNull RelativeLayout headerLayout, @NonNull ImageView ivProfileImage,
      @NonNull ImageView ivVerifiedBadge, @NonNull RelativeLayout profileImageContainer,
      @NonNull TextView tvUserEmail, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnAskDoubt = btnAskDoubt;
    this.btnChangePassword = btnChangePassword;
    this.btnEditProfile = btnEditProfile;
    this.cardAiTest = cardAiTest;
    this.cardDownloads = cardDownloads;
    this.cardKdWallet = cardKdWallet;
    this.cardMyBatches = cardMyBatches;
    this.cardMyDoubts = cardMyDoubts;
    this.cardMyQuestions = cardMyQuestions;
    this.containerMain = containerMain;
    this.headerLayout = headerLayout;
    this.ivProfileImage = ivProfileImage;
    this.ivVerifiedBadge = ivVerifiedBadge;
    this.profileImageContainer = profileImageContainer;
    this.tvUserEmail = tvUserEmail;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static StudentprofileActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached tree with no parent layout params, so the caller is responsible for placing
    // getRoot() somewhere, for example as an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudentprofileActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes layout params here; adding to it happens only when
    // attachToParent is true, which then also requires a non-null parent.
    View root = inflater.inflate(R.layout.studentprofile_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudentprofileActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      // Each lookup searches the tree again from the root, so lookups do not depend on one
      // another, but their order decides which ID is reported when several are missing.
      id = R.id.btnAskDoubt;
      Button btnAskDoubt = ViewBindings.findChildViewById(rootView, id);
      if (btnAskDoubt == null) {
        break missingId;
      }

      id = R.id.btnChangePassword;
      ImageButton btnChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePassword == null) {
        break missingId;
      }

      id = R.id.btnEditProfile;
      ImageButton btnEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnEditProfile == null) {
        break missingId;
      }

      // The six card lookups run back to back; if, for example, both cardDownloads and
      // cardMyQuestions are missing, only cardDownloads is named.
      id = R.id.cardAiTest;
      CardView cardAiTest = ViewBindings.findChildViewById(rootView, id);
      if (cardAiTest == null) {
        break missingId;
      }

      id = R.id.cardDownloads;
      CardView cardDownloads = ViewBindings.findChildViewById(rootView, id);
      if (cardDownloads == null) {
        break missingId;
      }

      id = R.id.cardKdWallet;
      CardView cardKdWallet = ViewBindings.findChildViewById(rootView, id);
      if (cardKdWallet == null) {
        break missingId;
      }

      id = R.id.cardMyBatches;
      CardView cardMyBatches = ViewBindings.findChildViewById(rootView, id);
      if (cardMyBatches == null) {
        break missingId;
      }

      id = R.id.cardMyDoubts;
      CardView cardMyDoubts = ViewBindings.findChildViewById(rootView, id);
      if (cardMyDoubts == null) {
        break missingId;
      }

      id = R.id.cardMyQuestions;
      CardView cardMyQuestions = ViewBindings.findChildViewById(rootView, id);
      if (cardMyQuestions == null) {
        break missingId;
      }

      // The two layout containers and the header are required like the leaf views, so a layout
      // that renames one of them fails here even if nothing uses the field.
      id = R.id.containerMain;
      LinearLayout containerMain = ViewBindings.findChildViewById(rootView, id);
      if (containerMain == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // The image views are found independently of profileImageContainer; a match anywhere under
      // the root satisfies the lookup.
      id = R.id.ivProfileImage;
      ImageView ivProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileImage == null) {
        break missingId;
      }

      id = R.id.ivVerifiedBadge;
      ImageView ivVerifiedBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivVerifiedBadge == null) {
        break missingId;
      }

      id = R.id.profileImageContainer;
      RelativeLayout profileImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileImageContainer == null) {
        break missingId;
      }

      id = R.id.tvUserEmail;
      TextView tvUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvUserEmail == null) {
        break missingId;
      }

      // tvUserName is the last check, so it is reported only when all fifteen earlier IDs were
      // found.
      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root is cast to ScrollView only here, so a different root type fails with
      // ClassCastException after all lookups pass.
      return new StudentprofileActivityBinding((ScrollView) rootView, btnAskDoubt,
          btnChangePassword, btnEditProfile, cardAiTest, cardDownloads, cardKdWallet, cardMyBatches,
          cardMyDoubts, cardMyQuestions, containerMain, headerLayout, ivProfileImage,
          ivVerifiedBadge, profileImageContainer, tvUserEmail, tvUserName);
    }
    // The message ends with the resource name of the first ID not found, in the form
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
