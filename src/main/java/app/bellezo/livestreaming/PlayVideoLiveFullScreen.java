/*
 * Full-screen counterpart of PlayVideoLive. It repeats the preference reset, secure window, cookie
 * setup and multi-display check, but loads the play_video_live_full_screen_new page. Its injected
 * script hides any button or link whose aria-label or text contains "share", plus player buttons
 * titled with it. The round small-screen button opens PlayVideoLive, and back replaces the task
 * with PlayVideoLive.
 */
package app.bellezo.livestreaming;

import app.bellezo.livestreaming.utils.ServerUrl;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.display.DisplayManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import app.bellezo.livestreaming.interfaces.IConstants;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.CookieHandler;
import java.net.CookiePolicy;

public class PlayVideoLiveFullScreen extends HeaderMenu implements IConstants, View.OnClickListener, ConnectivityReceiver.ConnectivityReceiverListener {
    private ProgressBar progressBar;

    CircleImageView smallscreenvideo;
    private WebView tWebView;

    private String url;
    boolean doubleBackToExitPressedOnce = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playvideofullscreen_activity);
        // FLAG_FULLSCREEN hides the status bar, and KEEP_SCREEN_ON stops the display from sleeping
        // during playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        SharedPreferences.Editor editor = getSharedPreferences("sq_user",
                MODE_PRIVATE).edit();
        editor.putString("scroll_to_batch", "0");
        editor.putInt("positionsubject",0);
        // Same list-position reset as the windowed player, written synchronously with commit.
        editor.commit();


        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().startSync();
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        WebkitCookieManagerProxy coreCookieManager = new WebkitCookieManagerProxy(null, CookiePolicy.ACCEPT_ALL);
        // Replaces the process-wide default CookieHandler, as the windowed player does, so
        // whichever of the two ran last owns it.
        CookieHandler.setDefault(coreCookieManager);


        smallscreenvideo = (CircleImageView)findViewById(R.id.smallscreenvideo);
        tWebView = (WebView) findViewById(R.id.liveclass_webview);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        tWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar hides only at exactly 100; any lower value shows it.
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }
        });

        smallscreenvideo.setOnClickListener(this);

        WebSettings webSettings = tWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // Exposes this activity to page script under the name "Android"; script can reach only its
        // methods annotated @JavascriptInterface.
        tWebView.addJavascriptInterface(this, "Android");


        SharedPreferences prefs = getSharedPreferences("sq_user", MODE_PRIVATE);
        String suid = prefs.getString("uid", null);
        String connection_key = prefs.getString("connection_key", null);
        String live_class_id = prefs.getString("videoidlive", "0");
        // Path is base, play_video_live_full_screen_new/, then key/uid/classId. A null uid or
        // connection_key makes concat throw, while the class id falls back to "0".
        url =  ServerUrl.of("https://web.learning.example/android/").concat("LiveClasses/play_video_live_full_screen_new/").concat(connection_key).concat("/")
                .concat(suid).concat("/").concat(live_class_id);


        tWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Matching lowercases both the label and the visible text, so "Share video" and
                // "SHARE" are hidden, as is any text merely containing the word, such as "Shared
                // notes". Elements added after the page finished are not reached.
                String js = "javascript:(function(){"
                        // Hide share buttons safely
                        + "var buttons = document.querySelectorAll('button, a');"
                        + "for(var i=0; i<buttons.length; i++){"
                        + "  var label = (buttons[i].getAttribute('aria-label') || '').toLowerCase();"
                        + "  var text = (buttons[i].innerText || '').toLowerCase();"
                        + "  if(label.includes('share') || text.includes('share')){"
                        + "    buttons[i].style.display='none';"
                        + "  }"
                        + "}"
                        // Hide YouTube menu buttons that may contain share
                        + "var menus = document.querySelectorAll('.ytp-button');"
                        + "for(var j=0; j<menus.length; j++){"
                        + "  if(menus[j].title && menus[j].title.toLowerCase().includes('share')){"
                        + "    menus[j].style.display='none';"
                        + "  }"
                        + "}"+
                        "})();";
                view.evaluateJavascript(js, null);
            }
        });

        // With a second display attached, the black placeholder page loads instead of the class;
        // this is decided once, here.
        DisplayManager dm = (DisplayManager) getApplicationContext().getSystemService(Context.DISPLAY_SERVICE);
        if (dm != null && dm.getDisplays().length > 1) {
            url = ServerUrl.of("https://web.learning.example/android/").concat("LiveClasses/play_video_black/");
        }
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

        // Starts PlayVideoLive without finishing, so this screen stays beneath it on the stack.
        if (view.getId() == R.id.smallscreenvideo ) {
            Intent intent = new Intent(this, PlayVideoLive.class);
            startActivity(intent);

        }
    }


    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {

    }

    public void setValue(int progress) {
        this.progressBar.setProgress(progress);
    }

    @Override
    public void onBackPressed() {
        // As in the windowed player, the first press already finishes this activity, so the
        // superclass path needs a second press delivered within 2000 ms.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        doubleBackToExitPressedOnce = true;
        Intent myIntent = new Intent(this, PlayVideoLive.class);
        // CLEAR_TASK empties the whole task, so PlayVideoLive becomes its only activity.
        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(myIntent);
        finish();
        new Handler().postDelayed(() -> doubleBackToExitPressedOnce=false, 2000);
    }


}
