// Stand-in for the app's dispatch backend (not the real one): HTTP server, form parsing, JSON answers.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Serves the Service_Live paths on 127.0.0.1 (also under the /texiapp-new prefix of Service). Every
 * answer but a refused path's is HTTP 200 with statusCode as a string in the JSON body; handlers run one at a time on the state.
 * Standalone: {@code mvn -B -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=backend.BackendServer}.
 */
public class BackendServer {
    public static final String DEFAULT_SEED = "stubs/backend/seed.json";

    interface Route { Object handle(Req q) throws Exception; }

    /** One request: its form fields (absent = ""), uploaded files, the server root URL and the state. */
    static class Req {
        State s;
        String root;
        final Map<String, String> f = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        String get(String k) { String v = f.get(k); return v == null ? "" : v.trim(); }
    }

    /** A non-JSON answer (HTML page, image). */
    static class Page {
        final String type; final byte[] body;
        Page(String type, byte[] body) { this.type = type; this.body = body; }
        Page(String html) { this("text/html; charset=utf-8", html.getBytes(UTF_8)); }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Route> routes = new HashMap<>();
    /** Paths that answer with an HTTP error status (no JSON body), as a failing server does. */
    private final Map<String, Integer> refused = new java.util.concurrent.ConcurrentHashMap<>();
    /** Per path: the form fields of its latest request, and how many requests it has had. */
    private final Map<String, Map<String, String>> lastForm = new java.util.concurrent.ConcurrentHashMap<>();
    private final Map<String, Long> counts = new java.util.concurrent.ConcurrentHashMap<>();
    private final State state;
    private final HttpServer http;
    private final ExecutorService pool;

    public static BackendServer start(int port) throws IOException { return start(port, DEFAULT_SEED); }

    public static BackendServer start(int port, String seedPath) throws IOException { return new BackendServer(port, State.load(seedPath)); }

    private BackendServer(int port, State state) throws IOException {
        this.state = state;
        SignInRoutes.register(routes);
        DashboardRoutes.register(routes);
        TripRoutes.register(routes);
        ProfileRoutes.register(routes);
        WalletRoutes.register(routes);
        OffloadRoutes.register(routes);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backend-stand-in"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
    }

    public int port() { return http.getAddress().getPort(); }
    public String url() { return "http://127.0.0.1:" + port() + "/"; }
    public State state() { return state; }
    public void stop() { http.stop(0); pool.shutdownNow(); }
    /** From now on the path answers with this HTTP status, e.g. 500, instead of its route's answer. */
    public void refuse(String path, int status) { refused.put(path, status); }
    /** The form fields of the latest request to the path, or null if it had none. */
    public Map<String, String> last(String path) { return lastForm.get(path); }
    /** How many requests the path has had. */
    public long count(String path) { return counts.getOrDefault(path, 0L); }

    public static void main(String[] args) throws Exception {
        BackendServer b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? args[1] : DEFAULT_SEED);
        System.out.println("Backend stand-in listening on " + b.url());
        Thread.currentThread().join();
    }

    private void serve(HttpExchange x) throws IOException {
        int code = 200; byte[] body; String type = "application/json; charset=utf-8";
        try {
            String path = x.getRequestURI().getPath();
            if (path.startsWith("/texiapp-new/")) path = path.substring("/texiapp-new".length());
            Req q = new Req();
            q.s = state;
            String host = x.getRequestHeaders().getFirst("Host");
            q.root = "http://" + (host == null ? "127.0.0.1:" + port() : host);
            q.f.put("_path", path);
            parse(x, q);
            lastForm.put(path, q.f);
            counts.merge(path, 1L, Long::sum);
            Route r = routes.get(path.startsWith("/driverimages/") ? "/driverimages/" : path);
            Object out;
            if (r == null) { code = 404; out = m("statusCode", "404", "message", "Unknown path " + path); }
            else if (refused.containsKey(path)) { code = refused.get(path); out = new Page("Server error " + code); }
            else synchronized (state) { out = r.handle(q); }
            if (out instanceof Page) { type = ((Page) out).type; body = ((Page) out).body; }
            else body = GSON.toJson(out).getBytes(UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            code = 500; body = GSON.toJson(m("statusCode", "500", "message", String.valueOf(e))).getBytes(UTF_8);
        }
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, body.length);
        x.getResponseBody().write(body);
        x.close();
    }

    /** Query string, then the body: x-www-form-urlencoded, or multipart/form-data (file parts go to files, their name to f). */
    private static void parse(HttpExchange x, Req q) throws IOException {
        form(q.f, x.getRequestURI().getRawQuery());
        byte[] b = x.getRequestBody().readAllBytes();
        String ct = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
        if (!ct.startsWith("multipart/form-data")) { form(q.f, new String(b, UTF_8)); return; }
        String boundary = "--" + ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        for (String part : new String(b, ISO_8859_1).split(Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), val = part.substring(h + 4);
            if (val.endsWith("\r\n")) val = val.substring(0, val.length() - 2);
            Matcher n = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head), fn = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!n.find()) continue;
            if (fn.find()) { q.files.put(n.group(1), val.getBytes(ISO_8859_1)); q.f.put(n.group(1), fn.group(1)); }
            else q.f.put(n.group(1), new String(val.getBytes(ISO_8859_1), UTF_8));
        }
    }

    private static void form(Map<String, String> f, String s) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) f.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
    }

    /** An ordered JSON object from key, value pairs; a null value becomes "". */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        return r;
    }

    /** An answer with statusCode and message first. */
    static Map<String, Object> res(String code, String message, Object... kv) {
        Map<String, Object> r = m("statusCode", code, "message", message);
        r.putAll(m(kv));
        return r;
    }
}
