// Stand-in for the app's server (not in the first commit): a small HTTP server on 127.0.0.1 that
// answers PhpApi's paths in the envelope GsonResponseBodyConverter checks ({code:200, message,
// data}), keeping in memory what the app sends. Each part registers its routes in a class of its
// own (a static register(StandinServer) method) named in PARTS. Requests for any other host come
// through a tunnel port of the server (the process's proxy while it runs): a path registered with
// its full address ("https://api.shop.example/front-api/...") is answered there over TLS, with a
// certificate made at start for the registered hosts and made the trusted one; the rest fail.
// Pictures ("oss/<bucket>/<key>") are answered as image bytes: see picture(); a head picture that
// a user's record marks removed, on any host it answers, with WeChat's X-ErrNo -6101.
package com.tortedor.standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public final class StandinServer {

    /** Route classes of the parts, each with a static register(StandinServer). */
    private static final String[] PARTS = {
            "com.tortedor.standin.NetRoutes",
            "com.tortedor.standin.BaseRoutes",
            "com.tortedor.standin.StartRoutes",
            "com.tortedor.standin.AccountRoutes",
            "com.tortedor.standin.IdentRoutes",
            "com.tortedor.standin.MallRoutes",
            "com.tortedor.standin.SaleRoutes",
            "com.tortedor.standin.CommunityRoutes",
            "com.tortedor.standin.YhbRoutes",
            "com.tortedor.standin.YhbWorkRoutes",
            "com.tortedor.standin.ZssRoutes",
    };

    /** System property giving the port (0 or unset: any free port). */
    public static final String PORT_PROPERTY = "tortedor.standin.port";
    /** System property the app reads its base URL from (NetApiConstants.getBaseUrl). */
    public static final String BASE_URL_PROPERTY = "tortedor.baseUrl";

    /** Answers one request: the envelope's data, a Raw body, or a thrown Fail. */
    public interface Route {
        Object handle(Call call) throws Exception;
    }

    /** A non-200 answer: {code, message}. */
    public static final class Fail extends RuntimeException {
        public final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A body written as it is, without the envelope. */
    public static final class Raw {
        public final Object body;

        public Raw(Object body) {
            this.body = body;
        }
    }

    /** What the app sent: path, method, headers and the fields of its JSON, form or query. */
    public static final class Call {
        public final String path;
        public final String method;
        public final Map<String, String> headers;
        public final String body;
        public final JsonObject params;

        Call(String path, String method, Map<String, String> headers, String body, JsonObject params) {
            this.path = path;
            this.method = method;
            this.headers = headers;
            this.body = body;
            this.params = params;
        }

        /** A sent field as text, or null. */
        public String str(String key) {
            JsonElement e = params.get(key);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }
    }

    private static StandinServer running;

    public final Gson gson = new Gson();
    /** Records kept per collection name, in the order they came. */
    public final Map<String, List<JsonObject>> store = new ConcurrentHashMap<>();
    /** Every request received, in order. */
    public final List<Call> calls = new CopyOnWriteArrayList<>();

    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final HttpServer server;
    private final java.net.ServerSocket tunnel;
    private javax.net.ssl.SSLContext tls;

    private StandinServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-server");
            t.setDaemon(true);
            return t;
        }));
        tunnel = new java.net.ServerSocket(0, 50, java.net.InetAddress.getByName("127.0.0.1"));
    }

    /**
     * Starts the server once per process (later calls return the same one), registers the parts'
     * routes, points the app's base URL at it and sends requests for any other host to it, so no
     * outside address is reached.
     */
    public static synchronized StandinServer start() {
        if (running != null) {
            return running;
        }
        try {
            StandinServer s = new StandinServer(Integer.getInteger(PORT_PROPERTY, 0));
            for (String part : PARTS) {
                try {
                    Class.forName(part).getMethod("register", StandinServer.class).invoke(null, s);
                } catch (ClassNotFoundException ignored) {
                    // a part not built yet
                }
            }
            s.server.start();
            s.tls = s.makeTls();
            s.startTunnel();
            System.setProperty(BASE_URL_PROPERTY, s.baseUrl());
            final Proxy self = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", s.tunnel.getLocalPort()));
            ProxySelector.setDefault(new ProxySelector() {
                @Override
                public List<Proxy> select(URI uri) {
                    String host = uri.getHost();
                    if ("127.0.0.1".equals(host) || "localhost".equals(host)) {
                        return Collections.singletonList(Proxy.NO_PROXY);
                    }
                    return Collections.singletonList(self);
                }

                @Override
                public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
                }
            });
            running = s;
            return s;
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Registers (or replaces) the route of a path, written as in PhpApi, e.g. "buc/app/version/oauthVersion". */
    public void route(String path, Route route) {
        routes.put(key(null, path), route);
    }

    /** "host/path" for another host's address, "path" for the app's own server. */
    private static String key(String host, String path) {
        String p = path.replaceFirst("^https?://", "");
        if (p.equals(path)) {
            p = p.startsWith("/") ? p.substring(1) : p;
            return host == null ? p : host + "/" + p;
        }
        return p;
    }

    /** The records of a collection (created empty). */
    public List<JsonObject> records(String collection) {
        return store.computeIfAbsent(collection, k -> new CopyOnWriteArrayList<>());
    }

    private void serve(HttpExchange exchange) throws IOException {
        String latin = read(exchange.getRequestBody());
        String body = new String(latin.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
        Map<String, String> headers = new ConcurrentHashMap<>();
        for (Map.Entry<String, List<String>> h : exchange.getRequestHeaders().entrySet()) {
            if (!h.getValue().isEmpty()) {
                headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
            }
        }
        URI uri = exchange.getRequestURI();
        String path = uri.getPath() == null ? "" : uri.getPath().replaceFirst("^/", "");
        JsonObject params = new JsonObject();
        addPairs(params, uri.getRawQuery());
        String type = headers.getOrDefault("content-type", "");
        if (type.contains("x-www-form-urlencoded")) {
            addPairs(params, body);
        } else if (type.contains("multipart")) {
            addParts(params, latin, type);
        } else if (!body.isEmpty()) {
            try {
                JsonElement json = JsonParser.parseString(body);
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                        params.add(e.getKey(), e.getValue());
                    }
                }
            } catch (RuntimeException ignored) {
                // not JSON: kept in body only
            }
        }
        Call call = new Call(path, exchange.getRequestMethod(), headers, body, params);
        calls.add(call);

        String answer;
        String host = uri.getHost() != null ? uri.getHost() : headers.get("host");
        if (host != null) {
            host = host.replaceFirst(":\\d+$", "");
            if (host.equals("127.0.0.1") || host.equals("localhost")) {
                host = null;
            }
        }
        // A head picture its user's record marks removed (headImgRemoved true) is answered as
        // WeChat's picture host answers a removed one: no picture, X-ErrNo -6101.
        String asked = key(host, path);
        for (JsonObject u : records("users")) {
            if (u.has("headImgRemoved") && u.get("headImgRemoved").getAsBoolean() && u.has("headImgUrl")
                    && key(null, u.get("headImgUrl").getAsString()).equals(asked)) {
                exchange.getResponseHeaders().set("X-ErrNo", "-6101");
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
        }
        byte[] picture = host == null && path.startsWith("oss/") ? picture(path) : null;
        if (picture != null) {
            exchange.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png" : "image/jpeg");
            exchange.sendResponseHeaders(200, picture.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(picture);
            }
            return;
        }
        Route route = routes.get(asked);
        if (route == null) {
            answer = envelope(404, "no stand-in route for " + asked, null);
        } else {
            try {
                Object data = route.handle(call);
                if (data instanceof Raw) {
                    Object raw = ((Raw) data).body;
                    answer = raw instanceof String ? (String) raw : gson.toJson(raw);
                } else {
                    answer = envelope(200, "success", data);
                }
            } catch (Fail f) {
                answer = envelope(f.code, f.getMessage(), null);
            } catch (Exception e) {
                answer = envelope(500, String.valueOf(e), null);
            }
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * A key and certificate for the hosts that routes name, made with the JDK's keytool and made
     * the process's trusted certificate; null when no route names another host.
     */
    private javax.net.ssl.SSLContext makeTls() throws Exception {
        java.util.Set<String> hosts = new java.util.TreeSet<>();
        for (String k : routes.keySet()) {
            int slash = k.indexOf('/');
            if (slash > 0 && k.substring(0, slash).contains(".")) {
                hosts.add(k.substring(0, slash));
            }
        }
        if (hosts.isEmpty()) {
            return null;
        }
        StringBuilder san = new StringBuilder("SAN=");
        for (String h : hosts) {
            san.append(san.length() > 4 ? "," : "").append("dns:").append(h);
        }
        java.io.File store = java.io.File.createTempFile("standin", ".p12");
        store.delete();
        store.deleteOnExit();
        String keytool = System.getProperty("java.home") + "/bin/keytool";
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "standin", "-keyalg", "RSA",
                "-keysize", "2048", "-validity", "3650", "-dname", "CN=standin", "-ext", san.toString(),
                "-keystore", store.getAbsolutePath(), "-storetype", "PKCS12", "-storepass", "standin",
                "-keypass", "standin").redirectErrorStream(true).start();
        read(p.getInputStream());
        if (p.waitFor() != 0) {
            throw new IOException("keytool failed");
        }
        java.security.KeyStore ks = java.security.KeyStore.getInstance("PKCS12");
        try (InputStream in = new java.io.FileInputStream(store)) {
            ks.load(in, "standin".toCharArray());
        }
        javax.net.ssl.KeyManagerFactory kmf = javax.net.ssl.KeyManagerFactory.getInstance(
                javax.net.ssl.KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "standin".toCharArray());
        javax.net.ssl.SSLContext context = javax.net.ssl.SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        System.setProperty("javax.net.ssl.trustStore", store.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", "standin");
        return context;
    }

    /**
     * The proxy side: a CONNECT is answered over TLS when a certificate was made, its requests
     * then handed to the HTTP server; a plain request is handed over as it is.
     */
    private void startTunnel() {
        Thread accept = new Thread(() -> {
            while (!tunnel.isClosed()) {
                try {
                    final java.net.Socket client = tunnel.accept();
                    Thread t = new Thread(() -> tunnelOne(client), "standin-tunnel");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "standin-tunnel-accept");
        accept.setDaemon(true);
        accept.start();
    }

    private void tunnelOne(java.net.Socket client) {
        try {
            InputStream in = client.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            int c;
            while ((c = in.read()) != -1) {
                head.write(c);
                byte[] h = head.toByteArray();
                int n = h.length;
                if (n >= 4 && h[n - 4] == '\r' && h[n - 3] == '\n' && h[n - 2] == '\r' && h[n - 1] == '\n') {
                    break;
                }
            }
            String first = new String(head.toByteArray(), StandardCharsets.ISO_8859_1);
            java.net.Socket upstream = new java.net.Socket("127.0.0.1", port());
            if (first.startsWith("CONNECT ")) {
                OutputStream out = client.getOutputStream();
                if (tls == null) {
                    out.write("HTTP/1.1 502 No stand-in for this host\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                    client.close();
                    upstream.close();
                    return;
                }
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                javax.net.ssl.SSLSocket ssl = (javax.net.ssl.SSLSocket) tls.getSocketFactory()
                        .createSocket(client, "127.0.0.1", client.getPort(), true);
                ssl.setUseClientMode(false);
                ssl.startHandshake();
                pipe(ssl.getInputStream(), upstream.getOutputStream(), null);
                pipe(upstream.getInputStream(), ssl.getOutputStream(), ssl);
            } else {
                upstream.getOutputStream().write(head.toByteArray());
                pipe(in, upstream.getOutputStream(), null);
                pipe(upstream.getInputStream(), client.getOutputStream(), client);
            }
        } catch (IOException e) {
            try {
                client.close();
            } catch (IOException ignored) {
                // closing anyway
            }
        }
    }

    private static void pipe(final InputStream from, final OutputStream to, final java.net.Socket closeAfter) {
        Thread t = new Thread(() -> {
            byte[] buf = new byte[8192];
            int n;
            try {
                while ((n = from.read(buf)) != -1) {
                    to.write(buf, 0, n);
                    to.flush();
                }
            } catch (IOException ignored) {
                // the other side closed
            } finally {
                try {
                    if (closeAfter != null) {
                        closeAfter.close();
                    } else {
                        to.close();
                    }
                } catch (IOException ignored) {
                    // closing anyway
                }
            }
        }, "standin-pipe");
        t.setDaemon(true);
        t.start();
    }

    private String envelope(int code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        if (data != null) {
            o.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        }
        return gson.toJson(o);
    }

    private static void addPairs(JsonObject into, String pairs) throws IOException {
        if (pairs == null || pairs.isEmpty()) {
            return;
        }
        for (String pair : pairs.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.addProperty(k, v);
        }
    }

    /**
     * Fields of a multipart body (read one char a byte): a text part under its name, decoded as
     * UTF-8, a file part as {filename, content}, its content kept one char a byte (ISO-8859-1).
     */
    private static void addParts(JsonObject into, String body, String type) {
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = "--" + type.substring(b + 9).replace("\"", "").trim();
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = new String(part.substring(0, split).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            if (file.find()) {
                JsonObject f = new JsonObject();
                f.addProperty("filename", file.group(1));
                f.addProperty("content", content);
                into.add(name.group(1), f);
            } else {
                into.addProperty(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
    }

    /**
     * A picture ("oss/<bucket>/<key>"): the file the OSS stand-in keeps under the app's files/oss,
     * else a plain grey one when a record names it (by address or object key); null when neither holds it.
     */
    private byte[] picture(String path) throws IOException {
        try {
            java.io.File file = new java.io.File(com.tortedor.wjcommon.AppContext.getContext().getFilesDir(), path);
            if (file.isFile()) {
                return java.nio.file.Files.readAllBytes(file.toPath());
            }
        } catch (RuntimeException ignored) {
            // no app running in this process
        }
        String key = "\"" + path.substring(path.indexOf('/', 4) + 1) + "\"";
        for (List<JsonObject> records : store.values()) {
            for (JsonObject o : records) {
                if (o.toString().contains(path) || o.toString().contains(key)) {
                    java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
                    java.awt.Graphics g = image.getGraphics();
                    g.setColor(java.awt.Color.LIGHT_GRAY);
                    g.fillRect(0, 0, 64, 64);
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    javax.imageio.ImageIO.write(image, path.endsWith(".png") ? "png" : "jpg", out);
                    return out.toByteArray();
                }
            }
        }
        return null;
    }

    /** Records of a collection whose field equals the value. */
    public List<JsonObject> find(String collection, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : records(collection)) {
            JsonElement e = o.get(field);
            if (e != null && !e.isJsonNull() && String.valueOf(value).equals(e.getAsString())) {
                found.add(o);
            }
        }
        return found;
    }
}
