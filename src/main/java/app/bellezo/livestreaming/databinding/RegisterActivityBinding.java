/*
 * Binds the register_activity layout: a ScrollView root with text fields, password toggles,
 * buttons, five otp EditTexts, timer and resend texts, two step LinearLayouts, and an included
 * progress bar. bind checks each child in a fixed order. The progressSteps view is then handed to
 * ProgressStepsRegistrationBinding.bind, so its eight inner views are checked too before this
 * object is built. The nested binding is kept as a field, and callers reach its lines and step
 * views through progressSteps rather than through direct view fields.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class RegisterActivityBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView alreadyAccount;

  @NonNull
  public final Button btnSendSMS;

  @NonNull
  public final EditText city;

  @NonNull
  public final EditText confirmpassword;

  @NonNull
  public final EditText emailid;

  @NonNull
  public final EditText fullname;

  @NonNull
  public final EditText mobilenumber;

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

  /**
   * This holds a binding object, not a View. Its root is the view found under R.id.progressSteps,
   * and the inner views are read through this object's own fields.
   */
  @NonNull
  public final ProgressStepsRegistrationBinding progressSteps;

  @NonNull
  public final TextView resendOtp;

  @NonNull
  public final LinearLayout step1Layout;

  @NonNull
  public final LinearLayout step2Layout;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final ImageView toggleConfirmPassword;

  @NonNull
  public final ImageView togglePassword;

  @NonNull
  public final Button verifyOtpBtn;

  /**
   * Twenty-three views are passed in, including the nested binding. Every argument is already
   * checked for presence by bind, which is the only caller.
   */
  private RegisterActivityBinding(@NonNull ScrollView rootView, @NonNull TextView alreadyAccount,
      @NonNull Button btnSendSMS, @NonNull EditText city, @NonNull EditText confirmpassword,
      @NonNull EditText emailid, @NonNull EditText fullname, @NonNull EditText mobilenumber,
      @NonNull EditText otp1, @NonNull EditText otp2, @NonNull EditText otp3,
      @NonNull EditText otp4, @NonNull EditText otp5, @NonNull TextView otpDescription,
      @NonNull EditText password, @NonNull ProgressStepsRegistrationBinding progressSteps,
      @NonNull TextView resendOtp, @NonNull LinearLayout step1Layout,
      @NonNull LinearLayout step2Layout, @NonNull TextView timerText,
      @NonNull ImageView toggleConfirmPassword, @NonNull ImageView togglePassword,
      @NonNull Button verifyOtpBtn) {
    this.rootView = rootView;
    this.alreadyAccount = alreadyAccount;
    this.btnSendSMS = btnSendSMS;
    this.city = city;
    this.confirmpassword = confirmpassword;
    this.emailid = emailid;
    this.fullname = fullname;
    this.mobilenumber = mobilenumber;
    this.otp1 = otp1;
    this.otp2 = otp2;
    this.otp3 = otp3;
    this.otp4 = otp4;
    this.otp5 = otp5;
    this.otpDescription = otpDescription;
    this.password = password;
    this.progressSteps = progressSteps;
    this.resendOtp = resendOtp;
    this.step1Layout = step1Layout;
    this.step2Layout = step2Layout;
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
  public static RegisterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching returns the bare ScrollView root, without layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so root is the ScrollView itself rather than the parent.
    // The parent is used only for layout parameters.
    View root = inflater.inflate(R.layout.register_activity, parent, false);
    // Requesting attachment requires a non-null parent, because addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // Lookups run top to bottom in this order, and the first absent ID ends the block. For
      // example, if both city and password were missing, city would be reported because it is
      // looked up first.
      id = R.id.alreadyAccount;
      TextView alreadyAccount = ViewBindings.findChildViewById(rootView, id);
      if (alreadyAccount == null) {
        break missingId;
      }

      id = R.id.btnSendSMS;
      Button btnSendSMS = ViewBindings.findChildViewById(rootView, id);
      if (btnSendSMS == null) {
        break missingId;
      }

      id = R.id.city;
      EditText city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.confirmpassword;
      EditText confirmpassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmpassword == null) {
        break missingId;
      }

      id = R.id.emailid;
      EditText emailid = ViewBindings.findChildViewById(rootView, id);
      if (emailid == null) {
        break missingId;
      }

      id = R.id.fullname;
      EditText fullname = ViewBindings.findChildViewById(rootView, id);
      if (fullname == null) {
        break missingId;
      }

      id = R.id.mobilenumber;
      EditText mobilenumber = ViewBindings.findChildViewById(rootView, id);
      if (mobilenumber == null) {
        break missingId;
      }

      // otp1 through otp5 are looked up and checked one by one. Any one of the five missing stops
      // the bind with that ID.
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

      // The included layout's root is found by the ID set on it in register_activity. This search
      // covers only the outer layout, not the inner views.
      id = R.id.progressSteps;
      View progressSteps = ViewBindings.findChildViewById(rootView, id);
      if (progressSteps == null) {
        break missingId;
      }
      // The nested bind does its own checks and throws its own NullPointerException when an inner
      // view is missing. That exception passes straight out of this method, skipping the missingId
      // path below, and it also requires the included root to be a LinearLayout.
      ProgressStepsRegistrationBinding progressStepsBinding = ProgressStepsRegistrationBinding.bind(progressSteps);

      // Lookups resume after the nested binding. A missing view from here on is reported only if
      // the progress-step layout was already complete.
      id = R.id.resendOtp;
      TextView resendOtp = ViewBindings.findChildViewById(rootView, id);
      if (resendOtp == null) {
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

      id = R.id.verifyOtpBtn;
      Button verifyOtpBtn = ViewBindings.findChildViewById(rootView, id);
      if (verifyOtpBtn == null) {
        break missingId;
      }

      // The cast requires the register_activity root to be a ScrollView. The nested binding is
      // passed in place of the raw progressSteps view.
      return new RegisterActivityBinding((ScrollView) rootView, alreadyAccount, btnSendSMS, city,
          confirmpassword, emailid, fullname, mobilenumber, otp1, otp2, otp3, otp4, otp5,
          otpDescription, password, progressStepsBinding, resendOtp, step1Layout, step2Layout,
          timerText, toggleConfirmPassword, togglePassword, verifyOtpBtn);
    }
    // This path handles only the outer layout's missing IDs. id names the first outer lookup that
    // failed, resolved to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
