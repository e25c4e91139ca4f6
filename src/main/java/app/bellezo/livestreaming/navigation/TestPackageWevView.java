/*
 * Opens the test desk page for one test package inside a web view. The signed-in user's uid and
 * connection_key come from the "sq_user" preferences and the package id comes from the launching
 * intent. All three are joined into the path that is passed to ServerUrl.of. The progress dialog
 * covers the load until a page finishes, and the back button walks the page history before it
 * leaves the screen.
 */
package app.bellezo.livestreaming.navigation;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.utils.MyProgressDialog;
import app.bellezo.livestreaming.utils.ServerUrl;

/**
 * Test package that runs on the partner test platform (its package id, "test_package_id", is not
 * "0"). The test desk page for that package is shown in a web view for the stored user.
 */
public class TestPackageWevView extends AppCompatActivity {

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
        String test_package_id = getIntent().getStringExtra("test_package_id");

        webView = findViewById(R.id.liveclass_webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // JavaScript and DOM storage are switched on before the client is set, so the desk page
        // runs its scripts from the first load.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // This runs after every page that finishes, including later navigation inside the
                // desk, not only after the first load.
                progress_data.hideProgress();
            }
        });
        progress_data.showProgress(this, getString(R.string.loading_data), false);
        // A missing preference or extra is joined in as the text "null", for example
        // .../test_package/null/42/7, so the page is still requested with that segment.
        webView.loadUrl(ServerUrl.of("https://testportal.example/ptspdesk/android/CartNew/test_package/" + connection_key + "/" + suid
                + "/" + test_package_id));
    }

    @Override
    public void onBackPressed() {
        // Each back press undoes one page inside the web view; the activity closes only once the
        // history is empty.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Hides the dialog if the activity closes before onPageFinished fires, so the dialog does
        // not outlive its window.
        progress_data.hideProgress();
        super.onDestroy();
    }
}
