/*
 * Stand-in bank server for tests (stubs/bank): plain JDK HttpServer + Gson, state in memory from seed.json.
 * Run alone: mvn -q -o -Dbuild.dir=target test-compile && java -cp target/test-classes:$HOME/.m2/repository/com/google/code/gson/gson/2.11.0/gson-2.11.0.jar com.nornerix.stubs.bank.BankServer [port]
 * Req: one request, parsed: query string, url-encoded form, JSON body, multipart (text fields and file parts),
 * headers, path variables, and the customer of the Authorization token.
 */
package com.nornerix.stubs.bank;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Req {
    private final HttpExchange ex;
    private final Bank bank;
    private final String path;
    private final Map<String, String> pathVars;
    private final Map<String, String> query;
    private final Map<String, String> form = new HashMap<>();
    private final Map<String, String> parts = new HashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final String text;
    private JsonObject json;

    Req(HttpExchange ex, Bank bank, String path, Map<String, String> pathVars, byte[] body) {
        this.ex = ex;
        this.bank = bank;
        this.path = path;
        this.pathVars = pathVars;
        this.query = decodeForm(ex.getRequestURI().getRawQuery());
        String type = String.valueOf(header("Content-Type")).toLowerCase();
        if (type.startsWith("multipart/")) {
            text = null;
            parseMultipart(body, boundary(header("Content-Type")));
            return;
        }
        text = new String(body, StandardCharsets.UTF_8);
        if (type.startsWith("application/x-www-form-urlencoded")) {
            form.putAll(decodeForm(text));
        } else if (type.contains("json") || text.trim().startsWith("{")) {
            try {
                JsonElement e = JsonParser.parseString(text);
                if (e.isJsonObject()) json = e.getAsJsonObject();
            } catch (RuntimeException notJson) {
                json = null;
            }
        }
    }

    public String method() {
        return ex.getRequestMethod();
    }

    /** The path as requested, with its leading "/". */
    public String path() {
        return path;
    }

    /** A query parameter, form field, path variable or multipart text field, in that order; null when absent. */
    public String param(String name) {
        if (query.containsKey(name)) return query.get(name);
        if (form.containsKey(name)) return form.get(name);
        if (pathVars.containsKey(name)) return pathVars.get(name);
        return parts.get(name);
    }

    /** A request header (case-insensitive name), null when absent. */
    public String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    /** The JSON object body, or null when the body is not a JSON object. */
    public JsonObject json() {
        return json;
    }

    /** The body read with Gson as the given type (null when there is no body). */
    public <T> T body(Class<T> type) {
        return text == null || text.isEmpty() ? null : BankServer.GSON.fromJson(text, type);
    }

    /** Multipart file parts by field name. */
    public Map<String, byte[]> files() {
        return files;
    }

    /** The customer of the Authorization token ("Bearer " prefix optional); 401 when missing, unknown or expired. */
    public Customer user() {
        String auth = header("Authorization");
        if (auth == null || auth.isBlank()) throw ApiError.unauthorized();
        auth = auth.trim();
        if (auth.regionMatches(true, 0, "Bearer ", 0, 7)) auth = auth.substring(7).trim();
        Customer c = bank.byToken(auth);
        if (c == null) throw ApiError.unauthorized();
        return c;
    }

    private static Map<String, String> decodeForm(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            m.putIfAbsent(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    private static String boundary(String contentType) {
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.regionMatches(true, 0, "boundary=", 0, 9)) return p.substring(9).replace("\"", "");
        }
        throw ApiError.bad("multipart body without boundary");
    }

    private void parseMultipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) break;
            start += 2;
            int end = indexOf(body, next, start);
            int headEnd = indexOf(body, blank, start);
            if (end < 0 || headEnd < 0 || headEnd > end) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, end);
            String name = attr(head, "name"), filename = attr(head, "filename");
            if (name != null) {
                if (filename != null) files.put(name, content);
                else parts.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = end + 2;
        }
    }

    private static String attr(String head, String key) {
        for (String line : head.split("\r\n")) {
            if (!line.regionMatches(true, 0, "Content-Disposition:", 0, 20)) continue;
            for (String p : line.substring(20).split(";")) {
                p = p.trim();
                if (p.startsWith(key + "=")) return p.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }
}
