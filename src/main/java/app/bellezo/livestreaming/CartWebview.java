/*
 * Shows the batch payment page in a WebView, with the address built from the session and batch
 * values kept in preferences. onCreate reads those values, builds the batch page address, shows a
 * progress dialog and loads whatever pageUrl returns. The WebViewClient hides the dialog whenever
 * a page finishes loading. A subclass changes only pageUrl to extend the address, and Back steps
 * through the WebView's history before it closes the screen.
 */
package app.bellezo.livestreaming;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.MyProgressDialog;
import app.bellezo.livestreaming.utils.ServerUrl;

/**
 * Payment page for one batch. The rows that open it store the batch context (course_id, batch_id,
 * sub_batch_id) in "sq_user" and pass no extras, so the page address is built from those values.
 */
public class CartWebview extends AppCompatActivity {

    private static final String TAG = "CartWebview";
    WebView webView;
    MyProgressDialog progress_data = MyProgressDialog.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cartwebview_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        SharedPreferences prefs = getSharedPreferences("sq_user", MODE_PRIVATE);
        String suid = prefs.getString("uid", null);
        String connection_key = prefs.getString("connection_key", null);
        // When no batch context was stored, the defaults "4", "0" and "0" fill those path
        // segments.
        String course_id = prefs.getString("course_id", "4");
        String batch_id = prefs.getString("batch_id", "0");
        String sub_batch_id = prefs.getString("sub_batch_id", "0");

        webView = findViewById(R.id.liveclass_webview);
        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage are enabled for the payment pages. Setting a WebViewClient
        // keeps followed links inside this view instead of handing them to a browser.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs for every page that finishes, including later steps of the payment flow, so
                // hideProgress may be called when no dialog is showing.
                progress_data.hideProgress();
            }
        });

        String url = ServerUrl.of("https://payments.example/Online-Payment/AndroidCart/index/" + connection_key + "/" + suid
                + "/" + course_id + "/" + batch_id + "/" + sub_batch_id);
        CommonCode.showLog(TAG, "batch " + batch_id + " sub_batch " + sub_batch_id);
        progress_data.showProgress(this, getString(R.string.loading_cart), false);
        webView.loadUrl(pageUrl(url, prefs));
    }

    /** The payment page to open; the batch page as built above. */
    protected String pageUrl(String batchPage, SharedPreferences prefs) {
        // CartWebviewRenew overrides this hook. Returning the input unchanged gives a plain batch
        // payment.
        return batchPage;
    }

    @Override
    public void onBackPressed() {
        // Steps back through the payment pages before leaving the screen.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Hides the shared progress dialog in case no page finished before the screen closed.
        progress_data.hideProgress();
        super.onDestroy();
    }
}
