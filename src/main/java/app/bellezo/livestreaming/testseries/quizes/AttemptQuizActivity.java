package app.bellezo.livestreaming.testseries.quizes;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.MyProgressDialog;
import app.bellezo.livestreaming.utils.ServerUrl;

/**
 * Runs a package test in the test desk's attempt page. Extras: package_id, quiz_id, time (the
 * seconds left; the full time for a new attempt, the saved remainder for a resumed one) and
 * attempt_id. The page itself shows the questions, the timer and the submit button.
 */
public class AttemptQuizActivity extends AppCompatActivity {

    private static final String TAG = "AttemptQuizActivity";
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
        String time = getIntent().getStringExtra("time");
        if (time == null) time = prefs.getString("time", "0");
        CommonCode.showLog(TAG, "quiz " + quiz_id + " attempt " + getIntent().getStringExtra("attempt_id") + " time " + time);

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
        webView.loadUrl(ServerUrl.of("https://testportal.example/ptspdesk/android/QuizNew/attempt_quiz/" + connection_key + "/" + suid
                + "/" + package_id + "/" + quiz_id + "/" + time));
    }

    @Override
    protected void onDestroy() {
        progress_data.hideProgress();
        super.onDestroy();
    }
}
