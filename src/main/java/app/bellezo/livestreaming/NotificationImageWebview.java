/*
 * Displays the URL stored under link in the sq_user preferences, in a WebView with JavaScript and
 * DOM storage enabled. Before loading, it resets scroll_to_batch and positionsubject in the same
 * preferences, then sets up the toolbar and bottom navigation. After each page finishes, an
 * injected script hides the element with id myImage and the first main-header and breadcrumb
 * elements. Back navigation starts HomeActivity as the root of a new task instead of returning to
 * the previous screen.
 */
package app.bellezo.livestreaming;

import app.bellezo.livestreaming.home.HomeActivity;
import app.bellezo.livestreaming.interfaces.IConstants;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;

public class NotificationImageWebview extends HeaderMenu implements IConstants, View.OnClickListener, ConnectivityReceiver.ConnectivityReceiverListener {

    Menu mainMenu = null;
    private WebView mWebView;


    @Override
    @JavascriptInterface
    @RequiresApi(api = 16)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notificationwebview_activity);

        SharedPreferences.Editor editor = getSharedPreferences("sq_user", 0).edit();
        editor.putString("scroll_to_batch", "0");
        // For set to top category
        editor.putInt("positionsubject", 0);
        editor.commit();
        final Toolbar toolbar = findViewById(R.id.toolbar);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        setSupportActionBar(toolbar);
        CommonCode.set_bottom_navigation(getResources(), this, this);

        SharedPreferences prefs = getSharedPreferences("sq_user", 0);

        // The URL is read from sq_user as NotificationAdapter left it; the default "0" is loaded
        // if nothing was stored.
        String link = prefs.getString("link", "0");
        mWebView =(WebView) findViewById(R.id.bookmarkwebview);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setSaveFormData(true);
        mWebView.getSettings().setAllowContentAccess(true);

        mWebView.getSettings().setAllowFileAccess(true);
        // File URLs may not reach other file or universal origins, while file and content access
        // themselves stay enabled.
        mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        mWebView.getSettings().setSupportZoom(true);

        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setClickable(true);
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.getSettings().setJavaScriptEnabled(true);
        System.out.println(link);


        // This client replaces the plain WebViewClient set above; with either one, followed links
        // stay inside this WebView.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after every page load, including pages reached through links. If an element
                // is absent, the script throws inside the page and skips its remaining statements.
                mWebView.loadUrl("javascript:(function() { " +
                        "document.getElementById('myImage').style.display='none';"
                        +" "+ "document.getElementsByClassName('main-header')[0].style.display='none';"
                        +" "+ "document.getElementsByClassName('breadcrumb')[0].style.display='none';})()");

            }
        });
        mWebView.loadUrl(link);
    }

    boolean doubleBackToExitPressedOnce=false;
    @Override
    public void onBackPressed() {
        // The first press clears the task, starts HomeActivity and finishes. The flag, reset after
        // 2000 ms, lets a second press inside that window fall through to the default back
        // handling.
        if(doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        doubleBackToExitPressedOnce = true;
        Intent n1 = new Intent(this, HomeActivity.class);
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



    @Override
    public void onClick(View v) {

    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {

    }
}
