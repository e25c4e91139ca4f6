/*
 * Checks a one-time code typed by the user with the server and sends the user to the next screen.
 * Tapping sendOTP checks connectivity and then server availability before starting
 * OTPActivityTask. That task posts the code and the mobile number from the launching Intent, and
 * keeps the raw reply in the shared result field. On a reply of "1", the "gid" value in the
 * "sq_user" preferences picks the next screen: "Registration" leads to login, and "ForgetPassword"
 * leads to the password reset screen with the code and number as extras. Any other reply shows an
 * error toast.
 */
package app.bellezo.livestreaming.user;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.bellezo.livestreaming.ConnectivityReceiver;
import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.WebUtils;
import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.MyProgressDialog;
import app.bellezo.livestreaming.utils.ServerUrl;
import app.bellezo.livestreaming.home.HomeActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class OTPView extends Activity implements IConstants,View.OnClickListener, ConnectivityReceiver.ConnectivityReceiverListener {
    /**
     * Bound to the code entry field in onCreate; both CreateJspn and onPostExecute read its text.
     */
    private EditText mOTPView;
    EditText otp_view;
    TextView topheading, bottom_line;
    /**
     * Written by doInBackground on the worker thread and read afterwards in onPostExecute; a null
     * value there is treated as a failed request.
     */
    String result = "";
    MyProgressDialog progress_data = MyProgressDialog.getInstance();
    /**
     * Set by the first back press and cleared 2000 ms later by the posted Runnable.
     */
    boolean doubleBackToExitPressedOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.otpview_activity);
        topheading = (TextView) findViewById(R.id.topheading);
        bottom_line = (TextView) findViewById(R.id.bottom_line);
        mOTPView = (EditText) findViewById(R.id.otp_view);
        Button sendOTP = findViewById(R.id.sendOTP);
        sendOTP.setOnClickListener(this);
    }

   @Override
    public void onClick(View v) {
        if(v.getId()==R.id.sendOTP){
            // Connectivity is checked before the server probe, so an offline device gets the
            // connection message rather than the server one.
            if(CommonCode.isConnected(OTPView.this)){
                if(CommonCode.isserverResponding()){
                    new OTPActivityTask().execute();
                }
                else
                    ShowMessage(getString(R.string.server_failed));
            }
            else
                ShowMessage(getString(R.string.connection_failed));
        }
    }

    /**
     * The Bundle type is not used for data: doInBackground returns null and the reply travels
     * through the result field.
     */
    class OTPActivityTask extends AsyncTask<String, Void, Bundle> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress_data.showProgress(OTPView.this,getString(R.string.check_otp),false);
        }

        @Override
        protected void onPostExecute(Bundle file_url) {
            super.onPostExecute(file_url);
            progress_data.hideProgress();
            if(result!=null) {
                System.out.println("result = " + result);
                // Trimming lets a reply with surrounding whitespace, such as "1\n", still match
                // "1".
                result = result.trim();
                if ("1".equals(result)) {
                    // RegisterActivity stores "Registration" under "gid" before it starts this
                    // screen; a value matching neither branch leaves the user here with no
                    // message.
                    SharedPreferences shared = getSharedPreferences("sq_user", MODE_PRIVATE);
                    String pushmessage_extra_data = shared.getString("gid", null);
                    if(pushmessage_extra_data.equals("Registration")){
                            CommonCode.show_toast_success(OTPView.this,"Account activated");
                            Intent intent = new Intent(OTPView.this, LoginActivity.class);
                            startActivity(intent);

                    }
                    else if(pushmessage_extra_data.equals("ForgetPassword")){
                        Intent intent = new Intent(OTPView.this, ForgotPasswordActivity.class);
                        Intent intent_data = getIntent();
                        // The typed code is forwarded as both "otp" and "password", and the mobile
                        // number is passed on from this screen's own Intent.
                        intent.putExtra("otp", mOTPView.getText().toString());
                        intent.putExtra("mobilenumber", intent_data.getStringExtra("mobilenumber"));
                        intent.putExtra("password", mOTPView.getText().toString());
                        startActivity(intent);
                    }
                     }
                else
                    ShowMessage("Invalid OTP");
            }
            else
                ShowMessage("Something going wrong, please try again later");
        }
        @Override
        protected Bundle doInBackground(String... params) {
            // The endpoint is "User/check_otp" appended to the base URL that ServerUrl.of returns.
            result=  WebUtils.getPostResponce(OTPView.this,CreateJspn(), ServerUrl.of("https://api.portal.example/android/").concat("User/check_otp"));
            System.out.println("result-"+result);
            return null;
        }
    }

    public void ShowMessage(String msg) {
        CommonCode.show_toast_error(OTPView.this, msg);
    }
    /**
     * Builds the request body {"otp": code, "mobilenumber": number}; with org.json, putting a null
     * number leaves the key out.
     */
    public JSONObject CreateJspn(){
        String otp = mOTPView.getText().toString();
        Intent intent = getIntent();
        String mobilenumber = intent.getStringExtra("mobilenumber");
        System.out.println(mobilenumber);
        JSONObject parent = new JSONObject();
        try {
            parent.put("otp",mOTPView.getText().toString());
            parent.put("mobilenumber",mobilenumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return parent;
    }
    /**
     * Connectivity changes are ignored here; it is checked only when sendOTP is tapped.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {

    }

    /**
     * The first press replaces the whole task with HomeActivity and finishes this screen. The flag
     * resets after 2000 ms.
     */
    @Override
    public void onBackPressed() {

        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        doubleBackToExitPressedOnce = true;
        Intent intent = new Intent(OTPView.this, HomeActivity.class);
        // NEW_TASK with CLEAR_TASK drops the back stack, so pressing back on HomeActivity cannot
        // return to this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce=false;
            }
        }, 2000);
    }
}
