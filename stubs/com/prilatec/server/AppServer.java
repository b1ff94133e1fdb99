/*
 * Stand-in for the app's server (the real one cannot be had): a small HTTP server on the JDK's
 * com.sun.net.httpserver that answers the endpoints the app calls, with an in-memory user store.
 * Answers are JSON {"code":..,"msg":..,"data":{..}}; code "0" is success, "-2" asks the app to close
 * (only when the server is started with closeApp set).
 */
package com.prilatec.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AppServer {

    /** The server's ad setting, as /api/ad_config/config hands it out: ad_type and the ids the ad classes read. */
    public final Map<String, String> adConfig = Collections.synchronizedMap(new LinkedHashMap<>());
    /** When set, register and save_device_id answer code -2: the app must close. */
    public volatile boolean closeApp;

    private final HttpServer server;
    private final Map<String, Map<String, String>> usersByName = new HashMap<>();
    private final Map<String, Map<String, String>> usersByOpenid = new HashMap<>();
    private final Map<String, List<Map<String, String>>> calls = new HashMap<>();

    private AppServer(int port) throws IOException {
        adConfig.put("ad_type", "none");
        adConfig.put("app_id", "100001");
        adConfig.put("app_key", "appkey100001");
        adConfig.put("splash_id", "200001");
        adConfig.put("interstitial_id", "200002");
        adConfig.put("reward_id", "200003");
        adConfig.put("banner_id", "200004");
        adConfig.put("native_id", "200005");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on 127.0.0.1 at the given port (0: any free port). */
    public static AppServer start(int port) throws IOException {
        return new AppServer(port);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The parameters of each call the server received at a path, oldest first. */
    public synchronized List<Map<String, String>> calls(String path) {
        return new ArrayList<>(calls.getOrDefault(path, Collections.emptyList()));
    }

    /** Registers a user directly, as an earlier install would have; returns its openid. */
    public synchronized String addUser(String username, String password) {
        Map<String, String> user = new LinkedHashMap<>();
        user.put("id", String.valueOf(usersByName.size() + 1));
        user.put("username", username);
        user.put("password", password);
        user.put("openid", UUID.randomUUID().toString().replace("-", ""));
        usersByName.put(username, user);
        usersByOpenid.put(user.get("openid"), user);
        return user.get("openid");
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> p = new LinkedHashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), p);
        String body;
        String type = "application/json; charset=utf-8";
        synchronized (this) {
            calls.computeIfAbsent(path, k -> new ArrayList<>()).add(p);
            if (path.startsWith("/index/") || path.startsWith("/api/editor/")) {
                type = "text/html; charset=utf-8";
                body = "<html><body>" + path + "</body></html>";
            } else {
                body = answer(path, p).toString();
            }
        }
        byte[] out = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JSONObject answer(String path, Map<String, String> p) {
        Map<String, String> user = usersByOpenid.get(p.get("openid"));
        switch (path) {
            case "/api/login/register": {
                if (closeApp) return reply("-2", "应用已停用", null);
                String name = p.getOrDefault("username", "");
                String pass = p.getOrDefault("password", "");
                if (name.isEmpty() || pass.isEmpty()) return reply("1", "用户名和密码不能为空", null);
                if (!pass.equals(p.get("again_password"))) return reply("1", "两次密码不一致", null);
                if (usersByName.containsKey(name)) return reply("1", "用户名已存在", null);
                addUser(name, pass);
                return reply("0", "注册成功", null);
            }
            case "/api/login/login": {
                Map<String, String> u = usersByName.get(p.get("username"));
                if (u == null || !u.get("password").equals(p.get("password"))) return reply("1", "账号密码错误", null);
                return reply("0", "登录成功", publicUser(u));
            }
            case "/api/login/code_openid":
                if (user == null) return reply("1", "openid无效", null);
                return reply("0", "ok", publicUser(user));
            case "/api/user/save_device_id":
                if (closeApp) return reply("-2", "应用已停用", null);
                if (user == null) return reply("1", "用户不存在", null);
                user.put("device_id", p.get("device_id"));
                return reply("0", "保存成功", new JSONObject(Collections.singletonMap("device_id", p.get("device_id"))));
            case "/api/ad_config/config":
                return reply("0", "ok", new JSONObject(new LinkedHashMap<>(adConfig)));
            case "/api/ad_ecpm/ad_log":
                return reply("0", "广告记录成功", null);
            case "/api/app_exception/add":
                return reply("0", "异常已记录", null);
            case "/api/share/share_luo_url":
                if (user == null) return reply("1", "用户不存在", null);
                return reply("0", "ok", new JSONObject(Collections.singletonMap("url_me_share", url() + "/share?code=" + user.get("id"))));
            default:
                return reply("1", "接口不存在", null);
        }
    }

    private static JSONObject publicUser(Map<String, String> u) {
        JSONObject o = new JSONObject();
        try {
            o.put("id", u.get("id")).put("username", u.get("username")).put("openid", u.get("openid"));
        } catch (Exception ignore) {
        }
        return o;
    }

    private static JSONObject reply(String code, String msg, JSONObject data) {
        JSONObject o = new JSONObject();
        try {
            o.put("code", code).put("msg", msg).put("data", data == null ? new JSONObject() : data);
        } catch (Exception ignore) {
        }
        return o;
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
