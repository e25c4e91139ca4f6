package app.bellezo.livestreaming;

import android.content.SharedPreferences;
import android.os.Bundle;

import app.bellezo.livestreaming.utils.ServerUrl;

/**
 * Payment page for renewing a batch. RenewPackageListAdapter stores the chosen renewal package as
 * "id" (with renew "1") next to the batch context in "sq_user"; the page is CartWebview's with that
 * package id appended.
 */
public class CartWebviewRenew extends CartWebview {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = getSharedPreferences("sq_user", MODE_PRIVATE);
        String url = ServerUrl.of("https://payments.example/Online-Payment/AndroidCart/index/" + prefs.getString("connection_key", null)
                + "/" + prefs.getString("uid", null) + "/" + prefs.getString("course_id", "4") + "/" + prefs.getString("batch_id", "0")
                + "/" + prefs.getString("sub_batch_id", "0") + "/" + prefs.getString("id", "0"));
        // Replaces the batch page CartWebview has just started, before it loads.
        webView.stopLoading();
        webView.loadUrl(url);
    }
}
