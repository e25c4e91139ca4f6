/*
 * Loads a page in a WebView with JavaScript and DOM storage enabled, showing the MyProgressDialog
 * until the page finishes. Back walks the WebView's own history before leaving the screen.
 * onDestroy hides the dialog so it does not outlive the activity.
 */
package app.bellezo.livestreaming.wall.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.utils.MyProgressDialog;

/**
 * Shows the page given as the "source_link" extra (a job notification's source, the teacher
 * feedback form) under the "title" extra.
 */
public class JobNotiWebView extends AppCompatActivity {

    WebView webView;
    /**
     * Obtained from MyProgressDialog.getInstance(). It is hidden when a page finishes loading and
     * again in onDestroy.
     */
    MyProgressDialog progress_data = MyProgressDialog.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cartwebview_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        String title = getIntent().getStringExtra("title");
        if (title != null && getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        webView = findViewById(R.id.liveclass_webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // onPageFinished runs for every page loaded in this view, including pages reached through
        // link taps, so hideProgress is called after each one.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progress_data.hideProgress();
            }
        });
        String link = getIntent().getStringExtra("source_link");
        // Without a source_link nothing loads and no dialog is shown, which leaves an empty page
        // under the toolbar.
        if (link != null) {
            progress_data.showProgress(this, getString(R.string.loading_data), false);
            webView.loadUrl(link);
        }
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
        progress_data.hideProgress();
        super.onDestroy();
    }
}
