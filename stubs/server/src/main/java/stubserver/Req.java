// Part of the stand-in for the app's servers (stubs/server): one parsed request (host, path, query/form/multipart).
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

final class Req {
    final String method;
    final String host;
    /** Path used for routing; for the forum's "/?/api/..." URLs this is "/?/api/.../". */
    final String path;
    final Map<String, String> params = new LinkedHashMap<>();
    /** Uploaded files: form field name -> saved file. */
    final Map<String, Path> files = new LinkedHashMap<>();
    final Map<String, String> cookies = new LinkedHashMap<>();
    final HttpExchange ex;
    /** The part of the path after the route's "*" (e.g. the user id appended to a URL constant). */
    String rest = "";

    Req(HttpExchange ex, Path uploadDir) throws IOException {
        this.ex = ex;
        method = ex.getRequestMethod();
        String h = ex.getRequestHeaders().getFirst("Host");
        if (h == null) {
            h = "";
        }
        int colon = h.lastIndexOf(':');
        if (colon > 0 && h.indexOf(']') < colon) {
            h = h.substring(0, colon);
        }
        host = h.toLowerCase();
        String rawPath = ex.getRequestURI().getRawPath();
        String q = ex.getRequestURI().getRawQuery();
        String p = decode(rawPath == null ? "/" : rawPath);
        if (q != null && q.startsWith("/")) {
            // Forum style: https://forum.../?/api/article/xxx/?a=b  -> path "/?/api/article/xxx/", params "a=b"
            int cut = indexOfAny(q, "?&");
            p = p + "?" + decode(cut < 0 ? q : q.substring(0, cut));
            q = cut < 0 ? null : q.substring(cut + 1);
        }
        path = p.replaceAll("/{2,}", "/");
        if (q != null) {
            parseForm(q, params);
        }
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) {
            for (String c : cookie.split(";")) {
                int eq = c.indexOf('=');
                if (eq > 0) {
                    cookies.put(c.substring(0, eq).trim(), c.substring(eq + 1).trim());
                }
            }
        }
        byte[] body = readAll(ex.getRequestBody());
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length > 0) {
            if (ct != null && ct.toLowerCase().startsWith("multipart/")) {
                parseMultipart(body, ct, uploadDir);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
        }
    }

    private static int indexOfAny(String s, String chars) {
        for (int i = 0; i < s.length(); i++) {
            if (chars.indexOf(s.charAt(i)) >= 0) {
                return i;
            }
        }
        return -1;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    static void parseForm(String s, Map<String, String> into) {
        for (String pair : s.split("[&?]")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            into.put(k, v);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private void parseMultipart(byte[] body, String ct, Path uploadDir) throws IOException {
        String boundary = null;
        for (String part : ct.split(";")) {
            part = part.trim();
            if (part.toLowerCase().startsWith("boundary=")) {
                boundary = part.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        // ISO-8859-1 keeps one char per byte, so indexes in the string are byte offsets.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary;
        int pos = all.indexOf(delim);
        while (pos >= 0) {
            int start = pos + delim.length();
            if (all.startsWith("--", start)) {
                break;
            }
            start = all.indexOf("\r\n", start) + 2;
            int next = all.indexOf("\r\n" + delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = all.indexOf("\r\n\r\n", start);
            if (headEnd < 0 || headEnd > next) {
                break;
            }
            String head = all.substring(start, headEnd);
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, next);
            if (name != null) {
                if (fileName != null) {
                    Files.createDirectories(uploadDir);
                    String safe = System.nanoTime() + "_" + fileName.replaceAll("[^A-Za-z0-9._-]", "_");
                    Path f = uploadDir.resolve(safe);
                    Files.write(f, data);
                    String key = name;
                    for (int i = 2; files.containsKey(key); i++) {
                        key = name + "#" + i;
                    }
                    files.put(key, f);
                } else {
                    params.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next + 2;
        }
    }

    private static String attr(String head, String a) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)[; ]" + a + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    String p(String k) {
        String v = params.get(k);
        return v == null ? "" : v;
    }

    String p(String k, String def) {
        String v = params.get(k);
        return v == null || v.isEmpty() ? def : v;
    }

    int i(String k, int def) {
        try {
            return Integer.parseInt(p(k).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The n-th "/"-separated piece of rest (0-based), or "". */
    String seg(int n) {
        String[] s = rest.split("/");
        int k = 0;
        for (String x : s) {
            if (x.isEmpty()) {
                continue;
            }
            if (k++ == n) {
                return decode(x);
            }
        }
        return "";
    }

    /** The user id a request names: param userId / user_id / uid, else the forum session cookie. */
    String userId() {
        for (String k : new String[]{"userId", "user_id", "uid", "userid"}) {
            if (!p(k).isEmpty()) {
                return p(k);
            }
        }
        String c = cookies.get("yme__user_login");
        return c == null ? "" : c;
    }
}
