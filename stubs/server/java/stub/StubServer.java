/*
 * Stub server: a small working replacement of the app's server, for running the app and its
 * tests on one machine. It stands in for the app's own server (the hosts the app names are mapped
 * here through the bellezo.server setting). It serves the same paths (".../android/<Controller>/
 * <method>/<segment>...", ".../ptspdesk/android/...", ".../ptspdesk/androidNew/...") and answers
 * each call from the data files of its data folder and the request, with the app's validation
 * scheme (SHA-256 ids and AES values keyed by the api key).
 *
 * Use: StubServer.start(port, dataDir, apiKey) (port 0 picks a free port), port(), stop(),
 * lastOtp(mobile); or from the command line:
 *   java -Dbellezo.api.key=KEY -cp <classes> stub.StubServer [port] [dataDir]
 * Every request line and every OTP issued is printed to stdout.
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    private final HttpServer http;
    private final ExecutorService executor;
    private final Data data;
    private final Crypto crypto;
    private final Router router = new Router();

    private StubServer(int port, Path dataDir, String apiKey) throws IOException {
        data = new Data(dataDir);
        crypto = new Crypto(apiKey);
        AccountApi.register(router, data, crypto);
        DashboardApi.register(router, data, crypto);
        DoubtsApi.register(router, data);
        SkillApi.register(router, data);
        BatchesApi.register(router, data);
        ContentApi.register(router, data, crypto);
        FilesApi.register(router, data);
        TestEngineApi.register(router, data);
        TestSeriesApi.register(router, data);
        LibraryApi.register(router, data);
        ProfileExtrasApi.register(router, data);
        TestsApi.register(router, data);
        LiveClassesApi.register(router, data);
        NoticeApi.register(router, data);

        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
    }

    /** Loads the data folder and starts serving on 127.0.0.1:port (0 = a free port). */
    public static StubServer start(int port, Path dataDir, String apiKey) throws IOException {
        StubServer server = new StubServer(port, dataDir, apiKey);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:<port>", the value for the app's bellezo.server setting. */
    public String address() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Goes back to the data files as they are, e.g. before each test. */
    public void reset() throws IOException {
        synchronized (data) {
            data.load();
        }
    }

    /** The OTP last issued to the mobile number, or null. */
    public String lastOtp(String mobile) {
        synchronized (data) {
            return data.lastOtp(mobile);
        }
    }

    /** The in-memory data set (for tests that look at what a call changed). */
    public Data data() {
        return data;
    }

    public List<String> routes() {
        return router.patterns();
    }

    /**
     * Waits (at most 5 s) until no request is being answered and none has been for quietMillis, so
     * that a caller can tell the app's earlier requests have all been answered.
     */
    public void awaitQuiet(long quietMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end
                && (inFlight.get() > 0 || System.currentTimeMillis() - lastAnswered < quietMillis)) {
            Thread.sleep(20);
        }
    }

    private final java.util.concurrent.atomic.AtomicInteger inFlight = new java.util.concurrent.atomic.AtomicInteger();
    private volatile long lastAnswered;

    private void serve(HttpExchange exchange) throws IOException {
        inFlight.incrementAndGet();
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            System.out.println("[stub] " + method + " " + exchange.getRequestURI());

            byte[] body = readAll(exchange.getRequestBody());
            Map<String, String> headers = new LinkedHashMap<>();
            exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));

            Reply reply;
            if (method.equalsIgnoreCase("HEAD")) {
                reply = new Reply(200, "text/plain", new byte[0]);
            } else {
                reply = dispatch(method, path.startsWith("/") ? path.substring(1) : path, query, headers, body);
            }
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
            reply.headers.forEach((k, v) -> exchange.getResponseHeaders().add(k, v));
            boolean empty = reply.body.length == 0 || method.equalsIgnoreCase("HEAD");
            exchange.sendResponseHeaders(reply.status, empty ? -1 : reply.body.length);
            if (!empty) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(reply.body);
                }
            }
        } finally {
            exchange.close();
            lastAnswered = System.currentTimeMillis();
            inFlight.decrementAndGet();
        }
    }

    private Reply dispatch(String method, String path, String query, Map<String, String> headers, byte[] body) {
        Map<String, String> params = new LinkedHashMap<>();
        Router.Route route = router.match(method, path, params);
        if (route == null) {
            System.out.println("[stub]   no route");
            return Reply.error(404, "Not found");
        }
        Request request = new Request(method, path, params, query, headers, body);
        synchronized (data) {
            if (route.needsSession()) {
                request.user = data.session(params.get("K"), params.containsKey("U") ? params.get("U") : null);
                if (request.user == null) {
                    System.out.println("[stub]   conn_error (no session for this key)");
                    return Reply.connError();
                }
            }
            try {
                return route.handler.handle(request);
            } catch (Exception e) {
                e.printStackTrace(System.out);
                return Reply.error(500, "Server error: " + e);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) != -1) {
            out.write(chunk, 0, n);
        }
        return out.toByteArray();
    }

    /** Arguments: [port (default 8080)] [data folder (default stubs/server/data)]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path dataDir = Paths.get(args.length > 1 ? args[1] : "stubs/server/data");
        String key = System.getProperty("bellezo.api.key", System.getenv("BELLEZO_API_KEY"));
        if (key == null || key.isEmpty()) {
            System.err.println("Set the api key: -Dbellezo.api.key=... or environment BELLEZO_API_KEY");
            System.exit(2);
        }
        if (!Files.isDirectory(dataDir)) {
            System.err.println("No data folder: " + dataDir.toAbsolutePath());
            System.exit(2);
        }
        StubServer server = start(port, dataDir, key);
        System.out.println("Stub server on " + server.address() + " (data " + dataDir.toAbsolutePath() + ")");
        for (String route : server.routes()) {
            System.out.println("  " + route);
        }
    }
}
