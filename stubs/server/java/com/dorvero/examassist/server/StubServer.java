// Replacement for the app's backend (prod-api, yxlogo) and AMap regeo, used by tests and the launcher; not part of the app.
package com.dorvero.examassist.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

/**
 * One HTTP server on a loopback port for /prod-api/** (JSON envelope {code,msg,total,data}, always HTTP 200),
 * /yxlogo/** and /prod-api/**.png|jpg (placeholder images) and /v3/geocode/regeo (AMap format).
 * Routes live in one class per area, each with a static routes(StubServer) that registers paths with
 * api(path, handler); the constructor calls each routes method once. A handler returns the reply's data
 * (wrapped in the envelope; total = r.page's count, else the list size), a Raw body sent as it is, or
 * throws Fail(code, msg). Tests add a path to failing to make its requests fail.
 */
public class StubServer {
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** An error reply: {code, msg}. Use -13 only for a dead token. */
    public static class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** Ordinary error (code 500) with a message for the user. */
    public static Fail fail(String msg) {
        return new Fail(500, msg);
    }

    /** A body sent without the envelope. */
    public static class Raw {
        final String type;
        final byte[] body;

        public Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }

        public static Raw json(Object o) {
            return new Raw("application/json;charset=UTF-8", Store.GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
        }
    }

    public final Store store = new Store();
    final Map<String, Handler> routes = new HashMap<>();
    /** Paths (without /prod-api/) whose requests fail with code 500 until reset(): a screen's error path. */
    public final Set<String> failing = ConcurrentHashMap.newKeySet();
    private final HttpServer http;
    private static StubServer shared;

    private StubServer(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        store.load();
        Accounts.routes(this);
        Billing.routes(this);
        Catalogue.routes(this);
        Content.routes(this);
        Dicts.routes(this);
        Plans.routes(this);
        Evaluations.routes(this);
        History.routes(this);
        Mine.routes(this);
        Wish.routes(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The one server of this JVM, started on first use and pointed at by the app's examassist.* settings. The
     * port is the one examassist.api already names (the build sets it, since Client reads it only once), else a
     * free one; another Robolectric sandbox in the same JVM, which holds that port, gets a free one.
     */
    public static synchronized StubServer shared() {
        if (shared == null) {
            String api = System.getProperty("examassist.api", "");
            try {
                shared = start(api.startsWith("http://127.0.0.1:") ? URI.create(api).getPort() : 0);
            } catch (UncheckedIOException e) {
                shared = start(0);
            }
            String base = "http://127.0.0.1:" + shared.port();
            System.setProperty("examassist.api", base + "/prod-api/");
            System.setProperty("examassist.image", base);
            System.setProperty("examassist.logo", base + "/yxlogo/");
            System.setProperty("examassist.amap", base + "/v3/");
        }
        return shared;
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        String base = "http://127.0.0.1:" + s.port();
        System.out.println("API   " + base + "/prod-api/\nlogos " + base + "/yxlogo/\nAMap  " + base + "/v3/");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Reloads the store from store.json: users, sessions, codes and orders go back to the seed. */
    public void reset() {
        failing.clear();
        store.load();
    }

    /** Registers an endpoint under /prod-api/. */
    public void api(String path, Handler h) {
        routes.put("/prod-api/" + path, h);
    }

    /** Registers an endpoint by its full path. */
    public void on(String path, Handler h) {
        routes.put(path, h);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), msg = "操作成功";
        Object out = null;
        int code = 200, total = 0;
        try {
            Req r = new Req(this, ex);
            if (failing.contains(path.replaceFirst("^/prod-api/", ""))) throw fail("网络异常");
            Handler h = routes.get(path);
            if (h != null) out = h.handle(r);
            else if (path.matches("/(yxlogo|prod-api)/.+\\.(png|jpe?g|gif)")) out = image(path);
            else if (path.startsWith("/prod-api/")) throw new Fail(404, "接口不存在：" + path);
            else out = new Raw("text/plain", new byte[0]);
            total = r.total >= 0 ? r.total : out instanceof List ? ((List<?>) out).size() : 0;
        } catch (Fail f) {
            code = f.code;
            msg = f.getMessage();
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            msg = "服务器错误：" + e;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("total", total);
        m.put("data", out);
        Raw raw = out instanceof Raw ? (Raw) out : Raw.json(m);
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(raw.body.length == 0 ? 404 : 200, raw.body.length == 0 ? -1 : raw.body.length);
        ex.getResponseBody().write(raw.body);
        ex.close();
    }

    /** A plain placeholder: one solid circle in a colour taken from the file name. */
    static Raw image(String path) throws IOException {
        boolean logo = path.startsWith("/yxlogo/"), jpg = path.matches(".*\\.jpe?g");
        BufferedImage img = new BufferedImage(logo ? 120 : 640, logo ? 120 : 320, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.6f, 0.85f));
        int d = Math.min(img.getWidth(), img.getHeight()) * 3 / 4;
        g.fillOval((img.getWidth() - d) / 2, (img.getHeight() - d) / 2, d, d);
        g.dispose();
        return new Raw(jpg ? "image/jpeg" : "image/png", encode(img, jpg ? "jpg" : "png"));
    }

    static byte[] encode(BufferedImage img, String format) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, format, out);
        return out.toByteArray();
    }

    /** One request: query and form parameters, the token header, and helpers for users, filters and paging. */
    public static class Req {
        public final Store store;
        final Map<String, String> params = new HashMap<>();
        final String token;
        int total = -1;

        Req(StubServer s, HttpExchange ex) throws IOException {
            store = s.store;
            parse(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.contains("form-urlencoded")) parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            token = ex.getRequestHeaders().getFirst("token");
        }

        private void parse(String s) {
            if (s != null && !s.isEmpty()) for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                params.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8),
                        i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }

        /** A parameter, or null when it was not sent. */
        public String p(String name) {
            return params.get(name);
        }

        public String p(String name, String absent) {
            return params.getOrDefault(name, absent);
        }

        public int i(String name, int absent) {
            String v = p(name);
            return v == null || v.isEmpty() ? absent : Integer.parseInt(v);
        }

        /** The user of the token header: no header gives 401 "请先登录", an unknown or dead token gives -13. */
        public Store.User user() {
            if (token == null) throw new Fail(401, "请先登录");
            return session(token);
        }

        /** The user of the token header, or null when no token was sent. */
        public Store.User userOrNull() {
            return token == null ? null : user();
        }

        /** The user of a token; -13 when it is unknown or dead. */
        public Store.User session(String token) {
            Store.User u = store.tokens.get(token);
            if (u == null) throw new Fail(-13, "登录已失效，请重新登录");
            return u;
        }

        public Stream<JsonObject> rows(String table) {
            return store.t(table).stream();
        }

        /** The pageNum-th page (1-based) of pageSize rows (all when absent); total = all.size(). */
        public <T> List<T> page(List<T> all) {
            total = all.size();
            int size = i("pageSize", Math.max(total, 1)), from = Math.min((i("pageNum", 1) - 1) * size, total);
            return new ArrayList<>(all.subList(from, Math.min(from + size, total)));
        }

        /** Whether each column of row matches the parameter of the same name (see anyOf). */
        public boolean any(JsonObject row, String... cols) {
            for (String c : cols) if (!anyOf(Store.s(row, c), p(c))) return false;
            return true;
        }

        /** Whether one of the comma-joined values is among the comma-joined options; null or "" options match all. */
        public static boolean anyOf(String values, String options) {
            if (options == null || options.isEmpty()) return true;
            List<String> o = Arrays.asList(options.split(","));
            for (String v : values.split(",")) if (o.contains(v)) return true;
            return false;
        }

        /** Inclusive numeric range on a column from the parameters lo and hi; an empty bound is open, and a
         *  non-numeric value fails once a bound is set. */
        public boolean range(JsonObject row, String col, String lo, String hi) {
            String a = p(lo, ""), b = p(hi, "");
            if (a.isEmpty() && b.isEmpty()) return true;
            double v;
            try {
                v = Double.parseDouble(Store.s(row, col));
            } catch (NumberFormatException e) {
                return false;
            }
            return (a.isEmpty() || v >= Double.parseDouble(a)) && (b.isEmpty() || v <= Double.parseDouble(b));
        }
    }
}
