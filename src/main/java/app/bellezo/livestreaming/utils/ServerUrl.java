/*
 * Rewrites an address by swapping its scheme and host for the configured server while keeping the
 * path. Trailing slashes of the setting are stripped, and the path, from the first '/' after
 * "://", is appended. An address with no path gets "/", and one without "://" is returned
 * unchanged.
 */
package app.bellezo.livestreaming.utils;

/**
 * The one setting that points every server address the code names at the server in use:
 * system property "bellezo.server" (else environment variable BELLEZO_SERVER), e.g.
 * "http://127.0.0.1:8080". Unset, each address stays as the code gives it.
 */
public final class ServerUrl {

    private ServerUrl() {
    }

    public static String of(String url) {
        // The system property wins, and the environment variable serves only as its default. Both
        // are read on every call, so a change takes effect immediately.
        String server = System.getProperty("bellezo.server", System.getenv("BELLEZO_SERVER"));
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        int scheme = url.indexOf("://");
        if (scheme < 0) {
            return url;
        }
        int path = url.indexOf('/', scheme + 3);
        String rest = path < 0 ? "/" : url.substring(path);
        return server.replaceAll("/+$", "") + rest;
    }
}
