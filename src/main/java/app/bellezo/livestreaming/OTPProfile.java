/*
 * Collects an OTP typed by the user and posts it to the server's check_otp_profile endpoint,
 * together with the student id, contact and mobile number from the launching intent's extras. A
 * click on sendOTP checks connectivity, then server reachability, before starting OTPActivityTask.
 * That task shows a progress dialog, posts in the background and handles the reply on the UI
 * thread. A reply of 0 means the OTP was rejected. Any other reply is parsed as JSON, and its
 * userdata object refreshes the profile values in the sq_user preferences. StudentProfile then
 * opens and this screen finishes.
 */
package app.bellezo.livestreaming;

import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.utils.MyProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.json.JSONException;
import org.json.JSONObject;

public class OTPProfile extends HeaderMenu implements IConstants, View.OnClickListener, ConnectivityReceiver.ConnectivityReceiverListener {

    /**
     * Hands the raw server reply from doInBackground to onPostExecute instead of the task's result
     * value, so it holds the most recent reply.
     */
    String result = "";
    /**
     * Progress dialog helper, shown in onPreExecute and hidden at the start of onPostExecute.
     */
    MyProgressDialog progress_data = MyProgressDialog.getInstance();
    TextView topheading, bottom_line;
    private EditText mOTPView;

    boolean doubleBackToExitPressedOnce = false;
    EditText otp_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.otpprofile_activity);

       topheading = findViewById(R.id.topheading);
       bottom_line = findViewById(R.id.bottom_line);
        mOTPView = findViewById(R.id.otp_view);
        // Set up the submit button click handler
        Button btnsend = findViewById(R.id.sendOTP);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        CommonCode.set_bottom_navigation(getResources(), this, this);


        btnsend.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.sendOTP) {

            // The server check runs only when a network connection exists. Each failure shows its
            // own message and the task is not started.
            if (CommonCode.isConnected(this)) {
                if (CommonCode.isserverResponding()) {

                    new OTPActivityTask().execute();
                } else {
                    ShowMessage(getString(R.string.server_failed));
                }
            } else {

                ShowMessage(getString(R.string.connection_failed));
            }
        }

    }

    public void ShowMessage(String msg) {

        CommonCode.show_toast_error(this, msg);

    }

    /**
     * Called from doInBackground, so the OTP text is read when the request is sent. A
     * JSONException from put is only logged, and the keys not yet added stay out of the request.
     */
    public JSONObject CreateJspn() {

        String txtotp = mOTPView.getText().toString();
        Intent intent = getIntent();
        // The extras come from whichever screen started this activity. A missing one is null, and
        // JSONObject.put with null removes the key, so it is simply absent from the request.
        String id = intent.getStringExtra("student");
        String contact = intent.getStringExtra("contact");
        String mobilenumber = intent.getStringExtra("mobilenumber");
        System.out.println(mobilenumber);

        JSONObject mobile = new JSONObject();
        try {
            mobile.put("otp", mOTPView.getText().toString());
            mobile.put("id", id);
            mobile.put("contact", contact);
            mobile.put("mobilenumber", mobilenumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mobile;
    }

    class OTPActivityTask extends AsyncTask<String, Void, Bundle> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress_data.showProgress(OTPProfile.this, getString(R.string.check_otp), false);
        }

        @Override
        protected void onPostExecute(Bundle file_url) {
            super.onPostExecute(file_url);
            progress_data.hideProgress();
            // A null reply from WebUtils.getPostResponce shows a generic retry message and does
            // nothing else.
            if (result == null) {
                /**
                 * Show Message - Server Busy Try Again
                 */
                OTPProfile.this.ShowMessage("Something going wrong, please try again later");
            } else {
                System.out.println("result = " + result);
                // Trimmed before comparing, so a reply of 0 followed by a newline or spaces still
                // counts as a rejected OTP.
                result = result.trim();
                if ("0".equals(result)) {
                    OTPProfile.this.ShowMessage("Invalid OTP");
                } else {
                    OTPProfile.this.ShowMessage("Mobile number updated.");
                    String contact_no;
                    contact_no = getSharedPreferences("contact", 0).getString("contact_no", null);
                    JSONObject userData = null;
                    try {
                        System.out.println("RESULT = " + result);
                        // Any non-zero reply must be a JSON object holding a userdata object.
                        // Otherwise the error message shows and the method returns before saving
                        // or navigating.
                        userData = (new JSONObject(result)).getJSONObject("userdata");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        OTPProfile.this.ShowMessage("Something going wrong, please try again later");
                        return;
                    }
                    try {

                        // All seven fields are required. If one is missing, the JSONException is
                        // logged, nothing is committed and StudentProfile still opens below.
                        String id = userData.getString("id");
                        String email = userData.getString("email");
                        String uname = userData.getString("name");
                        String mobile = userData.getString("mobile");
                        String city = userData.getString("city");
                        String key = userData.getString("connection_key");
                        String profile = userData.getString("profile");

                        System.out.println("Mobile number updated. ".concat(mobile));

                        SharedPreferences.Editor editor = OTPProfile.this.getSharedPreferences("sq_user", 0).edit();
                        editor.putString("uemail", email);
                        editor.putString("city", city);
                        editor.putString("first_name", uname);
                        // The whole name is stored as first_name and last_name is emptied. Passing
                        // null for category removes that key from the preferences.
                        editor.putString("last_name", "");
                        editor.putString("contact_no", mobile);
                        editor.putString("connection_key", key);
                        editor.putString("category", null);
                        editor.putString("profile", profile);
                        // commit() writes synchronously, so StudentProfile sees the refreshed
                        // values when it starts.
                        editor.commit();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    Intent intent = new Intent(OTPProfile.this,StudentProfile.class);
                    startActivity(intent);
                    finish();

                }
            }

        }

        @Override
        protected Bundle doInBackground(String... params) {

            // This is the blocking post on the background thread. The method returns null, and the
            // reply travels through the result field instead.
            result= WebUtils.getPostResponce(OTPProfile.this, CreateJspn(), "https://web.campus-app.example/android/".concat("user/check_otp_profile"));
            System.out.println("result-"+result);
            return null;

        }
    }


    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
    }


    @Override
    public void onBackPressed() {
        // The first press clears the task, restarts WallFeatured and finishes. The flag is cleared
        // after 2000 ms by a Handler on the main looper, so only a second press within that time
        // reaches the default back handling.
        if(doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        doubleBackToExitPressedOnce = true;
        Intent n1 = new Intent(this, WallFeatured.class);
        n1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(n1);
        finish();

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);



    }

}
