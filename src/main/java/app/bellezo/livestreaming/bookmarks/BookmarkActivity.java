/*
 * Shows the bookmarked questions of one category in a WebView, with a spinner for switching
 * categories. onCreate reads the uid and connection key from the "sq_user" preferences, requests
 * the category list, sets up cookie handling and loads a first page. When the list arrives, the
 * spinner is filled, and each selection rebuilds the page URL from the key, uid and chosen
 * category id. The WebView client keeps same-host and file links inside the view, opens other
 * links in an external app and flushes cookies when a page finishes.
 */
package app.bellezo.livestreaming.bookmarks;

import app.bellezo.livestreaming.utils.ServerUrl;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.WebkitCookieManagerProxy;
import app.bellezo.livestreaming.api.APIService;
import app.bellezo.livestreaming.api.ApiUtils;
import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.model.BookmarkData;
import app.bellezo.livestreaming.model.BookmarkModel;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.MyProgressDialog;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookmarkActivity extends AppCompatActivity implements IConstants {
    String connection_key, suid;
    MyProgressDialog progress_data = MyProgressDialog.getInstance();
    ArrayAdapter batchAdapter;
    /**
     * encodedHtml holds the last page URL built for the WebView, and bachid holds the id of the
     * category last picked in the spinner.
     */
    String encodedHtml, bachid;
    AppCompatSpinner spn_batch;
    WebView webView;
    String title, link;
    TextView _title;
    /**
     * Display names for the spinner, kept in the same order as the category list, so a spinner
     * position also indexes that list.
     */
    private final ArrayList<String> baches = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bookmark);
        spn_batch = (AppCompatSpinner) findViewById(R.id.spn_batch);

        SharedPreferences prefs = getSharedPreferences(
                "sq_user", MODE_PRIVATE);
        suid = prefs.getString("uid", null);
        connection_key = prefs.getString("connection_key", null);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        getBatchList(connection_key, suid);

        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().startSync();

        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().setAcceptCookie(true);

        // Makes a proxy built with an accept-all policy the process-wide default java.net cookie
        // handler.
        WebkitCookieManagerProxy coreCookieManager = new WebkitCookieManagerProxy(null, CookiePolicy.ACCEPT_ALL);
        CookieHandler.setDefault(coreCookieManager);

        encodedHtml = ServerUrl.of("https://learning.example/ptspdesk/android/Bookmark/get_bookmark_question/") + connection_key + "/" + suid + "/" + bachid;
        // The URL carries the connection key, so only the batch is logged
        CommonCode.showLog("url", "encodedHtml for batch " + bachid);
        webView = (WebView) findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webView.setWebViewClient(new MyWebViewClient());
        // This second call replaces the client set just above, so the active client is this
        // subclass, which adds a cookie flush after each finished page.
        webView.setWebViewClient(new MyWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(webView, url);
                flushCookies();
            }
        });
        webView.loadUrl(encodedHtml);
    }

    /**
     * Shows the progress dialog, then fetches the bookmark categories asynchronously. The dialog
     * is hidden on a network failure, on a non-success status, and after a successful body is
     * read.
     */
    private void getBatchList(String connection_key, String suid) {
        progress_data.showProgress(BookmarkActivity.this, getString(R.string.loading_data), false);

        APIService mInternalAPIService = ApiUtils.getAPIService1();
        Call<BookmarkModel> call = mInternalAPIService.get_bookmark_question_category(connection_key, suid);
        CommonCode.showLog("BookmarkModel", "get_bookmark_question_category" + call.request());

        call.enqueue(new Callback<BookmarkModel>() {
            @Override
            public void onResponse(Call<BookmarkModel> call, Response<BookmarkModel> response) {
                CommonCode.showLog("BookmarkModel", "" + response);

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        BookmarkModel userList = response.body();
                        final List<BookmarkData> batchListModels = userList.getCategory();

                        progress_data.hideProgress();
                        // Clearing first means a repeat call rebuilds the names instead of
                        // appending to them. Each name gets a leading space, so "Maths" is shown
                        // as " Maths".
                        baches.clear();


                        for (int i = 0; i < batchListModels.size(); i++) {
                            baches.add(" "+batchListModels.get(i).getName());

                        }
                        batchAdapter = new ArrayAdapter(getApplicationContext(), android.R.layout.simple_spinner_item, baches);
                        batchAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);



                        spn_batch.setAdapter(batchAdapter);
                        batchAdapter.notifyDataSetChanged();

                        // Android spinners usually report a selection once an adapter with items
                        // is set, so the first category's page loads without a tap. An empty list
                        // gives no selection and leaves the page loaded in onCreate.
                        spn_batch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                                String item = spn_batch.getItemAtPosition(spn_batch.getSelectedItemPosition()).toString();

                                // position indexes batchListModels directly because baches was
                                // built from that list in the same order; picking the third entry,
                                // for example, loads the category at index 2.
                                bachid=batchListModels.get(position).getId();
                                CommonCode.showLog("catid", "" + bachid);

                                encodedHtml = ServerUrl.of("https://learning.example/ptspdesk/android/Bookmark/get_bookmark_question/") + connection_key + "/" + suid + "/" + bachid;

                                webView.loadUrl(encodedHtml);

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {
                            }
                        });


                    }

                } else {

                    progress_data.hideProgress();

                }
            }

            @Override
            public void onFailure(Call<BookmarkModel> call, Throwable t) {
                progress_data.hideProgress();
                // Only I/O failures, such as a lost connection, show a toast; any other error just
                // closes the dialog.
                if (t instanceof IOException)
                    Toast.makeText(BookmarkActivity.this.getApplicationContext(),
                            "Internet connection error :( Please retry", Toast.LENGTH_SHORT).show();
            }
        });
    }


    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String hostname = "learning.example";

            // Parse the url into pieces
            Uri m_Url = Uri.parse(url);

            // Local file urls stay in the WebView
            if (url.startsWith("file:")) {
                return false;
            }

            // Check for Internal vs External links
            boolean clickedExternalLink = false;
            // A link counts as internal when its host ends with the hostname string, so a
            // subdomain of that host stays inside the view. A URL with no host, such as a mailto:
            // link, counts as external.
            if (m_Url == null || m_Url.getHost() == null || !m_Url.getHost().endsWith(hostname)) {
                clickedExternalLink = true;
            }

            // If the link is internal open it in the WebView
            if (!clickedExternalLink) {
                // Returning false lets the WebView load the URL itself.
                return false;
            } else {
                // Open the link in an external browser
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                view.getContext().startActivity(intent);
                // Returning true tells the WebView the navigation was handled, so it does not also
                // load the URL after the external app is launched.
                return true;
            }


        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onPageFinished(WebView view, String url) {

        }


    }

    /**
     * CookieManager.flush writes the WebView's in-memory cookies to persistent storage. Running it
     * after every finished page keeps cookies set by the pages across restarts.
     */
    private void flushCookies() {
        CookieManager.getInstance().flush();
    }

    private void syncCookies() {
        CookieSyncManager.getInstance().sync();
    }

    @Override
    protected void onResume() {
        super.onResume();
        CookieSyncManager.getInstance().stopSync();
    }


    /**
     * CookieSyncManager was created in onCreate, so getInstance is available here. sync pushes
     * WebView cookies to storage before the activity leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        CookieSyncManager.getInstance().sync();
    }


    /**
     * Hides a dialog left open by a request still in flight and cancels any toast raised through
     * CommonCode.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (progress_data != null) {
            progress_data.hideProgress();
        }
        CommonCode.cancelToast();

    }
}
