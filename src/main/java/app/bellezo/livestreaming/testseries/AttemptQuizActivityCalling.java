/*
 * Shows a quiz page in a WebView and runs a countdown for the attempt, saving the time left to the
 * "sq_user" preferences on every tick. onCreate reads the uid and connection key from those
 * preferences and the link and time from the intent, sets up cookies and the WebView, and loads
 * the link. Each finished page load cancels any running timer and starts a new one, from
 * remaining_seconds once a tick has set it and otherwise from the intent's time. A "pause_api"
 * value of "1" in the preferences stops the countdown at its next tick, and onDestroy resets it to
 * "0". onStart registers a phone-state receiver that onStop unregisters.
 */
package app.bellezo.livestreaming.testseries;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;

import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import app.bellezo.livestreaming.CallReceiver;
import app.bellezo.livestreaming.HeaderMenu;
import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.WebkitCookieManagerProxy;
import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.utils.CommonCode;

import java.net.CookieHandler;
import java.net.CookiePolicy;

public class AttemptQuizActivityCalling extends HeaderMenu implements IConstants {
String TAG = AttemptQuizActivityCalling.class.getSimpleName();
WebView webView;
/**
 * remaining_seconds stays null until the first tick, so the first page load starts from the
 * intent's time and later loads resume from the last tick.
 */
String suid, title, connection_key, link,time,attempt_id,quiz_id,remaining_seconds,closedTime,package_id;
CountDownTimer yourCountDownTimer;
CallReceiver handler;
@Override
public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cartwebview_activity);
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (toolbar != null) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbar.setTitle(title);
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
@Override
public void onClick(View v)
        {
        AttemptQuizActivityCalling.this.onBackPressed();
        }
        });
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().startSync();
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().setAcceptCookie(true);
        // Sets an accept-all WebkitCookieManagerProxy as the process-wide default CookieHandler
        // used by java.net connections.
        WebkitCookieManagerProxy coreCookieManager = new WebkitCookieManagerProxy(null,CookiePolicy.ACCEPT_ALL);
        CookieHandler.setDefault(coreCookieManager);
        // Mode 0 is MODE_PRIVATE, and this is the same "sq_user" file the timer writes to and
        // reads pause_api from.
        SharedPreferences prefs =getSharedPreferences("sq_user", 0);
        suid = prefs.getString("uid", null);
        connection_key = prefs.getString("connection_key", null);
        Intent  i=getIntent();
        link = i.getStringExtra("link");
        time = i.getStringExtra("time");
          webView = findViewById(R.id.liveclass_webview);
        WebSettings webSettings = webView.getSettings();
          webSettings.setJavaScriptEnabled(true);
          webSettings.setDomStorageEnabled(true);
          webSettings.setDatabaseEnabled(true);
          webView.setWebChromeClient(new WebChromeClient());
          // Page JavaScript can reach this activity under the name "Android".
          webView.addJavascriptInterface(this, "Android");
                // Downloads are not saved here; the URL is handed to whatever app handles an
                // ACTION_VIEW intent.
                webView.setDownloadListener(new DownloadListener() {
                public void onDownloadStart(String url, String userAgent,
                String contentDisposition, String mimetype,
                long contentLength) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
                }
                });
                webSettings.setUseWideViewPort(true);
                webSettings.setLoadWithOverviewMode(true);
                webView.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves every touch to the WebView's own handling.
                return false;
                }
                });

                webView.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView view, String url) {
                super.onPageFinished(webView, url);
                // Cancelling first keeps redirects and reloads from leaving two timers running,
                // which would both write the preferences.
                if (yourCountDownTimer != null) {
                yourCountDownTimer.cancel();
                }
                CommonCode.showLog(TAG, "Loading finished");
                CommonCode.showLog(TAG, "onPageFinished time " + time);
                // For example, with time "300" and no tick yet the timer starts at 300; if a tick
                // has already stored "120", a reload resumes from 120.
                startTimer(remaining_seconds != null ? remaining_seconds : time);
                // Each finished page pushes its cookies to persistent storage.
                flushCookies();
                }

                });
                webView.loadUrl(link);
}

@Override
protected void onStart() {
        super.onStart();
        // Zero is PERMISSION_GRANTED. The request is asynchronous, so both branches register the
        // receiver whatever the user answers.
        Boolean hasPhoneReadStatePermission = this.getApplicationContext().checkSelfPermission("android.permission.READ_PHONE_STATE") ==0;
        if (!hasPhoneReadStatePermission){
        requestPermissions(new String[]{ "android.permission.READ_PHONE_STATE"},1);
        registerPhoneReceiver();
        }else{
        registerPhoneReceiver();
        }
        }

@Override
protected void onStop() {
        super.onStop();
        // This pairs with the registration in onStart and expects handler to have been set there.
        unregisterReceiver(handler);
        }
        void registerPhoneReceiver() {
        handler = new CallReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.PHONE_STATE");
        registerReceiver(handler, filter);

        }

        // Counts down the quiz time, saving the remaining time on every tick
        private void startTimer(String timeInSec) {
                // A null or non-numeric value throws NumberFormatException here.
                int i = Integer.valueOf(timeInSec);
                // One second is added to the length, so "60" becomes 61000 ms, ticking every 1000
                // ms.
                long timeInSec2=i*1000L+1000;
                yourCountDownTimer = new CountDownTimer(timeInSec2, 1000) {

                public void onTick(long millisUntilFinished) {
                // For example, 125000 ms left gives 125 seconds, shown as "02:05" in closedTime.
                int rem_seconds =(int)(millisUntilFinished/1000);
                remaining_seconds = String.valueOf(rem_seconds);
                 CommonCode.showLog(TAG,"remaining seconds : "+ remaining_seconds );
                int minutes = rem_seconds / 60;
                int seconds = rem_seconds % 60;
                        CommonCode.showLog(TAG, "TIME : " + String.format("%02d", minutes) + ":" + String.format("%02d", seconds));
                       closedTime = String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
                // commit writes synchronously on every tick, so the saved time is at most about a
                // second behind if the activity dies.
                SharedPreferences.Editor editor = getSharedPreferences("sq_user", 0).edit();
                editor.putString("attempt_id", attempt_id);
                editor.putString("remaining_seconds", remaining_seconds);
                editor.putString("closedTime", closedTime);
                editor.commit();
                // The flag is read again on each tick, so a value set while the timer runs takes
                // effect within a second.
                String pause_api = getSharedPreferences("sq_user", 0).getString("pause_api","0");
                  if(pause_api.equalsIgnoreCase("1"))
                  {
                   CommonCode.showLog(TAG, "pause_api  : " + pause_api);
                   if (yourCountDownTimer != null) {
                   yourCountDownTimer.cancel();
                   }

                  }
                }

                // Finishing only logs; nothing is sent or saved when the time runs out.
                public void onFinish() {
                CommonCode.showLog(TAG, "Completed");
                }
                };
                yourCountDownTimer.start();
        }
        @Override
   protected void onDestroy () {
        super.onDestroy();
        if (yourCountDownTimer != null) {
        yourCountDownTimer.cancel();
        }
        CommonCode.showLog(TAG, "call Destroyed " + yourCountDownTimer);
        CommonCode.cancelToast();
           SharedPreferences.Editor editor = getSharedPreferences("sq_user", 0).edit();
           // Resetting the flag keeps a later attempt's timer from stopping on its first tick.
           editor.putString("pause_api", "0");
           editor.commit();
   }

    @Override
    public void onResume()
    {
        super.onResume();
        CommonCode.showLog(TAG, " onResume");
    }
    private void flushCookies() {
        CookieManager.getInstance().flush();
        }
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        CommonCode.showLog(TAG, " onBackPressed");
        // Cancelling here stops the timer from saving preferences after the user leaves.
        if (yourCountDownTimer != null) {
        yourCountDownTimer.cancel();
        }
    }
}
