// Stand-in for the app's own backend (not to be had): a small HTTP server with its state in memory, seeded from seed.json.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class KeepCoolServer {

    /** A route answers one path after /xrapi/ with the reply object (code, msg, data). */
    public interface Route {
        Object handle(Req r) throws Exception;
    }

    /** Thrown by a route to answer a non-zero code with a readable msg. */
    public static class Fail extends RuntimeException {
        public Fail(String msg) {
            super(msg);
        }
    }

    /** One request: the path after /xrapi/, its query (and form) parameters, uploaded files, the member of the token. */
    public class Req {
        public final String path;
        public final String rawQuery;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final List<byte[]> files = new ArrayList<>();
        public final String token;
        public final JSONObject member;

        Req(String path, String rawQuery, String token) {
            this.path = path;
            this.rawQuery = rawQuery == null ? "" : rawQuery;
            this.token = token == null ? "" : token;
            this.member = token == null || token.isEmpty() ? null : find("members", "token", token);
        }

        /** The parameter, or "" when missing. */
        public String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        public int i(String name, int def) {
            try {
                return Integer.parseInt(p(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The signed-in member; fails with 请先登录 without a valid token. */
        public JSONObject me() {
            if (member == null) {
                throw new Fail("请先登录");
            }
            return member;
        }

        /** The page asked for (pageNum or page, pageSize 10) of a list. */
        public JSONArray page(List<?> all) {
            int num = Math.max(1, i("pageNum", i("page", 1)));
            int size = Math.max(1, i("pageSize", 10));
            JSONArray out = new JSONArray();
            for (int k = (num - 1) * size; k < Math.min(all.size(), num * size); k++) {
                out.add(all.get(k));
            }
            return out;
        }
    }

    public final JSONObject db;
    /** Verification codes by fsjlId, and the last code sent to each phone (for tests and the log). */
    public final Map<String, String[]> codes = new HashMap<>();
    public final Map<String, String> lastCodeByTel = new HashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, byte[]> files = new java.util.concurrent.ConcurrentHashMap<>();
    private HttpServer http;
    private int nextId = 100000;

    public KeepCoolServer() {
        try (InputStream in = KeepCoolServer.class.getResourceAsStream("seed.json")) {
            db = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        AccountApi.register(this);
        HomeApi.register(this);
        ShopApi.register(this);
        OrderApi.register(this);
        MyApi.register(this);
        CourseApi.register(this);
        ProjectApi.register(this);
    }

    public static KeepCoolServer start(int port) throws IOException {
        KeepCoolServer s = new KeepCoolServer();
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::serve);
        s.http.setExecutor(Executors.newFixedThreadPool(4));
        s.http.start();
        return s;
    }

    public static void main(String[] args) throws IOException {
        KeepCoolServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("KeepCool backend stand-in on " + s.base());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:port, the base of the media URLs that the server names. */
    public String base() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Keeps a file served under /files/name; its URL as the replies name it ("@/files/name", made absolute on the way out). */
    public String file(String name, byte[] data) {
        files.put(name, data);
        return "@/files/" + name;
    }

    public synchronized int nextId() {
        return nextId++;
    }

    /** The list under key in the state, created empty when missing. */
    public JSONArray list(String key) {
        JSONArray a = db.getJSONArray(key);
        if (a == null) {
            a = new JSONArray();
            db.put(key, a);
        }
        return a;
    }

    /** The first object of list key whose field equals value (compared as text), or null. */
    public JSONObject find(String key, String field, Object value) {
        for (Object o : list(key)) {
            JSONObject j = (JSONObject) o;
            if (String.valueOf(value).equals(j.getString(field))) {
                return j;
            }
        }
        return null;
    }

    /** Every object of list key whose field equals value (compared as text). */
    public List<JSONObject> filter(String key, String field, Object value) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : list(key)) {
            JSONObject j = (JSONObject) o;
            if (String.valueOf(value).equals(j.getString(field))) {
                out.add(j);
            }
        }
        return out;
    }

    public static JSONObject ok(Object data) {
        JSONObject o = new JSONObject(true);
        o.put("code", 0);
        o.put("msg", "操作成功");
        if (data != null) {
            o.put("data", data);
        }
        return o;
    }

    public static JSONObject ok() {
        return ok(null);
    }

    /** A JSON object from alternating keys and values. */
    public static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int k = 0; k < kv.length; k += 2) {
            o.put((String) kv[k], kv[k + 1]);
        }
        return o;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        byte[] out;
        String type = "application/json;charset=utf-8";
        int status = 200;
        try {
            int at = path.indexOf("/files/");
            if (at >= 0) {
                String name = path.substring(at + 7);
                out = files.computeIfAbsent(name, Media::make);
                type = Media.type(name);
            } else {
                at = path.indexOf("/xrapi/");
                String key = at < 0 ? path : path.substring(at + 7);
                Req r = new Req(key, ex.getRequestURI().getRawQuery(), ex.getRequestHeaders().getFirst("token"));
                parse(r.rawQuery, r.params);
                readBody(ex, r);
                Route route = routes.get(key);
                Object reply;
                if (route == null) {
                    status = 404;
                    reply = obj("code", 404, "msg", "接口不存在: " + key);
                } else {
                    synchronized (this) {
                        try {
                            reply = route.handle(r);
                        } catch (Fail f) {
                            reply = obj("code", 1, "msg", f.getMessage());
                        }
                    }
                }
                if (reply instanceof String) {
                    type = "text/html;charset=utf-8";
                    out = ((String) reply).getBytes(StandardCharsets.UTF_8);
                } else {
                    out = JSON.toJSONString(reply, SerializerFeature.WriteMapNullValue,
                            SerializerFeature.DisableCircularReferenceDetect)
                            .replace("\"@/files/", "\"" + base() + "/files/").getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = JSON.toJSONString(obj("code", 500, "msg", "服务器错误: " + e)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Form bodies add to the parameters; a multipart body adds each file part to files. */
    private static void readBody(HttpExchange ex, Req r) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        if (body.length == 0) {
            return;
        }
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (ct.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8), r.params);
        } else if (ct.startsWith("multipart/")) {
            byte[] boundary = ("--" + ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, boundary, 0);
            while (pos >= 0) {
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), pos);
                int next = indexOf(body, boundary, pos + boundary.length);
                if (headEnd < 0 || next < 0) {
                    break;
                }
                String head = new String(body, pos, headEnd - pos, StandardCharsets.UTF_8);
                byte[] part = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
                int nameAt = head.indexOf("name=\"");
                String name = nameAt < 0 ? "" : head.substring(nameAt + 6, head.indexOf('"', nameAt + 6));
                if (head.contains("filename=")) {
                    r.files.add(part);
                } else {
                    r.params.put(name, new String(part, StandardCharsets.UTF_8));
                }
                pos = next;
            }
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
