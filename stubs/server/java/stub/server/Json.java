package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.Map;

/**
 * JSON for the stand-in server: Gson trees in, text out. The writer puts ": " after every key and
 * ", " between members, because the app's ApiImpl recognises failure replies by the exact text
 * {"FAG": "-1", {"FAG": "0" and {"FAG": "2". The reply helpers put FAG first for that reason.
 */
public final class Json {
    public static final Gson GSON = new Gson();

    private Json() {
    }

    /** Any value (Gson tree, Map, List, model-like object, String, Number) as a Gson tree. */
    public static JsonElement tree(Object o) {
        return o instanceof JsonElement ? (JsonElement) o : GSON.toJsonTree(o);
    }

    public static JsonElement parse(String text) {
        return JsonParser.parseString(text);
    }

    /** {"k1": v1, "k2": v2, ...} from key/value pairs. */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add((String) kv[i], kv[i + 1] == null ? null : tree(kv[i + 1]));
        }
        return o;
    }

    /** Success: {"FAG": "1", "Error": "", "RET": ret}. */
    public static JsonObject ok(Object ret) {
        return obj("FAG", "1", "Error", "", "RET", ret);
    }

    /** Nothing found: {"FAG": "2", "Error": msg}. */
    public static JsonObject none(String msg) {
        return obj("FAG", "2", "Error", msg);
    }

    /** Failure: {"FAG": "-1", "Error": msg}. */
    public static JsonObject fail(String msg) {
        return obj("FAG", "-1", "Error", msg);
    }

    /** Session no longer valid: {"FAG": "0", "Error": msg}. */
    public static JsonObject expired(String msg) {
        return obj("FAG", "0", "Error", msg);
    }

    /** A copy of o without the named members. */
    public static JsonObject without(JsonObject o, String... names) {
        JsonObject c = o.deepCopy();
        for (String n : names) {
            c.remove(n);
        }
        return c;
    }

    public static String write(Object value) {
        StringBuilder sb = new StringBuilder();
        write(tree(value), sb);
        return sb.toString();
    }

    private static void write(JsonElement e, StringBuilder sb) {
        if (e == null || e.isJsonNull()) {
            sb.append("null");
        } else if (e.isJsonObject()) {
            sb.append('{');
            String sep = "";
            for (Map.Entry<String, JsonElement> m : ((JsonObject) e).entrySet()) {
                sb.append(sep);
                string(m.getKey(), sb);
                sb.append(": ");
                write(m.getValue(), sb);
                sep = ", ";
            }
            sb.append('}');
        } else if (e.isJsonArray()) {
            sb.append('[');
            String sep = "";
            for (JsonElement x : (JsonArray) e) {
                sb.append(sep);
                write(x, sb);
                sep = ", ";
            }
            sb.append(']');
        } else {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isString()) {
                string(p.getAsString(), sb);
            } else {
                sb.append(p.getAsString());
            }
        }
    }

    private static void string(String s, StringBuilder sb) {
        sb.append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (c < 0x20) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        sb.append('"');
    }
}
