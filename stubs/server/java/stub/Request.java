/*
 * Part of the stub server that stands in for the app's server (see StubServer). One request as
 * the handlers see it: method, path, path parameters, query, body, and the session user when the
 * route names {K}.
 */
package stub;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Request {

    public final String method;
    public final String path;
    public final Map<String, String> params;
    public final Map<String, String> query;
    public final Map<String, String> headers;
    public final byte[] body;
    /** The user whose session the path's K (and U) name, or null on routes without K. */
    Map<String, Object> user;
    private Map<String, Object> json;

    Request(String method, String path, Map<String, String> params, String rawQuery,
            Map<String, String> headers, byte[] body) {
        this.method = method;
        this.path = path;
        this.params = params;
        this.query = decodeForm(rawQuery);
        this.headers = headers;
        this.body = body;
    }

    /** A path parameter ("" when absent). */
    public String param(String name) {
        String v = params.get(name);
        return v == null ? "" : v;
    }

    public Map<String, Object> user() {
        return user;
    }

    public String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** The body as a JSON object (empty when it is not one). */
    public Map<String, Object> json() {
        if (json == null) {
            json = Json.parseObject(bodyText());
        }
        return json;
    }

    /** A field of the JSON body as text ("" when absent). */
    public String field(String name) {
        return Data.str(json().get(name));
    }

    public String header(String name) {
        String v = headers.get(name.toLowerCase());
        return v == null ? "" : v;
    }

    /** Fields of an application/x-www-form-urlencoded body. */
    public Map<String, String> form() {
        return decodeForm(bodyText());
    }

    static Map<String, String> decodeForm(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }
}
