/*
 * Plays a live class in a WebView whose URL is built from the "uid", "connection_key" and
 * "videoidlive" values in the "sq_user" preferences. The window is kept awake and marked secure.
 * After each page load, injected script hides the page's Share and Open App buttons and turns
 * YouTube links into alerts. When more than one display is attached, the play_video_black page
 * loads instead. A menu item switches to PlayVideoLiveFullScreen, and back navigates to
 * HomeActivity in a cleared task.
 */
package app.bellezo.livestreaming;

import app.bellezo.livestreaming.utils.ServerUrl;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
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

public class PlayVideoLive extends HeaderMenu implements IConstants, View.OnClickListener, ConnectivityReceiver.ConnectivityReceiverListener {
    private ProgressBar progressBar;
    private TextView quality_option;
    private LinearLayout livevideojs;

    private WebView tWebView;

    private final String result = "";
    String url;
    /**
     * Set on the first back press and cleared by a delayed task 2000 ms later. Because the first
     * press already finishes the activity, the superclass path runs only if another press reaches
     * this instance within that window.
     */
    boolean doubleBackToExitPressedOnce = false;
    /**
     * Setup order is preference reset, window flags, cookie handling, view lookup, WebView clients
     * and bridge, URL choice and load, then the one-time showcase hint.
     */
    @JavascriptInterface
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playvideolive_activity);

        SharedPreferences.Editor editor = getSharedPreferences("sq_user",
                MODE_PRIVATE).edit();
        // Each time the player opens, resets the shared list-position values (batch scroll flag
        // "0", subject position 0); commit writes them synchronously.
        editor.putString("scroll_to_batch", "0");
        editor.putInt("positionsubject",0);
        editor.commit();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // FLAG_SECURE blocks screenshots and keeps the window off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The WebView cookie manager is told to accept cookies. A WebkitCookieManagerProxy with an
        // accept-all policy is installed as the process-wide default CookieHandler, replacing any
        // earlier handler for all java.net connections in the app.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().startSync();
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        WebkitCookieManagerProxy coreCookieManager = new WebkitCookieManagerProxy(null, CookiePolicy.ACCEPT_ALL);
        CookieHandler.setDefault(coreCookieManager);


        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        quality_option = (TextView)findViewById(R.id.quality_option);
        livevideojs = (LinearLayout)findViewById(R.id.livevideojs);
        tWebView = (WebView) findViewById(R.id.liveclass_webview);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // The bar shows for any progress below 100 and hides at exactly 100; for example, 45 keeps
        // it visible.
        tWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                if (newProgress == 100) {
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

        // Page script can call ok.performClick with any string to force landscape; the argument is
        // ignored.
        tWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void performClick(String strl) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }, "ok");


        SharedPreferences prefs = getSharedPreferences("sq_user", MODE_PRIVATE);
        String suid = prefs.getString("uid", null);
        String connection_key = prefs.getString("connection_key", null);
        // The class id defaults to "0", but uid and connection_key default to null, and
        // String.concat throws NullPointerException on a null argument. Both must therefore be
        // stored before this activity opens.
        String live_class_id = prefs.getString("videoidlive", "0");

        // Path is base, play_video_live_new/, then key/uid/classId; for example, key "k1", uid
        // "42" and class "7" give .../play_video_live_new/k1/42/7.
        url = ServerUrl.of("https://web.learning.example/android/").concat("LiveClasses/play_video_live_new/")
                .concat(connection_key).concat("/").concat(suid).concat("/").concat(live_class_id);

        // Disable Share Button
        tWebView.setWebViewClient(new WebViewClient() {
            // Runs after every finished page load, including in-page navigations, so each new page
            // gets the script again. Elements added after that moment are not touched. Links whose
            // href contains youtube.com or youtu.be lose the href, and their click shows an alert
            // instead.
            @Override
            public void onPageFinished(WebView view, String url) {
                // Inject JS to hide the Share / Open App buttons and disable YouTube links
                String js = "javascript:(function(){"
                        + " var shareBtn = document.querySelector('button[aria-label=\"Share\"]');"
                        + "if(shareBtn) { shareBtn.style.display='none'; }"
                        + "var openApp = document.querySelector('button[aria-label=\"Open App\"]');"
                        + "if(openApp) { openApp.style.display='none'; }"


                        + "var anchors = document.getElementsByTagName('a');"
                        + "for (var i = 0; i < anchors.length; i++) {" +
                        "   if (anchors[i].href && (anchors[i].href.indexOf('youtube.com') > -1 || " +
                        "                           anchors[i].href.indexOf('m.youtube.com') > -1 || " +
                        "                           anchors[i].href.indexOf('youtu.be') > -1)) {" +
                        "       anchors[i].removeAttribute('href');" +
                        "       anchors[i].onclick = function(e) {" +
                        "           e.preventDefault();" +
                        "           alert('YouTube is disabled. Please watch videos only inside this app.');" +
                        "           return false;" +
                        "       };" +
                        "   }" +
                        "}"


                        + "})();";
                // The null callback discards the script's return value.
                view.evaluateJavascript(js, null);
            }
        });

        // With more than one display (for example an external or cast screen), url is replaced
        // before loading, so the class page is never requested. The check runs only once here;
        // displays attached later do not change it.
        DisplayManager dm = (DisplayManager) getApplicationContext().getSystemService(Context.DISPLAY_SERVICE);
        if (dm != null && dm.getDisplays().length > 1) {
            url = ServerUrl.of("https://web.learning.example/android/").concat("LiveClasses/play_video_black/");
        }

        tWebView.loadUrl(url);


        // Points half a toolbar-height in from the toolbar's right edge, vertically centred. For
        // example, a toolbar at (0,24) with width 1080 and height 56 gives x = 0+1080-28 = 1052
        // and y = 24+28 = 52.
        Target homeTarget = new Target() {
            @Override
            public Point getPoint() {
                int[] location = new int[2];
                toolbar.getLocationInWindow(location);
                int x = location[0] + toolbar.getWidth() - toolbar.getHeight() / 2;
                int y = location[1] + toolbar.getHeight() / 2;

                return new Point(x, y);
            }
        };// A button you want to showcase


        // singleShot with id 1 makes the library remember the hint was shown, so it appears only
        // once.
        new ShowcaseView.Builder(this)
                .setContentTitle("Click on this icon for full screen video")
                .setTarget(homeTarget)
                .setStyle(R.style.CustomShowcaseTheme2)
                .singleShot(1)
                .build();

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Background cookie syncing stops while the page is in front; onPause forces a sync when
        // the screen is left.
        CookieSyncManager.getInstance().stopSync();
    }

    @Override
    protected void onPause() {
        super.onPause();
        CookieSyncManager.getInstance().sync();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.playvideo_menu, menu);
        return true;

    }


    /**
     * The full-screen item opens PlayVideoLiveFullScreen and finishes this screen; every item
     * still falls through to the superclass handler.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == R.id.full_screenvideo) {
            Intent i = new Intent(this, PlayVideoLiveFullScreen.class);
            startActivity(i);
            finish();


        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onClick(View view) {

        // Clicks from livevideojs or quality_option land in the empty branch and do nothing; only
        // other views routed here open the quality dialog.
        if (view.getId() == R.id.livevideojs || view.getId() == R.id.quality_option) {

        } else {

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(PlayVideoLive.this);

            // Setting Dialog Message
            alertDialog.setMessage("Video on app is on auto settings as per the speed  of your network. However if you still want to manage quality / resolution, please login to our web version.");

            alertDialog.setCancelable(true);

            // Setting Positive "Proceed" Button
            alertDialog.setPositiveButton("Proceed",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            // Proceed cancels the dialog, opens the web login page in an external
                            // viewer, and finishes the player.
                            String url = ServerUrl.of("https://web.learning.example/Register/login");
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(url));
                            startActivity(i);
                            finish();
                        }
                    });

            alertDialog.setNegativeButton("Cancel",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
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

    public void setValue(int progress) {
        this.progressBar.setProgress(progress);
    }

    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        doubleBackToExitPressedOnce = true;

        // NEW_TASK with CLEAR_TASK removes every activity in the task, not just this one, before
        // HomeActivity starts with "download" set to "0".
        Intent myIntent = new Intent(getApplicationContext(), HomeActivity.class);
        myIntent.putExtra("download","0");
        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(myIntent);
        finish();
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }


}
