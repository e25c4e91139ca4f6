/*
 * Shows the signed-in student's profile from the "sq_user" preferences and routes taps on its
 * cards to other fragments or activities. Two dialogs edit the profile or change the password.
 * Each validates its fields, then starts an AsyncTask that builds a JSON body from those same
 * dialog fields, posts it, and handles the reply on the main thread. A profile reply with
 * "userdata" is written back to the preferences and the header is reloaded. A password reply that
 * reports success or "conn_error" ends in a dialog that clears the preferences and starts Logout
 * in a new task.
 */
package app.bellezo.livestreaming.user;

import app.bellezo.livestreaming.utils.ServerUrl;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.bellezo.livestreaming.KDWallet;
import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.WebUtils;
import app.bellezo.livestreaming.aitests.quizresult.QuizResultListActivity;
import app.bellezo.livestreaming.batches.mybatches.MyBatchesFragment;
import app.bellezo.livestreaming.bookmarks.BookmarkActivity;
import app.bellezo.livestreaming.databinding.StudentprofileActivityBinding;
import app.bellezo.livestreaming.doubts.MyDoubtsFragment;
import app.bellezo.livestreaming.download.MyDownloadsFragment;
import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.MyProgressDialog;
import app.bellezo.livestreaming.wall.activity.ReferenceCode;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the click listener for every button and card in setClickListeners, so the single
 * onClick below dispatches on the view id.
 */
public class StudentProfile extends Fragment implements IConstants, View.OnClickListener {

    // ViewBinding
    StudentprofileActivityBinding binding;

    // Profile picture
    ImageButton dialogEditPhoto;

    private Bitmap bitmap, bitmapRotate;
    ImageButton btn_close, btn_close_pwd;

    private final int GALLERY = 1;
    private ProgressDialog pDialog;
    /**
     * The pattern produces a 17-character timestamp (4 year, 2 each for month, day, hour, minute
     * and second, 3 millisecond digits), fixed once when the fragment instance is constructed.
     */
    String imagepath = "", currentDateandTime = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
    String fname, file_name, profile1, mob_num, result;
    File myDir;
    /**
     * Reset to 0 on each press of the profile Update button.
     */
    int error = 0;
    /**
     * Holds the trimmed email only after IsValidateDialog has passed every check.
     */
    String email_value = "";
    Bundle bundle;
    /**
     * One progress helper, obtained through getInstance, is shown and hidden by both tasks.
     */
    MyProgressDialog progress_data = MyProgressDialog.getInstance();
    FragmentTransaction ft;
    boolean doubleBackToExitPressedOnce = false;

    // Dialogs
    Dialog editProfileDialog, changePasswordDialog;

    // Edit Profile Dialog Views
    EditText dialogFullname, dialogEmailid, dialogCity, dialogMobilenumber;
    AppCompatButton dialogUpdateBtn;
    AppCompatButton dialogCancelBtn;

    // Change Password Dialog Views
    EditText dialogCurrentPwd, dialogNewPwd, dialogConfirmPwd;
    AppCompatButton dialogChangePwdBtn;
    AppCompatButton dialogCancelPwdBtn;

    public StudentProfile() {
        // Required empty constructor
    }

    /**
     * The binding must be inflated before loadUserData and setClickListeners run, because both
     * dereference its views; attachToRoot is false because the fragment manager adds the returned
     * root to the container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout using ViewBinding
        binding = StudentprofileActivityBinding.inflate(getLayoutInflater(), container, false);

        // Load user data from SharedPreferences
        loadUserData();

        // Setup click listeners
        setClickListeners();

        // Apply animations
        applyAnimations();

        return binding.getRoot();
    }

    private void loadUserData() {
        // Mode 0 is MODE_PRIVATE; "sq_user" is the single preference file that this fragment and
        // both tasks read, write and clear.
        SharedPreferences prefs = getActivity().getSharedPreferences("sq_user", 0);
        String contactNo = prefs.getString("contact_no", null);
        String email = prefs.getString("uemail", null);
        String firstName = prefs.getString("first_name", null);
        prefs.getString("city", null);
        prefs.getString("profile", null);

        // Store mobile number for later use
        mob_num = contactNo;

        // Display user data
        binding.tvUserName.setText(firstName != null ? firstName : "User Name");
        // The placeholders appear only when a key is absent (null); an empty stored string is
        // shown as blank.
        binding.tvUserEmail.setText(email != null ? email : "email@example.com");
    }

    /**
     * Registration is the only link between these views and onClick; a view added to the layout
     * needs a line here and a branch there.
     */
    private void setClickListeners() {
        // Action buttons
        binding.btnEditProfile.setOnClickListener(this);
        binding.btnChangePassword.setOnClickListener(this);
        binding.ivProfileImage.setOnClickListener(this);

        // Navigation cards
        binding.cardMyDoubts.setOnClickListener(this);
        binding.cardDownloads.setOnClickListener(this);
        binding.cardMyBatches.setOnClickListener(this);
        binding.cardMyQuestions.setOnClickListener(this);
        binding.cardKdWallet.setOnClickListener(this);
        binding.cardAiTest.setOnClickListener(this);

        binding.btnAskDoubt.setOnClickListener(this);

    }

    /**
     * Runs only when containerMain is non-null; otherwise no animation is set and the call does
     * nothing.
     */
    private void applyAnimations() {
        // Apply fade-in animation to the container
        if (containerMain != null) {
            android.view.animation.Animation animation =
                    AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in);
            containerMain.setAnimation(animation);
        }
    }

    @Override
    public void onClick(View v) {
        // Both the Edit Profile button and a tap on the profile image open the same edit dialog.
        int id = v.getId();


        if (id == R.id.btnEditProfile) {

            showEditProfileDialog();


        } else if (id == R.id.btnChangePassword) {

            showChangePasswordDialog();


        } else if (id == R.id.ivProfileImage) {
            showEditProfileDialog();
        } else if (id == R.id.cardMyDoubts) {
            replaceFragment(new MyDoubtsFragment(), "Doubts");
        } else if (id == R.id.cardDownloads) {
            replaceFragment(new MyDownloadsFragment(), "My Downloads");
        } else if (id == R.id.cardMyBatches) {
            replaceFragment(new MyBatchesFragment(), "My Batches");
        } else if (id == R.id.cardMyQuestions) {

            startActivity(new Intent(getActivity(), BookmarkActivity.class));


        } else if (id == R.id.cardKdWallet) {
            replaceFragment(new KDWallet(), "Kd Wallet");

        } else if (id == R.id.cardAiTest) {
            startActivity(new Intent(getActivity(), QuizResultListActivity.class));


        } else if (id == R.id.btnAskDoubt) {

            openBottomSheetDialog();


        }
    }

    public final Pattern EMAIL_ADDRESS_PATTERN = Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");

    LinearLayout question_one,question_two,answer_one,answer_two;
    ImageView question_one_icon,question_two_icon;
    LinearLayout containerMain;
    AppCompatButton ok,generateReferenceCode;
    /**
     * The instruction dialog is not cancelable, so only its ok button, or generateReferenceCode,
     * can close it.
     */
    public void openBottomSheetDialog() {
        try {
            final Dialog dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            // The layout params start as a copy of the window's current attributes, so only width,
            // height and gravity change.
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.setCancelable(false);
            lp.gravity = Gravity.CENTER;
            dialog.setContentView(R.layout.dialog_instruction);

            question_one = dialog.findViewById(R.id.question_one);
            question_two = dialog.findViewById(R.id.question_two);
            question_one_icon = dialog.findViewById(R.id.question_one_icon);
            question_two_icon = dialog.findViewById(R.id.question_two_icon);
            answer_one = dialog.findViewById(R.id.answer_one);
            answer_two = dialog.findViewById(R.id.answer_two);
            ok = dialog.findViewById(R.id.ok);
            generateReferenceCode = dialog.findViewById(R.id.generateReferenceCode);


            // Accordion toggle using helper method
            question_one.setOnClickListener(v -> toggleAnswerVisibility(answer_one, question_one_icon));
            question_two.setOnClickListener(v -> toggleAnswerVisibility(answer_two, question_two_icon));

            ok.setOnClickListener(v -> dialog.dismiss());

            generateReferenceCode.setOnClickListener(v -> {
                dialog.dismiss();
                // The dialog is dismissed first, so it does not stay over the ReferenceCode
                // fragment that replaces this one.
                replaceFragment(new ReferenceCode(), "ReferanceCode");
            });

            dialog.show();
            // The params are applied after show(), giving a full-width, content-height window
            // centered on screen.
            dialog.getWindow().setAttributes(lp);

        } catch (Exception e) {
            // Any failure while building the dialog is only logged, and no dialog appears.
            Log.e("StudentProfile", "Error showing dialog", e);
        }
    }

    // Shows or hides an answer and flips its arrow icon
    private void toggleAnswerVisibility(LinearLayout answer, ImageView icon) {
        // GONE also frees the answer's layout space, so the accordion collapses rather than
        // leaving a gap.
        if (answer.getVisibility() == View.VISIBLE) {
            answer.setVisibility(View.GONE);
            icon.setImageResource(R.drawable.ic_arrow_drop);
        } else {
            answer.setVisibility(View.VISIBLE);
            icon.setImageResource(R.drawable.ic_baseline_arrow_drop_up_24);
        }
    }

    // ==================== EDIT PROFILE DIALOG ====================
    File file;

    ImageView dialogProfilePic;
    private Boolean upflag = false;

    /**
     * Each call builds a new dialog and reassigns the shared EditText fields; CreateProfileJson
     * reads those fields later, so a task always uses the views of the most recently built dialog.
     */
    private void showEditProfileDialog() {
        editProfileDialog = new Dialog(getContext());
        editProfileDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        editProfileDialog.setContentView(R.layout.dialog_edit_profile);

        // Initialize views
        dialogFullname = editProfileDialog.findViewById(R.id.dialog_fullname);
        dialogEmailid = editProfileDialog.findViewById(R.id.dialog_emailid);
        dialogCity = editProfileDialog.findViewById(R.id.dialog_city);
        dialogMobilenumber = editProfileDialog.findViewById(R.id.dialog_mobilenumber);
        dialogUpdateBtn = editProfileDialog.findViewById(R.id.dialog_update_btn);
        btn_close = editProfileDialog.findViewById(R.id.btn_close);

        // Load current data
        SharedPreferences prefs = getActivity().getSharedPreferences("sq_user", 0);
        dialogFullname.setText(prefs.getString("first_name", ""));
        dialogEmailid.setText(prefs.getString("uemail", ""));
        dialogCity.setText(prefs.getString("city", ""));
        dialogMobilenumber.setText(prefs.getString("contact_no", ""));



        // Update button click
        dialogUpdateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                error = 0;
                // The order of checks is connectivity, then server reachability, then field
                // validation; each failure shows its own toast and leaves the dialog open.
                if (CommonCode.isConnected(getContext())) {

                    if (CommonCode.isserverResponding()) {

                        if (IsValidateDialog()) {

                            SharedPreferences pref = getContext().getSharedPreferences("sq_user", 0);
                            mob_num = pref.getString("contact_no", "");

                            new UpdateProfileTask().execute();
                            // Dismissing does not discard the EditText objects, so
                            // CreateProfileJson can still read their text when the background work
                            // runs after this.
                            editProfileDialog.dismiss();
                        }
                    } else {
                        ShowMessage(getString(R.string.server_failed));
                    }
                } else {
                    ShowMessage(getString(R.string.connection_failed));
                }
            }
        });

        // Close button
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editProfileDialog.dismiss();
            }
        });


        editProfileDialog.show();
    }

    // ==================== CHANGE PASSWORD DIALOG ====================
    private void showChangePasswordDialog() {
        changePasswordDialog = new Dialog(getContext());
        changePasswordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        changePasswordDialog.setContentView(R.layout.dialog_change_password);

        // Initialize views
        dialogCurrentPwd = changePasswordDialog.findViewById(R.id.dialog_current_pwd);
        dialogNewPwd = changePasswordDialog.findViewById(R.id.dialog_new_pwd);
        dialogConfirmPwd = changePasswordDialog.findViewById(R.id.dialog_confirm_pwd);
        dialogChangePwdBtn = changePasswordDialog.findViewById(R.id.dialog_change_pwd_btn);
        btn_close_pwd = changePasswordDialog.findViewById(R.id.btn_close_pwd);


        // Change password button click
        dialogChangePwdBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the profile dialog, fields are validated before connectivity is checked,
                // so a field error is reported even when offline.
                if (validatePasswordDialog()) {
                    if (CommonCode.isConnected(getActivity())) {
                        if (CommonCode.isserverResponding()) {
                            new ChangePasswordTask().execute();
                            changePasswordDialog.dismiss();
                        } else {
                            ShowMessage(getString(R.string.server_failed));
                        }
                    } else {
                        ShowMessage(getString(R.string.connection_failed));
                    }
                }
            }
        });

        // Close button
        btn_close_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changePasswordDialog.dismiss();
            }
        });

        changePasswordDialog.show();
    }

    // ==================== VALIDATION ====================
    private boolean IsValidateDialog() {
        String fullName = dialogFullname.getText().toString().trim();
        String city = dialogCity.getText().toString().trim();
        String email = dialogEmailid.getText().toString().trim();

        if (fullName.isEmpty()) {
            ShowMessage("Please enter your Name");
            return false;
        }

        if (city.isEmpty()) {
            ShowMessage("Please enter your City");
            return false;
        }

        if (email.isEmpty()) {
            ShowMessage("Please enter your Email id");
            return false;
        }

        if (!checkEmail(email)) {
            ShowMessage("Please enter a Valid Email id.");
            return false;
        }

        email_value = email;
        return true;
    }

    /**
     * Every field is trimmed before checking, and the length rule applies only to the new
     * password. For example, "abc12" fails at 5 characters, while "abc123" with a confirmation of
     * "abc124" passes the length check but fails the match.
     */
    private boolean validatePasswordDialog() {
        String current = dialogCurrentPwd.getText().toString().trim();
        String newPwd = dialogNewPwd.getText().toString().trim();
        String confirm = dialogConfirmPwd.getText().toString().trim();

        if (current.isEmpty()) {
            ShowMessage("Please enter current password");
            return false;
        }

        if (newPwd.isEmpty()) {
            ShowMessage("Please enter new password");
            return false;
        }

        if (confirm.isEmpty()) {
            ShowMessage("Please confirm password");
            return false;
        }

        if (newPwd.length() < 6) {
            ShowMessage("Password must be at least 6 characters");
            return false;
        }
        if (!newPwd.equals(confirm)) {
            ShowMessage("New password and confirm password do not match");
            return false;
        }

        return true;
    }

    // ==================== API CALLS ====================
    public JSONObject CreateProfileJson() {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("sq_user", 0);
        String uid = sharedPreferences.getString("uid", null);
        String profile = sharedPreferences.getString("profile", null);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("fullname", dialogFullname.getText().toString());
            jsonObject.put("emailid", dialogEmailid.getText().toString());
            jsonObject.put("city", dialogCity.getText().toString());
            jsonObject.put("uid", uid);
            jsonObject.put("contact_no", dialogMobilenumber.getText().toString());
            jsonObject.put("profile", profile);
            CommonCode.showLog("STDPRO", "Json" + jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Called from ChangePasswordTask.doInBackground, so the password dialog's fields must have
     * been built first; the password values themselves are kept out of the log line.
     */
    public JSONObject CreatePasswordJson() {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("sq_user", 0);
        String uid = sharedPreferences.getString("uid", null);
        String contactNo = sharedPreferences.getString("contact_no", null);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("currentpwd", dialogCurrentPwd.getText().toString());
            jsonObject.put("changepwd", dialogNewPwd.getText().toString());
            jsonObject.put("confirmpwd", dialogConfirmPwd.getText().toString());
            jsonObject.put("contact_no", contactNo);
            jsonObject.put("uid", uid);
            CommonCode.showLog("STDPRO", "Password Json created for uid: " + uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    // ==================== UTILITY METHODS ====================
    public void ShowMessage(String msg) {
        // Every validation and task message passes through this one error toast, including the
        // success messages.
        CommonCode.show_toast_error(getContext(), msg);
    }

    private boolean checkEmail(String email) {
        return EMAIL_ADDRESS_PATTERN.matcher(email).matches();
    }

    /**
     * Resolves a content Uri to a file path through the MediaStore DATA column of the first row.
     * If the query returns no cursor, it falls back to the Uri's own path.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getActivity().getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            String s = cursor.getString(column_index);
            cursor.close();
            return s;
        }
        return uri.getPath();
    }

    // ==================== ASYNC TASKS ====================
    class UpdateProfileTask extends AsyncTask<String, Void, Bundle> {

        private static final String TAG = "UpdateProfileTask";
        /**
         * Written in doInBackground and read in onPostExecute; AsyncTask makes values set in the
         * background step visible to the main-thread callback.
         */
        private String result;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.d(TAG, "Starting profile update");
            progress_data.showProgress(
                    getContext(),
                    "Updating profile...",
                    false
            );
        }

        @Override
        protected Bundle doInBackground(String... params) {
            SharedPreferences pref =
                    getActivity().getSharedPreferences("sq_user", 0);

            String uid = pref.getString("uid", null);
            String connectionKey = pref.getString("connection_key", null);
            String contactNo = pref.getString("contact_no", null);

            // Any missing value stops the request with result still null, which onPostExecute
            // reports as "No response from server".
            if (uid == null || connectionKey == null || contactNo == null) {
                Log.e(TAG, "Missing required params");
                return null;
            }

            // The path segments follow the base in this order: connection key, uid, contact
            // number.
            String serverUrl =
                    ServerUrl.of("https://web.learning-portal.example/android/user/update_registration/")
                            + connectionKey + "/" + uid + "/" + contactNo;

            Log.d(TAG, "Request URL: " + serverUrl);
            // This builds a second, separate JSON object only for logging; the one actually sent
            // is built again on the next call from the same dialog fields.
            Log.d(TAG, "Request Body: " + CreateProfileJson());

            result = WebUtils.getPostResponce(
                    getContext(),
                    CreateProfileJson(),
                    serverUrl
            );

            Log.d(TAG, "Server response: " + result);
            return null;
        }

        @Override
        protected void onPostExecute(Bundle bundle) {
            super.onPostExecute(bundle);

            // The progress indicator is hidden first, so it disappears on every path below,
            // including early returns.
            progress_data.hideProgress();

            // If the fragment is no longer attached, nothing is saved or shown.
            if (getContext() == null) return;

            Log.d(TAG, "Raw response = " + result);

            if (result == null || result.trim().isEmpty()) {
                ShowMessage("No response from server");
                return;
            }

            try {
                JSONObject root = new JSONObject(result);

                if (root.has("userdata")) {

                    JSONObject userData = root.getJSONObject("userdata");

                    // Server keys map to preference keys as name to first_name, email to uemail,
                    // mobile to contact_no, with city and profile unchanged. For example,
                    // {"userdata":{"name":"Ann"}} stores first_name "Ann" and an empty string for
                    // the other four.
                    String fullname = userData.optString("name", "");
                    String emailid = userData.optString("email", "");
                    String city = userData.optString("city", "");
                    String contact = userData.optString("mobile", "");
                    profile1   = userData.optString("profile", "");

                    // ✅ SAVE TO SHARED PREFERENCES
                    SharedPreferences pref = getContext()
                            .getSharedPreferences("sq_user", 0);

                    SharedPreferences.Editor editor = pref.edit();
                    editor.putString("first_name", fullname);
                    editor.putString("uemail", emailid);
                    editor.putString("city", city);
                    editor.putString("contact_no", contact);
                    editor.putString("profile", profile1);
                    // apply() updates the in-memory preferences at once, so the loadUserData call
                    // below already reads the new values even though the disk write happens later.
                    editor.apply();

                    // ✅ UPDATE UI IMMEDIATELY
                    loadUserData();

                    ShowMessage("Profile updated successfully");

                    Log.d(TAG, "Profile updated & UI refreshed");

                } else {
                    ShowMessage("Invalid server response");
                    Log.e(TAG, "Unexpected JSON: " + result);
                }

            } catch (JSONException e) {
                Log.e(TAG, "JSON parse error", e);
                ShowMessage("Response parsing failed");
            }
        }
    }


    /**
     * Posts the password change; its reply text decides between showing a toast and forcing a
     * fresh login.
     */
    class ChangePasswordTask extends AsyncTask<String, Void, Bundle> {
        private static final String TAG = "ChangePasswordTask";
        private String result;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress_data.showProgress(
                    getContext(),
                    "Changing password...",
                    false
            );
        }

        @Override
        protected Bundle doInBackground(String... params) {

            SharedPreferences sp =
                    getContext().getSharedPreferences("sq_user", 0);
            String connectionKey = sp.getString("connection_key", null);

            // Without a connection key no request is sent, result stays null, and the user sees
            // "No response from server".
            if (connectionKey == null) return null;

            String serverUrl =
                    ServerUrl.of("https://web.learning-portal.example/android/User/update_password/") + connectionKey;

            result = WebUtils.getPostResponce(
                    getContext(),
                    CreatePasswordJson(),
                    serverUrl
            );

            return null;
        }

        @Override
        protected void onPostExecute(Bundle bundle) {
            super.onPostExecute(bundle);

            progress_data.hideProgress();

            if (result == null || result.trim().isEmpty()) {
                ShowMessage("No response from server");
                return;
            }

            // Trimming before matching lets a reply such as " Password updated. \n" still equal
            // the expected text.
            result = result.trim();
            Log.d(TAG, "Response = " + result);

            // A reply counts as success when it equals "Password updated." ignoring case, or
            // contains "success" after lowercasing. For example, "Updated Successfully" qualifies
            // through the second test.
            if (result.equalsIgnoreCase("Password updated.") ||
                    result.toLowerCase().contains("success")) {

                // ✅ SHOW RE-LOGIN DIALOG
                showReLoginDialog();

            } else if (result.equalsIgnoreCase("conn_error")) {
                // The server text "conn_error" is treated as an expired session and also ends in
                // forceLogout.
                showSessionExpiredDialog();

            } else {
                ShowMessage("Error: " + result);
            }
        }

        /* ===================== DIALOGS ===================== */

        private void showReLoginDialog() {

            // This guard skips the dialog when the fragment has no activity or the activity is
            // finishing, since the builder needs a live activity window.
            if (getActivity() == null || getActivity().isFinishing()) return;

            // The dialog is not cancelable, so OK is its only exit, and OK always logs the user
            // out.
            new AlertDialog.Builder(getActivity())
                    .setTitle("Password Changed")
                    .setMessage("Your password has been changed successfully.\nPlease login again to continue.")
                    .setCancelable(false)
                    .setPositiveButton("OK", (dialog, which) -> {
                        dialog.dismiss();
                        forceLogout();
                    })
                    .show();
        }

        private void showSessionExpiredDialog() {

            if (getActivity() == null || getActivity().isFinishing()) return;

            new AlertDialog.Builder(getActivity())
                    .setTitle("Session Expired")
                    .setMessage("Your session has expired.\nPlease login again.")
                    .setCancelable(false)
                    .setPositiveButton("OK", (dialog, which) -> {
                        dialog.dismiss();
                        forceLogout();
                    })
                    .show();
        }

        /* ===================== LOGOUT ===================== */

        private void forceLogout() {

            SharedPreferences pref =
                    getContext().getSharedPreferences("sq_user", 0);

            SharedPreferences.Editor editor = pref.edit();
            editor.clear();
            editor.apply();

            Intent intent = new Intent(getContext(), Logout.class);
            intent.setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TASK |
                            Intent.FLAG_ACTIVITY_NEW_TASK
            );
            startActivity(intent);
        }
    }

    /**
     * A null fragment is ignored. Otherwise the arguments are attached before the transaction adds
     * the fragment, and the fragment replaces whatever is in wall_container.
     */
    private void replaceFragment(Fragment someFragment, String fragmentName) {
        if (someFragment != null) {
            bundle = new Bundle();
            bundle.putString("fragmentName", fragmentName);
            // Both "call" and "called" are set to "home" for every destination opened from this
            // screen.
            bundle.putString("call", "home");
            bundle.putString("called", "home");
            someFragment.setArguments(bundle);
            ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.wall_container, someFragment, "NewFragmentTag");
            // Adding to the back stack under "HomeFragment" lets Back pop the new fragment and
            // show this profile again.
            ft.addToBackStack("HomeFragment");
            ft.commit();
        }
    }
}
