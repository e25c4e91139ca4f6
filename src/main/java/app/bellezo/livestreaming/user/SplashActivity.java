/*
 * Waits SPLASH_TIME_OUT milliseconds, then chooses the next screen from the stored uid. It
 * finishes itself afterwards so Back does not return to the splash.
 */
package app.bellezo.livestreaming.user;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.home.HomeActivity;

/**
 * First screen after MainActivity. It loads the native library "keys" for the screens that call
 * GetApi() without loading it, then opens the home screen for a saved session (a uid in "sq_user")
 * or the login screen.
 */
public class SplashActivity extends AppCompatActivity {

    static {
        System.loadLibrary("keys");
    }

    private static final int SPLASH_TIME_OUT = 1500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        // postDelayed on the main looper runs openNext on the UI thread after 1.5 s. Nothing
        // removes the callback, so it runs even when the activity has gone to the background.
        new Handler(Looper.getMainLooper()).postDelayed(this::openNext, SPLASH_TIME_OUT);
    }

    private void openNext() {
        SharedPreferences user = getSharedPreferences("sq_user", MODE_PRIVATE);
        String uid = user.getString("uid", "");
        Intent intent;
        // An empty uid and "0" both count as logged out; for example, uid "0" opens LoginActivity.
        // The home screen receives the extra download "0".
        if (uid != null && !uid.isEmpty() && !"0".equals(uid)) {
            intent = new Intent(this, HomeActivity.class);
            intent.putExtra("download", "0");
        } else {
            intent = new Intent(this, LoginActivity.class);
        }
        startActivity(intent);
        finish();
    }
}
