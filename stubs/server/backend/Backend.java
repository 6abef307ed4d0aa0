package backend;

import com.google.gson.JsonArray;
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
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's backend server (which can't be had here): an HTTP server on 127.0.0.1
 * answering the actions the app calls (the "a=" of APIService's paths, and the Pingpp charge
 * path) from form, multipart or JSON bodies, in BaseBean's shape. Its state lives in memory,
 * seeded from seed.json beside this file; every answer is computed from that state and the
 * request. Each area's actions register themselves: see the *Actions classes.
 */
public class Backend {

    public interface Action {
        JsonElement run(Request request);
    }

    /**
     * One call: its fields (query, form or multipart text parts), uploaded files and raw body.
     */
    public static class Request {
        public final Map<String, String> fields = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public String body = "";

        public String get(String name) {
            return fields.get(name);
        }
    }

    private final HttpServer server;
    private final Map<String, Action> actions = new HashMap<>();
    final JsonObject db;

    private Backend(int port) throws IOException {
        try (InputStream in = Backend.class.getResourceAsStream("/seed.json")) {
            db = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        SearchActions.register(this);
        UserActions.register(this);
        PayActions.register(this);
        ReportActions.register(this);
        MasterActions.register(this);
        CourseActions.register(this);
    }

    /**
     * Starts on a free port of 127.0.0.1.
     */
    public static Backend start() throws IOException {
        Backend backend = new Backend(0);
        backend.server.start();
        return backend;
    }

    /**
     * The base URL the app's setting takes, ending with "/".
     */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    void on(String action, Action handler) {
        actions.put(action, handler);
    }

    /**
     * The seeded and stored records of one kind (users, masters, orders, ...).
     */
    public synchronized JsonArray table(String name) {
        return db.getAsJsonArray(name);
    }

    /**
     * The first record of the table whose field has this value, or null.
     */
    public synchronized JsonObject find(String table, String field, String value) {
        for (JsonElement element : table(table)) {
            JsonObject record = element.getAsJsonObject();
            if (record.has(field) && !record.get(field).isJsonNull() && record.get(field).getAsString().equals(value)) {
                return record;
            }
        }
        return null;
    }

    /**
     * The user the request's uid and token name, or null when they don't match.
     */
    JsonObject user(Request request) {
        JsonObject user = find("users", "UID", String.valueOf(request.get("uid")));
        return user != null && user.get("Token").getAsString().equals(request.get("token")) ? user : null;
    }

    static JsonObject ok(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("result", 1);
        reply.addProperty("msg", "");
        reply.add("data", data);
        return reply;
    }

    static JsonObject fail(String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("result", -1);
        reply.addProperty("msg", msg);
        return reply;
    }

    static JsonObject notSignedIn() {
        return fail("登录已失效，请重新登录");
    }

    private void handle(HttpExchange exchange) throws IOException {
        Request request = new Request();
        String query = exchange.getRequestURI().getRawQuery();
        parseForm(query == null ? "" : query, request.fields);
        String action = request.get("a");
        if ("Pingpp".equals(request.get("c"))) {
            action = "Pingpp." + action;
        }
        byte[] body = readAll(exchange.getRequestBody());
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (contentType.startsWith("multipart/")) {
            parseMultipart(body, contentType.substring(contentType.indexOf("boundary=") + 9), request);
        } else {
            request.body = new String(body, StandardCharsets.UTF_8);
            if (contentType.startsWith("application/x-www-form-urlencoded")) {
                parseForm(request.body, request.fields);
            }
        }
        Action handler = actions.get(action);
        JsonElement reply;
        synchronized (this) {
            reply = handler == null ? fail("unknown action " + action) : handler.run(request);
        }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(handler == null ? 404 : 200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parseForm(String text, Map<String, String> fields) throws IOException {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            fields.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /**
     * Splits a multipart body into text fields and files, by each part's Content-Disposition.
     */
    private static void parseMultipart(byte[] body, String boundary, Request request) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            String name = attribute(headers, "name");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (attribute(headers, "filename") != null) {
                request.files.put(name, bytes);
            } else if (name != null) {
                request.fields.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String headers, String name) {
        int at = headers.indexOf(" " + name + "=\"");
        if (at < 0) {
            at = headers.indexOf(";" + name + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int start = at + name.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
