/*
 * Runs a four-step password reset screen: the user enters a 10-digit mobile number, types the
 * 5-digit OTP the server sends, picks a new password, and then sees a success panel that leads
 * back to login. The currentStep field alone decides which of the four step layouts is shown and
 * how the progress indicator looks, and every move between steps goes through goToStep. Each of
 * the three server calls builds its body with RawJson, attaches a valid_id hashed from the request
 * fields plus the native GetApi string, and runs asynchronously through Retrofit, with callbacks
 * that update the views directly. The steps must run in order: sendOTP fills mobileNumber,
 * verifyOTP fills otpCode, and resetPassword sends both.
 */
package app.bellezo.livestreaming.user;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.bellezo.livestreaming.ConnectivityReceiver;
import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.api.APIService;
import app.bellezo.livestreaming.api.ApiUtils;
import app.bellezo.livestreaming.api.RawJson;
import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.model.OTPResponseModel;
import app.bellezo.livestreaming.utils.AesEncryption;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.MyProgressDialog;
import app.bellezo.livestreaming.utils.ShaEncryption;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordActivity extends AppCompatActivity implements IConstants, ConnectivityReceiver.ConnectivityReceiverListener {

    private static final String TAG = "ForgotPasswordActivity";

    // Steps
    private int currentStep = 1;
    private LinearLayout step1Layout, step2Layout, step3Layout, step4Layout;

    // Step 1 - Mobile
    private EditText mobileInput;
    private Button sendOtpBtn;

    // Step 2 - OTP
    private EditText otp1, otp2, otp3, otp4, otp5;
    private Button verifyOtpBtn, backToMobileBtn;
    private TextView resendOtp, timerText, otpDescription;
    private CountDownTimer resendTimer;

    // Step 3 - New Password
    private EditText passwordInput, confirmPasswordInput;
    private Button resetPasswordBtn, backToOtpBtn;
    private ProgressBar passwordStrengthBar;
    private TextView passwordStrengthText;

    // Step 4 - Success
    private Button goToLoginBtn;

    // Progress Indicator
    private ImageView step1Check, step2Check, step3Check;
    private TextView step1Label, step2Label, step3Label;
    private View progressLineFill;

    // Other
    private TextView goToLogin;
    /**
     * Set only after sendOTP has passed its checks, so verifyOTP and resetPassword send the number
     * the OTP was requested for, not whatever is in the input later.
     */
    private String mobileNumber = "";
    /**
     * Holds the AES-encrypted OTP the user typed, set by verifyOTP before the server answers;
     * resetPassword sends it again and folds it into its valid_id.
     */
    private String otpCode = "";
    /**
     * Shared by all three requests: each shows it before enqueueing and each callback hides it on
     * both success and failure, and onDestroy hides it as well.
     */
    private MyProgressDialog progressDialog = MyProgressDialog.getInstance();

    static {
        // Loads the native library so the native GetApi method below can be bound when it is first
        // called.
        System.loadLibrary("keys");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        // The order matters: the views must be found before the listeners and updateStepUI touch
        // them.
        initializeViews();
        setupOTPInputs();
        setupClickListeners();
        // Shows step 1 on start. At this point no layout pass has run, so the progress line width
        // works out to 0.
        updateStepUI();
    }

    private void initializeViews() {
        // Step layouts
        step1Layout = findViewById(R.id.step1Layout);
        step2Layout = findViewById(R.id.step2Layout);
        step3Layout = findViewById(R.id.step3Layout);
        step4Layout = findViewById(R.id.step4Layout);

        // Step 1 - Mobile
        mobileInput = findViewById(R.id.mobile);
        sendOtpBtn = findViewById(R.id.sendOtpBtn);

        // Step 2 - OTP
        otp1 = findViewById(R.id.otp1);
        otp2 = findViewById(R.id.otp2);
        otp3 = findViewById(R.id.otp3);
        otp4 = findViewById(R.id.otp4);
        otp5 = findViewById(R.id.otp5);
        verifyOtpBtn = findViewById(R.id.verifyOtpBtn);
        backToMobileBtn = findViewById(R.id.backToMobileBtn);
        resendOtp = findViewById(R.id.resendOtp);
        timerText = findViewById(R.id.timerText);
        otpDescription = findViewById(R.id.otpDescription);

        // Step 3 - New Password
        passwordInput = findViewById(R.id.password);
        confirmPasswordInput = findViewById(R.id.confirmPassword);
        resetPasswordBtn = findViewById(R.id.resetPasswordBtn);
        backToOtpBtn = findViewById(R.id.backToOtpBtn);
        passwordStrengthBar = findViewById(R.id.passwordStrengthBar);
        passwordStrengthText = findViewById(R.id.passwordStrengthText);

        // Setup password toggle
        ImageView togglePassword = findViewById(R.id.togglePassword);
        ImageView toggleConfirmPassword = findViewById(R.id.toggleConfirmPassword);
        setupPasswordToggle(togglePassword, passwordInput);
        setupPasswordToggle(toggleConfirmPassword, confirmPasswordInput);

        // Step 4 - Success
        goToLoginBtn = findViewById(R.id.goToLoginBtn);

        // Progress Indicator
        step1Check = findViewById(R.id.step1Check);
        step2Check = findViewById(R.id.step2Check);
        step3Check = findViewById(R.id.step3Check);
        step1Label = findViewById(R.id.step1Label);
        step2Label = findViewById(R.id.step2Label);
        step3Label = findViewById(R.id.step3Label);
        progressLineFill = findViewById(R.id.progressLineFill);

        // Other
        goToLogin = findViewById(R.id.goToLogin);
    }

    /**
     * Links the five single-character OTP boxes so focus moves forward as digits are typed and
     * backward on delete. The index is captured as a final copy so each listener knows its own
     * box.
     */
    private void setupOTPInputs() {
        EditText[] otpInputs = {otp1, otp2, otp3, otp4, otp5};

        for (int i = 0; i < otpInputs.length; i++) {
            final int index = i;

            otpInputs[i].addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Advances only when the box holds exactly one character and is not the last
                    // box; typing in otp5 keeps focus there.
                    if (s.length() == 1 && index < otpInputs.length - 1) {
                        otpInputs[index + 1].requestFocus();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {}
            });

            // Handle backspace
            otpInputs[i].setOnKeyListener((v, keyCode, event) -> {
                // Backspace in a box that is already empty jumps to the previous box, except in
                // otp1. Returning false lets the delete key still run its default handling.
                if (keyCode == KeyEvent.KEYCODE_DEL && otpInputs[index].getText().toString().isEmpty() && index > 0) {
                    otpInputs[index - 1].requestFocus();
                }
                return false;
            });
        }
    }

    /**
     * Wires live strength feedback to the new-password field by re-scoring the text after every
     * change.
     */
    private void setupPasswordStrength() {
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkPasswordStrength(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    /**
     * Scores the password in steps of 25, one for each of four tests, and maps the total to a bar
     * value and a coloured label. For example, "Passw0rd" passes length, mixed case and digit for
     * 75 ("Good password"), and "Passw0rd!" reaches 100 ("Strong password").
     */
    private void checkPasswordStrength(String password) {
        // An empty field resets the bar and label to their neutral state instead of reporting
        // "Weak password".
        if (password.isEmpty()) {
            passwordStrengthBar.setProgress(0);
            passwordStrengthText.setText("Password strength");
            passwordStrengthText.setTextColor(getResources().getColor(R.color.text_muted));
            return;
        }

        int strength = 0;

        // Length check
        if (password.length() >= 8) strength += 25;

        // Uppercase + lowercase
        if (password.matches(".*[a-z].*") && password.matches(".*[A-Z].*")) strength += 25;

        // Numbers
        if (password.matches(".*\\d.*")) strength += 25;

        // Special characters
        if (password.matches(".*[^a-zA-Z\\d].*")) strength += 25;

        passwordStrengthBar.setProgress(strength);

        // A score of 0 falls in this band too, so "abc" (no test passed) also shows "Weak
        // password".
        if (strength <= 25) {
            passwordStrengthText.setText("Weak password");
            passwordStrengthText.setTextColor(getResources().getColor(R.color.error_color));
        } else if (strength <= 50) {
            passwordStrengthText.setText("Medium strength");
            passwordStrengthText.setTextColor(getResources().getColor(R.color.warning_color));
        } else if (strength <= 75) {
            passwordStrengthText.setText("Good password");
            passwordStrengthText.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            passwordStrengthText.setText("Strong password");
            passwordStrengthText.setTextColor(getResources().getColor(R.color.success_color));
        }
    }

    /**
     * Switches a field between masked and visible text on each tap of its icon and swaps the icon
     * to match.
     */
    private void setupPasswordToggle(ImageView toggleIcon, EditText passwordField) {
        toggleIcon.setOnClickListener(v -> {
            // Compares the input type exactly: any other type, including one with extra flags,
            // takes the else branch and becomes masked.
            if (passwordField.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                toggleIcon.setImageResource(R.drawable.ic_visibility_on);
            } else {
                passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                toggleIcon.setImageResource(R.drawable.ic_visibility_off);
            }
            // Puts the cursor back at the end of the text after the input type changes.
            passwordField.setSelection(passwordField.getText().length());
        });
    }

    private void setupClickListeners() {
        // Step 1
        sendOtpBtn.setOnClickListener(v -> sendOTP());

        // Step 2
        verifyOtpBtn.setOnClickListener(v -> verifyOTP());
        resendOtp.setOnClickListener(v -> resendOTP());

        // Step 3
        resetPasswordBtn.setOnClickListener(v -> resetPassword());

        // Navigation
        backToMobileBtn.setOnClickListener(v -> goToStep(1));
        backToOtpBtn.setOnClickListener(v -> goToStep(2));
        goToLoginBtn.setOnClickListener(v -> goToLoginActivity());
        goToLogin.setOnClickListener(v -> goToLoginActivity());
    }

    /**
     * Checks the number, connectivity and server state, then generates a random 5-digit code,
     * encrypts it and sends it with the mobile number and its valid_id. A failed check shows a
     * toast and sends nothing.
     */
    private void sendOTP() {
        String mobile = mobileInput.getText().toString().trim();

        // Only the length is checked here, so any 10-character entry passes; the last four
        // characters are later shown in the OTP prompt.
        if (mobile.isEmpty() || mobile.length() != 10) {
            CommonCode.show_toast_error(this, "Please enter a valid 10-digit mobile number");
            return;
        }

        if (!CommonCode.isConnected(this)) {
            CommonCode.show_toast_error(this, getString(R.string.connection_failed));
            return;
        }

        if (!CommonCode.isserverResponding()) {
            CommonCode.show_toast_error(this, getString(R.string.server_failed));
            return;
        }

        mobileNumber = mobile;

        // nextInt(99999) gives 0 to 99998 and the "00000" pattern pads it to five digits, so 42
        // becomes "00042".
        String otp = new DecimalFormat("00000").format(new SecureRandom().nextInt(99999));
        String code = AesEncryption.encrypt(otp);

        // The valid_id is the mobile number, the encrypted code and the GetApi string joined with
        // fixed separators, then hashed; the server side is expected to rebuild the same string.
        String valid_id = mobile + "||" + code + "|||||" + GetApi();
        valid_id = ShaEncryption.encryptThisString(valid_id);

        RawJson rawJson = new RawJson();
        JsonObject forgotPass = rawJson.forgotPass(mobile, code, valid_id);
        callForgotPasswordApi(forgotPass);
    }

    /**
     * Sends the OTP request and, on a successful HTTP reply, accepts the body only if its valid_id
     * matches a hash rebuilt from the reply's code, response and message plus GetApi. Only a
     * matching reply with response 1 moves the screen to step 2.
     */
    private void callForgotPasswordApi(JsonObject forgotPass) {
        progressDialog.showProgress(this, getString(R.string.register_check), false);

        APIService apiService = ApiUtils.getAPIService();
        Call<Object> call = apiService.forgotPassword(forgotPass);

        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                progressDialog.hideProgress();

                if (response.isSuccessful()) {
                    try {
                        // The untyped body is turned back into JSON text by Gson and parsed with
                        // org.json; a missing "response", "message", "code" or "valid_id" key
                        // throws JSONException and its message is shown as a toast.
                        JSONObject jsonObject = new JSONObject(new Gson().toJson(response.body()));
                        int responseCode = jsonObject.getInt("response");
                        String message = jsonObject.getString("message");

                        String validStr = jsonObject.getString("code") + "||" + responseCode + "||" + message + "|||||" + GetApi();
                        String encryptValid = ShaEncryption.encryptThisString(validStr);

                        // A valid_id mismatch is reported as a server failure, whatever the
                        // response code says.
                        if (encryptValid.equals(jsonObject.getString("valid_id"))) {
                            if (responseCode == 1) {
                                CommonCode.show_toast_success(ForgotPasswordActivity.this, "OTP sent successfully");
                                SharedPreferences sharedPreferences = getSharedPreferences("sq_user", MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                // Records in the "sq_user" preferences that a password reset is in
                                // progress, under the key "gid".
                                editor.putString("gid", "ForgetPassword");
                                editor.apply();

                                // Update OTP description
                                otpDescription.setText("Enter the 5-digit code sent to ******" + mobileNumber.substring(6));

                                goToStep(2);
                                // The timer starts only after a confirmed send, so the resend link
                                // stays disabled for 30 seconds after each successful request.
                                startResendTimer();
                            } else {
                                CommonCode.show_toast_error(ForgotPasswordActivity.this, message);
                            }
                        } else {
                            CommonCode.show_toast_error(ForgotPasswordActivity.this, getString(R.string.server_failed));
                        }
                    } catch (JSONException e) {
                        CommonCode.show_toast_error(ForgotPasswordActivity.this, e.getMessage());
                    }
                } else {
                    CommonCode.show_toast_error(ForgotPasswordActivity.this, response.message());
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                progressDialog.hideProgress();
                CommonCode.showLog(TAG, "Failure: " + t.getMessage());
                CommonCode.show_toast_error(ForgotPasswordActivity.this, "Network error. Please try again.");
            }
        });
    }

    /**
     * Returns a string from the native library loaded in the static block; every valid_id, both
     * sent and checked, ends with it.
     */
    public native String GetApi();

    /**
     * Joins the five boxes into one OTP, encrypts it into otpCode, and sends it with the mobile
     * number, a fresh encrypted random code, an encrypted bundle of those three values, and a
     * valid_id hashed over them plus GetApi.
     */
    private void verifyOTP() {
        String otp = otp1.getText().toString() + otp2.getText().toString() +
                otp3.getText().toString() + otp4.getText().toString() +
                otp5.getText().toString();

        // The joined text must be exactly five characters, so a single empty box fails here,
        // before any network check.
        if (otp.length() != 5) {
            CommonCode.show_toast_error(this, "Please enter complete 5-digit OTP");
            return;
        }

        if (!CommonCode.isConnected(this)) {
            CommonCode.show_toast_error(this, getString(R.string.connection_failed));
            return;
        }

        String code = new DecimalFormat("00000").format(new Random().nextInt(99999));
        code = AesEncryption.encrypt(code);
        String encodeOtp = AesEncryption.encrypt(otp);
        // Stored before the request, so otpCode holds the last code entered even if the server
        // rejects it.
        otpCode = encodeOtp;
        String valid_id = code + "||" + mobileNumber + "||" + AesEncryption.encrypt(code + "_" + mobileNumber + "_" + encodeOtp) + "|||||" + GetApi();
        valid_id = ShaEncryption.encryptThisString(valid_id);

        // The bundle is code, mobile number and encrypted OTP joined by underscores and encrypted
        // as a whole, the same text that is also encrypted inside valid_id above.
        String otpValid = code + "_" + mobileNumber + "_" + encodeOtp;
        otpValid = AesEncryption.encrypt(otpValid);

        RawJson rawJson = new RawJson();
        JsonObject forgotPass = rawJson.verifyOtp(otpValid, mobileNumber, valid_id, code);
        callOTPVerifApi(forgotPass);
    }

    /**
     * Sends the OTP check and reads the typed reply: the response field is decrypted and split on
     * "_", and a first part of "1" counts as verified and moves to step 3.
     */
    private void callOTPVerifApi(JsonObject otpVerifApi) {
        progressDialog.showProgress(this, getString(R.string.check_otp), false);

        APIService apiService = ApiUtils.getAPIService();
        Call<OTPResponseModel> call = apiService.check_otp(otpVerifApi);

        call.enqueue(new Callback<OTPResponseModel>() {
            @Override
            public void onResponse(Call<OTPResponseModel> call, Response<OTPResponseModel> response) {
                progressDialog.hideProgress();

                if (response.isSuccessful()) {
                    OTPResponseModel model = response.body();
                    String code = model.getResponse();
                    String message = model.getMessage();
                    String checkResp = AesEncryption.decrypt(code);

                    // For a decrypted reply such as "1_x", the first element is "1"; any other
                    // first element is treated as an invalid OTP.
                    ArrayList<String> oList = new ArrayList<>(Arrays.asList(checkResp.split("_")));

                    if (oList.get(0).equals("1")) {
                        CommonCode.show_toast_success(ForgotPasswordActivity.this, "OTP verified successfully");
                        goToStep(3);

                        // Cancel timer if running
                        if (resendTimer != null) {
                            // Stops the countdown once verification succeeds, so its onFinish no
                            // longer changes the resend link while step 3 is showing.
                            resendTimer.cancel();
                        }
                    } else {
                        CommonCode.show_toast_error(ForgotPasswordActivity.this, "Invalid OTP. Please try again.");
                    }
                } else {
                    CommonCode.show_toast_error(ForgotPasswordActivity.this, "Verification failed");
                }
            }

            @Override
            public void onFailure(Call<OTPResponseModel> call, Throwable t) {
                progressDialog.hideProgress();
                CommonCode.showLog(TAG, "Failure: " + t.getMessage());
                CommonCode.show_toast_error(ForgotPasswordActivity.this, "Network error. Please try again.");
            }
        });
    }

    /**
     * Checks the new password locally, then sends it encrypted together with mobileNumber and
     * otpCode from the two earlier steps, signed with a valid_id over all of them, a fresh
     * encrypted code and GetApi.
     */
    private void resetPassword() {
        // Both fields are trimmed before they are compared, so leading or trailing spaces neither
        // count toward the length nor cause a mismatch.
        String newPassword = passwordInput.getText().toString().trim();
        String confirmPassword = confirmPasswordInput.getText().toString().trim();

        // The minimum here is 6 characters, which is separate from the 8-character length test
        // used for the strength score.
        if (newPassword.isEmpty() || newPassword.length() < 6) {
            CommonCode.show_toast_error(this, "Password must be at least 6 characters long");
            return;
        }

        if (!newPassword.equals(confirmPassword)) {
            CommonCode.show_toast_error(this, "Passwords do not match");
            return;
        }

        if (!CommonCode.isConnected(this)) {
            CommonCode.show_toast_error(this, getString(R.string.connection_failed));
            return;
        }

        String code = new DecimalFormat("00000").format(new Random().nextInt(99999));
        code = AesEncryption.encrypt(code);
        String encodePass = AesEncryption.encrypt(newPassword);

        // The hash input order is mobile, code, OTP, password and then GetApi, each joined by "||"
        // and with "|||||" before GetApi; changing the order or separators changes the hash.
        String valid_id = mobileNumber + "||" + code + "||" + otpCode + "||" + encodePass + "|||||" + GetApi();
        valid_id = ShaEncryption.encryptThisString(valid_id);

        RawJson rawJson = new RawJson();
        JsonObject passwordJson = rawJson.setPasswordJson(mobileNumber, encodePass, valid_id, code, otpCode);
        callSetPasswordApi(passwordJson);
    }

    /**
     * Sends the new password and uses the same reply check as the OTP request: a valid_id rebuilt
     * from code, response, message and GetApi must match before a response of 1 leads to the
     * success step.
     */
    private void callSetPasswordApi(JsonObject passwordJson) {
        progressDialog.showProgress(this, getString(R.string.changing_pwd), false);

        APIService apiService = ApiUtils.getAPIService();
        Call<Object> call = apiService.set_password(passwordJson);

        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                progressDialog.hideProgress();

                if (response.isSuccessful()) {
                    try {
                        JSONObject jsonObject = new JSONObject(new Gson().toJson(response.body()));
                        int responseCode = jsonObject.getInt("response");
                        String message = jsonObject.getString("message");

                        String validStr = jsonObject.getString("code") + "||" + responseCode + "||" + message + "|||||" + GetApi();
                        String encryptValid = ShaEncryption.encryptThisString(validStr);

                        if (encryptValid.equals(jsonObject.getString("valid_id"))) {
                            if (responseCode == 1) {
                                CommonCode.show_toast_success(ForgotPasswordActivity.this, "Password reset successful!");
                                goToStep(4);
                            } else {
                                CommonCode.show_toast_error(ForgotPasswordActivity.this, message);
                            }
                        } else {
                            CommonCode.show_toast_error(ForgotPasswordActivity.this, getString(R.string.server_failed));
                        }
                    } catch (JSONException e) {
                        CommonCode.show_toast_error(ForgotPasswordActivity.this, e.getMessage());
                    }
                } else {
                    // A non-2xx HTTP reply shows a fixed message instead of the server's text.
                    CommonCode.show_toast_error(ForgotPasswordActivity.this, "Failed to reset password");
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                progressDialog.hideProgress();
                CommonCode.showLog(TAG, "Failure: " + t.getMessage());
                CommonCode.show_toast_error(ForgotPasswordActivity.this, "Network error. Please try again.");
            }
        });
    }

    /**
     * Empties the OTP boxes and runs sendOTP again with the number still in the step 1 input,
     * which stays filled while hidden. A new code is generated, and on success the timer restarts.
     */
    private void resendOTP() {
        // Clear OTP inputs
        clearOTPInputs();
        // Resend OTP
        sendOTP();
    }

    private void clearOTPInputs() {
        otp1.setText("");
        otp2.setText("");
        otp3.setText("");
        otp4.setText("");
        otp5.setText("");
        // Focus goes back to the first box so the new code can be typed from the start.
        otp1.requestFocus();
    }

    /**
     * Disables and greys the resend link, then counts down 30 seconds in one-second ticks in
     * timerText. When it finishes it clears the text and enables the link again.
     */
    private void startResendTimer() {
        resendOtp.setEnabled(false);
        resendOtp.setTextColor(getResources().getColor(R.color.text_muted));

        resendTimer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds come from integer division, so 12400 ms left shows as "(12s)".
                timerText.setText("(" + millisUntilFinished / 1000 + "s)");
            }

            @Override
            public void onFinish() {
                timerText.setText("");
                resendOtp.setEnabled(true);
                resendOtp.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
        }.start();
    }

    /**
     * The single entry point for changing steps, so the visible layout and the indicator always
     * follow currentStep.
     */
    private void goToStep(int step) {
        currentStep = step;
        updateStepUI();
    }

    /**
     * Hides all four layouts and then shows only the one for currentStep, moving focus to the
     * first input on the OTP and password steps. A value outside 1 to 4 leaves every layout
     * hidden.
     */
    private void updateStepUI() {
        // Hide all steps
        step1Layout.setVisibility(View.GONE);
        step2Layout.setVisibility(View.GONE);
        step3Layout.setVisibility(View.GONE);
        step4Layout.setVisibility(View.GONE);

        // Show current step
        switch (currentStep) {
            case 1:
                step1Layout.setVisibility(View.VISIBLE);
                break;
            case 2:
                step2Layout.setVisibility(View.VISIBLE);
                otp1.requestFocus();
                break;
            case 3:
                step3Layout.setVisibility(View.VISIBLE);
                passwordInput.requestFocus();
                break;
            case 4:
                step4Layout.setVisibility(View.VISIBLE);
                break;
        }

        // Update progress indicator with animation
        updateProgressIndicator();
    }

    /**
     * Animates the progress line toward a width proportional to the step and colours the three
     * step markers as done, current or pending.
     */
    private void updateProgressIndicator() {
        // Get the parent width for calculating line fill
        int totalWidth = 0;
        if (progressLineFill.getParent() != null) {
            // Before the first layout pass the parent width is 0, so the target width is 0 and the
            // line stays empty.
            totalWidth = ((View) progressLineFill.getParent()).getWidth();
        }

        // With a parent 600 px wide, step 1 gives 0, step 2 gives 300 and step 3 gives 600.
        int targetWidth = (int) ((currentStep - 1) * totalWidth / 2.0);

        // Animate line fill
        ValueAnimator lineAnimator = ValueAnimator.ofInt(progressLineFill.getWidth(), targetWidth);
        lineAnimator.setDuration(300);
        lineAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        lineAnimator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            progressLineFill.getLayoutParams().width = value;
            progressLineFill.requestLayout();
        });
        lineAnimator.start();

        // Update step indicators
        // Step 1
        if (currentStep > 1) {
            step1Check.setImageResource(R.drawable.ic_check_circle);
            step1Check.setColorFilter(getResources().getColor(R.color.success_color));
            step1Label.setTextColor(getResources().getColor(R.color.success_color));
            step1Label.setTypeface(null, Typeface.BOLD);
        } else {
            step1Check.setImageResource(R.drawable.ic_check_circle);
            step1Check.setColorFilter(getResources().getColor(R.color.colorPrimary));
            step1Label.setTextColor(getResources().getColor(R.color.colorPrimary));
            step1Label.setTypeface(null, Typeface.BOLD);
        }

        // Step 2
        if (currentStep > 2) {
            step2Check.setImageResource(R.drawable.ic_check_circle);
            step2Check.setColorFilter(getResources().getColor(R.color.success_color));
            step2Label.setTextColor(getResources().getColor(R.color.success_color));
            step2Label.setTypeface(null, Typeface.BOLD);
        } else if (currentStep == 2) {
            step2Check.setImageResource(R.drawable.ic_check_circle);
            step2Check.setColorFilter(getResources().getColor(R.color.colorPrimary));
            step2Label.setTextColor(getResources().getColor(R.color.colorPrimary));
            step2Label.setTypeface(null, Typeface.BOLD);
        } else {
            step2Check.setImageResource(R.drawable.ic_check_circle_outline);
            step2Check.setColorFilter(getResources().getColor(R.color.text_muted));
            step2Label.setTextColor(getResources().getColor(R.color.text_muted));
            step2Label.setTypeface(null, Typeface.NORMAL);
        }

        // Step 3
        if (currentStep > 3) {
            step3Check.setImageResource(R.drawable.ic_check_circle);
            step3Check.setColorFilter(getResources().getColor(R.color.success_color));
            step3Label.setTextColor(getResources().getColor(R.color.success_color));
            step3Label.setTypeface(null, Typeface.BOLD);
        } else if (currentStep == 3) {
            step3Check.setImageResource(R.drawable.ic_check_circle);
            step3Check.setColorFilter(getResources().getColor(R.color.colorPrimary));
            step3Label.setTextColor(getResources().getColor(R.color.colorPrimary));
            step3Label.setTypeface(null, Typeface.BOLD);
        } else {
            step3Check.setImageResource(R.drawable.ic_check_circle_outline);
            step3Check.setColorFilter(getResources().getColor(R.color.text_muted));
            step3Label.setTextColor(getResources().getColor(R.color.text_muted));
            step3Label.setTypeface(null, Typeface.NORMAL);
        }
    }

    /**
     * Opens login in a fresh task and clears the existing one, so Back from login does not return
     * to this reset flow.
     */
    private void goToLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (!isConnected) {
            CommonCode.show_toast_error(this, "No internet connection");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its ticks and finish callback do not keep updating views after
        // the screen is gone.
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        progressDialog.hideProgress();
    }

    @Override
    public void onBackPressed() {
        // On the OTP and password steps, Back returns one step; on step 1 and on the success step
        // it falls through to the default Back handling.
        if (currentStep > 1 && currentStep < 4) {
            goToStep(currentStep - 1);
        } else {
            super.onBackPressed();
        }
    }
}
