// Stands in for the taxi backend's request parsing: form fields (x-www-form-urlencoded body) and multipart/form-data parts (text fields and files), and the caller's session.
package backend;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Request {

    final Map<String, String> params = new HashMap<>();
    final Map<String, byte[]> files = new LinkedHashMap<>();
    String token;
    Store.Driver driver;

    static Request read(HttpExchange ex) throws IOException {
        Request r = new Request();
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
        if (type != null && type.startsWith("multipart/") && boundary.find()) {
            r.multipart(body, ("--" + boundary.group(1)).getBytes(ISO_8859_1));
        } else {
            r.form(new String(body, ISO_8859_1));
        }
        // "Authorization: <type> <token>", or the bare token
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        // The stub keeps only the last space-separated word of the header as the token and does
        // not check the type before it; with no Authorization header the token is the empty
        // string.
        r.token = auth == null ? "" : auth.trim().substring(auth.trim().lastIndexOf(' ') + 1);
        return r;
    }

    private void form(String s) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            params.put(URLDecoder.decode(key, UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
    }

    private void multipart(byte[] body, byte[] delimiter) {
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length + 2; // past the delimiter's CRLF (or the closing "--")
            int next = indexOf(body, delimiter, start);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                return;
            }
            String head = new String(body, start, headEnd - start, UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attribute(head, "name");
            if (name != null && attribute(head, "filename") != null) {
                files.put(name, content);
            } else if (name != null) {
                params.put(name, new String(content, UTF_8));
            }
            at = next;
        }
    }

    private static String attribute(String head, String key) {
        Matcher m = Pattern.compile("(?i)[;\\s]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** The field's value, "" when it is missing or the literal "null". */
    String opt(String key) {
        String v = params.get(key);
        return v == null || v.trim().equals("null") ? "" : v.trim();
    }

    String need(String key) {
        String v = opt(key);
        if (v.isEmpty()) {
            throw Store.fail(key.replace('_', ' ') + " is required.");
        }
        return v;
    }

    double number(String key) {
        try {
            return Double.parseDouble(need(key));
        } catch (NumberFormatException e) {
            throw Store.fail("Invalid " + key.replace('_', ' ') + ".");
        }
    }

    /** A whole-number id, or -1 when it is missing or not a number. */
    long id(String key) {
        try {
            return (long) Double.parseDouble(opt(key));
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
