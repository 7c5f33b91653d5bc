package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * One FunName request: the JSON the app built from its R.string template
 * ({"FunName": ..., "Right_ID": the user's USER_UID, "Params": {...}}), with the SOAP method it came
 * by (or the HTTP path for FunName posts) and the raw HTTP request.
 */
public final class Req {
    /** The SOAP method (e.g. "System_Submit"), or the path of an HTTP post. */
    public final String method;
    public final String funName;
    public final JsonObject json;
    public final Http http;

    public Req(String method, JsonObject json, Http http) {
        this.method = method;
        this.json = json;
        this.funName = Db.str(json, "FunName");
        this.http = http;
    }

    /** Right_ID: the USER_UID of the user the app has logged in ("" before login). */
    public String uid() {
        return Db.str(json, "Right_ID");
    }

    /** Params as an object (a Params string holding JSON is parsed; absent gives {}). */
    public JsonObject params() {
        JsonElement p = json.get("Params");
        if (p != null && p.isJsonPrimitive()) {
            try {
                p = Json.parse(p.getAsString());
            } catch (RuntimeException e) {
                p = null;
            }
        }
        return p != null && p.isJsonObject() ? p.getAsJsonObject() : new JsonObject();
    }

    /** The text of a Params member ("" when absent); a dotted path reaches into nested objects. */
    public String p(String name) {
        return Db.str(params(), name);
    }

    /** The logged-in user's record (system users, matched on Sys_User.USER_UID), or null. */
    public JsonObject user(Db db) {
        return SystemApi.user(db, uid());
    }
}
