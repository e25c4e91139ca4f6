/*
 * Runs the login screen and the sign-in request, and decides whether to skip login for a user who
 * is already signed in. onCreate checks the private "sq_user" preferences: if they hold a uid
 * other than "0", it opens Wall at once. The sign-in button checks the connection, the server and
 * both fields, then starts UserLoginTask. That task posts the JSON from CreateJspn off the main
 * thread. A JSON object reply is copied into "sq_user" before Wall opens, and known plain-text
 * replies become error toasts. Two nested tasks read a version string from the store's web page
 * and compare it with the installed one, showing an update dialog when they differ.
 */
package app.bellezo.livestreaming;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.bellezo.livestreaming.interfaces.IConstants;

import com.framgia.android.emulator.EmulatorDetector;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class LoginActivity extends AppCompatActivity implements IConstants, View.OnClickListener,ConnectivityReceiver.ConnectivityReceiverListener{
    private EditText mMobileView, mPasswordView;
    private Button mEmailSignInButton;
    private TextView errorMessage;
    private TextView forget;
    private TextView register;
    String currentVersion;
    String newVersion;
    /**
     * One shared progress dialog. UserLoginTask shows it in onPreExecute and hides it on every
     * path of onPostExecute: the JSON parse-failure branch hides it itself because it returns
     * early, and all other branches reach the final hideProgress call.
     */
    MyProgressDialog progress_data = MyProgressDialog.getInstance();
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        isEmulator();
        // "uid" defaults to "0", so "0" means no signed-in user. Any other value was written by
        // UserLoginTask after a successful login, and Logout clears it back to the default.
        SharedPreferences prefs = getSharedPreferences("sq_user", Context.MODE_PRIVATE);
        String uid = prefs.getString("uid", "0");
        System.out.println(uid+"suid");
        if (!uid.equals("0")) {
            // tag_ids is reset to "0" here, the same value a fresh login writes, so Wall always
            // starts without the earlier tag filter.
            SharedPreferences.Editor editor = getSharedPreferences("sq_user", Context.MODE_PRIVATE).edit();
            editor.putString("tag_ids", "0");
            editor.commit();
            startActivity(new Intent(LoginActivity.this,Wall.class));
        }
        forget=(TextView)findViewById(R.id.forgot);
        register=(TextView)findViewById(R.id.register);
        mMobileView=(EditText)findViewById(R.id.mobile);
        errorMessage=(TextView)findViewById(R.id.errormsg);
        mPasswordView=(EditText)findViewById(R.id.password);
        mEmailSignInButton=(Button)findViewById(R.id.sign_in_button);
        forget.setOnClickListener(this);
        register.setOnClickListener(this);
        mEmailSignInButton.setOnClickListener(this);
        // This only reports the connection or server state. No request is sent from onCreate when
        // both checks pass.
        if (CommonCode.isConnected(this)){
            if(CommonCode.isserverResponding()){
            }else{
                ShowMessage(getString(R.string.server_failed));
            }
        }else{
            ShowMessage(getString(R.string.connection_failed));
        }
    }

    // Exits the app when it runs on an emulator.
    public void isEmulator(){
        // Besides the telephony checks, the detector is given extra package names to look for. A
        // true result ends the whole process through System.exit.
        EmulatorDetector.with(this)
                .setCheckTelephony(true)
                .addPackageName("com.bluestacks")
                .addPackageName("com.gnymotion")
                .addPackageName("com.bignox")
                .addPackageName("com.qemu")
                .addPackageName("com.epsxe")
                .addPackageName("com.dolphin-emu")
                .addPackageName("com.dosbox")
                .addPackageName("com.styletap")
                .addPackageName("com.koplayer")
                .addPackageName("com.memuplay")
                .addPackageName("com.terdina")
                .setDebug(true)
                .detect(new EmulatorDetector.OnEmulatorDetectorListener() {
                    @Override public void onResult(boolean isEmulator) {
                        Log.e("EMULATOR", "this device is emulator"+isEmulator);
                        if(isEmulator){
                            System.exit(0);
                            finishAffinity();
                        }
                    }
                });
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
    }

    /**
     * result holds the latest raw login reply, written by doInBackground on the worker thread.
     * error is a 0/1 flag that the sign-in click uses to collect field validation failures.
     */
    String result = "";
    int error = 0;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.forgot:
                startActivity(new Intent(LoginActivity.this, ForgetPassword.class));
                break;
            case R.id.register:
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                break;
            case R.id.sign_in_button:
                // The flag is reset on every click, so a failure on an earlier attempt cannot
                // block a later one.
                error = 0;
                if (CommonCode.isConnected(this)){
                    if(CommonCode.isserverResponding()){
                        // Both checks always run, so when both fields are blank both show their
                        // error at the same time. trim() makes whitespace-only input count as
                        // empty.
                        if (mMobileView.getText().toString().trim().length() == 0) {
                            mMobileView.setError("Phone No. / User ID is required!");
                            error = 1;
                        }
                        if (mPasswordView.getText().toString().trim().length() == 0) {
                            mPasswordView.setError("Password is required!");
                            error = 1;
                        }
                        if (error == 0) {
                            new UserLoginTask().execute();
                        }
                    }else{
                        errorMessage.setText(getString(R.string.server_failed));
                    }
                }else{
                    errorMessage.setText(getString(R.string.connection_failed));
                }
                break;
        }
    }

    /**
     * Performs one login round trip. doInBackground does the network post, and onPostExecute runs
     * on the main thread to read the reply, save the session and navigate.
     */
    public class UserLoginTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress_data.showProgress(LoginActivity.this, getString(R.string.login_check), false);
        }

        @Override
        protected void onPostExecute(final String result) {
            super.onPostExecute(result);
            // The reply is trimmed and compared against fixed strings, which must match the
            // server's text exactly, including its spelling. "0" means the number is not
            // registered. The other three known messages are shown as they are.
            if (result.trim().equals("0")) {

                ShowMessage("Mobile number not registered");

            } else if (result.trim().equals("Invalid Login Credentials")) {


                ShowMessage(result);

            } else if (result.trim().equals("Invalid Username or Paswword")) {

                ShowMessage(result);

            } else if (result.trim().equals("Username or Paswword can't be empty")) {

                ShowMessage(result);

            } else {
                // Any other reply is treated as a JSON object. If it does not parse, a
                // server_failed toast is shown and the method returns after hiding the progress
                // dialog.
                JSONObject obj = null;
                try {
                    obj = new JSONObject(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                    progress_data.hideProgress();
                    ShowMessage(getString(R.string.server_failed));
                    return;
                }
                String id = null, uemail = null, password = null, name = null, mobile = null, city = null, conn_key = null, profile = null;
                // getString throws if any of these eight keys is missing. In that case nothing is
                // saved, the screen stays on login, and the dialog is hidden by the call after the
                // if chain.
                try {
                    id = obj.getString("id");
                    uemail = obj.getString("email");
                    password = obj.getString("userpassword");
                    name = obj.getString("name");
                    mobile = obj.getString("mobile");
                    city = obj.getString("city");
                    conn_key = obj.getString("connection_key");
                    profile = obj.getString("profile");

                    SharedPreferences.Editor editor = getSharedPreferences("sq_user", Context.MODE_PRIVATE).edit();

                    editor.putString("uemail", uemail);
                    editor.putString("uid", id);
                    editor.putString("userpassword", password);
                    editor.putString("city", city);
                    editor.putString("first_name", name);
                    // last_name is always empty and gid is always "0". Putting null for category
                    // removes that key, as SharedPreferences defines for a null value.
                    editor.putString("last_name", "");
                    editor.putString("contact_no", mobile);
                    editor.putString("gid", "0");
                    editor.putString("connection_key", conn_key);
                    editor.putString("category", null);
                    editor.putString("profile", profile);
                    editor.putString("tag_ids", "0");
                    // commit() writes synchronously, so Wall can read the new uid at once. The
                    // saved uid also makes the next onCreate skip the login form.
                    editor.commit();

                    Intent i = new Intent(LoginActivity.this, Wall.class);
                    startActivity(i);
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            progress_data.hideProgress();
        }

        @Override
        protected String doInBackground(String... strings) {

            // Posts the JSON body to the user login endpoint. The reply is stored in the outer
            // result field and also returned, so onPostExecute receives it as its parameter.
            LoginActivity.this.result = WebUtils.getPostResponce(LoginActivity.this, CreateJspn(), "https://api.school.example/android/".concat("User/login_user"));
            return result;
        }
    }

    public void ShowMessage(String msg) {
        CommonCode.show_toast_error(this, msg);
    }

    /**
     * Builds the login body from the raw, untrimmed field text. The mobile field also accepts a
     * user ID, as its validation message says. If a put fails, the exception is printed and the
     * object is returned with whatever keys were already added.
     */
    public JSONObject CreateJspn() {
        String mobile = mMobileView.getText().toString();
        String password = mPasswordView.getText().toString();
        System.out.println(mobile);
        JSONObject obj = new JSONObject();

        try {
            obj.put("api_key", "YOUR_API_KEY");
            obj.put("mobilenumber", mobile);
            obj.put("password", password);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }


    /**
     * Fetches the store page with a 30-second timeout and reads the version text found at a fixed
     * CSS path. It returns "storeVersion,installedVersionName" as one string. For example,
     * "2.1,2.0" splits into ["2.1","2.0"]; the two differ, so the update dialog is shown.
     */
    class FetchAppVersionFromGooglePlayStore extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... voids) {
            String googlePlayStoreAppVerison = null;
            try {
                Document document = Jsoup
                        .connect(
                                "https://play.google.com/store/apps/details?id=com.example.livestreaming&hl=en")
                        .timeout(30000)
                        .userAgent(
                                "Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com").get();

                googlePlayStoreAppVerison = document.select("div.hAyfc:nth-child(4) > span:nth-child(2) > div:nth-child(1) > span:nth-child(1)")
                        .first().ownText();

            } catch (IOException e) {
                e.printStackTrace();
            }
            // If getPackageInfo fails, pinfo stays null, and the next line's exception is caught
            // below. The installed name then stays null and is concatenated as the text "null".
            String installedAppVersionCode = null;
            String installedAppVersionName = null;
            try {
                PackageInfo pinfo = null;
                try {
                    pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                installedAppVersionCode = String.valueOf(pinfo.versionCode);
                installedAppVersionName = pinfo.versionName;
                Log.i("updated version code", installedAppVersionCode + "  " + installedAppVersionName);
            } catch (Exception e) {
                e.getStackTrace();
            }


            String versionCodeAndName = googlePlayStoreAppVerison + "," + installedAppVersionName;
            return versionCodeAndName;
        }

        @Override
        protected void onPostExecute(String googlePlayStoreAppVerison) {
            Log.i("updated code 123", googlePlayStoreAppVerison);
            // The regex splits on a comma together with any spaces around it, so "2.1 , 2.0" also
            // yields "2.1" and "2.0".
            String[] detailArray = googlePlayStoreAppVerison.split("\\s*,\\s*");
            String googlePlayStoreVersionName = detailArray[0];
            String installedAppVersionName = detailArray[1];
            Log.d("new Version", googlePlayStoreVersionName);
            String appPackageName = getApplicationContext().getPackageName();
            if (!installedAppVersionName.equals(googlePlayStoreVersionName)) {
                new UpdateMeeDialog().showDialogAddRoute(LoginActivity.this, appPackageName);
            }
        }
    }

    /**
     * Scans every element whose own text contains "Current Version" and takes the text of its
     * sibling elements. Because each sibling overwrites newVersion, the result is the last sibling
     * of the last match. It stays null when nothing matches or the fetch throws.
     */
    private class GetVersionCode extends AsyncTask<Void, String, String> {
        @Override
        protected String doInBackground(Void... voids) {

            String newVersion = null;
            try {
                Document document = Jsoup.connect("https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=en")
                        .timeout(30000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com")
                        .get();
                if (document != null) {
                    Elements element = document.getElementsContainingOwnText("Current Version");
                    for (Element ele : element) {
                        if (ele.siblingElements() != null) {
                            Elements sibElemets = ele.siblingElements();
                            for (Element sibElemet : sibElemets) {
                                newVersion = sibElemet.text();
                            }
                        }
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
            return newVersion;

        }

        @Override
        protected void onPostExecute(String onlineVersion) {
            super.onPostExecute(onlineVersion);
            // A null or empty online version skips the dialog, but the preference write after the
            // if still runs.
            if (onlineVersion != null && !onlineVersion.isEmpty()) {
                if (!onlineVersion.equals(currentVersion)) {
                    AlertDialog alertDialog = new AlertDialog.Builder(LoginActivity.this).create();
                    alertDialog.setTitle("New Version is Available");
                    alertDialog.setIcon(R.mipmap.ic_launcher);
                    alertDialog.setMessage("The version of app that you are using is obsolete now,this version will not work anymore." +
                            "Please uninstall and reinstall the new version from Google Play Store");
                    // Tries the store app's market URI first. If no app can handle it,
                    // ActivityNotFoundException is caught and the same listing opens as a web
                    // page.
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Uninstall", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                                        + getPackageName())));
                            } catch (ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/apps/details?id="
                                                + getPackageName())));
                            }
                        }
                    });

                    alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alertDialog.show();


                }
            }

            // currentVersion is saved under "currentVersion" on every result, whether or not the
            // dialog was shown.
            SharedPreferences.Editor editor = getSharedPreferences("sq_user", Context.MODE_PRIVATE).edit();
            editor.putString("currentVersion", currentVersion);
            editor.commit();
            Log.d("update", "Current version " + currentVersion + "playstore version " + onlineVersion);

        }
    }


}
