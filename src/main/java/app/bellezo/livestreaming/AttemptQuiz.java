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
 * Attempt page of the quiz attached to a class video. The video row stores the quiz id as "quid"
 * in "sq_user" and passes no extras; the page shows the questions and, after submitting, the
 * result.
 */
public class AttemptQuiz extends AppCompatActivity {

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
        String quiz_id = prefs.getString("quid", "0");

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
        webView.loadUrl(ServerUrl.of("https://web.streamhub.example/android/LiveTest/attempt_quiz/" + connection_key + "/" + suid + "/" + quiz_id));
    }

    @Override
    protected void onDestroy() {
        progress_data.hideProgress();
        super.onDestroy();
    }
}
