/*
 * Shows a live class page in a WebView, with a progress bar that follows page loading. The page
 * address is built from the signed-in user's stored uid, connection key and live video id, but
 * when more than one display is attached a different page is loaded instead. The window is kept
 * fullscreen, kept awake and marked secure. Cookies are enabled for the WebView, and a
 * WebkitCookieManagerProxy accepting all cookies is installed as the default java.net
 * CookieHandler. The toolbar menu swaps to the full-screen player, the quality label opens a
 * dialog that can send the user to the web login, and Back returns to HomeActivity.
 */
package app.bellezo.livestreaming;

import app.bellezo.livestreaming.utils.ServerUrl;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.bellezo.livestreaming.home.HomeActivity;
import app.bellezo.livestreaming.interfaces.IConstants;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.Target;

import java.net.CookieHandler;
import java.net.CookiePolicy;

public class PlayVideoLiveYoutube extends HeaderMenu implements IConstants, View.OnClickListener, ConnectivityReceiver.ConnectivityReceiverListener {
    LinearLayout livevideojs;
    private WebView tWebView;
    private String result = "";
    String url;
    private ProgressBar progressBar;
    private TextView quality_option;

    /**
     * Set to true on the first Back press and reset to false 2000 ms later by a posted Runnable;
     * only a press made while it is true reaches super.onBackPressed.
     */
    boolean doubleBackToExitPressedOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playvideolive_activity);
        // FLAG_FULLSCREEN hides the status bar and FLAG_KEEP_SCREEN_ON stops the display from
        // sleeping while the stream plays.
        int flags = WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        getWindow().addFlags(flags);
        // Resets the stored batch scroll position and subject index in "sq_user". commit() writes
        // synchronously, so the values are saved before the rest of onCreate runs.
        SharedPreferences.Editor editor = getSharedPreferences("sq_user", 0).edit();
        editor.putString("scroll_to_batch", "0");
        editor.putInt("positionsubject", 0);
        editor.commit();
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // FLAG_SECURE blocks screenshots and screen recording, and the window shows blank in the
        // recent-apps view.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        quality_option = (TextView) findViewById(R.id.quality_option);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        //set webview
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().startSync();
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().setAcceptCookie(true);
        // CookieHandler.setDefault is process-wide, so every java.net connection in the app uses
        // this proxy with ACCEPT_ALL from here on.
        WebkitCookieManagerProxy coreCookieManager = new WebkitCookieManagerProxy(null, CookiePolicy.ACCEPT_ALL);
        CookieHandler.setDefault(coreCookieManager);
        getIntent().getExtras();

        livevideojs = (LinearLayout) findViewById(R.id.livevideojs);
        tWebView = (WebView) findViewById(R.id.liveclass_webview);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        // Each progress report sets the bar's value. The bar is hidden at exactly 100 and shown
        // again for any lower value, so it reappears when a new page starts loading.
        tWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int progress) {

                progressBar.setProgress(progress);
                if (progress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }

            }

        });
        quality_option.setOnClickListener(this);
        livevideojs.setOnClickListener(this);
        WebSettings webSettings = tWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        SharedPreferences prefs = getSharedPreferences("sq_user", 0);
        // uid and connection_key default to null, and String.concat(null) throws
        // NullPointerException, so both must already be stored before this screen opens.
        String suid = prefs.getString("uid", null);
        String connection_key = prefs.getString("connection_key", null);
        String video_id = prefs.getString("youtubevideoidlive", "0");

        // Path segments are key, uid and video id in that order. For example, key k1, uid 42 and
        // video v9 give an address ending in LiveClasses/show_only_doubts/k1/42/v9.
        url = ServerUrl.of("https://web.learning.example/android/").concat("LiveClasses/show_only_doubts/").concat(connection_key).concat("/").concat(suid).concat("/").concat(video_id);
        String cookies = CookieManager.getInstance().getCookie(url);
        // Only the presence of cookies and of the URL is logged, not their contents.
        System.out.println("All COOKIES " + (cookies != null ? "set" : "none"));
        System.out.println("Main Url-------" + (url != null ? "set" : "none"));


        // Setting any WebViewClient makes links inside the page load in this WebView rather than
        // being handed to an external browser.
        tWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {

            }
        });
        // with a second display attached, a black placeholder page is loaded instead of the video
        DisplayManager dm = (DisplayManager) getApplicationContext().getSystemService(Context.DISPLAY_SERVICE);
        // The built-in screen is one of the listed displays, so a count of 2 already means one
        // external or virtual display is attached. The replacement address carries no key, uid or
        // video id.
        if (dm != null && dm.getDisplays().length > 1) {
            url = ServerUrl.of("https://web.learning.example/android/").concat("LiveClasses/play_video_black/");
        }
        tWebView.loadUrl(url);

        // Points the showcase at the right end of the toolbar: x = left + width − height/2 and y =
        // top + height/2. For a toolbar at (0, 50) that is 1080 wide and 160 tall, this gives
        // (1000, 130), the centre of a height-sized square at the right edge.
        Target homeTarget = new Target() {
            @Override

            public Point getPoint() {
                int[] location = new int[2];
                toolbar.getLocationInWindow(location);
                int x = (location[0] + (toolbar.getWidth())) - ((toolbar.getHeight()) / 2);
                int y = location[1] + ((toolbar.getHeight()) / 2);
                return new Point(x, y);
            }
        };


        // singleShot(1) makes the showcase library record shot id 1 once it is shown, so this hint
        // appears only the first time.
        new ShowcaseView.Builder(this)

                .setContentTitle("Click on this icon for full screen video").setTarget(homeTarget).setStyle(R.style.CustomShowcaseTheme2)
                .singleShot(1).build();

    }


    @Override
    protected void onResume() {
        super.onResume();
        // CookieSyncManager.getInstance requires the createInstance call made in onCreate, which
        // always runs before onResume and onPause.
        CookieSyncManager.getInstance().stopSync();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forces pending WebView cookies to be written when the screen goes to the background.
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.playvideo_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        // Opens the full-screen player and finishes this activity, so Back from the full-screen
        // screen does not return here.
        if (id == R.id.full_screenvideo) {
            Intent i = new Intent(this, PlayVideoLiveFullScreenYoutube.class);
            startActivity(i);
            finish();
        }

        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onClick(View view) {
        // The dialog can be dismissed with Back or an outside tap. Proceed opens the web login
        // page in an external app through ACTION_VIEW and finishes this activity, while Cancel
        // only closes the dialog.
        if (view.getId() == R.id.quality_option) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(PlayVideoLiveYoutube.this);

            alertDialog.setMessage("Video on app is on auto settings as per the speed  of your network. However if you still want to manage quality / resolution, please login to our web version.");
            alertDialog.setCancelable(true);

            alertDialog.setPositiveButton("Proceed",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();

                            // This local url shadows the field, so the field still holds the video
                            // page address.
                            String url = ServerUrl.of("https://web.learning.example/Register/login");

                            Intent i = new Intent(Intent.ACTION_VIEW);

                            i.setData(Uri.parse(url));

                            startActivity(i);
                            finish();


                        }
                    });

            alertDialog.setNegativeButton("Cancel",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            alertDialog.setIcon(R.drawable.kd_livelogo_small);
            alertDialog.show();
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {

    }

    private class WebViewClientDemo extends WebViewClient {


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
            progressBar.setProgress(100);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(0);
        }
    }

    private class WebChromeClientDemo extends WebChromeClient {


        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);

        }
    }


    private class MyWebViewClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            setValue(newProgress);
            super.onProgressChanged(view, newProgress);
        }
    }

    public void setValue(int progress) {
        this.progressBar.setProgress(progress);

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
        // NEW_TASK together with CLEAR_TASK drops every activity in the task, leaving HomeActivity
        // as the only one; finish() ends this activity as well.
        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(myIntent);
        finish();

        // new Handler() binds to the calling thread's looper, which is the main thread here, so
        // the reset runs on the UI thread after 2000 ms.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }
}
