package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The stand-in server's in-memory store. Each area's seed file (resources seed/AREA.json, a JSON
 * object) is loaded at start into area(AREA); requests then read and change it, and what they
 * create (orders, passengers, sessions...) stays there for the server's life. The server runs
 * every handler while holding this object's lock, so handlers need no locking of their own.
 */
public final class Db {
    private final JsonObject root = new JsonObject();
    private final AtomicLong ids = new AtomicLong(1000);

    /** Loads seed/AREA.json from the class path for each area (a missing file gives an empty area). */
    public static Db load(String... areas) throws IOException {
        Db db = new Db();
        for (String area : areas) {
            try (InputStream in = Db.class.getResourceAsStream("/seed/" + area + ".json")) {
                db.root.add(area, in == null ? new JsonObject()
                        : Json.parse(new String(readAll(in), StandardCharsets.UTF_8)).getAsJsonObject());
            }
        }
        return db;
    }

    /** The area's object (created empty when absent). */
    public JsonObject area(String area) {
        if (!root.has(area)) {
            root.add(area, new JsonObject());
        }
        return root.getAsJsonObject(area);
    }

    /** The area's array under key (created empty when absent): add to it to keep a new record. */
    public JsonArray list(String area, String key) {
        JsonObject a = area(area);
        if (!a.has(key)) {
            a.add(key, new JsonArray());
        }
        return a.getAsJsonArray(key);
    }

    /** The area's object under key (created empty when absent). */
    public JsonObject map(String area, String key) {
        JsonObject a = area(area);
        if (!a.has(key)) {
            a.add(key, new JsonObject());
        }
        return a.getAsJsonObject(key);
    }

    /** The records of area/key whose field (a dotted path, e.g. "Sys_User.USER_UID") equals value. */
    public List<JsonObject> all(String area, String key, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(area, key)) {
            if (e.isJsonObject() && value != null && value.equals(str(e.getAsJsonObject(), field))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The first record of area/key whose field equals value, or null. */
    public JsonObject find(String area, String key, String field, String value) {
        List<JsonObject> l = all(area, key, field, value);
        return l.isEmpty() ? null : l.get(0);
    }

    /** A new id, unique for the server's life: prefix followed by a number. */
    public String newId(String prefix) {
        return prefix + ids.incrementAndGet();
    }

    /** The text at a dotted path in o ("" when absent or null). */
    public static String str(JsonObject o, String path) {
        JsonElement e = o;
        for (String part : path.split("\\.")) {
            if (e == null || !e.isJsonObject()) {
                return "";
            }
            e = e.getAsJsonObject().get(part);
        }
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
