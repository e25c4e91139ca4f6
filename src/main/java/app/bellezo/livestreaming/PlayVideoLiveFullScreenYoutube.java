/*
 * Full-screen page for YouTube-backed classes. It loads show_only_doubts_fullscreen for the id
 * stored under "youtubevideoidlive", the key LiveClassesAdapterNew writes, together with the uid
 * and connection_key preferences. setupWebView runs before loadUrl, so JavaScript, storage,
 * cookies, the "Android" bridge and both clients are ready for the first load. Cookies are flushed
 * on resume and pause. The small-screen button and back both lead to PlayVideoLiveYoutube.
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
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.utils.CommonCode;

import de.hdodenhof.circleimageview.CircleImageView;

public class PlayVideoLiveFullScreenYoutube extends HeaderMenu implements IConstants, View.OnClickListener, ConnectivityReceiver.ConnectivityReceiverListener {
    private ProgressBar progressBar;
    private CircleImageView smallscreenvideo;
    private WebView tWebView;
    private String url;
    private boolean doubleBackToExitPressedOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playvideofullscreen_activity);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        SharedPreferences.Editor editor = getSharedPreferences("sq_user",
                MODE_PRIVATE).edit();
        editor.putString("scroll_to_batch", "0");
        editor.putInt("positionsubject",0);
        // apply writes asynchronously, unlike the commit used by the other player screens.
        editor.apply();

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

        // Initialize views
        smallscreenvideo = findViewById(R.id.smallscreenvideo);
        tWebView = findViewById(R.id.liveclass_webview);
        progressBar = findViewById(R.id.progressBar);

        smallscreenvideo.setOnClickListener(this);

        // WebView Settings
        setupWebView();
        // Load URL
        SharedPreferences prefs = getSharedPreferences("sq_user", MODE_PRIVATE);
        String suid = prefs.getString("uid", null);
        String connection_key = prefs.getString("connection_key", null);
        String video_id = prefs.getString("youtubevideoidlive", "0");

        // Path is base, show_only_doubts_fullscreen/, then key/uid/videoId; for example, "k1",
        // "42", "7" give .../show_only_doubts_fullscreen/k1/42/7. A null uid or key makes concat
        // throw.
        url = ServerUrl.of("https://web.learning.example/android/").concat("LiveClasses/show_only_doubts_fullscreen/").concat(connection_key).concat("/")
                .concat(suid).concat("/").concat(video_id);
        // A second display swaps in the black page before the single load; displays added later
        // are not rechecked.
        DisplayManager dm = (DisplayManager) getApplicationContext().getSystemService(Context.DISPLAY_SERVICE);
        if (dm != null && dm.getDisplays().length > 1) {
            url = ServerUrl.of("https://web.learning.example/android/").concat("LiveClasses/play_video_black/");
        }
        tWebView.loadUrl(url);
    }

    private void setupWebView() {
        WebSettings webSettings = tWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);


        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Lets frames from other origins inside this WebView store cookies; this is set per
        // WebView.
        cookieManager.setAcceptThirdPartyCookies(tWebView, true);

        tWebView.addJavascriptInterface(new WebAppInterface(), "Android");

        tWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }
        });

        // Hides the bar on page finish even if the chrome client last reported less than 100.
        tWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Hide the progress bar once the page has loaded
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // flush writes WebView cookies to persistent storage; it is done on both resume and pause.
        CookieManager.getInstance().flush();
    }

    @Override
    protected void onPause() {
        super.onPause();
        CookieManager.getInstance().flush();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.smallscreenvideo ) {
            // Opens the small-screen YouTube page without finishing this one.
            Intent intent = new Intent(this, PlayVideoLiveYoutube.class);
            startActivity(intent);
        }
    }

    /**
     * Page script reaches this through the "Android" name; showToast is its only callable method.
     */
    private class WebAppInterface {
        @JavascriptInterface
        public void showToast(String toast) {
            // Bridge methods run on a WebView background thread, so the toast is posted to the UI
            // thread.
            runOnUiThread(() -> CommonCode.show_toast_error(PlayVideoLiveFullScreenYoutube.this, toast));
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {}

    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        doubleBackToExitPressedOnce = true;
        // Clears the whole task and makes PlayVideoLiveYoutube its only activity; the flag resets
        // 2000 ms later.
        Intent intent = new Intent(this, PlayVideoLiveYoutube.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
        new Handler().postDelayed(() -> doubleBackToExitPressedOnce = false, 2000);
    }
}
