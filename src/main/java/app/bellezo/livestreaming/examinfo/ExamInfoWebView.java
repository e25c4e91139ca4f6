/*
 * Activity holding one WebView: onCreate enables JavaScript and DOM storage, shows the progress
 * dialog and loads the url extra, the WebViewClient hides the dialog when a page finishes, and
 * onDestroy hides it again in case the user leaves before loading ends.
 */
package app.bellezo.livestreaming.examinfo;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.databinding.ActivityExamInfoBinding;
import app.bellezo.livestreaming.utils.MyProgressDialog;

/**
 * Shows the page given as the "url" extra (exam information pages, a category's test packages)
 * and keeps link navigation inside the view; Back goes back through the visited pages first.
 */
public class ExamInfoWebView extends AppCompatActivity {

    ActivityExamInfoBinding binding;
    MyProgressDialog progress_data = MyProgressDialog.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityExamInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // These settings are applied before loadUrl so the first page already runs its scripts and
        // storage.
        WebSettings webSettings = binding.webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progress_data.hideProgress();
            }
        });
        String url = getIntent().getStringExtra("url");
        // Without the extra, no dialog is shown and the view stays blank.
        if (url != null) {
            progress_data.showProgress(this, getString(R.string.loading_data), false);
            binding.webview.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (binding.webview.canGoBack()) {
            binding.webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Hidden before the superclass call, so the dialog shown with this activity does not
        // outlive it.
        progress_data.hideProgress();
        super.onDestroy();
    }
}
