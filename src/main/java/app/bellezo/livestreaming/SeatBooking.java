/*
 * Loads the seat booking web page for the signed-in user, with a URL built from the uid and
 * connection_key stored in sq_user. The shared progress dialog stays up until a page finishes
 * loading, and back steps through the web history before it leaves the screen.
 */
package app.bellezo.livestreaming;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.bellezo.livestreaming.utils.MyProgressDialog;
import app.bellezo.livestreaming.utils.ServerUrl;

/**
 * Class schedule and seat booking page (drawer "schedule"), shown in a web view for the stored
 * user. Opened without extras.
 */
public class SeatBooking extends AppCompatActivity {

    WebView webView;
    MyProgressDialog progress_data = MyProgressDialog.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cartwebview_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("Seat Booking");
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        SharedPreferences prefs = getSharedPreferences("sq_user", MODE_PRIVATE);
        String suid = prefs.getString("uid", null);
        String connection_key = prefs.getString("connection_key", null);

        webView = findViewById(R.id.liveclass_webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Setting a WebViewClient keeps link navigation inside this view instead of handing it to
        // a browser, so the history that onBackPressed walks builds up here.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after every page load, including later navigations inside the view; only
                // the first one follows the showProgress call.
                progress_data.hideProgress();
            }
        });
        // The dialog is shown before loadUrl, so it is already up when the first page-finished
        // callback hides it.
        progress_data.showProgress(this, getString(R.string.loading_data), false);
        webView.loadUrl(ServerUrl.of("https://web.streamhub.example/android/SeatBooking/index/" + connection_key + "/" + suid));
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Also hidden here in case the screen closes before the page finishes, so the dialog does
        // not outlive the activity.
        progress_data.hideProgress();
        super.onDestroy();
    }
}
