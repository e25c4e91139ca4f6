/*
 * Collects sign-up details, validates them locally, and posts them to the server. Tapping
 * btnSendSMS checks connectivity, server availability and IsValidate, in that order, before
 * starting RegistrationTask. That task sends the JSON built by CreateJspn. On a trimmed reply of
 * "1", it records "Registration" under "gid" in the "sq_user" preferences and opens OTPView with
 * the mobile number, which lets OTPView route to login once the code is confirmed. Any other reply
 * text is shown as the error. The forgot and already_account links open their screens directly.
 */
package app.bellezo.livestreaming.user;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.regex.Pattern;

import app.bellezo.livestreaming.ConnectivityReceiver;
import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.WebUtils;
import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.MyProgressDialog;
import app.bellezo.livestreaming.utils.ServerUrl;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends AppCompatActivity implements IConstants , View.OnClickListener, ConnectivityReceiver.ConnectivityReceiverListener{
    LinearLayout register;
    EditText fullname,emailid,city,mobilenumber,password,confirmpassword;
    TextView forgot,already_account;
    Button btnSendSMS;
    MyProgressDialog progress_data = MyProgressDialog.getInstance();
    int error=0;
    /**
     * doInBackground also stores the reply here, but onPostExecute works from its parameter
     * instead.
     */
    String result="";
    public final Pattern EMAIL_ADDRESS_PATTERN = Pattern.compile(
            "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" +
                    "\\@" +
                    "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
                    "(" +
                    "\\." +
                    "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" +
                    ")+"
    );
    /**
     * Filled by IsValidate only after the address passes the pattern check.
     */
    String email_value="";
    boolean doubleBackToExitPressedOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_activity);
        register=(LinearLayout)findViewById(R.id.register);
        fullname=(EditText)findViewById(R.id.fullname);
        emailid=(EditText)findViewById(R.id.emailid);
        city=(EditText)findViewById(R.id.city);
        mobilenumber=(EditText)findViewById(R.id.mobilenumber);
        password=(EditText)findViewById(R.id.password);
        confirmpassword=(EditText)findViewById(R.id.confirmpassword);
        city=(EditText)findViewById(R.id.city);
        forgot=(TextView) findViewById(R.id.forgot);
        already_account=(TextView) findViewById(R.id.already_account);
        btnSendSMS=(Button)findViewById(R.id.btnSendSMS);
        forgot.setOnClickListener(this);
        btnSendSMS.setOnClickListener(this);
        already_account.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        // All three views dispatched below have this listener attached in onCreate.
        int id = v.getId();
        if (id == R.id.already_account) {
                startActivity(new Intent(RegisterActivity.this,LoginActivity.class));
        } else if (id == R.id.forgot) {
                startActivity(new Intent(RegisterActivity.this,ForgotPasswordActivity.class));
        } else if (id == R.id.btnSendSMS) {
                error=0;
                if (CommonCode.isConnected(RegisterActivity.this)) {
                    if (CommonCode.isserverResponding()) {
                        // IsValidate shows its own toast for the first failing field, so no else
                        // branch is needed here.
                        if (IsValidate()) {
                            new RegistrationTask().execute();
                        }
                    } else {
                        ShowMessage(getString(R.string.server_failed));
                    }
                } else {
                    ShowMessage(getString(R.string.connection_failed));
                }
        }
    }
    class RegistrationTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress_data.showProgress(RegisterActivity.this,getString(R.string.register_check),false);
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            // The local variable shadows the field; a null reply stays null and falls through to
            // the generic message.
            String result = file_url != null ? file_url.trim() : null;
            if(result!=null) {
                System.out.println("result = " + result);

                if ("1".equals(result)) {
                    SharedPreferences shared = getSharedPreferences("sq_user", MODE_PRIVATE);
                    SharedPreferences.Editor editor = shared.edit();
                    // commit writes synchronously, so the "Registration" marker is already stored
                    // when OTPView later reads "gid".
                    editor.putString("gid","Registration");
                    editor.commit();
                    Intent intent = new Intent(RegisterActivity.this, OTPView.class);
                    // OTPView sends this extra to the server together with the typed code.
                    intent.putExtra("mobilenumber", mobilenumber.getText().toString());
                    startActivity(intent);
                }
                else
                    ShowMessage(result);
            }
            else
                ShowMessage("Something going wrong, please try again later");
            // The progress dialog is hidden after either branch has shown its toast or started
            // OTPView.
            progress_data.hideProgress();
        }
        @Override
        protected String doInBackground(String... params) {
            // The endpoint is "User/register_user"; the reply is both stored in the field and
            // returned to onPostExecute.
            result=  WebUtils.getPostResponce(RegisterActivity.this,CreateJspn(), ServerUrl.of("https://api.portal.example/android/").concat("User/register_user"));
            System.out.println("result-"+result);
            return result;
        }
    }
    /**
     * Sends five keys; confirmpassword is left out because IsValidate has already compared it with
     * password.
     */
    public JSONObject CreateJspn(){
        JSONObject parent = new JSONObject();
        try {
            parent.put("fullname",fullname.getText().toString());
            parent.put("emailid",emailid.getText().toString());
            parent.put("city",city.getText().toString());
            parent.put("mobilenumber",mobilenumber.getText().toString());
            parent.put("password",password.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return parent;
    }
    /**
     * Checks the fields in order and stops at the first failure. Emptiness is judged on trimmed
     * text, so "   " counts as empty. The email match and the password comparison use the raw
     * text, so "abc " and "abc" count as a mismatch.
     */
    private boolean IsValidate(){
        if (fullname.getText().toString().trim().length() <= 0) {
            ShowMessage("Please enter your Name ");
            return false;
        }
        if (emailid.getText().toString().trim().length() <= 0) {
            ShowMessage("Please enter your Email id ");
            return false;
        }
        // The raw text is matched, so a trailing space makes an otherwise valid address fail.
        if (!checkEmail(emailid.getText().toString())) {
            ShowMessage("Please enter your Valid Email id.");
            return false;
        }
        email_value=emailid.getText().toString();
        if (city.getText().toString().trim().length() <= 0) {
            ShowMessage("Please enter your City ");
            return false;
        }
        if (mobilenumber.getText().toString().trim().length() <= 0) {
            ShowMessage("Please enter your Mobile Number .");
            return false;
        }
        if (password.getText().toString().trim().length() <= 0) {
            ShowMessage("Please enter your Password .");
            return false;
        }
        if (confirmpassword.getText().toString().trim().length() <= 0) {
            ShowMessage("Please enter your Confirm Password .");
            return false;
        }
        if (!password.getText().toString().equals(confirmpassword.getText().toString())) {
            ShowMessage("Password Mismatch!");
            return false;
        }
        return true;
    }
    public void ShowMessage(String msg) {
        CommonCode.show_toast_error(RegisterActivity.this, msg);
    }
    private boolean checkEmail(String email) {
        return EMAIL_ADDRESS_PATTERN.matcher(email).matches();
    }

    /**
     * The first press opens LoginActivity on a cleared task and finishes this screen; the flag is
     * reset 2000 ms later.
     */
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        doubleBackToExitPressedOnce = true;
        Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the back stack, so back from LoginActivity
        // cannot return here.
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
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {

    }
}
