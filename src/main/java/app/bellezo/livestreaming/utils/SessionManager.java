/*
 * Wraps two SharedPreferences files: its own "session_manager" file for the token and the download
 * lists, plus read access to "sq_user" for the login details. Getters return null where nothing
 * was stored, so callers must handle a missing token or list. Every write replaces the whole
 * value, and the download lists are stored and returned as a single JSON string, never merged.
 */
package app.bellezo.livestreaming.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * Small local store next to the "sq_user" login preferences: the last push token the server
 * accepted, and the JSON lists of downloaded PDFs ("cart") and videos ("video"), each a JSON array
 * of download.DownloadsModel written with Gson.
 */
public class SessionManager {

    private static final String PREF_NAME = "session_manager";
    private static final String KEY_SAVE_TOKEN = "save_token";
    private static final String KEY_CART = "cart";
    private static final String KEY_VIDEO = "video";

    private final SharedPreferences pref;
    private final Context context;

    public SessionManager(Context context) {
        // Keeps the application context so a long-lived SessionManager does not hold an Activity.
        // The fallback covers a context that returns no application context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        pref = this.context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The token the server last accepted, or "0" after a rejection. Null until one was saved.
     */
    public String getsaveToke() {
        return pref.getString(KEY_SAVE_TOKEN, null);
    }

    public void saveToke(String token) {
        // apply() writes to disk asynchronously, but a read through this same SharedPreferences
        // object sees the new value immediately.
        pref.edit().putString(KEY_SAVE_TOKEN, token).apply();
    }

    /**
     * JSON list of downloaded PDFs, or null when none was ever stored.
     */
    public String getCart() {
        return pref.getString(KEY_CART, null);
    }

    public void setCart(String cartJson) {
        pref.edit().putString(KEY_CART, cartJson).apply();
    }

    /**
     * JSON list of queued and downloaded videos, or null when none was ever stored.
     */
    public String getVideo() {
        return pref.getString(KEY_VIDEO, null);
    }

    /**
     * commit() so the download service and the lists read the same state right after a write.
     */
    public void setVideo(String videoJson) {
        pref.edit().putString(KEY_VIDEO, videoJson).commit();
    }

    /**
     * The logged-in user as saved in "sq_user" at login. A key never saved is left out.
     */
    public HashMap<String, String> getUserDetails() {
        SharedPreferences userPrefs = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE);
        HashMap<String, String> user = new HashMap<>();
        // Only these keys are copied. For example, a user saved without "city" gets a map without
        // that key, so get("city") returns null.
        String[] keys = {"uid", "connection_key", "first_name", "uemail", "contact_no", "city", "profile"};
        for (String key : keys) {
            String value = userPrefs.getString(key, null);
            if (value != null) {
                user.put(key, value);
            }
        }
        return user;
    }
}
