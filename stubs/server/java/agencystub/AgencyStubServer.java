package agencystub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the agency's servers: one loopback HTTP server that plays the app server
 * (/sales-mobile-web/), the virtual-number host (/virtual-tele-web/), the online-shop "outline"
 * host (/outline/), the file-upload host (/aist-filesvr-web/) and the video-sequence host
 * (/filesvr-vedio-web/). Seed data is read from JSON files in a data folder and every change the
 * app makes is kept in memory. Answers use the app's ApiResponse envelope
 * (code, msg, token, empId, isSuccess, content, tokenExpDate).
 */
public class AgencyStubServer {

    public static final String APP = "/sales-mobile-web/";
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final String TIME_FMT = "yyyy-MM-dd HH:mm:ss";

    /** A handler: returns the envelope's content (open and raw routes: the whole answer). */
    public interface Route {
        JsonElement handle(Req r) throws Exception;
    }

    /** A business failure; becomes isSuccess=false with this msg and code. */
    public static class Fail extends RuntimeException {
        final String code;

        public Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }

        public Fail(String msg) {
            this("0", msg);
        }
    }

    /** One signed-in session; replacedBy is set once a refresh has issued its successor. */
    static class Session {
        String token;
        JsonObject emp;
        JsonObject job;
        long expMs;
        Session replacedBy;
        long replacedAt;
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Boolean> open = new HashMap<>();
    private final Map<String, Boolean> raw = new HashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    /** The session of the last signed-in request: the caller on the virtual-number host, which gets no token. */
    Session last;
    final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    final Map<String, JsonObject> docs = new HashMap<>();
    /** Token lifetime in ms; a refresh is accepted up to refreshGraceMs after expiry. */
    public long tokenTtlMs = Long.getLong("agencystub.tokenTtl", 7200L) * 1000;
    public long refreshGraceMs = 7L * 24 * 3600 * 1000;
    private final HttpServer http;
    private long seq = 5000;

    public AgencyStubServer(File dataDir, int port) throws IOException {
        loadData(dataDir);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        new SessionApi(this).register();
        new HouseApi(this).register();
        new CustomerApi(this).register();
        new EntryApi(this).register();
        new WorkApi(this).register();
        new EntrustApi(this).register();
        new ShikanApi(this).register();
        new ShopApi(this).register();
    }

    public AgencyStubServer() throws IOException {
        this(new File(System.getProperty("agencystub.data", "stubs/server/data")), 0);
    }

    public AgencyStubServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** Value for NetWorkConstant.PORT_URL. */
    public String portUrl() {
        return baseUrl() + "sales-mobile-web/";
    }

    /** Value for NetWorkConstant.OUTLINE. */
    public String outlineUrl() {
        return baseUrl() + "outline/";
    }

    /** Value for NetWorkConstant.GET_SEQ_HOST. */
    public String seqUrl() {
        return baseUrl() + "filesvr-vedio-web/";
    }

    /** Value for NetWorkConstant.HOUSE_TYPE_HOST (pictures). */
    public String imageUrl() {
        return baseUrl() + "img/";
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        File dir = new File(args.length > 1 ? args[1] : System.getProperty("agencystub.data", "stubs/server/data"));
        AgencyStubServer s = new AgencyStubServer(dir, port).start();
        System.out.println("agency stand-in server: PORT_URL=" + s.portUrl() + " GET_VIRTUAL_HOST/UPLOAD_IMG_HOST="
                + s.baseUrl() + " OUTLINE=" + s.outlineUrl() + " GET_SEQ_HOST=" + s.seqUrl());
    }

    // ---- routing ----

    /** An app-server route (under /sales-mobile-web/) that needs a valid token. */
    void on(String path, Route r) {
        routes.put(APP + path, r);
    }

    Route route(String path) {
        return routes.get(APP + path);
    }

    /** An app-server route that needs no token and answers its own whole envelope (login, refresh). */
    void onOpen(String path, Route r) {
        routes.put(APP + path, r);
        open.put(APP + path, true);
    }

    /** A route on another host, answering bare JSON without the envelope and without a token. */
    void onRaw(String fullPath, Route r) {
        routes.put(fullPath, r);
        open.put(fullPath, true);
        raw.put(fullPath, true);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        if (path.startsWith("/rec/")) {
            wav(ex);
            return;
        }
        if (path.startsWith("/img/")) {
            image(ex, path.substring(5).replace(".jpg", ""));
            return;
        }
        JsonElement answer;
        int status = 200;
        synchronized (this) {
            Route route = routes.get(path);
            if (route == null) {
                status = 404;
                answer = fail("404", "not found: " + path);
            } else {
                try {
                    Req r = new Req(this, ex);
                    if (!open.containsKey(path)) {
                        r.session = last = checkToken(r.token());
                    }
                    JsonElement content = route.handle(r);
                    answer = open.containsKey(path) ? content : ok(content);
                } catch (Fail f) {
                    answer = fail(f.code, f.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    answer = fail("500", "服务器错误:" + e);
                }
            }
        }
        byte[] out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Pictures uploaded through the file host, by file id. */
    private void image(HttpExchange ex, String id) throws IOException {
        JsonObject f;
        synchronized (this) {
            f = find("files", "fileId", id);
        }
        byte[] out = f == null ? new byte[0] : java.util.Base64.getDecoder().decode(str(f, "data"));
        ex.getResponseHeaders().set("Content-Type", "image/jpeg");
        ex.sendResponseHeaders(f == null ? 404 : 200, f == null ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Call recordings are played back as one second of silence (8 kHz, 8 bit, mono WAV). */
    private static void wav(HttpExchange ex) throws IOException {
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + 8000).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + 8000).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(8000);
        while (b.hasRemaining()) {
            b.put((byte) 128);
        }
        ex.getResponseHeaders().set("Content-Type", "audio/wav");
        ex.sendResponseHeaders(200, b.capacity());
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b.array());
        }
    }

    static JsonObject ok(JsonElement content) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "1");
        o.addProperty("msg", "成功");
        o.addProperty("isSuccess", true);
        o.add("content", content == null ? new JsonObject() : content);
        return o;
    }

    /** The failure envelope; token "" so the app's TokenFun can tell a refused refresh. */
    static JsonObject fail(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.addProperty("token", "");
        o.addProperty("isSuccess", false);
        return o;
    }

    // ---- sessions ----

    Session newSession(JsonObject emp, JsonObject job) {
        Session s = new Session();
        s.token = UUID.randomUUID().toString().replace("-", "");
        s.emp = emp;
        s.job = job;
        s.expMs = System.currentTimeMillis() + tokenTtlMs;
        sessions.put(s.token, s);
        return s;
    }

    Session checkToken(String token) {
        Session s = token == null ? null : sessions.get(token);
        long now = System.currentTimeMillis();
        if (s != null && s.replacedBy != null && now - s.replacedAt > 60_000) {
            s = null;
        }
        if (s == null || s.expMs < now) {
            throw new Fail("401", "登录已失效,请重新登录");
        }
        return s;
    }

    // ---- data ----

    private void loadData(File dir) throws IOException {
        File[] files = dir.listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) {
            throw new IOException("no data folder: " + dir.getAbsolutePath());
        }
        for (File f : files) {
            String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            JsonElement e = resolveTimes(JsonParser.parseString(text));
            String name = f.getName().replace(".json", "");
            if (e.isJsonArray()) {
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement x : e.getAsJsonArray()) {
                    list.add(x.getAsJsonObject());
                }
                tables.put(name, list);
            } else {
                docs.put(name, e.getAsJsonObject());
            }
        }
    }

    private static final Pattern REL = Pattern.compile("@(ms)?(-?\\d+)([dhm])(.*)");

    /** Seed times like "@-3d" (3 days ago) or "@ms-2h" (millis 2 hours ago) are made relative to now. */
    private static JsonElement resolveTimes(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, resolveTimes(a.get(i)));
            }
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                en.setValue(resolveTimes(en.getValue()));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = REL.matcher(e.getAsString());
            if (m.matches()) {
                long unit = "d".equals(m.group(3)) ? 86400000L : "h".equals(m.group(3)) ? 3600000L : 60000L;
                long t = System.currentTimeMillis() + Long.parseLong(m.group(2)) * unit;
                return new JsonPrimitive(m.group(1) != null ? String.valueOf(t) : time(t));
            }
        }
        return e;
    }

    List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    JsonObject find(String table, String key, String value) {
        for (JsonObject o : table(table)) {
            if (value != null && value.equals(str(o, key))) {
                return o;
            }
        }
        return null;
    }

    synchronized String nextId(String prefix) {
        return prefix + (++seq);
    }

    /** Keeps the recording of a call just put through (Property, Customer, LookPlan, Delegation, Import). */
    void record(String srcType, String code, String empId, String toCallName) {
        table("records").add(obj("id", nextId("R"), "srcType", srcType, "code", code, "empId", empId,
                "time", now(), "duration", "0", "toCallName", toCallName));
    }

    // ---- small helpers shared by the handlers ----

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(JsonObject o, String k) {
        String s = str(o, k);
        try {
            return s == null || s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonArray arr(JsonObject o, String k) {
        if (!o.has(k) || !o.get(k).isJsonArray()) {
            o.add(k, new JsonArray());
        }
        return o.getAsJsonArray(k);
    }

    static String time(long ms) {
        return new SimpleDateFormat(TIME_FMT).format(new Date(ms));
    }

    static String now() {
        return time(System.currentTimeMillis());
    }

    static long parseTime(String s) {
        try {
            return new SimpleDateFormat(TIME_FMT).parse(s).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? null : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    static JsonArray list(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    /** One page in the list shape the app's list DTOs read: page, total (pages), records, rows. */
    static JsonObject page(List<JsonObject> all, Req r, String rowsKey) {
        int size = Math.max(1, r.intp("pageSize", 10));
        int page = Math.max(1, r.intp("page", 1));
        int from = Math.min(all.size(), (page - 1) * size);
        List<JsonObject> rows = all.subList(from, Math.min(all.size(), from + size));
        return obj("page", page, "currentPage", page, "total", (all.size() + size - 1) / size,
                "totalPage", (all.size() + size - 1) / size, "records", all.size(), rowsKey, list(rows));
    }

    /** A request: query and form parameters merged, the JSON body if any, and the session. */
    public static class Req {
        final AgencyStubServer srv;
        final HttpExchange ex;
        final Map<String, String> params = new LinkedHashMap<>();
        JsonElement body;
        byte[] rawBody;
        Session session;

        /** The same request with one parameter replaced (handlers reusing another's lookups). */
        static class Fixed extends Req {
            Fixed(Req r, String k, String v) {
                super(r);
                params.put(k, v);
            }
        }

        Req(Req r) {
            srv = r.srv;
            ex = r.ex;
            params.putAll(r.params);
            body = r.body;
            rawBody = r.rawBody;
            session = r.session;
        }

        Req(AgencyStubServer srv, HttpExchange ex) throws IOException {
            this.srv = srv;
            this.ex = ex;
            parse(ex.getRequestURI().getRawQuery());
            rawBody = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String text = new String(rawBody, StandardCharsets.UTF_8);
            if (type.contains("json") && !text.trim().isEmpty()) {
                body = JsonParser.parseString(text);
            } else if (type.contains("form-urlencoded")) {
                parse(text);
            }
        }

        private void parse(String q) throws IOException {
            if (q == null || q.isEmpty()) {
                return;
            }
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
                params.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }

        /** The token: header "token", then query/form "token", then "Authorization" (Bearer). */
        String token() {
            String t = ex.getRequestHeaders().getFirst("token");
            if (t == null || t.isEmpty()) {
                t = params.get("token");
            }
            if (t == null || t.isEmpty()) {
                t = ex.getRequestHeaders().getFirst("Authorization");
                t = t == null ? null : t.replaceFirst("^Bearer ", "");
            }
            return t;
        }

        String p(String k) {
            String v = params.get(k);
            return v == null || v.isEmpty() ? null : v;
        }

        String need(String k) {
            String v = p(k);
            if (v == null) {
                throw new Fail("缺少参数:" + k);
            }
            return v;
        }

        int intp(String k, int def) {
            try {
                return p(k) == null ? def : Integer.parseInt(p(k).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        JsonObject body() {
            if (body == null || !body.isJsonObject()) {
                throw new Fail("缺少请求体");
            }
            return body.getAsJsonObject();
        }

        JsonObject emp() {
            return session.emp;
        }

        String empId() {
            return str(session.emp, "empId");
        }

        String orgId() {
            return str(session.job, "orgId");
        }

        String jobCode() {
            return str(session.job, "jobCode");
        }
    }
}
