/*
 * Activity that shows a quiz result page in a WebView, with a progress dialog shown from onCreate
 * until the page finishes loading. The address is built from the stored connection key, uid and
 * quiz id. JavaScript is enabled, and the activity is exposed to page scripts under the name
 * "Android". Cookies are handled as in the other WebView screens: WebView cookies are enabled, an
 * accept-all proxy becomes the default CookieHandler, and cookie sync is stopped in onResume and
 * forced in onPause. Back, from the hardware key or the toolbar navigation icon, opens
 * HomeActivity.
 */
package app.bellezo.livestreaming;

import app.bellezo.livestreaming.utils.ServerUrl;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import app.bellezo.livestreaming.home.HomeActivity;
import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.MyProgressDialog;

import java.net.CookieHandler;
import java.net.CookiePolicy;

public class QuizResult extends HeaderMenu implements IConstants, View.OnClickListener, ConnectivityReceiver.ConnectivityReceiverListener {
    private WebView tWebView;
    String url;
    private String result = "";
    MyProgressDialog progress_data = MyProgressDialog.getInstance();
    boolean doubleBackToExitPressedOnce = false;
    ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cartwebview_activity);

        // Resets the batch scroll position and subject index, this time in the "categry"
        // preferences.
        SharedPreferences.Editor editor = getSharedPreferences("categry", 0).edit();
        editor.putString("scroll_to_batch", "0");
        editor.putInt("positionsubject", 0);
        editor.commit();

        //set menu

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // Hides the toolbar title text.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // The navigation icon runs the same Back handling as the hardware key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //set webview
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().startSync();
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().setAcceptCookie(true);
        // Shown before the page is requested. The only hide is in onPageFinished, so the dialog
        // stays up until the WebView reports a finished page.
        progress_data.showProgress(QuizResult.this, getString(R.string.loading_cart), false);


        WebkitCookieManagerProxy coreCookieManager = new WebkitCookieManagerProxy(null, CookiePolicy.ACCEPT_ALL);
        CookieHandler.setDefault(coreCookieManager);
        getIntent().getExtras();
        tWebView = (WebView) findViewById(R.id.liveclass_webview);
        tWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int progress) {


            }

        });
        WebSettings webSettings = tWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Page JavaScript can reach this activity through a global object named "Android".
        tWebView.addJavascriptInterface(this, "Android");


        SharedPreferences prefs = getSharedPreferences("sq_user", 0);
        String suid = prefs.getString("uid", null);
        String connection_key = prefs.getString("connection_key", null);
        // The quiz id defaults to "0" when nothing is stored under "quid", while a missing uid or
        // key makes concat throw NullPointerException.
        String quiz_id = prefs.getString("quid", "0");


        // For example, key k1, uid 42 and quiz 7 give an address ending in
        // LiveTest/quiz_result/k1/42/7.
        url = ServerUrl.of("https://web.learning.example/android/").concat("LiveTest/quiz_result/").concat(connection_key).concat("/").concat(suid).concat("/").concat(quiz_id);
        CommonCode.showLog("URL ", url);
        tWebView.setWebViewClient(new WebViewClient() {
            @Override

            public void onPageFinished(WebView view, String url) {
                progress_data.hideProgress();


            }


        });
        tWebView.loadUrl(url);
    }

    @Override
    protected void onResume() {
        super.onResume();
        CookieSyncManager.getInstance().stopSync();
    }

    @Override
    protected void onPause() {
        super.onPause();
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {

    }


    public void setValue(int progress) {

    }

    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Intent myIntent = new Intent(getApplicationContext(), HomeActivity.class);
        myIntent.putExtra("download", "0");
        // No task flags are set, so HomeActivity is started on top of the current task rather than
        // in a cleared one.
        startActivity(myIntent);
        finish();
        // Clears the flag on the main thread after 2000 ms.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);

    }
}
