/*
 * Stand-in for the app's own server, which can't be had. A small working HTTP server on
 * 127.0.0.1 that answers every path NetUserManager calls (UserApi) with {code, msg, data} as
 * ResultBean reads it: code 200 on success, 1 with a message when the request lacks what the
 * handler needs, 4010 when a call that needs a login has no logged-in user, 4019 when the
 * profile must be completed first. Answers are computed from the data set standin-data.json
 * (test resources) and from the users' state kept in memory for the run. SMS codes are written
 * to System.out; VIP orders stay unpaid, only tests may set a user paid (setVip).
 */
package com.dalvivan.drasanix.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StandInServer {

    /** One path's handler: reads the request, answers the data part of the result. */
    interface Handler { Object handle(Req r) throws Biz; }

    /** A refusal: business code 1 with a message, or 4010 / 4019. */
    static final class Biz extends Exception {
        final int code;
        Biz(int code, String msg) { super(msg); this.code = code; }
    }

    static Biz fail(String msg) { return new Biz(1, msg); }

    /** The request body (a JSON object, or a JSON array for the raw-array paths) and its user. */
    final class Req {
        final JsonObject b;
        final JsonArray arr;
        byte[] file;
        String fileName = "";

        Req(JsonElement body) {
            b = body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
            arr = body != null && body.isJsonArray() ? body.getAsJsonArray() : new JsonArray();
        }

        String str(String k) {
            JsonElement e = b.get(k);
            return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? "" : e.getAsString().trim();
        }

        int num(String k) {
            try { return str(k).isEmpty() ? 0 : (int) Double.parseDouble(str(k)); } catch (NumberFormatException e) { return 0; }
        }

        String need(String k, String msg) throws Biz {
            if (str(k).isEmpty()) throw fail(msg);
            return str(k);
        }

        int needNum(String k, String msg) throws Biz {
            if (num(k) <= 0) throw fail(msg);
            return num(k);
        }

        /** The logged-in user the request names, or null. */
        Routes.User user() { return routes.loggedIn(num("userId")); }

        Routes.User login() throws Biz {
            Routes.User u = user();
            if (u == null) throw new Biz(4010, "请先登录");
            return u;
        }

        /** The candidate's province: the request's, else the user's, else Beijing. */
        String prov() {
            String p = str("provinceCode");
            Routes.User u = user();
            if (data.prov(p) == null && u != null) p = u.prov;
            return data.prov(p) == null ? "11" : p;
        }

        int year() { return data.years.contains(num("year")) ? num("year") : data.last(); }
    }

    final Data data = Data.load();
    final Routes routes = new Routes(this);
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private HttpServer http;

    private StandInServer() {
    }

    /** Starts on a free port of 127.0.0.1. */
    public static StandInServer start() throws IOException { return start(0); }

    public static StandInServer start(int port) throws IOException {
        StandInServer s = new StandInServer();
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public void stop() { http.stop(0); }

    /** For tests only: marks a user paid (VIP for a year) or not; no HTTP path reaches this. */
    public synchronized void setVip(int userId, boolean paid) { routes.setVip(userId, paid); }

    /** For tests only: the last SMS code made for a phone, as written to the log. */
    public synchronized String lastSmsCode(String phone) { return routes.sms.get(phone); }

    /** Starts the stand-in (optional port argument, default a free one) and prints its base URL. */
    public static void main(String[] args) throws IOException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            byte[] body = ex.getRequestBody().readAllBytes();
            if (ex.getRequestMethod().equals("GET")) {
                get(ex, path, ex.getRequestURI().getRawQuery());
                return;
            }
            Handler h = routes.map.get(path);
            if (h == null) {
                send(ex, 404, "application/json", gson.toJson(m("code", 404, "msg", "no such path: " + path)).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Req r;
            if (type != null && type.startsWith("multipart/")) {
                Map<String, byte[]> parts = new HashMap<>();
                r = new Req(new JsonParser().parse(multipart(body, type, parts)));
                r.file = parts.get("file");
                r.fileName = new String(parts.getOrDefault("fileName", new byte[0]), StandardCharsets.UTF_8);
            } else {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                r = new Req(text.isEmpty() ? null : new JsonParser().parse(text));
            }
            Map<String, Object> result;
            synchronized (this) {
                try {
                    result = m("code", 200, "msg", "success", "data", h.handle(r));
                } catch (Biz e) {
                    result = m("code", e.code, "msg", e.getMessage());
                }
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(result).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Pages the answers link to (articles, papers, skills, agreements) and the uploaded files. */
    private void get(HttpExchange ex, String path, String query) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (query != null) for (String kv : query.split("&")) {
            String[] p = kv.split("=", 2);
            q.put(p[0], p.length > 1 ? URLDecoder.decode(p[1], StandardCharsets.UTF_8) : "");
        }
        byte[] file;
        String html;
        synchronized (this) {
            file = path.startsWith("files/") ? routes.files.get(path.substring(6)) : null;
            html = file == null ? routes.html(path, q) : null;
        }
        if (file != null) send(ex, 200, "application/octet-stream", file);
        else if (html == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, "text/html; charset=utf-8", ("<html><body>" + html + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    /** Splits a multipart body: returns the "data" part as text, puts "file" (and its fileName) in parts. */
    private static String multipart(byte[] body, String type, Map<String, byte[]> parts) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String data = "";
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int sep = part.indexOf("\r\n\r\n");
            if (sep < 0) continue;
            String head = part.substring(0, sep);
            byte[] content = part.substring(sep + 4, Math.max(sep + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("name=\"data\"")) data = new String(content, StandardCharsets.UTF_8);
            else if (head.contains("name=\"file\"")) {
                parts.put("file", content);
                int f = head.indexOf("filename=\"");
                if (f >= 0) parts.put("fileName", head.substring(f + 10, head.indexOf('"', f + 10)).getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return data.isEmpty() ? "{}" : data;
    }

    /** A JSON array of objects. */
    static final class Rows extends ArrayList<Map<String, Object>> {
    }

    /** A JSON object from key, value pairs, in order. */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    /** Puts the given page of all under key, with isNextPage and total; pages start at 1. */
    static Map<String, Object> page(Map<String, Object> out, String key, List<?> all, int pageNo, int size) {
        int from = (Math.max(1, pageNo) - 1) * size;
        out.put(key, from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
        out.put("isNextPage", from + size < all.size() ? 1 : 0);
        out.put("total", all.size());
        return out;
    }

    /** Whether text holds the keyword; an empty keyword matches everything. */
    static boolean has(String text, String keyword) { return keyword.isEmpty() || text != null && text.contains(keyword); }

    /** Whether a filter value means no filter. */
    static boolean all(String v) { return v == null || v.isEmpty() || v.equals("全部"); }
    /** A filter the app sends as comma-joined checked options: empty or 全部 among them passes all. */
    static boolean anyOf(String v, String value) { return all(v) || ("," + v + ",").contains("," + value + ",") || ("," + v + ",").contains(",全部,"); }
}
