/*
 * Binds the activity_forgot_password layout, rooted in a ScrollView, to 27 final fields: buttons,
 * text fields, image views, a progress bar, four step layouts and one nested binding for an
 * included layout. inflate builds the tree without attaching, optionally adds it to a parent, and
 * hands the root to bind. bind looks every child up by id in a fixed order, updating id before
 * each lookup so that a failure reports the first view that is absent. Only when all lookups
 * succeed does it call the private constructor, so a built binding never holds a null field.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class ActivityForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button backToMobileBtn;

  @NonNull
  public final Button backToOtpBtn;

  @NonNull
  public final EditText confirmPassword;

  @NonNull
  public final TextView goToLogin;

  @NonNull
  public final Button goToLoginBtn;

  @NonNull
  public final EditText mobile;

  /**
   * otp1 through otp5 are five separate EditText fields, each found under its own id. Code using
   * them addresses each one by name, since no array or list groups them.
   */
  @NonNull
  public final EditText otp1;

  @NonNull
  public final EditText otp2;

  @NonNull
  public final EditText otp3;

  @NonNull
  public final EditText otp4;

  @NonNull
  public final EditText otp5;

  @NonNull
  public final TextView otpDescription;

  @NonNull
  public final EditText password;

  @NonNull
  public final ProgressBar passwordStrengthBar;

  @NonNull
  public final TextView passwordStrengthText;

  /**
   * Holds a ProgressStepsLayoutBinding rather than a View; bind builds it from the view found
   * under the id progressSteps.
   */
  @NonNull
  public final ProgressStepsLayoutBinding progressSteps;

  @NonNull
  public final TextView resendOtp;

  @NonNull
  public final Button resetPasswordBtn;

  @NonNull
  public final Button sendOtpBtn;

  /**
   * step1Layout to step4Layout are four independent LinearLayouts, and this binding sets no
   * visibility or state on any of them.
   */
  @NonNull
  public final LinearLayout step1Layout;

  @NonNull
  public final LinearLayout step2Layout;

  @NonNull
  public final LinearLayout step3Layout;

  @NonNull
  public final LinearLayout step4Layout;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final ImageView toggleConfirmPassword;

  @NonNull
  public final ImageView togglePassword;

  @NonNull
  public final Button verifyOtpBtn;

  /**
   * Stores each view it is given unchanged. Being private, it is reached only from bind, after all
   * 27 lookups have passed.
   */
  private ActivityForgotPasswordBinding(@NonNull ScrollView rootView,
      @NonNull Button backToMobileBtn, @NonNull Button backToOtpBtn,
      @NonNull EditText confirmPassword, @NonNull TextView goToLogin,
      @NonNull Button goToLoginBtn, @NonNull EditText mobile, @NonNull EditText otp1,
      @NonNull EditText otp2, @NonNull EditText otp3, @NonNull EditText otp4,
      @NonNull EditText otp5, @NonNull TextView otpDescription, @NonNull EditText password,
      @NonNull ProgressBar passwordStrengthBar, @NonNull TextView passwordStrengthText,
      @NonNull ProgressStepsLayoutBinding progressSteps, @NonNull TextView resendOtp,
      @NonNull Button resetPasswordBtn, @NonNull Button sendOtpBtn, @NonNull LinearLayout step1Layout,
      @NonNull LinearLayout step2Layout, @NonNull LinearLayout step3Layout,
      @NonNull LinearLayout step4Layout, @NonNull TextView timerText,
      @NonNull ImageView toggleConfirmPassword, @NonNull ImageView togglePassword,
      @NonNull Button verifyOtpBtn) {
    this.rootView = rootView;
    this.backToMobileBtn = backToMobileBtn;
    this.backToOtpBtn = backToOtpBtn;
    this.confirmPassword = confirmPassword;
    this.goToLogin = goToLogin;
    this.goToLoginBtn = goToLoginBtn;
    this.mobile = mobile;
    this.otp1 = otp1;
    this.otp2 = otp2;
    this.otp3 = otp3;
    this.otp4 = otp4;
    this.otp5 = otp5;
    this.otpDescription = otpDescription;
    this.password = password;
    this.passwordStrengthBar = passwordStrengthBar;
    this.passwordStrengthText = passwordStrengthText;
    this.progressSteps = progressSteps;
    this.resendOtp = resendOtp;
    this.resetPasswordBtn = resetPasswordBtn;
    this.sendOtpBtn = sendOtpBtn;
    this.step1Layout = step1Layout;
    this.step2Layout = step2Layout;
    this.step3Layout = step3Layout;
    this.step4Layout = step4Layout;
    this.timerText = timerText;
    this.toggleConfirmPassword = toggleConfirmPassword;
    this.togglePassword = togglePassword;
    this.verifyOtpBtn = verifyOtpBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and the caller must place
    // getRoot() itself, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. Attaching afterwards with addView keeps root
    // equal to the layout root, and a true flag needs a non-null parent or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow the field order. For example, if otp3 and timerText are both missing, id
      // holds R.id.otp3 when the break runs after the ninth lookup, and timerText is never
      // checked.
      id = R.id.backToMobileBtn;
      Button backToMobileBtn = ViewBindings.findChildViewById(rootView, id);
      if (backToMobileBtn == null) {
        break missingId;
      }

      id = R.id.backToOtpBtn;
      Button backToOtpBtn = ViewBindings.findChildViewById(rootView, id);
      if (backToOtpBtn == null) {
        break missingId;
      }

      id = R.id.confirmPassword;
      // The local's declared type decides the cast applied to the found view, so a view under
      // confirmPassword that is not an EditText throws ClassCastException here instead of breaking
      // out.
      EditText confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.goToLogin;
      TextView goToLogin = ViewBindings.findChildViewById(rootView, id);
      if (goToLogin == null) {
        break missingId;
      }

      id = R.id.goToLoginBtn;
      Button goToLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (goToLoginBtn == null) {
        break missingId;
      }

      id = R.id.mobile;
      EditText mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.otp1;
      EditText otp1 = ViewBindings.findChildViewById(rootView, id);
      if (otp1 == null) {
        break missingId;
      }

      id = R.id.otp2;
      EditText otp2 = ViewBindings.findChildViewById(rootView, id);
      if (otp2 == null) {
        break missingId;
      }

      id = R.id.otp3;
      EditText otp3 = ViewBindings.findChildViewById(rootView, id);
      if (otp3 == null) {
        break missingId;
      }

      id = R.id.otp4;
      EditText otp4 = ViewBindings.findChildViewById(rootView, id);
      if (otp4 == null) {
        break missingId;
      }

      id = R.id.otp5;
      EditText otp5 = ViewBindings.findChildViewById(rootView, id);
      if (otp5 == null) {
        break missingId;
      }

      id = R.id.otpDescription;
      TextView otpDescription = ViewBindings.findChildViewById(rootView, id);
      if (otpDescription == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.passwordStrengthBar;
      // passwordStrengthBar and passwordStrengthText are found independently, and nothing here
      // links the bar's progress to the text.
      ProgressBar passwordStrengthBar = ViewBindings.findChildViewById(rootView, id);
      if (passwordStrengthBar == null) {
        break missingId;
      }

      id = R.id.passwordStrengthText;
      TextView passwordStrengthText = ViewBindings.findChildViewById(rootView, id);
      if (passwordStrengthText == null) {
        break missingId;
      }

      id = R.id.progressSteps;
      // Held as a plain View: only its presence is checked here, and typing it is left to
      // ProgressStepsLayoutBinding.bind on the next line.
      View progressSteps = ViewBindings.findChildViewById(rootView, id);
      if (progressSteps == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so it always receives a non-null view.
      // Anything it throws propagates out of this bind unchanged, outside the missingId handling.
      ProgressStepsLayoutBinding binding_progressSteps = ProgressStepsLayoutBinding.bind(progressSteps);

      id = R.id.resendOtp;
      TextView resendOtp = ViewBindings.findChildViewById(rootView, id);
      if (resendOtp == null) {
        break missingId;
      }

      id = R.id.resetPasswordBtn;
      Button resetPasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordBtn == null) {
        break missingId;
      }

      id = R.id.sendOtpBtn;
      Button sendOtpBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendOtpBtn == null) {
        break missingId;
      }

      id = R.id.step1Layout;
      LinearLayout step1Layout = ViewBindings.findChildViewById(rootView, id);
      if (step1Layout == null) {
        break missingId;
      }

      id = R.id.step2Layout;
      LinearLayout step2Layout = ViewBindings.findChildViewById(rootView, id);
      if (step2Layout == null) {
        break missingId;
      }

      id = R.id.step3Layout;
      LinearLayout step3Layout = ViewBindings.findChildViewById(rootView, id);
      if (step3Layout == null) {
        break missingId;
      }

      id = R.id.step4Layout;
      LinearLayout step4Layout = ViewBindings.findChildViewById(rootView, id);
      if (step4Layout == null) {
        break missingId;
      }

      id = R.id.timerText;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.toggleConfirmPassword;
      ImageView toggleConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (toggleConfirmPassword == null) {
        break missingId;
      }

      id = R.id.togglePassword;
      ImageView togglePassword = ViewBindings.findChildViewById(rootView, id);
      if (togglePassword == null) {
        break missingId;
      }

      // verifyOtpBtn is the last lookup, so it is reported only when all 26 earlier views were
      // found.
      id = R.id.verifyOtpBtn;
      Button verifyOtpBtn = ViewBindings.findChildViewById(rootView, id);
      if (verifyOtpBtn == null) {
        break missingId;
      }

      // Reached only when all 27 views are found. The ScrollView cast is the last check, so a
      // wrong root type surfaces only after every child lookup has succeeded.
      return new ActivityForgotPasswordBinding((ScrollView) rootView, backToMobileBtn,
          backToOtpBtn, confirmPassword, goToLogin, goToLoginBtn, mobile, otp1, otp2, otp3, otp4,
          otp5, otpDescription, password, passwordStrengthBar, passwordStrengthText,
          binding_progressSteps, resendOtp, resetPasswordBtn, sendOtpBtn, step1Layout, step2Layout,
          step3Layout, step4Layout, timerText, toggleConfirmPassword, togglePassword,
          verifyOtpBtn);
    }
    // The message names the resource held in id at the break, using its full resource name from
    // getResourceName rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
