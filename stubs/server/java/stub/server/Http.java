package stub.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/** One HTTP request as the server read it, and the response builders path handlers return. */
public final class Http {
    public final String method;
    /** The path without the query, e.g. "/App_Security/App.asmx". */
    public final String path;
    /** The raw query ("" when none). */
    public final String query;
    /** Header names in lower case. */
    public final Map<String, String> headers;
    public final byte[] body;
    /** True when the request came over TLS. */
    public final boolean https;

    public Http(String method, String target, Map<String, String> headers, byte[] body, boolean https) {
        int q = target.indexOf('?');
        this.method = method;
        this.path = q < 0 ? target : target.substring(0, q);
        this.query = q < 0 ? "" : target.substring(q + 1);
        this.headers = headers;
        this.body = body;
        this.https = https;
    }

    public String text() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** "https://host:port/" (or http://) as the client addressed this server. */
    public String base() {
        return (https ? "https://" : "http://") + headers.getOrDefault("host", "127.0.0.1") + "/";
    }

    /** Query parameters, then form fields of an application/x-www-form-urlencoded body. */
    public Map<String, String> params() {
        Map<String, String> m = new LinkedHashMap<>();
        decode(query, m);
        if (headers.getOrDefault("content-type", "").startsWith("application/x-www-form-urlencoded")) {
            decode(text(), m);
        }
        return m;
    }

    private static void decode(String s, Map<String, String> m) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            try {
                m.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException | IllegalArgumentException e) {
                m.put(pair, "");
            }
        }
    }

    /** A response. */
    public static final class Resp {
        public final int status;
        public final String type;
        public final byte[] body;

        public Resp(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** 200 with the value written by Json.write. */
    public static Resp json(Object value) {
        return text(200, "application/json; charset=utf-8", Json.write(value));
    }

    public static Resp text(int status, String type, String text) {
        return new Resp(status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    public static Resp notFound(String what) {
        return text(404, "text/plain; charset=utf-8", "stub server: nothing at " + what + "\n");
    }

    /** A plain HTML page with a title and one paragraph. */
    public static Resp html(String title, String text) {
        return text(200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1><p>" + esc(text) + "</p></body></html>");
    }

    /** A solid square PNG of the given colour (0xRRGGBB). */
    public static Resp png(int rgb, int size) {
        try {
            byte[] row = new byte[1 + size * 3];
            for (int x = 0; x < size; x++) {
                row[1 + x * 3] = (byte) (rgb >> 16);
                row[2 + x * 3] = (byte) (rgb >> 8);
                row[3 + x * 3] = (byte) rgb;
            }
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < size; y++) {
                raw.write(row);
            }
            Deflater d = new Deflater();
            d.setInput(raw.toByteArray());
            d.finish();
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            while (!d.finished()) {
                z.write(buf, 0, d.deflate(buf));
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(png, "IHDR", new byte[]{0, 0, (byte) (size >> 8), (byte) size, 0, 0, (byte) (size >> 8), (byte) size, 8, 2, 0, 0, 0});
            chunk(png, "IDAT", z.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return new Resp(200, "image/png", png.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(int4(data.length));
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(int4((int) crc.getValue()));
    }

    private static byte[] int4(int v) {
        return new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v};
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
