// Stand-in for the app's servers: one local HTTP server that the app's JVM reaches through the
// standard proxy settings (http.proxyHost/Port; https.proxyHost/Port for the one https URL, which
// arrives as a CONNECT tunnel on a second port). It answers by the request path, whatever the host,
// from the in-memory State. Each area's endpoints live in one Api class listed in apis().
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class StubServer {

    /** The areas' endpoints; an area adds its Api here. */
    static Api[] apis() {
        return new Api[]{
                new CoreApi(),
                new MallApi(),
                new AccountApi(),
                new OrderApi(),
                new UmbrellaApi(),
                new WelfareApi(),
                new MarketApi(),
                new NearbyApi(),
                new ExchangeApi(),
                new FlashApi(),
        };
    }

    /** Handles one request; returns a JsonElement, a Reply, a String (sent as text) or a bean (sent as JSON). */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** An area's endpoints: register adds them with server.on(route, handler). */
    public interface Api {
        void register(StubServer server);
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<Handler, String> names = new IdentityHashMap<>();
    private final Map<String, Integer> hits = new ConcurrentHashMap<>();
    private volatile State state;
    private HttpServer http;
    private ExecutorService executor;
    private Tunnel tunnel;
    private boolean log = Boolean.getBoolean("stubserver.log");
    private final AtomicInteger inFlight = new AtomicInteger();
    private final AtomicInteger served = new AtomicInteger();

    private StubServer() {
        state = new State();
        for (Api api : apis()) {
            api.register(this);
        }
    }

    /** Starts the stand-in on 127.0.0.1:port (0 = a free port) plus its CONNECT port. */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer();
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        s.executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stubserver-http");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.executor);
        s.http.createContext("/", s::serve);
        s.http.start();
        s.tunnel = new Tunnel(s.port());
        return s;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer s = start(port);
        s.log = true;
        s.state.printSms = true;
        String ca = Tls.writeCaPem("target/stubserver-ca.pem");
        System.out.println("stand-in listening on http://127.0.0.1:" + s.port()
                + " (http proxy), CONNECT on 127.0.0.1:" + s.httpsPort() + " (https proxy), CA " + ca);
        System.out.println("app JVM: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + s.port()
                + " -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=" + s.httpsPort());
        Thread.currentThread().join();
    }

    /** Port of the plain HTTP proxy. */
    public int port() {
        return http.getAddress().getPort();
    }

    /** Port that takes CONNECT (https proxy). */
    public int httpsPort() {
        return tunnel.port();
    }

    public State state() {
        return state;
    }

    /** Replaces the state with a fresh one from the seed file and zeroes the request counts. */
    public void reset() {
        boolean print = state.printSms;
        state = new State();
        state.printSms = print;
        hits.clear();
    }

    public void stop() {
        tunnel.close();
        http.stop(0);
        executor.shutdownNow();
    }

    public void setLog(boolean log) {
        this.log = log;
    }

    /** Adds an endpoint: route is the path's tail, e.g. "loginandregister/login/login.action". */
    public StubServer on(String route, Handler handler) {
        String r = route.startsWith("/") ? route.substring(1) : route;
        routes.put(r, handler);
        names.put(handler, r);
        return this;
    }

    /** The proxy settings that send the app's http and https requests here. */
    public Map<String, String> proxyProperties() {
        Map<String, String> p = new LinkedHashMap<>();
        p.put("http.proxyHost", "127.0.0.1");
        p.put("http.proxyPort", String.valueOf(port()));
        p.put("https.proxyHost", "127.0.0.1");
        p.put("https.proxyPort", String.valueOf(httpsPort()));
        p.put("http.nonProxyHosts", "");
        return p;
    }

    /** Sets proxyProperties() as system properties. */
    public void applyProxy() {
        for (Map.Entry<String, String> e : proxyProperties().entrySet()) {
            System.setProperty(e.getKey(), e.getValue());
        }
    }

    /** Writes the stand-in's CA into a trust store under target/ and makes it the JVM default. */
    public static String applyTrustStore() {
        return Tls.applyTrustStore();
    }

    /** The handler whose route the path ends with (the longest such route), or null. */
    Handler route(String path) {
        Handler best = null;
        int bestLen = -1;
        for (Map.Entry<String, Handler> e : routes.entrySet()) {
            String r = e.getKey();
            if ((path.equals(r) || path.endsWith("/" + r)) && r.length() > bestLen) {
                best = e.getValue();
                bestLen = r.length();
            }
        }
        return best;
    }

    /** Requests being answered now. */
    public int inFlight() {
        return inFlight.get();
    }

    /** How many requests a route has answered (route as given to on()). */
    public int hits(String route) {
        return hits.getOrDefault(route.startsWith("/") ? route.substring(1) : route, 0);
    }

    /** Requests answered so far. */
    public int served() {
        return served.get();
    }

    private void serve(HttpExchange ex) throws IOException {
        inFlight.incrementAndGet();
        try {
            answer(ex);
        } finally {
            served.incrementAndGet();
            inFlight.decrementAndGet();
        }
    }

    private void answer(HttpExchange ex) throws IOException {
        Reply reply;
        String path = "?";
        try {
            Req req = Req.parse(ex, this);
            path = req.path();
            Handler h = route(path);
            if (h == null) {
                byte[] img = "GET".equals(req.method()) ? state.images.get(path) : null;
                byte[] apk = "GET".equals(req.method()) ? CoreApi.appPackage(state, path) : null;
                if (img != null) {
                    reply = Reply.raw(200, Images.contentType(img), img);
                } else if (apk != null) {
                    reply = Reply.raw(200, "application/vnd.android.package-archive", apk);
                } else {
                    System.err.println("stubserver: no route for " + req.method() + " " + ex.getRequestURI());
                    reply = Reply.raw(404, "text/plain;charset=utf-8",
                            ("no route: " + path).getBytes(StandardCharsets.UTF_8));
                }
            } else {
                State st = state;
                Object out;
                synchronized (st) {
                    req.bind(st);
                    try {
                        out = h.handle(req);
                    } catch (Req.NoUser e) {
                        out = Reply.expired();
                    }
                }
                reply = toReply(out);
                hits.merge(names.get(h), 1, Integer::sum);
                if (log) {
                    System.err.println("stubserver: " + req.method() + " " + path + " " + req.rawParams()
                            + " -> " + new String(reply.body, StandardCharsets.UTF_8));
                }
            }
        } catch (Throwable t) {
            System.err.println("stubserver: error on " + path);
            t.printStackTrace();
            reply = Reply.raw(500, "text/plain;charset=utf-8", String.valueOf(t).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(reply.body);
        }
    }

    private static Reply toReply(Object out) {
        if (out instanceof Reply) {
            return (Reply) out;
        }
        if (out == null) {
            return Reply.raw(204, "text/plain;charset=utf-8", new byte[0]);
        }
        if (out instanceof String) {
            return Reply.raw(200, "text/plain;charset=utf-8", ((String) out).getBytes(StandardCharsets.UTF_8));
        }
        JsonElement json = out instanceof JsonElement ? (JsonElement) out : GSON.toJsonTree(out);
        return Reply.json(json);
    }
}
