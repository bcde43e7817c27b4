// The local replacement of the app's backend and of the outside servers it calls (PROJECT.md).
// A small HTTP server on the JDK's com.sun.net.httpserver: each area registers its endpoints in its
// own *Routes class and keeps its state there; accounts, sessions and SMS codes are kept here for all.
// Run on its own: java -cp <classes> server.LocalServer [port]
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LocalServer {

    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, List<String>> headers;
        public final byte[] body;
        public final List<String> groups = new ArrayList<>();
        /** The logged-in user of the session cookie, or null. */
        public JsonObject user;

        Request(String method, String path, Map<String, String> query, Map<String, List<String>> headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        /** The n-th group (from 1) of the route's pattern. */
        public String group(int n) {
            return groups.get(n - 1);
        }

        public String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                    return e.getValue().get(0);
                }
            }
            return null;
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The body as a JSON object (an empty one for an empty body). */
        public JsonObject json() {
            String text = text().trim();
            return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        }

        /** The body as url-encoded form fields. */
        public Map<String, String> form() {
            return parseQuery(text());
        }
    }

    public static class Reply {
        public final int status;
        public final byte[] body;
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Reply(int status, byte[] body, String contentType) {
            this.status = status;
            this.body = body;
            headers.put("Content-Type", contentType);
        }

        public static Reply json(int status, Object body) {
            String text = body instanceof JsonElement ? body.toString() : GSON.toJson(body);
            return new Reply(status, text.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }

        public static Reply ok(Object body) {
            return json(200, body);
        }

        /** The error body the app reads (error_code and its neighbours). */
        public static Reply error(int status, String errorCode) {
            JsonObject body = new JsonObject();
            body.addProperty("error_category", status >= 500 ? "server" : "client");
            body.addProperty("error_number", status);
            body.addProperty("error_code", errorCode);
            body.addProperty("log_uuid", Long.toHexString(RANDOM.nextLong()));
            return json(status, body);
        }

        public Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, Pattern pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static final SecureRandom RANDOM = new SecureRandom();

    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();
    /** Users by id; the account routes create and change them. */
    public final Map<Integer, JsonObject> users = new ConcurrentHashMap<>();
    /** Session cookie value -> user id. */
    public final Map<String, Integer> sessions = new ConcurrentHashMap<>();
    /** Phone -> the last SMS code sent to it, as the phone would show it. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    public final List<String> log = Collections.synchronizedList(new ArrayList<>());

    public LocalServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::serve);
        AccountRoutes.register(this);
        WorksRoutes.register(this);
        MineRoutes.register(this);
        CommunityRoutes.register(this);
        WikiRoutes.register(this);
        LessonRoutes.register(this);
        ImRoutes.register(this);
        UpdateRoutes.register(this);
        WebRoutes.register(this);
        CaptchaRoutes.register(this);
    }

    public static LocalServer start(int port) throws IOException {
        LocalServer server = new LocalServer(port);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        LocalServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("local server at " + server.url());
    }

    public void stop() {
        http.stop(0);
    }

    /** The base URL the app is pointed at, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Registers a handler for a method and a path pattern (no leading slash; groups are handed on). */
    public void route(String method, String pathRegex, Handler handler) {
        routes.add(new Route(method, Pattern.compile(pathRegex), handler));
    }

    /** Opens a session for a user: the cookie to set on the reply. */
    public String login(int userId) {
        String token = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
        sessions.put(token, userId);
        return "session=" + token + "; Path=/";
    }

    /** Issues a new SMS code for a phone and logs it, as the phone would show it. */
    public String sendSmsCode(String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        smsCodes.put(phone, code);
        log.add("sms " + phone + " " + code);
        System.out.println("[local server] SMS code for " + phone + ": " + code);
        return code;
    }

    /** Reads a JSON file shipped beside this class (seed data). */
    public static JsonElement seed(String name) {
        try (InputStream in = LocalServer.class.getResourceAsStream("/server/" + name)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(name, e);
        }
    }

    public static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private JsonObject sessionUser(HttpExchange exchange) {
        List<String> cookies = exchange.getRequestHeaders().get("Cookie");
        if (cookies == null) {
            return null;
        }
        for (String header : cookies) {
            for (String cookie : header.split(";")) {
                String[] kv = cookie.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals("session") && sessions.containsKey(kv[1])) {
                    return users.get(sessions.get(kv[1]));
                }
            }
        }
        return null;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        String method = exchange.getRequestMethod();
        Reply reply = null;
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            in.transferTo(buffer);
            Request request = new Request(method, path, parseQuery(exchange.getRequestURI().getRawQuery()),
                    exchange.getRequestHeaders(), buffer.toByteArray());
            request.user = sessionUser(exchange);
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(path);
                if (route.method.equals(method) && m.matches()) {
                    for (int i = 1; i <= m.groupCount(); i++) {
                        request.groups.add(m.group(i));
                    }
                    reply = route.handler.handle(request);
                    break;
                }
            }
            if (reply == null) {
                reply = Reply.error(404, "404");
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.error(500, "800");
        }
        log.add(method + " /" + path + " -> " + reply.status);
        for (Map.Entry<String, String> h : reply.headers.entrySet()) {
            exchange.getResponseHeaders().add(h.getKey(), h.getValue());
        }
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }
}
