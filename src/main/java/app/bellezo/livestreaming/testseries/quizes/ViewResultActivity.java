package app.bellezo.livestreaming.testseries.quizes;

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
 * Result page of a finished package test, from the test desk. Extras: package_id and quiz_id
 * (attempt_id carries the attempt status and is not needed here).
 */
public class ViewResultActivity extends AppCompatActivity {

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
        String package_id = getIntent().getStringExtra("package_id");
        String quiz_id = getIntent().getStringExtra("quiz_id");

        webView = findViewById(R.id.liveclass_webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progress_data.hideProgress();
            }
        });
        progress_data.showProgress(this, getString(R.string.loading_data), false);
        webView.loadUrl(ServerUrl.of("https://testportal.example/ptspdesk/android/QuizNew/view_result/" + connection_key + "/" + suid
                + "/" + package_id + "/" + quiz_id));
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
