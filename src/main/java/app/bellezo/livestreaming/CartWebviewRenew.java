/*
 * Opens the same payment screen as CartWebview and differs only in the address it loads.
 */
package app.bellezo.livestreaming;

import android.content.SharedPreferences;

/**
 * Payment page for renewing a batch. RenewPackageListAdapter stores the chosen renewal package as
 * "id" (with renew "1") next to the batch context in "sq_user"; the page is CartWebview's with that
 * package id appended.
 */
public class CartWebviewRenew extends CartWebview {

    @Override
    protected String pageUrl(String batchPage, SharedPreferences prefs) {
        // With package id 7, the batch page ".../0/0" becomes ".../0/0/7"; a missing id appends
        // "0".
        return batchPage + "/" + prefs.getString("id", "0");
    }
}
