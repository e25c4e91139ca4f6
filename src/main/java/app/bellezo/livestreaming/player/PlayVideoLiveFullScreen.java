/*
 * Plays a remote class video full screen in a WebView, with top and bottom control bars drawn over
 * it. onCreate hides the system bars, resets two stored preference values and finds the views. It
 * then builds a playback URL from the user id, connection key and video id stored in the "sq_user"
 * preferences and loads it. The web clients fade out the loading overlay at full progress and
 * inject script that hides share and open-app buttons and disables YouTube links. The control bars
 * fade out after 4 seconds and return on touch, rotation or resume, with the controlsVisible flag
 * and a single Handler/Runnable pair keeping visibility and the hide timer in step.
 */
package app.bellezo.livestreaming.player;

import app.bellezo.livestreaming.utils.ServerUrl;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.WebkitCookieManagerProxy;

import java.net.CookieHandler;
import java.net.CookiePolicy;

public class PlayVideoLiveFullScreen extends AppCompatActivity {

    private WebView tWebView;
    private ProgressBar progressBar;
    private RelativeLayout loadingOverlay;
    private String video_title;
    private String url;

    // Control views
    private TextView videoTitle;



    private LinearLayout topControlBar;
    private ImageView btnBack;

    private ImageView btnMore;
    private ImageView btnSettings;
    private LinearLayout bottomControlBar;
    private ImageView orientationToggle;

    private TextView connectionStatus;

    // Control state
    private boolean controlsVisible = true;
    /**
     * Created in setupAutoHideControls and null until then, which is why onPause and onDestroy
     * check it; resetAutoHideTimer uses it unchecked, so onCreate must set it up before any touch
     * or resume can reach that method.
     */
    private Handler hideControlsHandler;
    private Runnable hideControlsRunnable;
    private boolean isFullscreen = true;

    @SuppressLint("MissingInflatedId")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.youtube_player);

        // Lets the device sensor pick the orientation; toggleOrientation replaces this with a
        // fixed lock, and onResume restores sensor mode.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

        // Setup full screen
        setupImmersiveMode();

        // Save user preferences
        saveUserPreferences();

        // Initialize views
        initializeViews();

        // Setup WebView
        setupWebView();

        // Setup controls
        setupControlListeners();

        // Auto-hide controls
        setupAutoHideControls();
    }

    /**
     * Draws under the system bars, hides them, and lets a swipe bring them back only briefly. It
     * is called again on focus gain and on a landscape change because the bars can reappear after
     * those events. Calling it repeatedly has no extra effect.
     */
    private void setupImmersiveMode() {
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());

        if (windowInsetsController != null) {
            windowInsetsController.setSystemBarsBehavior(
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
        }

        // KEEP_SCREEN_ON stops the display from sleeping during playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // FLAG_SECURE blocks screenshots and screen recording of this window and blanks it in the
        // recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * Overwrites two keys in the shared "sq_user" file that other screens read. commit() writes
     * synchronously on the main thread before returning.
     */
    private void saveUserPreferences() {
        SharedPreferences.Editor editor = getSharedPreferences("sq_user", MODE_PRIVATE).edit();
        editor.putString("scroll_to_batch", "0");
        editor.putInt("positionsubject", 0);
        editor.commit();
    }

    /**
     * Must run before setupWebView and setupControlListeners, because both dereference these
     * fields.
     */
    private void initializeViews() {
        tWebView = findViewById(R.id.liveclass_webview);
        progressBar = findViewById(R.id.progressBar);
        loadingOverlay = findViewById(R.id.loading_overlay);

        // Control bars
        topControlBar = findViewById(R.id.top_control_bar);
        bottomControlBar = findViewById(R.id.bottom_control_bar);

        // Control buttons
        btnBack = findViewById(R.id.btn_back);
        orientationToggle = findViewById(R.id.orientation_toggle);

        // Texts
        videoTitle = findViewById(R.id.video_title);

        // Initial states
        videoTitle.setText("Class - Connecting...");

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().startSync();
        CookieManager webCookieManager = CookieManager.getInstance();
        webCookieManager.setAcceptCookie(true);

        // CookieHandler.setDefault is JVM-wide, so this handler applies to every java.net
        // connection in the process, not only this screen.
        WebkitCookieManagerProxy coreCookieManager = new WebkitCookieManagerProxy(null, CookiePolicy.ACCEPT_ALL);
        CookieHandler.setDefault(coreCookieManager);

        tWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Can fire at 100 for each page load, including the about:blank load in onDestroy;
                // hideLoadingOverlay's visibility check keeps the overlay fade from repeating.
                if (newProgress == 100) {
                    hideLoadingOverlay();
                    videoTitle.setText("Class - Connected");
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Replaces the "Connecting" text with the stored title, not with the page title.
                // video_title is read before loadUrl with a default of "", so it is never null
                // here.
                if (title != null && !title.isEmpty() && !title.contains("about:blank")) {
                    videoTitle.setText(video_title);
                }
            }
        });

        WebSettings webSettings = tWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);

        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);

        tWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // Page script can reach this activity under the global name "Android".
        tWebView.addJavascriptInterface(this, "Android");

        SharedPreferences prefs = getSharedPreferences("sq_user", MODE_PRIVATE);
        // String.concat throws NullPointerException on a null argument, so uid, connection_key and
        // video_id must all be stored before this screen opens.
        final String user_id = prefs.getString("uid", null);
        final String connection_key = prefs.getString("connection_key", null);
        final String video_id = prefs.getString("video_id", null);
        video_title = prefs.getString("video_title", "");
        Log.e("Video ID = ", "" + video_id);
        // For uid "42", key "k" and video "7", the URL is the result of ServerUrl.of for the base
        // followed by "Dashboard/play_video/42/k/7".
        url = (ServerUrl.of("https://web.campus-app.example/android/").concat("Dashboard/play_video/").concat(user_id))
               .concat("/").concat(connection_key).concat("/").concat(video_id);

        tWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            // Runs once per finished page. The script changes only elements present at that
            // moment, so buttons or links the page adds later keep their defaults.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Inject JavaScript to hide share button and other YouTube elements
                String js = "javascript:(function(){ " +
                        // Hide share button
                        "var shareBtn = document.querySelector('button[aria-label=\"Share\"]');" +
                        "if(shareBtn) { shareBtn.style.display='none'; }" +

                        // Hide Open App button
                        "var openApp = document.querySelector('button[aria-label=\"Open App\"]');" +
                        "if(openApp) { openApp.style.display='none'; }" +

                        // Remove YouTube redirect links
                        "var anchors = document.getElementsByTagName('a');" +
                        "for (var i = 0; i < anchors.length; i++) {" +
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
                        "}" +
                        "})();";

                view.evaluateJavascript(js, null);
            }

            // The description is only shown in a toast. The page is not reloaded.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Toast.makeText(PlayVideoLiveFullScreen.this, "Connection error: " + description, Toast.LENGTH_SHORT).show();
            }
        });

        tWebView.loadUrl(url);
    }

    private void setupControlListeners() {
        // Closes the screen with the same slide animation as the system back button.
        btnBack.setOnClickListener(v -> {
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            finish();
        });



        orientationToggle.setOnClickListener(v -> toggleOrientation());



        // Touch detection for showing controls
        tWebView.setOnTouchListener((v, event) -> {
            // When the bars are hidden, the first touch brings them back. While they are visible,
            // each touch pushes the hide back by another 4 seconds.
            if (controlsVisible) {
                resetAutoHideTimer();
            } else {
                showControls();
            }
            // Returning false leaves the event unconsumed, so the WebView still gets taps and
            // gestures for the player.
            return false;
        });

        // Monitor fullscreen changes
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> {
            // The fullscreen flag clears when the user swipes the system bars in, and the app's
            // own controls appear alongside them.
            if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                showControls();
            }
        });
    }

    /**
     * Reads the current orientation and locks to the other one. The icon and toast follow the new
     * lock. The controls are shown 500 ms later on the main looper, once the rotation has had time
     * to apply.
     */
    private void toggleOrientation() {
        int currentOrientation = getResources().getConfiguration().orientation;

        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            orientationToggle.setImageResource(R.drawable.ic_fullscreen);
            Toast.makeText(this, "Switched to Portrait", Toast.LENGTH_SHORT).show();
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            orientationToggle.setImageResource(R.drawable.ic_baseline_fullscreen_exit_24);
            Toast.makeText(this, "Switched to Landscape", Toast.LENGTH_SHORT).show();
        }

        // Show controls briefly after rotation
        new Handler().postDelayed(this::showControls, 500);
    }

    private void showMoreOptions() {
        Toast.makeText(this, "More options coming soon", Toast.LENGTH_SHORT).show();
    }



    private void showSettingsMenu() {
        Toast.makeText(this, "Settings menu", Toast.LENGTH_SHORT).show();
    }

    /**
     * Schedules the first auto-hide 4000 ms after onCreate.
     */
    private void setupAutoHideControls() {
        hideControlsHandler = new Handler();
        hideControlsRunnable = this::hideControls;
        hideControlsHandler.postDelayed(hideControlsRunnable, 4000); // Hide after 4 seconds
    }

    /**
     * Removing before posting keeps at most one hide pending. A touch at 3 s therefore moves the
     * hide from 4 s to 7 s.
     */
    private void resetAutoHideTimer() {
        hideControlsHandler.removeCallbacks(hideControlsRunnable);
        hideControlsHandler.postDelayed(hideControlsRunnable, 4000);
    }

    /**
     * Has no effect while the bars are already visible. The fade starts from the alpha 0 left by
     * hideControls, so visibility must be set first or the fade-in would not be seen.
     */
    private void showControls() {
        if (!controlsVisible) {
            controlsVisible = true;
            topControlBar.setVisibility(View.VISIBLE);
            bottomControlBar.setVisibility(View.VISIBLE);

            // Animate in
            topControlBar.animate().alpha(1.0f).setDuration(300);
            bottomControlBar.animate().alpha(1.0f).setDuration(300);

            resetAutoHideTimer();
        }
    }

    /**
     * The bars are set to GONE only after the 300 ms fade ends, so they stay visible and touchable
     * while they fade.
     */
    private void hideControls() {
        if (controlsVisible) {
            controlsVisible = false;

            // Animate out
            topControlBar.animate().alpha(0.0f).setDuration(300)
                    .withEndAction(() -> topControlBar.setVisibility(View.GONE));

            bottomControlBar.animate().alpha(0.0f).setDuration(300)
                    .withEndAction(() -> bottomControlBar.setVisibility(View.GONE));
        }
    }

    /**
     * The null check covers layouts without an overlay. The visibility check stops a second 100%
     * progress from starting another fade.
     */
    private void hideLoadingOverlay() {
        if (loadingOverlay != null && loadingOverlay.getVisibility() == View.VISIBLE) {
            loadingOverlay.animate()
                    .alpha(0.0f)
                    .setDuration(500)
                    .withEndAction(() -> loadingOverlay.setVisibility(View.GONE));
        }
    }

    /**
     * ProgressBar clamps the value to its own range.
     */
    public void setValue(final int value) {
        if (progressBar != null) {
            progressBar.setProgress(value);
        }
    }

    /**
     * Re-applies immersive mode in landscape and keeps the toggle icon matched to the orientation.
     * The controls are shown after 300 ms.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setupImmersiveMode();
            orientationToggle.setImageResource(R.drawable.ic_baseline_fullscreen_exit_24);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            orientationToggle.setImageResource(R.drawable.ic_fullscreen);
        }

        // Show controls after rotation
        new Handler().postDelayed(this::showControls, 300);
    }

    /**
     * Resetting to sensor mode means an orientation lock chosen with the toggle does not survive
     * leaving the screen and coming back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        CookieSyncManager.getInstance().stopSync();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        showControls();
    }

    /**
     * Cancels the pending auto-hide so it cannot fire while the screen is in the background.
     * sync() writes pending WebView cookies to storage.
     */
    @Override
    protected void onPause() {
        super.onPause();
        CookieSyncManager.getInstance().sync();
        if (hideControlsHandler != null) {
            hideControlsHandler.removeCallbacks(hideControlsRunnable);
        }
    }

    @Override
    public void onBackPressed() {
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        super.onBackPressed();
    }

    /**
     * Loading about:blank stops the page and its media playback. clearCache(true) also deletes the
     * on-disk cache files.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (hideControlsHandler != null) {
            hideControlsHandler.removeCallbacks(hideControlsRunnable);
        }
        if (tWebView != null) {
            tWebView.loadUrl("about:blank");
            tWebView.clearCache(true);
            tWebView.clearHistory();
        }
    }

    /**
     * The system bars can return while another window has focus, so they are hidden again as soon
     * as focus comes back.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            setupImmersiveMode();
        }
    }
}
