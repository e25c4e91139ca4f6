/*
 * Static helpers shared by the screens: a connectivity check, HTTP reachability and status probes,
 * a date formatter, debug logging and toasts. The toast methods share currentToast, and each new
 * toast first cancels the previous one through cancelToast, so at most one stays visible. The two
 * network probes differ in threading. isserverResponding runs its own worker thread and blocks the
 * caller for up to two seconds. getStatusCode does the request on the calling thread.
 */
package app.bellezo.livestreaming.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.bellezo.livestreaming.R;

/**
 * Shared static helpers of the screens: connectivity, logging and toasts. Only the last toast
 * shown is kept, so that cancelToast() can take it off the screen.
 */
public class CommonCode {

    /**
     * Replaced by every showToast and custom toast, and cleared by cancelToast.
     */
    private static Toast currentToast;

    /**
     * A null active network means there is no connection at all, e.g. in airplane mode.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    /**
     * Sends a HEAD request to the login address; false when no response can be had from it.
     */
    public static boolean isserverResponding() {
        // A one-element array, because the lambda can only capture effectively final locals but
        // still has to report its result.
        final boolean[] reachable = {false};
        // The callers run on the main thread, where Android refuses network I/O, so the request
        // runs on a worker thread, awaited for at most its two timeouts.
        Thread check = new Thread(() -> {
            HttpURLConnection con = null;
            try {
                con = (HttpURLConnection) new URL(ServerUrl.of("https://web.api.example/android/User/login_user")).openConnection();
                con.setConnectTimeout(1000);
                con.setReadTimeout(1000);
                con.setRequestMethod("HEAD");
                // Any response code, even an error status, counts as reachable. Only an exception,
                // such as a timeout or a failed connection, leaves the flag false.
                con.getResponseCode();
                reachable[0] = true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (con != null) {
                    con.disconnect();
                }
            }
        });
        check.start();
        try {
            // If join returns before the worker finishes, the flag is still false and false is
            // returned, while the worker carries on by itself.
            check.join(2000);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so code further up can still see the interruption.
            Thread.currentThread().interrupt();
        }
        return reachable[0];
    }

    /** The HTTP status of a GET of url, or -1 when it can't be had. Call it off the main thread. */
    public static int getStatusCode(String url) {
        HttpURLConnection con = null;
        try {
            con = (HttpURLConnection) new URL(url).openConnection();
            con.setConnectTimeout(5000);
            con.setReadTimeout(5000);
            // getResponseCode sends the request, a GET by default, within the 5 s connect and read
            // timeouts. The finally block disconnects on both the success and failure paths.
            return con.getResponseCode();
        } catch (Exception e) {
            showLog("CommonCode", "getStatusCode: " + e.getMessage());
            return -1;
        } finally {
            if (con != null) {
                con.disconnect();
            }
        }
    }

    /** "yyyy-MM-dd HH:mm:ss" (or "yyyy-MM-dd") as e.g. "05 Mar 2024"; any other text as it is. */
    public static String getFriendlyDate(Object date) {
        if (date == null) {
            return "";
        }
        String text = date.toString();
        // The longer pattern is tried first. "yyyy-MM-dd HH:mm:ss" fails on a bare date, which
        // then falls to the second pattern. For example, "2024-03-05" fails the first pattern and
        // gives "05 Mar 2024" from the second.
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"}) {
            try {
                Date parsed = new SimpleDateFormat(pattern, Locale.US).parse(text);
                return new SimpleDateFormat("dd MMM yyyy", Locale.US).format(parsed);
            } catch (Exception ignored) {
            }
        }
        return text;
    }

    public static void showLog(String tag, String message) {
        // String.valueOf logs a null message as the text "null".
        Log.d(tag, String.valueOf(message));
    }

    public static void showToast(Context context, String text, int duration) {
        if (context == null) {
            return;
        }
        // Cancelling first makes rapid calls replace each other instead of queueing one after
        // another.
        cancelToast();
        currentToast = Toast.makeText(context, text, duration);
        currentToast.show();
    }

    public static void showToast(Context context, String text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToastDownload(Context context, String text) {
        showToast(context, text, Toast.LENGTH_LONG);
    }

    public static void show_toast_error(Context context, String text) {
        showCustomToast(context, text, R.layout.layout_toast_error);
    }

    public static void show_toast_success(Context context, String text) {
        showCustomToast(context, text, R.layout.layout_toast_success);
    }

    private static void showCustomToast(Context context, String text, int layout) {
        if (context == null) {
            return;
        }
        cancelToast();
        // The toast is created with empty text because the custom view supplies the message.
        Toast toast = Toast.makeText(context, "", Toast.LENGTH_LONG);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because the toast window becomes its parent, hence the
        // suppressed lint warning.
        @SuppressLint("InflateParams") View view = inflater.inflate(layout, null);
        // Both toast layouts must contain a TextView with id toastTextView, or the setText below
        // throws.
        TextView tv = (TextView) view.findViewById(R.id.toastTextView);
        tv.setText(text);
        toast.setView(view);
        // Stored before show so that a later toast or cancelToast can remove this one.
        currentToast = toast;
        toast.show();
    }

    public static void cancelToast() {
        if (currentToast != null) {
            currentToast.cancel();
            currentToast = null;
        }
    }
}
