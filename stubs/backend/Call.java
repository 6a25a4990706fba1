package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One request as a handler sees it: the params from the query string, a form-urlencoded body, a
 * multipart body (text parts; file parts go to {@link #file}) or a JSON object body, all merged;
 * the session when the route needs one; and small readers that turn a missing or bad value into
 * a code 0 answer.
 */
public final class Call {

    /** A file part of a multipart body. */
    public static final class Upload {
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Upload(String fileName, String contentType, byte[] bytes) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    final String method;
    final String path;              // as sent, without the query string
    final String host;              // Host header, e.g. 127.0.0.1:8123
    final Map<String, String> params = new LinkedHashMap<>();
    final Map<String, Upload> files = new LinkedHashMap<>();
    JsonObject json;                // the body when it was a JSON object
    String rest = "";               // for prefix routes: the path after the prefix
    final Backend backend;
    Store.Session session;

    private Call(Backend backend, String method, String path, String host) {
        this.backend = backend;
        this.method = method;
        this.path = path;
        this.host = host;
    }

    // ---- what handlers read ------------------------------------------------------------------

    public String method() {
        return method;
    }

    public String path() {
        return path;
    }

    /** For prefix routes: the rest of the path after the prefix, in its original case. */
    public String rest() {
        return rest;
    }

    public Map<String, String> params() {
        return Collections.unmodifiableMap(params);
    }

    public Upload file(String name) {
        return files.get(name);
    }

    public JsonObject json() {
        return json;
    }

    public Store store() {
        return backend.store();
    }

    public Backend backend() {
        return backend;
    }

    /** The trimmed value of the first of these params that is present, or "" if none is. */
    public String param(String... names) {
        for (String n : names) {
            String v = params.get(n);
            if (v != null) {
                return v.trim();
            }
        }
        return "";
    }

    public boolean has(String name) {
        return !param(name).isEmpty();
    }

    /** The param, or code 0 with failMsg when it is missing or blank. */
    public String require(String name, String failMsg) {
        String v = param(name);
        if (v.isEmpty()) {
            throw new Reply.Fail(failMsg);
        }
        return v;
    }

    public long longParam(String name, long dflt) {
        String v = param(name);
        if (v.isEmpty()) {
            return dflt;
        }
        try {
            return Long.parseLong(v);
        } catch (NumberFormatException e) {
            throw new Reply.Fail("参数错误: " + name);
        }
    }

    public int intParam(String name, int dflt) {
        return (int) longParam(name, dflt);
    }

    public double doubleParam(String name, double dflt) {
        String v = param(name);
        if (v.isEmpty()) {
            return dflt;
        }
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new Reply.Fail("参数错误: " + name);
        }
    }

    /** The session of a route that needs one (never null there); null on open routes. */
    public Store.Session session() {
        return session;
    }

    public long userId() {
        return session.userId;
    }

    public long shopId() {
        return session.shopId;
    }

    /**
     * The shop a shop-scoped call is about: the session's shop. A shopId param that names another
     * shop is refused, as the real server checks ownership through the session.
     */
    public long ownShopId() {
        long sent = longParam("shopId", session.shopId);
        if (sent != session.shopId) {
            throw new Reply.Fail("无权操作该店铺");
        }
        return session.shopId;
    }

    /**
     * The user a user-scoped call is about: the session's user. A userId param that names
     * another user is refused.
     */
    public long ownUserId() {
        if (longParam("userId", session.userId) != session.userId) {
            throw new Reply.Fail("无权访问该用户");
        }
        return session.userId;
    }

    /** Address of this server as the client reached it, e.g. http://127.0.0.1:8123/ */
    public String baseUrl() {
        return host == null || host.isEmpty() ? backend.url() : "http://" + host + "/";
    }

    /** Page number (pageNo / pagerNo, from 1). */
    public int pageNo() {
        int n = intParam(has("pageNo") ? "pageNo" : "pagerNo", 1);
        return Math.max(n, 1);
    }

    /** Page size (row / pageSize / pagerSize, default 10). */
    public int pageSize() {
        String name = has("row") ? "row" : has("pageSize") ? "pageSize" : "pagerSize";
        int n = intParam(name, 10);
        return n > 0 ? n : 10;
    }

    /** The slice of a list that the paging params ask for (maybe empty). */
    public <T> List<T> page(List<T> all) {
        int size = pageSize();
        long from = (long) (pageNo() - 1) * size;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + size)));
    }

    // ---- reading the request -----------------------------------------------------------------

    static Call read(Backend backend, HttpExchange ex) throws IOException {
        String rawPath = ex.getRequestURI().getRawPath();
        Call c = new Call(backend, ex.getRequestMethod(), decode(rawPath == null ? "/" : rawPath),
                ex.getRequestHeaders().getFirst("Host"));
        parseForm(ex.getRequestURI().getRawQuery(), c.params);
        byte[] body = readAll(ex.getRequestBody());
        if (body.length > 0) {
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            String lower = type == null ? "" : type.toLowerCase();
            if (lower.startsWith("multipart/")) {
                parseMultipart(body, boundary(type), c);
            } else if (lower.contains("json")) {
                parseJson(new String(body, StandardCharsets.UTF_8), c);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), c.params);
            }
        }
        return c;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    /** a=1&b=%E4%B8%AD: the first value of a name wins. */
    static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                name = URLDecoder.decode(name, "UTF-8");
                value = URLDecoder.decode(value, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                // keep the raw text
            }
            into.putIfAbsent(name, value);
        }
    }

    private static void parseJson(String text, Call c) {
        try {
            JsonElement e = JsonParser.parseString(text);
            if (!e.isJsonObject()) {
                return;
            }
            c.json = e.getAsJsonObject();
            for (Map.Entry<String, JsonElement> f : c.json.entrySet()) {
                JsonElement v = f.getValue();
                if (v.isJsonPrimitive()) {
                    c.params.putIfAbsent(f.getKey(), v.getAsString());
                } else if (!v.isJsonNull()) {
                    c.params.putIfAbsent(f.getKey(), v.toString());
                }
            }
        } catch (RuntimeException ignored) {
            // not JSON after all: no params from the body
        }
    }

    private static String boundary(String contentType) {
        for (String part : contentType.split(";")) {
            String p = part.trim();
            if (p.toLowerCase().startsWith("boundary=")) {
                String b = p.substring("boundary=".length());
                return b.startsWith("\"") && b.endsWith("\"") ? b.substring(1, b.length() - 1) : b;
            }
        }
        return "";
    }

    /** multipart/form-data: text parts become params, parts with a filename become uploads. */
    private static void parseMultipart(byte[] body, String boundary, Call c) {
        if (boundary.isEmpty()) {
            return;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            start = skipLineEnd(body, start);
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') {
                end -= 2;
            } else if (end >= 1 && body[end - 1] == '\n') {
                end -= 1;
            }
            readPart(body, start, end, c);
            pos = next;
        }
    }

    private static void readPart(byte[] body, int start, int end, Call c) {
        String name = null;
        String fileName = null;
        String type = "application/octet-stream";
        int p = start;
        while (p < end) { // header lines up to an empty line
            int eol = indexOf(body, new byte[]{'\n'}, p);
            if (eol < 0 || eol > end) {
                eol = end;
            }
            String line = new String(body, p, eol - p, StandardCharsets.UTF_8).trim();
            p = eol + 1;
            if (line.isEmpty()) {
                break;
            }
            String lower = line.toLowerCase();
            if (lower.startsWith("content-disposition:")) {
                name = headerValue(line, "name");
                fileName = headerValue(line, "filename");
            } else if (lower.startsWith("content-type:")) {
                type = line.substring("content-type:".length()).trim();
            }
        }
        if (name == null) {
            return;
        }
        byte[] data = new byte[Math.max(0, end - p)];
        System.arraycopy(body, Math.min(p, end), data, 0, data.length);
        if (fileName != null) {
            c.files.putIfAbsent(name, new Upload(fileName, type, data));
        } else {
            c.params.putIfAbsent(name, new String(data, StandardCharsets.UTF_8));
        }
    }

    private static String headerValue(String header, String key) {
        for (String piece : header.split(";")) {
            String t = piece.trim();
            if (t.startsWith(key + "=")) {
                String v = t.substring(key.length() + 1).trim();
                return v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2 ? v.substring(1, v.length() - 1) : v;
            }
        }
        return null;
    }

    private static int skipLineEnd(byte[] b, int i) {
        if (i < b.length && b[i] == '\r') {
            i++;
        }
        if (i < b.length && b[i] == '\n') {
            i++;
        }
        return i;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
