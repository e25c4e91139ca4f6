/*
 * Shared helpers plus a base activity. The static methods test network connectivity, probe whether
 * the backend answers, show custom-styled success or error toasts, and wire the bottom navigation
 * bar to the home, notice board and batches screens. As an activity, it supplies an options menu
 * that subclasses inherit, with logout, profile, share and change-password entries. Connectivity
 * is checked before most navigation targets open, so taps made while offline do nothing.
 */
package app.bellezo.livestreaming;

import app.bellezo.livestreaming.utils.ServerUrl;
import app.bellezo.livestreaming.home.HomeActivity;
import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.user.Logout;
import app.bellezo.livestreaming.user.StudentProfile;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.net.HttpURLConnection;
import java.net.URL;

public class CommonCode extends AppCompatActivity implements IConstants {

    /**
     * Returns false when there is no active network at all, as well as when the network is neither
     * connected nor connecting.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    /**
     * Returns true if the server returns any HTTP status, including errors. It returns false on
     * timeout, exception, an invalid response, or when two seconds pass without an answer.
     */
    public static boolean isserverResponding() {
        // A one-element array lets the worker lambda write a result that the caller reads after
        // join.
        final boolean[] reachable = {false};
        String SERVER_ADDRESS = ServerUrl.of("https://web.api.example/android/") + "User/login_user";
        // The callers run on the main thread, where Android refuses network I/O, so the request
        // runs on a worker thread, awaited for at most its two timeouts.
        Thread check = new Thread(() -> {
            try {
                // This is a static setting, so it turns off redirect following for every
                // HttpURLConnection in the process; a redirect status therefore counts as
                // reachable.
                HttpURLConnection.setFollowRedirects(false);
                HttpURLConnection con = (HttpURLConnection) new URL(SERVER_ADDRESS).openConnection();
                con.setConnectTimeout(1000); //<- 1 second connect timeout
                con.setReadTimeout(1000); //<- 1 second read timeout
                con.setRequestMethod("HEAD");
                // getResponseCode gives -1 when the reply is not valid HTTP, which counts as
                // unreachable.
                reachable[0] = con.getResponseCode() != -1;
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        check.start();
        try {
            // Waits at most 2000 ms, the sum of both timeouts. If the thread is still running, the
            // current value (false) is returned and the thread may finish later unobserved.
            check.join(2000);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that join cleared, so callers can still see the
            // interruption.
            Thread.currentThread().interrupt();
        }
        return reachable[0];
    }

    public static void show_toast_error(Context context, String text) {
        // The toast is created with empty text only so that its view can be replaced by the custom
        // layout below.
        Toast toast = Toast.makeText(context, "", Toast.LENGTH_LONG);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because a toast view has no container.
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.layout_toast_error, null);
        TextView tv = (TextView) view.findViewById(R.id.toastTextView);
        tv.setText(text);
        toast.setView(view);
        toast.show();
    }
    public static void show_toast_success(Context context, String text) {
        Toast toast = Toast.makeText(context, "", Toast.LENGTH_LONG);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Same as show_toast_error but uses the success layout; other classes also use it for
        // failure messages.
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.layout_toast_success, null);
        TextView tv = (TextView) view.findViewById(R.id.toastTextView);
        tv.setText(text);
        toast.setView(view);
        toast.show();
    }
    /**
     * Requires the activity's layout to contain a BottomNavigationView with id footer; it always
     * marks the dashboard item as selected.
     */
    public static void set_bottom_navigation(Resources resources, Context context, Activity activity) {

        BottomNavigationView navView = activity.findViewById(R.id.footer);
        navView.setSelectedItemId(R.id.dashboard);
        BottomNavigationViewHelper.disableShiftMode(context,navView);
        // Null tint keeps each icon's own colors instead of the bar's tint.
        navView.setItemIconTintList(null);

        // The first child of the bar is assumed to be its menu view holding one child per item.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) navView.getChildAt(0);
        for (int i = 0; i < menuView.getChildCount(); i++) {
            final View iconView = menuView.getChildAt(i).findViewById(com.google.android.material.R.id.navigation_bar_item_icon_view);
            final ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
            final DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            // 18 dp converted to pixels for the screen density; at a density of 2.0 this gives 36
            // px for both height and width.
            layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, displayMetrics);
            layoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, displayMetrics);
            iconView.setLayoutParams(layoutParams);
        }
        navView.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        // Downloads opens even without a network; the other three items open only
                        // when isConnected is true.
                        if (item.getItemId() == R.id.downloads) {
                                Intent intent = new Intent(context, HomeActivity.class);
                                // The extra download tells HomeActivity which section to show; the
                                // dashboard item sends no extra.
                                intent.putExtra("download", "Downloads");
                                context.startActivity(intent);
                        } else if (item.getItemId() == R.id.dashboard) {
                                if (CommonCode.isConnected(context)) {
                                    Intent i = new Intent(context, HomeActivity.class);
                                    context.startActivity(i);
                                }
                        } else if (item.getItemId() == R.id.navigation_dashboard) {
                                if (CommonCode.isConnected(context)) {
                                    Intent noticeBoard = new Intent(context, NoticeBoard.class);
                                    context.startActivity(noticeBoard);
                                }
                        } else if (item.getItemId() == R.id.navigation_cart) {
                                if (CommonCode.isConnected(context)) {
                                    Intent allBatches = new Intent(context, HomeActivity.class);
                                    allBatches.putExtra("download", "AllBatches");
                                    context.startActivity(allBatches);
                                }
                        }
                        // Returning true marks the tapped item as selected even when offline and
                        // nothing was opened.
                        return true;
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.side_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.logout) {
            // Each item is tested in its own if, so exactly one block matches, and super is still
            // called afterwards.
            Intent i=new Intent(CommonCode.this,Logout.class);
            startActivity(i);
        }
        if (item.getItemId() == R.id.profile) {
            Intent i=new Intent(CommonCode.this,StudentProfile.class);
            startActivity(i);
        }
        if(item.getItemId()==R.id.shareapp){

            try {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The application id is used as the share subject and also forms the store link in
                // the message body.
                intent.putExtra(Intent.EXTRA_SUBJECT, BuildConfig.APPLICATION_ID);
                String shareMessage= "\nLet me recommend you the Example Academy Live Class application\n\n";
                shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID + "\n\n";
                intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                startActivity(Intent.createChooser(intent, "choose one"));
            } catch(Exception e) {
                // Shown when no app can take the share; the toast has empty text.
                CommonCode.show_toast_success(CommonCode.this,"");
            }
        }
        if(item.getItemId()==R.id.changepwd){
            Intent cp = new Intent(CommonCode.this, ChangePassword.class);
            startActivity(cp);
            // Unlike the other items, this one also closes the current screen.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
