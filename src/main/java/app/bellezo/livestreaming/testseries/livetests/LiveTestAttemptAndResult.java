/*
 * Runs a live test attempt, or shows its result, in a WebView. The user id, connection key, first
 * name and contact number come from the "sq_user" preferences, and the quiz id and result id come
 * from the intent. With a non-empty result id, the result page loads at once. With an empty one,
 * insert_result_android_new is first called through Retrofit to get a new result id, and then the
 * attempt page for that id loads. Cookies are accepted by both the WebView and java.net, and page
 * JavaScript can reach this activity as "Android".
 */
package app.bellezo.livestreaming.testseries.livetests;

import app.bellezo.livestreaming.utils.ServerUrl;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.bellezo.livestreaming.ConnectivityReceiver;
import app.bellezo.livestreaming.HeaderMenu;
import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.WebkitCookieManagerProxy;
import app.bellezo.livestreaming.api.APIService;
import app.bellezo.livestreaming.api.ApiUtils;
import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.MyProgressDialog;

import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookiePolicy;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveTestAttemptAndResult extends HeaderMenu implements IConstants, View.OnClickListener,   ConnectivityReceiver.ConnectivityReceiverListener
{

    private final String result = "";
    String suid, connection_key, first_name, contact_no;
    MyProgressDialog progress_data = MyProgressDialog.getInstance();

    ProgressDialog progressDialog;

    String TAG = LiveTestAttemptAndResult.class.getSimpleName();

    private WebView tWebView;
    StringRequest request = null;
    String url, rid;


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.cartwebview_activity);

        SharedPreferences prefs = getSharedPreferences("sq_user", MODE_PRIVATE);
        suid = prefs.getString("uid", null);
        connection_key = prefs.getString("connection_key", null);
        first_name = prefs.getString("first_name", null);
        contact_no = prefs.getString("contact_no", null);
        // Spaces are removed because the first name goes into URL path segments, so "Ana Maria" is
        // sent as "AnaMaria".
        first_name = first_name.replace(" ", "");



        String quid = getIntent().getStringExtra("quid");
        rid = getIntent().getStringExtra("rid");
        CommonCode.showLog(TAG,"RID- passed " +rid);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        tWebView = (WebView) findViewById(R.id.liveclass_webview);
        // Cookie syncing starts here; onResume stops it and onPause forces a sync.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().startSync();
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().setAcceptCookie(true);

        // The accept-all cookie handler becomes the process-wide default for java.net connections,
        // not just for this screen.
        WebkitCookieManagerProxy coreCookieManager = new WebkitCookieManagerProxy(null, CookiePolicy.ACCEPT_ALL);
        CookieHandler.setDefault(coreCookieManager);

        final WebSettings webSettings = tWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Page JavaScript can reach this activity through the object named "Android".
        tWebView.addJavascriptInterface(this, "Android");

        // An existing result id shows the result, otherwise a new result id is requested first
        if(!rid.equalsIgnoreCase(""))
        {
            // The spinner stays up until the WebViewClient below reports that the page has
            // finished.
            progress_data.showProgress(LiveTestAttemptAndResult.this, getString(R.string.loading_cart), false);

            // Path segments in order: connection key, user id, contact number, first name, result
            // id. All are appended as they are, without encoding.
            url = ServerUrl.of("https://learnhub.example/index.php/Android_test/view_result_android/") + connection_key + "/" + suid + "/" + contact_no + "/" + first_name + "/" + rid;
            tWebView.loadUrl(url);
            // The client is attached after loadUrl; onPageFinished hides the spinner each time a
            // page finishes.
            tWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    progress_data.hideProgress();
                }
            });
            System.out.println("URL = ridb view_result_android rid " + rid);
        }
        else {
            callApiGetRid(connection_key, suid, quid, first_name, contact_no);
        }
    }

    private void callApiGetRid(String connection_key, String suid, String quid, String first_name, String contact_no)
    {
        // The segment order here is key, user id, quiz id, first name, contact number. Name and
        // contact come in the opposite order to the result URL.
        String url = ServerUrl.of("https://learnhub.example/").concat("index.php/Android_test/insert_result_android_new").concat("/").concat(connection_key).concat("/").concat(suid).concat("/").concat(quid).concat("/").concat(first_name).concat("/").concat(contact_no);
        System.out.println("URL = insert_result_android_new quid " + quid);

        // The dialog is hidden on every outcome: a successful response, an HTTP error, or a
        // network failure.
        progress_data.showProgress(LiveTestAttemptAndResult.this, getString(R.string.loading_data), false);
        APIService mInternalAPIService = ApiUtils.getAPIService();
        Call<ResponseBody> call  = mInternalAPIService.insert_result_android_new(url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                CommonCode.showLog(TAG, "insert_result_android_new "+response);

                if (response.isSuccessful()) {
                    progress_data.hideProgress();


                    if (response.body() != null) {
                        try {
                            String strResponse = response.body().string().trim();
                            CommonCode.showLog(TAG, "insert_result_android_new result" +new Gson().toJson(strResponse));
                            JSONObject jObj = new JSONObject(strResponse);
                            // The body must be a JSON object whose "data" is an integer result id,
                            // so {"data":57} loads attempt/57. A missing or non-integer "data"
                            // throws JSONException, which is only printed, and no page loads.
                            int data = jObj.getInt("data");
                            CommonCode.showLog(TAG, "insert_result_android_new rid "+data);

                            // A result id of 0 means no attempt can start, so an error toast
                            // replaces the page load.
                            if(data != 0)
                            {
                                String url =ServerUrl.of("https://learnhub.example/index.php/Android_test/attempt/")+data;
                                CommonCode.showLog(TAG, "insert_result_android_new rid1 "+data);

                                tWebView.loadUrl(url);
                            }
                            else {
                                CommonCode.show_toast_error(LiveTestAttemptAndResult.this, "Not Available");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                        catch (IOException e) {
                            // A failure while reading the body is rethrown unchecked from inside
                            // the callback.
                            throw new RuntimeException(e);
                        }
                    }
                } else {
                    progress_data.hideProgress();
                    // A non-2xx status shows a short toast and loads nothing.
                    myToast("Invalid Api Url Or Internal Server Error");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure only removes the dialog, with no message and no page.
                progress_data.hideProgress();
            }
        });

    }

    public void setValue(final int progress) {
    }

    @Override
    public void onClick(View view) {
    }

    public void myToast(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {}

    @Override
    protected void onResume() {
        super.onResume();
        // Syncing stops while the screen is in front, and onPause then pushes the cookies to
        // storage when the user leaves.
        CookieSyncManager.getInstance().stopSync();
    }

    @Override
    protected void onPause() {
        super.onPause();
        CookieSyncManager.getInstance().sync();
    }

}
