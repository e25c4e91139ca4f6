/*
 * Shows the page given in the "link" intent extra inside a WebView, with the activity exposed to
 * the page's JavaScript as "Android". Cookies are enabled for the WebView, and a
 * WebkitCookieManagerProxy set to accept all cookies is installed as the default java.net cookie
 * handler. A progress dialog is shown before the load and hidden in
 * MyWebViewClient.onPageFinished. MyWebViewClient hands UPI payment links to an installed app
 * through ACTION_VIEW, and shows a toast when no such app exists.
 */
package app.bellezo.livestreaming;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.utils.MyProgressDialog;

import java.net.CookieHandler;
import java.net.CookiePolicy;
import java.util.Objects;

public class KdPublicationWebView extends HeaderMenu implements IConstants, View.OnClickListener,ConnectivityReceiver.ConnectivityReceiverListener {
	String url;
	private String result = "";
	ProgressDialog progressDialog;
	private WebView tWebView;
	MyProgressDialog progress_data = MyProgressDialog.getInstance();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.cartwebview_activity);
		// This extra is the only page this screen loads.
		String link= getIntent().getStringExtra("link");
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		if (toolbar != null) {
			setSupportActionBar(toolbar);
			Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
		}
		// Sends the toolbar's navigation icon through onBackPressed.
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});
		CookieSyncManager.createInstance(this);
		CookieSyncManager.getInstance().startSync();
		CookieSyncManager.createInstance(this);
		// Accepting cookies keeps any session the loaded page sets for later requests inside the
		// WebView.
		CookieManager.getInstance().setAcceptCookie(true);
		// The dialog is hidden only by onPageFinished.
		progress_data.showProgress(KdPublicationWebView.this, getString(R.string.loading_data), false);
		java.net.CookieManager cookieManger = new WebkitCookieManagerProxy(null,CookiePolicy.ACCEPT_ALL);
		// CookieHandler.setDefault is process-wide, so this handler applies to java.net
		// connections made anywhere in the app, not just on this screen.
		CookieHandler.setDefault(cookieManger);
		Bundle bundle = this.getIntent().getExtras();
		tWebView = findViewById(R.id.liveclass_webview);
		tWebView.setWebChromeClient(new WebChromeClient(){
			@Override
			public void onProgressChanged(WebView view, int progress) {

			}
		});
		WebSettings webSettings = tWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// On API 17 and later, the page can call only methods annotated with @JavascriptInterface.
		tWebView.addJavascriptInterface(this, "Android");
		// load the web page
		System.out.println("URL "+link);
		// The client is set before loadUrl so that the first navigation already goes through it.
		tWebView.setWebViewClient(new KdPublicationWebView.MyWebViewClient());
		tWebView.loadUrl(link);

	}
	@Override
	protected void onResume() {
		super.onResume();

		CookieSyncManager.getInstance().stopSync();
	}


	@Override
	protected void onPause() {
		super.onPause();

		// Syncing on pause writes the current cookies to persistent storage.
		CookieSyncManager.getInstance().sync();
	}

	@Override
	public void onClick(View view) {

	}

	@Override
	public void onNetworkConnectionChanged(boolean isConnected) {

	}

    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                if (url.contains("phonepe://pay?") || url.contains("tez://upi/pay?")|| url.contains("paytmmp://pay?")|| url.contains("upi://pay?pa")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    view.getContext().startActivity(intent);
                    return true;
                }
            }catch (ActivityNotFoundException e){
                view.stopLoading();
				Toast.makeText(view.getContext(),"UPI supported applications not found",Toast.LENGTH_LONG).show();
            }
			// All other URLs load inside the WebView.
			return false;

        }
		@Override
		public void onPageFinished(WebView view, final String url) {
			// Runs after every page finishes, including later navigations, so repeated calls to
			// hide the dialog are expected.
			progress_data.hideProgress();
		}

    }
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	public void setValue(int progress) {
	}
}
