/*
 * Stand-in for the forum's servers, which cannot be had here: a JDK HTTP server on 127.0.0.1 that
 * answers the app's API calls from seed.json beside it, keeping its state in memory. Answers are
 * BaseEntity-shaped: {ret, text, data}; ret 0 is success.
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

public class StubServer {

    /** A call the server refuses: its ret (not 0) and text reach the app. */
    public static class Refusal extends Exception {
        final int ret;

        public Refusal(int ret, String text) {
            super(text);
            this.ret = ret;
        }
    }

    public interface Route {
        Object answer(Map<String, String> params) throws Refusal;
    }

    public final JSONObject store;
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer server;

    public StubServer() throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
            store = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        routes.put("/user/login", this::login);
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

    private void serve(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        Route route = routes.get(exchange.getRequestURI().getPath());
        JSONObject answer = new JSONObject(true);
        int status = 200;
        if (route == null) {
            status = 404;
            answer.put("ret", 404);
            answer.put("text", "no such call");
        } else {
            try {
                Object data;
                synchronized (store) {
                    data = route.answer(params);
                }
                answer.put("ret", 0);
                answer.put("text", "");
                answer.put("data", data);
            } catch (Refusal refusal) {
                answer.put("ret", refusal.ret);
                answer.put("text", refusal.getMessage());
            }
        }
        byte[] body = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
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

    /** username and password of a seed user; answers the user without the password. */
    private Object login(Map<String, String> params) throws Refusal {
        JSONArray users = store.getJSONArray("users");
        for (int i = 0; i < users.size(); i++) {
            JSONObject user = users.getJSONObject(i);
            if (user.getString("username").equals(params.get("username"))
                    && user.getString("password").equals(params.get("password"))) {
                JSONObject answer = (JSONObject) user.clone();
                answer.remove("password");
                return answer;
            }
        }
        throw new Refusal(1, "用户名或密码错误");
    }
}
