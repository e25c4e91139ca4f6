/*
 * Sends one JSON POST over HttpURLConnection and reads the whole reply as UTF-8 text. The call
 * blocks for up to the connect and read timeouts, so it must run on a worker thread. Callers have
 * to tell a null result, meaning an I/O failure, apart from a reply body that is merely empty.
 */
package app.bellezo.livestreaming;

import android.content.Context;
import android.util.Log;

import app.bellezo.livestreaming.utils.ServerUrl;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Blocking POST of a JSON object, for the AsyncTask screens. Call it off the main thread.
 */
public class WebUtils {

    private static final String TAG = "WebUtils";
    /**
     * Applied separately to connecting and to reading, so a stalled server can hold the calling
     * thread about 30 s in each phase.
     */
    private static final int TIMEOUT_MS = 30000;

    /**
     * Posts json as the request body (application/json) to url and returns the reply body as
     * text, also for an HTTP error status. Returns null when the server cannot be reached.
     */
    public static String getPostResponce(Context context, JSONObject json, String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(ServerUrl.of(url)).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            connection.setRequestProperty("Accept", "application/json");

            // A null json still sends an empty object, {}.
            byte[] body = (json != null ? json.toString() : "{}").getBytes(StandardCharsets.UTF_8);
            // Fixed-length streaming sends this exact byte count as Content-Length without
            // buffering the body. It must be the UTF-8 byte count, which differs from the
            // character count for non-ASCII text.
            connection.setFixedLengthStreamingMode(body.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }

            int status = connection.getResponseCode();
            // Statuses of 400 and above are read from the error stream, because getInputStream
            // throws for them; this is how error bodies reach the caller.
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            // getErrorStream can return null when the server sent no body; the caller then gets an
            // empty string rather than null.
            if (in == null) {
                return "";
            }
            try (InputStream stream = in) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                int read;
                // Reads 4 KB chunks until the end of the stream. Decoding once at the end keeps
                // intact any multi-byte UTF-8 character that is split across two chunks.
                while ((read = stream.read(chunk)) != -1) {
                    buffer.write(chunk, 0, read);
                }
                return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            Log.e(TAG, "POST failed: " + e.getMessage());
            return null;
        } finally {
            if (connection != null) {
                // Disconnecting in finally releases the connection on every path, including the
                // early return of an empty string.
                connection.disconnect();
            }
        }
    }
}
