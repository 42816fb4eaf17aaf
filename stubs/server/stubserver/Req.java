// Stand-in for the app's servers: one parsed request. Reads the query string, form posts
// (urlencoded and multipart, files kept apart) and the `param` field, which holds JSON (sometimes a
// JSON string inside a JSON string). str(key) looks in that JSON, then in its "obj" (object or JSON
// string), then in the plain fields. user() resolves the login token the app sends inside param.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Req {

    /** An uploaded file of a multipart post. */
    public static final class Part {
        public final String name;
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Part(String name, String fileName, String contentType, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** Thrown by requireUser() when the request has no valid token; the server answers expired(). */
    public static final class NoUser extends RuntimeException {
        NoUser() {
            super(Reply.EXPIRED, null, false, false);
        }
    }

    private final String method;
    private final String path;
    private final String host;
    private final Map<String, List<String>> params = new LinkedHashMap<>();
    private final Map<String, Part> files = new LinkedHashMap<>();
    private JsonObject json = new JsonObject();
    private State state;

    private Req(String method, String path, String host) {
        this.method = method;
        this.path = path;
        this.host = host;
    }

    static Req parse(HttpExchange ex, StubServer server) throws IOException {
        URI uri = ex.getRequestURI();
        String host = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host");
        Req r = new Req(ex.getRequestMethod().toUpperCase(), uri.getPath() == null ? "/" : uri.getPath(), host);
        r.addQuery(uri.getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String lower = type == null ? "" : type.toLowerCase();
        if (lower.startsWith("multipart/form-data")) {
            r.addMultipart(body, boundary(type));
        } else if (lower.startsWith("application/json")) {
            r.json = parseObject(new String(body, StandardCharsets.UTF_8));
        } else if (body.length > 0) {
            r.addQuery(new String(body, StandardCharsets.UTF_8));
        }
        String p = r.param("param");
        if (p != null) {
            r.json = parseObject(p);
        }
        return r;
    }

    void bind(State state) {
        this.state = state;
    }

    public String method() {
        return method;
    }

    /** The URL's path, e.g. /rxshop/loginandregister/login/login.action */
    public String path() {
        return path;
    }

    /** The host the app addressed (from the absolute URL or the Host header). */
    public String host() {
        return host;
    }

    public State state() {
        return state;
    }

    /** All plain fields (query string and form) with all their values. */
    public Map<String, List<String>> params() {
        return params;
    }

    /** First value of a plain field, or null. */
    public String param(String name) {
        List<String> v = params.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    public Map<String, Part> files() {
        return files;
    }

    /** The `param` JSON as an object; empty when there is none. */
    public JsonObject json() {
        return json;
    }

    /** The JSON's "obj" member as an object (parsed when it is a JSON string); empty when absent. */
    public JsonObject obj() {
        return Json.obj(json, "obj");
    }

    /** A value from the JSON, then its "obj", then the plain fields; null when absent. */
    public String str(String key) {
        String v = Json.str(json, key);
        if (v == null) {
            v = Json.str(obj(), key);
        }
        if (v == null) {
            v = param(key);
        }
        return v;
    }

    public String str(String key, String def) {
        String v = str(key);
        return v == null ? def : v;
    }

    public int num(String key, int def) {
        return Json.toInt(str(key), def);
    }

    public double dbl(String key, double def) {
        return Json.toDouble(str(key), def);
    }

    /** The user of the token sent in param's "userToken" (object or JSON string), or null. */
    public User user() {
        JsonObject token = Json.obj(json, "userToken");
        if (token.size() == 0) {
            token = Json.obj(obj(), "userToken");
        }
        return state.userByToken(Json.str(token, "token"));
    }

    /** user(), or the server answers {"result":0,"message":"参数错误或用户登录已过期"}. */
    public User requireUser() {
        User u = user();
        if (u == null) {
            throw new NoUser();
        }
        return u;
    }

    String rawParams() {
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, List<String>> e : params.entrySet()) {
            b.append(b.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(String.join(",", e.getValue()));
        }
        for (String f : files.keySet()) {
            b.append(" file:").append(f);
        }
        return b.toString();
    }

    /** Lenient JSON object parse; a JSON string holding JSON is parsed again. Empty object on failure. */
    static JsonObject parseObject(String text) {
        JsonElement e = parse(text);
        for (int i = 0; i < 2 && e != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isString(); i++) {
            e = parse(e.getAsString());
        }
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static JsonElement parse(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            JsonReader reader = new JsonReader(new StringReader(text));
            reader.setLenient(true);
            return JsonParser.parseReader(reader);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void addQuery(String query) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static String boundary(String contentType) {
        for (String piece : contentType.split(";")) {
            String t = piece.trim();
            if (t.toLowerCase().startsWith("boundary=")) {
                String b = t.substring(9);
                return b.startsWith("\"") ? b.substring(1, b.length() - 1) : b;
            }
        }
        return null;
    }

    private void addMultipart(byte[] body, String boundary) {
        if (boundary == null) {
            return;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the boundary
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int end = next - 2; // CRLF before the next boundary
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > end) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = new byte[Math.max(0, end - (headEnd + 4))];
            System.arraycopy(body, headEnd + 4, content, 0, content.length);
            String name = null;
            String fileName = null;
            String ctype = null;
            for (String line : head.split("\r\n")) {
                String l = line.toLowerCase();
                if (l.startsWith("content-disposition:")) {
                    name = attr(line, "name");
                    fileName = attr(line, "filename");
                } else if (l.startsWith("content-type:")) {
                    ctype = line.substring(13).trim();
                }
            }
            if (name != null) {
                if (fileName != null) {
                    files.put(name, new Part(name, fileName, ctype, content));
                } else {
                    params.computeIfAbsent(name, x -> new ArrayList<>())
                            .add(new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String header, String key) {
        for (String piece : header.split(";")) {
            String t = piece.trim();
            if (t.startsWith(key + "=")) {
                String v = t.substring(key.length() + 1);
                return v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2 ? v.substring(1, v.length() - 1) : v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) {
                if (data[i + j] != pat[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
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
}
