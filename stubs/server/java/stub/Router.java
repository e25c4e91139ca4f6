/*
 * Part of the stub server that stands in for the app's server (see StubServer). The routing
 * table: each route is an HTTP method, a path pattern and a handler. Patterns are the path after
 * the host, segment by segment: literal segments match case-insensitively, "{name}" takes one
 * segment (which may be empty), "{name?}" at the end is optional, and a final "*" takes the rest.
 * A route whose pattern names {K} (connection_key) is checked against the sessions first; with
 * {U} (user id) as well, K must be that user's key. A failed check answers the text "conn_error".
 */
package stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Router {

    /** Computes the reply of one route. */
    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    static final class Route {
        final String method;
        final String pattern;
        final String[] segments;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.segments = pattern.split("/", -1);
            this.handler = handler;
        }

        boolean needsSession() {
            for (String s : segments) {
                if (s.equals("{K}")) {
                    return true;
                }
            }
            return false;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    public Router get(String pattern, Handler handler) {
        return add("GET", pattern, handler);
    }

    public Router post(String pattern, Handler handler) {
        return add("POST", pattern, handler);
    }

    /** GET and POST alike. */
    public Router any(String pattern, Handler handler) {
        return add("*", pattern, handler);
    }

    public Router add(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
        return this;
    }

    public List<String> patterns() {
        List<String> list = new ArrayList<>();
        for (Route r : routes) {
            list.add(r.method + " /" + r.pattern);
        }
        return list;
    }

    /** The route for the request, with its path parameters filled in; null when none matches. */
    Route match(String method, String path, Map<String, String> params) {
        String[] parts = path.split("/", -1);
        for (Route route : routes) {
            if (!route.method.equals("*") && !route.method.equalsIgnoreCase(method)) {
                continue;
            }
            Map<String, String> found = new LinkedHashMap<>();
            if (matches(route.segments, parts, found)) {
                params.putAll(found);
                return route;
            }
        }
        return null;
    }

    private static boolean matches(String[] pattern, String[] parts, Map<String, String> found) {
        int i = 0;
        for (; i < pattern.length; i++) {
            String p = pattern[i];
            if (p.equals("*")) {
                StringBuilder rest = new StringBuilder();
                for (int j = i; j < parts.length; j++) {
                    if (j > i) {
                        rest.append('/');
                    }
                    rest.append(parts[j]);
                }
                found.put("*", rest.toString());
                return true;
            }
            boolean param = p.startsWith("{") && p.endsWith("}");
            boolean optional = param && p.endsWith("?}");
            if (i >= parts.length) {
                if (optional) {
                    continue;
                }
                return false;
            }
            if (param) {
                String name = p.substring(1, p.length() - (optional ? 2 : 1));
                found.put(name, parts[i]);
            } else if (!p.equalsIgnoreCase(parts[i])) {
                return false;
            }
        }
        // a trailing slash leaves one empty segment over
        return parts.length == pattern.length
                || (parts.length > pattern.length && parts.length == i + 1 && parts[i].isEmpty())
                || parts.length < pattern.length;
    }
}
