/*
 * Shows the stored user's test series as a web page. onCreate reads the uid and connection key
 * from the "sq_user" preferences, puts both into the page address and loads it in the binding's
 * web view, with the shared progress dialog covering the load. The dialog is shown before loading
 * and hidden when a page finishes or the screen is destroyed. The back key walks the web view's
 * history before closing the screen.
 */
package app.bellezo.livestreaming.testseries;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.databinding.FragmnetKdTestWebviewBinding;
import app.bellezo.livestreaming.utils.MyProgressDialog;
import app.bellezo.livestreaming.utils.ServerUrl;

/**
 * "KD Live" test series (the home screen's test-series toggle), shown from the live test site in
 * a web view for the stored user. Opened without extras.
 */
public class KDLiveWevViewActivity extends AppCompatActivity {

    FragmnetKdTestWebviewBinding binding;
    MyProgressDialog progress_data = MyProgressDialog.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FragmnetKdTestWebviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        SharedPreferences prefs = getSharedPreferences("sq_user", MODE_PRIVATE);
        String suid = prefs.getString("uid", null);
        String connection_key = prefs.getString("connection_key", null);

        WebSettings webSettings = binding.liveclassWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // The dialog is hidden when any page finishes. showProgress runs only once, in onCreate,
        // so later navigation inside the site does not show it again.
        binding.liveclassWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progress_data.hideProgress();
            }
        });
        progress_data.showProgress(this, getString(R.string.loading_data), false);
        // Either stored value may be null when nothing is saved; string concatenation then puts
        // the literal text "null" into the path.
        binding.liveclassWebview.loadUrl(ServerUrl.of("https://web.learnhub-live.example/index.php/Android_test/test_series/"
                + connection_key + "/" + suid));
    }

    @Override
    public void onBackPressed() {
        if (binding.liveclassWebview.canGoBack()) {
            binding.liveclassWebview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Hides the shared dialog in case the page never finished loading before the screen went.
        progress_data.hideProgress();
        super.onDestroy();
    }
}
