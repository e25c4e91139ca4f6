/*
 * Bridges java.net cookie handling to the WebView cookie store. put copies the Set-Cookie headers
 * of a response into that store, and get reads the cookie string for a URL back out as a single
 * Cookie header. All cookie state lives in the shared webkit CookieManager instance, not in any
 * java.net store.
 */
package app.bellezo.livestreaming;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A java.net cookie handler that keeps its cookies in the WebView cookie store
 * (android.webkit.CookieManager), so java.net connections and WebViews share one session.
 * Install it with CookieHandler.setDefault.
 */
public class WebkitCookieManagerProxy extends CookieManager {

    private final android.webkit.CookieManager webkitCookieManager;

    public WebkitCookieManagerProxy() {
        this(null, null);
    }

    /** store is not used: the WebView store holds the cookies. */
    public WebkitCookieManagerProxy(CookieStore store, CookiePolicy cookiePolicy) {
        // super is given a null store, so java.net.CookieManager makes its own in-memory store,
        // which this class never reads or writes. The policy is passed to super, but the
        // overridden put never consults it.
        super(null, cookiePolicy);
        webkitCookieManager = android.webkit.CookieManager.getInstance();
    }

    @Override
    public void put(URI uri, Map<String, List<String>> responseHeaders) throws IOException {
        // Null arguments are silently ignored here, whereas get rejects them with an exception.
        if (uri == null || responseHeaders == null) {
            return;
        }
        String url = uri.toString();
        for (Map.Entry<String, List<String>> header : responseHeaders.entrySet()) {
            String name = header.getKey();
            // HttpURLConnection reports the status line under a null key; that entry is skipped.
            if (name == null || header.getValue() == null) {
                continue;
            }
            // Names are compared ignoring case, because HTTP header names are case-insensitive and
            // a connection may report them in any case. Each header value is passed whole to
            // setCookie, attributes included.
            if (name.equalsIgnoreCase("Set-Cookie") || name.equalsIgnoreCase("Set-Cookie2")) {
                for (String cookie : header.getValue()) {
                    webkitCookieManager.setCookie(url, cookie);
                }
            }
        }
    }

    @Override
    public Map<String, List<String>> get(URI uri, Map<String, List<String>> requestHeaders) throws IOException {
        if (uri == null || requestHeaders == null) {
            throw new IllegalArgumentException("Argument is null");
        }
        Map<String, List<String>> result = new HashMap<>();
        // The webkit store returns every cookie that applies to the URL as one "name=value;
        // name2=value2" string, or null when none apply.
        String cookie = webkitCookieManager.getCookie(uri.toString());
        if (cookie != null) {
            List<String> values = new ArrayList<>();
            values.add(cookie);
            result.put("Cookie", values);
        }
        // An empty map means no Cookie header is added to the request.
        return Collections.unmodifiableMap(result);
    }

    @Override
    public CookieStore getCookieStore() {
        // The cookies live in the WebView store, which has no java.net CookieStore view.
        throw new UnsupportedOperationException();
    }
}
