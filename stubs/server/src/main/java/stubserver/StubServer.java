// Part of the stand-in for the app's servers (stubs/server): main class, listeners, routing by host + path, admin.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Listens on 127.0.0.1: 443 (https, key from target/stub-keystore.p12), 80, 8088 and 5021 (http). Every request is logged as
 * one line "METHOD host path" and routed by Host header + path to a handler; the reply is JSON, AES-encrypted for
 * the endpoints that the app reads through NetsUtils' AES variants.
 * System properties: stub.data (data dir), stub.keystore, stub.https.port, stub.http.ports (comma list), stub.bind.
 * Argument --test: also load the tests' PaidMarks (stubs/server/src/test/java), the only code that marks anything paid.
 */
public final class StubServer {
    /** The production bases of constant/Urls.java (Control.isTrue is true). */
    static final String URL_HOSPITAL = "https://legacy.appvendor.example/BabyheartServer";
    static final String URL_NEW = "https://api.appvendor.example/BabyheartServer";
    static final String TRAN_URL = "https://store.appvendor.example";
    static final String URL_CMS = "https://cms.appvendor.example";
    static final String URL_SHOPAPI = "https://storeapi.appvendor.example";
    static final String URL_QUANZI = "https://forum.appvendor.example";
    static final String URL_TOOLS = "https://utility.appvendor.example/tools";
    static final String URL_ACTIVITY = "https://utility.appvendor.example";
    static final String URL_HANDBOOK = "http://dev.appvendor-test.example:8088";
    static final String URL_QRCODE = "https://clinic.appvendor.example";
    static final String URL_QWZ = "https://consult.appvendor.example/qwz/api";
    static final String PHP = "https://support.appvendor.example";
    static final String JD_SHOP = "https://mall.appvendor.example/";

    /** How a reply is written. */
    enum Mode { PLAIN, AES }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    static final class Route {
        final String host;
        final String path;
        final boolean prefix;
        final Mode mode;
        final Handler h;

        Route(String url, Mode mode, Handler h) {
            URI u = URI.create(url.replace("/?/", "/_Q_/").replace("*", "_STAR_"));
            host = u.getHost();
            String p = u.getPath().replace("/_Q_/", "/?/").replace("_STAR_", "*").replaceAll("/{2,}", "/");
            if (p.isEmpty()) {
                p = "/";
            }
            prefix = p.endsWith("*");
            path = prefix ? p.substring(0, p.length() - 1) : p;
            this.mode = mode;
            this.h = h;
        }
    }

    final Store store;
    final List<Route> routes = new ArrayList<>();
    /** Test-only admin calls an area adds under /__stub/ (e.g. marking an order paid). */
    final java.util.Map<String, Handler> adminRoutes = new java.util.concurrent.ConcurrentHashMap<>();
    /** When the app last asked something (admin calls aside): tests wait for the app to go quiet. */
    volatile long lastRequest = System.currentTimeMillis();

    StubServer(Store store) {
        this.store = store;
    }

    void add(String url, Mode mode, Handler h) {
        routes.add(new Route(url, mode, h));
    }

    Route find(Req r) {
        Route best = null;
        for (Route rt : routes) {
            if (!rt.host.equals(r.host)) {
                continue;
            }
            if (!rt.prefix && (rt.path.equals(r.path) || (rt.path + "/").equals(r.path) || rt.path.equals(r.path + "/"))) {
                return rt;
            }
            if (rt.prefix && r.path.startsWith(rt.path) && (best == null || rt.path.length() > best.path.length())) {
                best = rt;
            }
        }
        return best;
    }

    /** One request at a time: no reply reads a list that another request is changing. */
    synchronized void serve(HttpExchange ex) {
        try {
            Req r = new Req(ex, store.uploadDir);
            System.out.println(r.method + " " + r.host + " " + r.path + (r.params.isEmpty() ? "" : " " + r.params.keySet()));
            if (r.path.startsWith("/__stub/")) {
                admin(r);
                return;
            }
            lastRequest = System.currentTimeMillis();
            if (r.path.startsWith("/BabyheartServer/upload/") || r.path.startsWith("/upload/")) {
                file(r);
                return;
            }
            Route rt = find(r);
            if (rt == null) {
                System.out.println("stub: no route for " + r.host + r.path);
                send(ex, 404, "{\"status\":0,\"msg\":\"no such endpoint in the stub server\"}", "application/json;charset=UTF-8");
                return;
            }
            if (rt.prefix) {
                r.rest = r.path.substring(rt.path.length());
            }
            Object out = rt.h.handle(r);
            String body = out instanceof String ? (String) out : J.GSON.toJson(out);
            if (rt.mode == Mode.AES) {
                send(ex, 200, Aes.encrypt(body, Aes.REPLY_KEY, Aes.IV), "text/plain;charset=UTF-8");
            } else {
                send(ex, 200, body, "application/json;charset=UTF-8");
            }
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                send(ex, 500, "{\"status\":0,\"msg\":\"stub error\"}", "application/json;charset=UTF-8");
            } catch (Exception ignored) {
                // connection gone
            }
        }
    }

    private void admin(Req r) throws Exception {
        switch (r.path) {
            case "/__stub/sms": {
                String code = store.lastSms.get(r.p("mobile", r.p("tel")));
                send(r.ex, code == null ? 404 : 200, code == null ? "" : code, "text/plain;charset=UTF-8");
                break;
            }
            case "/__stub/reset":
                store.reset();
                send(r.ex, 200, "ok", "text/plain;charset=UTF-8");
                break;
            case "/__stub/idle":
                send(r.ex, 200, String.valueOf(System.currentTimeMillis() - lastRequest), "text/plain;charset=UTF-8");
                break;
            case "/__stub/ping":
                send(r.ex, 200, "ok", "text/plain;charset=UTF-8");
                break;
            default:
                Handler h = adminRoutes.get(r.path);
                if (h != null) {
                    Object out = h.handle(r);
                    send(r.ex, 200, out instanceof String ? (String) out : J.GSON.toJson(out), "text/plain;charset=UTF-8");
                } else {
                    send(r.ex, 404, "", "text/plain");
                }
        }
    }

    /** Uploaded pictures are served back under .../upload/<name>. */
    private void file(Req r) throws Exception {
        String name = r.path.substring(r.path.lastIndexOf('/') + 1);
        Path f = store.uploadDir.resolve(name).normalize();
        if (!name.isEmpty() && f.startsWith(store.uploadDir) && Files.isRegularFile(f)) {
            byte[] b = Files.readAllBytes(f);
            r.ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
            r.ex.sendResponseHeaders(200, b.length);
            try (OutputStream os = r.ex.getResponseBody()) {
                os.write(b);
            }
        } else {
            send(r.ex, 404, "", "text/plain");
        }
    }

    static void send(HttpExchange ex, int code, String body, String type) throws java.io.IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        if (b.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(b);
            }
        }
        ex.close();
    }

    /** stubs/server, found from the jar's place (stubs/server/target/stub-server.jar) or the working directory. */
    static Path home() {
        try {
            Path jar = Paths.get(StubServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            Path dir = jar.getParent().getParent();
            if (Files.isDirectory(dir.resolve("data"))) {
                return dir;
            }
        } catch (Exception ignored) {
            // fall through
        }
        for (String c : new String[]{"stubs/server", "server", "."}) {
            if (Files.isDirectory(Paths.get(c, "data"))) {
                return Paths.get(c).toAbsolutePath();
            }
        }
        return Paths.get("stubs/server").toAbsolutePath();
    }

    public static void main(String[] args) throws Exception {
        Path home = home();
        Path data = Paths.get(System.getProperty("stub.data", home.resolve("data").toString()));
        Path uploads = home.resolve("target/uploads").toAbsolutePath().normalize();
        Store store = new Store(data, uploads);
        StubServer s = new StubServer(store);
        new Account(s).register();
        new Home(s).register();
        new Content(s).register();
        new Forum(s).register();
        new Growth(s).register();
        new Monitor(s).register();
        new Aurigo(s).register();
        new Consult(s).register();
        new Shop(s).register();
        new Classroom(s).register();
        new Tools(s).register();
        new Mine(s).register();
        new Circles(s).register();
        if (java.util.Arrays.asList(args).contains("--test")) {
            // on the class path only through build/stub-server.sh start --test; a plain `java -jar` cannot load it
            Class.forName("stubserver.PaidMarks").getDeclaredMethod("register", StubServer.class).invoke(null, s);
        }

        String bind = System.getProperty("stub.bind", "127.0.0.1");
        int httpsPort = Integer.parseInt(System.getProperty("stub.https.port", "443"));
        String keystore = System.getProperty("stub.keystore", home.resolve("target/stub-keystore.p12").toString());
        char[] pass = System.getProperty("stub.storepass", "changeit").toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(bind, httpsPort), 64);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", s::serve);
        https.setExecutor(Executors.newFixedThreadPool(8));
        https.start();
        StringBuilder ports = new StringBuilder("https:" + httpsPort);
        for (String p : System.getProperty("stub.http.ports", "80,8088,5021").split(",")) {
            HttpServer http = HttpServer.create(new InetSocketAddress(bind, Integer.parseInt(p.trim())), 64);
            http.createContext("/", s::serve);
            http.setExecutor(Executors.newFixedThreadPool(4));
            http.start();
            ports.append(" http:").append(p.trim());
        }
        System.out.println("stub server on " + bind + " " + ports + ", " + s.routes.size() + " routes, data " + data);
    }
}
