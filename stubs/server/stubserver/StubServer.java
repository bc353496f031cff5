/*
 * Stand-in for the forum's servers, which cannot be had here: a JDK HTTP server on 127.0.0.1 that
 * answers the app's API calls from seed.json beside it, keeping its state in memory. Answers are
 * BaseEntity-shaped: {ret, text, data}; ret 0 is success. Each area's calls live in a class of
 * their own beside this one, installed by the constructor through route(path, Route).
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    /** A call the server refuses: its ret (not 0) and text reach the app. */
    public static class Refusal extends Exception {
        final int ret;

        public Refusal(int ret, String text) {
            super(text);
            this.ret = ret;
        }
    }

    /** One call: its query and form fields, the uploaded files, and the signed-in user (0: none). */
    public static class Request {
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public int uid;
        /** This server's base URL as the caller reached it, ending in a slash. */
        public String host;
    }

    /** An answer sent as it is, with its status: JSON, bytes for a byte[] (Qiniu's calls), HTML for a String. */
    public static class Raw {
        final int status;
        final Object body;

        public Raw(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    public interface Route {
        Object answer(Request request) throws Refusal;
    }

    public final JSONObject store;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final HttpServer server;

    public StubServer() throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
            store = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        route("/user/login", this::login);
        UploadRoutes.install(this);
        GoodsRoutes.install(this);
        BaiduRoutes.install(this);
        ShareRoutes.install(this);
        ChatRoutes.install(this);
        PaiRoutes.install(this);
        SearchRoutes.install(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
    }

    /** Starts serving; returns the base URL, ending in a slash. */
    public String start() {
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** A session token for this user, as sign-in gives. */
    public synchronized String tokenFor(int uid) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, uid);
        return token;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Request request = new Request();
        parse(exchange.getRequestURI().getRawQuery(), request.params);
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), request);
        } else {
            parse(new String(body, StandardCharsets.UTF_8), request.params);
        }
        String token = exchange.getRequestHeaders().getFirst("authorization");
        synchronized (this) {
            request.uid = token == null ? 0 : sessions.getOrDefault(token, 0);
        }
        request.host = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        Route route = routes.get(exchange.getRequestURI().getPath());
        JSONObject answer = new JSONObject(true);
        Object raw = null;
        int status = 200;
        if (route == null) {
            status = 404;
            answer.put("ret", 404);
            answer.put("text", "no such call");
        } else {
            try {
                Object data;
                synchronized (store) {
                    data = route.answer(request);
                }
                if (data instanceof Raw) {
                    status = ((Raw) data).status;
                    raw = ((Raw) data).body;
                }
                answer.put("ret", 0);
                answer.put("text", "");
                answer.put("data", data);
            } catch (Refusal refusal) {
                answer.put("ret", refusal.ret);
                answer.put("text", refusal.getMessage());
            }
        }
        byte[] out = raw instanceof byte[] ? (byte[]) raw : raw instanceof String ? ((String) raw).getBytes(StandardCharsets.UTF_8)
                : JSON.toJSONString(raw == null ? answer : raw).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", raw instanceof byte[] ? "application/octet-stream"
                : raw instanceof String ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Text parts become params, parts with a filename become files. */
    private static void parseMultipart(byte[] body, String boundary, Request into) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                into.files.put(name.group(1), bytes);
            } else {
                into.params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    /** username and password of a seed user; answers the user with a session token. */
    private Object login(Request request) throws Refusal {
        Map<String, String> params = request.params;
        JSONArray users = store.getJSONArray("users");
        for (int i = 0; i < users.size(); i++) {
            JSONObject user = users.getJSONObject(i);
            if (user.getString("username").equals(params.get("username"))
                    && user.getString("password").equals(params.get("password"))) {
                JSONObject answer = (JSONObject) user.clone();
                answer.remove("password");
                answer.put("token", tokenFor(user.getIntValue("uid")));
                return answer;
            }
        }
        throw new Refusal(1, "用户名或密码错误");
    }
}
