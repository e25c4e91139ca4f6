/*
 * Plays a class video inside a WebView that loads a local page, while checking in the background
 * that this device still holds the user's current session. onCreate reads the user's details from
 * the "sq_user" preferences and picks the video address. Once the page finishes loading, it hands
 * the address and those details to the page's JavaScript. A Timer calls get_connection_key every
 * three minutes. When the server's key differs from the stored one, the user is sent to Logout and
 * polling stops. onDestroy cancels the timer and stops the request queue.
 */
package app.bellezo.livestreaming;

import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.user.Logout;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class JWPlayer extends HeaderMenu implements IConstants,View.OnClickListener {
     CircleImageView smallscreenvideo;
     private Timer timer;
     /**
      * Created on the first poll and reused by every later poll.
      */
     private RequestQueue connKeyQueue;
     @SuppressLint("JavascriptInterface")
     @Override
     protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         setContentView(R.layout.jwplayer_activity);

         // Keeps the display awake for the whole time the activity is in front.
         getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
         if(Build.VERSION.SDK_INT>=11) {
             // FLAG_SECURE blocks screenshots of this window and stops it from showing on displays
             // Android treats as non-secure.
             getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
         }
         SharedPreferences prefs = getSharedPreferences("sq_user", 0);
         final String suid = prefs.getString("uid", null);
         final String userIP = prefs.getString("userIP", "203.0.113.22");
         String videoid = prefs.getString("jwplayer_video_id", null);
         final String mobile = prefs.getString("contact_no","5550100000");
         final String connection_key = prefs.getString("connection_key", null);
         smallscreenvideo=(CircleImageView)findViewById(R.id.smallscreenvideo);
         WebView myWebView = (WebView) findViewById(R.id.jwplayer_webview);
         smallscreenvideo.setOnClickListener(this);
         myWebView.getSettings().setUseWideViewPort(true);
         myWebView.getSettings().setLoadWithOverviewMode(true);
         // With an external display attached, a black placeholder page is played instead of the video
         DisplayManager displayManager = (DisplayManager) getApplicationContext().getSystemService(Context.DISPLAY_SERVICE);
         if (displayManager != null) {
             if(displayManager.getDisplays().length >1){
                 videoid = app_url + "LiveClasses/play_video_black/";
             }else{
                 videoid = "https://"+videoid;
             }
         }

 System.out.println(videoid);

         // schedule the timer, to wake up every 3 minutes
         timer = new Timer();
         // A delay of 0 runs the first check at once. The period 3*60*1000L is 180000 ms, and the
         // L suffix keeps the arithmetic in long. The task runs on the Timer's own thread, not the
         // UI thread.
         timer.scheduleAtFixedRate(new TimerTask() {
             @Override
             public void run() {
                 get_connection_key();

             }
         }, 0, 3*60 * 1000L);


         myWebView.getSettings().setJavaScriptEnabled(true);
         myWebView.addJavascriptInterface("sample", videoid);
         // A final copy is needed because the anonymous client below captures it and videoid is
         // reassigned above.
         final String finalVideoid = videoid;
         myWebView.setWebViewClient(new WebViewClient() {
             public void onPageFinished(WebView webView, String url) {
                 super.onPageFinished(webView, url);
                 // Builds a call to the page's replace function with the video address, IP,
                 // mobile, connection key and user id, in that order. Each value goes through
                 // jsString, so quotes inside a value cannot break the script.
                 String script = "replace('video_id', " + jsString(finalVideoid) + ", " + jsString(userIP) + ", " + jsString(mobile) + ", " + jsString(connection_key) + ", " + jsString(suid) + ")";
                 // evaluateJavascript only exists from API 19. Older versions run the same script
                 // through a javascript: URL.
                 if (Build.VERSION.SDK_INT >= 19) {
                     webView.evaluateJavascript(script, null);
                 } else {
                     webView.loadUrl("javascript:" + script);
                 }
             }
         });

         // The client must be set before this load, or onPageFinished would not fire for it and
         // the values would never reach the page.
         myWebView.loadUrl("file:///android_asset/www/index.html");


     }

    /**
     * String.valueOf turns null into the text "null", and JSONObject.quote then wraps the value in
     * double quotes and escapes it. For example, ab"c becomes "ab\"c" and null becomes "null" as a
     * quoted string.
     */
    private static String jsString(String value) {
        return JSONObject.quote(String.valueOf(value));
    }

    /**
     * Reads the key stored at call time, then requests the server's current key for the stored
     * uid. The uid must be present, because String.concat throws NullPointerException on null.
     */
    public void get_connection_key() {

        SharedPreferences prefs = getSharedPreferences("sq_user", 0);
        final String connection_key = prefs.getString("connection_key", null);
        String uid = prefs.getString("uid", null);

        url = app_url.concat("User/get_user_conn_key/").concat(uid);
        System.out.println("URL = "+url);
        request = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The comparison is an exact match after trimming. Any other body, or a null
                // stored key, counts as a mismatch and logs the user out.
                if(!response.trim().equals(connection_key))
                {

                    CommonCode.show_toast_error(JWPlayer.this, getString(R.string.logged_in));
                    Intent dashboardIntent = new Intent(JWPlayer.this,  Logout.class);
                    startActivity(dashboardIntent);
                    // Stops further polls, so the logout toast and Logout screen appear only once
                    // per timer.
                    timer.cancel();

                }



            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {


            }
        });
        if (connKeyQueue == null) {
            connKeyQueue = Volley.newRequestQueue(getApplicationContext());
        }
        connKeyQueue.add(request);
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps the Timer thread from polling after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        if (connKeyQueue != null) {
            connKeyQueue.stop();
        }
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        // Only the small-screen icon is registered, and tapping it shows an information dialog.
        switch (v.getId()) {
            case R.id.smallscreenvideo:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("*Backup will be uploaded within 18- 24 hours after finishing a live class\n*Class conducted on Saturday, will be uploaded by  Monday 4pm.\n*For any issues in uploaded classes please email online@streamhub.example\n");
                builder.setIcon(R.drawable.kd_livelogo_small);
                builder.show();
                break;
        }
    }


}
