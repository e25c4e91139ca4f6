/*
 * Runs the forgot-password screen: the user enters a mobile number and taps reset, which starts an
 * OTP request if the device is online and the server responds. ForgotActivityTask shows a progress
 * dialog, posts the number as JSON from the background thread and keeps the raw reply in the
 * shared result field. Back in the UI thread, a reply of "1" records the flow name in the sq_user
 * preferences and opens OTPView with the number, a reply of "0" shows an error, and any other
 * reply only closes the dialog. Pressing back returns to the login screen as a new task.
 */
package app.bellezo.livestreaming;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import app.bellezo.livestreaming.interfaces.IConstants;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPassword extends AppCompatActivity implements IConstants, View.OnClickListener, ConnectivityReceiver.ConnectivityReceiverListener {

    private View mLoginFormView;
    private EditText mMobileView;
    private View mProgressView;
    /**
     * Shared dialog instance from MyProgressDialog, shown before the request and hidden after it.
     */
    MyProgressDialog progress_data = MyProgressDialog.getInstance();
    /**
     * Written by the background task and read in onPostExecute, which runs after doInBackground
     * returns.
     */
    private String result = "";
    boolean doubleBackToExitPressedOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.forgetpassword_activity);
        mMobileView = findViewById(R.id.mobile);
        Button forgetpassword = findViewById(R.id.resetPassword);
        forgetpassword.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.resetPassword:
                // Checks run in order: no connection gives the connection message, and a connected
                // but unresponsive server gives the server message; only when both pass is the
                // request sent.
                if (CommonCode.isConnected(this)) {
                    if (CommonCode.isserverResponding()) {
                        ForgotActivityTask forgotCall = new ForgotActivityTask();
                        forgotCall.execute();
                    } else {
                        ShowMessage(getString(R.string.server_failed));
                    }
                } else {
                    ShowMessage(getString(R.string.connection_failed));
                }
                break;
            default:
                break;
        }
    }

    public void ShowMessage(String str) {
        CommonCode.show_toast_error(this,str);

    }

    /**
     * Called from doInBackground; builds a body such as {"mobilenumber":"9876543210"}, and if put
     * fails the empty object is still returned.
     */
    public JSONObject CreateJspn() {

        String mobile = mMobileView.getText().toString();
        System.out.println(mobile);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobilenumber", mobile);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public void onBackPressed() {

        // Only reached if back is pressed again within two seconds before the finished screen is
        // gone.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        this.doubleBackToExitPressedOnce = true;

        // The new and clear task flags make the login screen the only activity in the task, and
        // finish closes this one.
        Intent i = new Intent(ForgetPassword.this, LoginActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
        // Resets the flag after 2000 ms so a later back press takes the login route again.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    /**
     * Required by ConnectivityReceiverListener; connection changes are ignored here.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {


    }


    class ForgotActivityTask extends AsyncTask<String, Void, Bundle> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress_data.showProgress(ForgetPassword.this, getString(R.string.register_check), false);
        }

        @Override
        protected void onPostExecute(Bundle file_url) {
            super.onPostExecute(file_url);

            // trim allows for whitespace or a newline around the server's single-character reply.
            if (result.trim().equals("0")) {
                ShowMessage("Mobile number not registered");
            } else if (result.trim().equals("1")) {
                CommonCode.show_toast_success(ForgetPassword.this, "OTP sent on registered phone number and email");

                SharedPreferences.Editor editor = getSharedPreferences("sq_user", MODE_PRIVATE).edit();
                // Stores "ForgetPassword" under gid in sq_user so later screens can read which
                // flow started the OTP step.
                editor.putString("gid", "ForgetPassword");
                editor.commit();
                Intent intent = new Intent(ForgetPassword.this, OTPView.class);
                intent.putExtra("mobilenumber", mMobileView.getText().toString());
                startActivity(intent);
            }
            // Runs for every reply, including unrecognised ones, so the dialog never stays open
            // after the request.
            progress_data.hideProgress();

        }

        @Override
        protected Bundle doInBackground(String... f_url) {

            result = WebUtils.getPostResponce(ForgetPassword.this, CreateJspn(), "https://web.campus.example/android/" + "User/forget_password");
            System.out.println("result-" + result);
            return null;
        }
    }

}
