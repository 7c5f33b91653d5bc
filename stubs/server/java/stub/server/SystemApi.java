package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * The stand-in server's answers for the start path and the system area: city preloads, login,
 * user, company switches, session, messages, notices, update check. Seed: resources
 * seed/system.json (customers, orgs, users with their password PWD, notices, app_versions,
 * train_cities, hotel_cities, temp_users, national_codes, deliveries); sessions live in
 * db.map("system", "sessions") (USER_UID -> time of the login or last check_session; a session
 * unused for SESSION_MINUTES has expired). Messages a user has beyond the other areas' sources:
 * db.list("system", "messages") records {KIND, USER_UID, ID}.
 */
final class SystemApi {
    /** Wrong passwords in a row after which a login is refused as locked (DATA 5). */
    static final int LOCK_AFTER = 10;
    /** Minutes a session lives without a check_session (the app polls every 3 minutes). */
    static final int SESSION_MINUTES = 30;
    /** FAG 0 in the compact form the callers that read the raw reply test for ("FAG":"0"). */
    static final String EXPIRED_RAW = "{\"FAG\":\"0\",\"Error\":\"用户会话失效\"}";
    /** get_message_data kinds, as ViewMassege names their Count/Value fields. */
    static final List<String> MESSAGE_KINDS = Arrays.asList("Check", "Ticket", "Tain", "Hotel", "Sign", "Sign_Pay");

    private SystemApi() {
    }

    static void register(Router r) {
        r.fun("get_tarin_city", (q, db) -> listReply("Sys_Tarin_City", db.list("system", "train_cities")));
        r.fun("get_hotel_city", (q, db) -> listReply("SYS_HOTEL_GEOLIST", db.list("system", "hotel_cities")));
        r.fun("in_login", SystemApi::login);
        r.fun("get_user", SystemApi::userInfo);
        r.fun("get_app_switch", (q, db) -> {
            JsonObject c = customer(db, q.p("CR_CODE").isEmpty() ? Db.str(orEmpty(q.user(db)), "CR_CODE") : q.p("CR_CODE"));
            if (c == null) {
                return Json.none("未查询到客户");
            }
            JsonArray list = new JsonArray();
            list.add(Json.obj("CR_ID", Db.str(c, "CR_ID"), "CR_CODE", Db.str(c, "CR_CODE"),
                    "CR_SELECT_MODULE", Db.str(c, "CR_SELECT_MODULE"), "CR_ENABLE_LOGO", Db.str(c, "CR_ENABLE_LOGO"),
                    "CR_LOGOADDR", Db.str(c, "CR_LOGOADDR")));
            return Json.ok(Json.obj("oSys_Customer_SwitchList", list));
        });
        r.fun("get_ticket_order_after_rule", (q, db) -> {
            JsonObject u = q.user(db);
            if (u == null) {
                return Json.expired("用户会话失效");
            }
            return Json.ok(Json.obj("Sys_Ticket_Order_After_Rule", customer(db, Db.str(u, "CR_CODE")).get("Sys_Ticket_Order_After_Rule")));
        });
        r.fun("get_customer_bxje", (q, db) -> {
            JsonObject c = customer(db, q.p("CR_CODE").isEmpty() ? Db.str(orEmpty(q.user(db)), "CR_CODE") : q.p("CR_CODE"));
            return c == null ? Json.none("未查询到客户") : Json.ok(Json.obj("DATA", Db.str(c, "CR_BXJE")));
        });
        r.fun("check_session", (q, db) -> {
            String uid = q.p("USER_UID").isEmpty() ? q.uid() : q.p("USER_UID");
            boolean live = live(db, uid);
            if (live) {
                db.map("system", "sessions").addProperty(uid, now());
            }
            return Json.ok(Json.obj("DATA", live ? "1" : "0"));
        });
        r.fun("exit", (q, db) -> {
            if (!live(db, q.uid())) {
                return EXPIRED_RAW;
            }
            db.map("system", "sessions").remove(q.uid());
            return Json.ok(Json.obj("DATA", "1"));
        });
        Router.Handler messages = (q, db) -> {
            if (!live(db, q.uid())) {
                return EXPIRED_RAW;
            }
            JsonObject ret = new JsonObject();
            for (String kind : MESSAGE_KINDS) {
                List<String> ids = new ArrayList<>();
                for (Router.MessageSource s : r.messages.getOrDefault(kind, new ArrayList<>())) {
                    ids.addAll(s.ids(q.uid(), db));
                }
                for (JsonObject m : db.all("system", "messages", "USER_UID", q.uid())) {
                    if (kind.equals(Db.str(m, "KIND"))) {
                        ids.add(Db.str(m, "ID"));
                    }
                }
                String sep = kind.contains("_") ? "_" : "";
                ret.addProperty(kind + sep + "Count", String.valueOf(ids.size()));
                ret.addProperty(kind + sep + "Value", String.join("|", ids));
            }
            return Json.ok(ret);
        };
        r.fun("get_message_data", messages);
        r.fun("get_message_data_by_userid", messages);
        r.fun("get_notice_bulletin", (q, db) -> {
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : db.list("system", "notices")) {
                JsonObject n = e.getAsJsonObject();
                if (Arrays.asList(Db.str(n, "SN_PLATFORM").split(",")).contains(q.p("SN_PLATFORM"))
                        && Db.str(n, "SN_START_DATE").compareTo(today) <= 0 && Db.str(n, "SN_END_DATE").compareTo(today) >= 0) {
                    list.add(n);
                }
            }
            list.sort((a, b) -> Db.str(b, "SN_OPS_TIME").compareTo(Db.str(a, "SN_OPS_TIME")));
            return list.isEmpty() ? Json.none("暂无公告") : Json.ok(Json.obj("Sys_NoticeList", list));
        });
        r.fun("get_auto_updata", (q, db) -> {
            JsonObject newest = null;
            for (JsonElement e : db.list("system", "app_versions")) {
                JsonObject v = e.getAsJsonObject();
                if ((q.p("APPTYPE").isEmpty() || q.p("APPTYPE").equals(Db.str(v, "APPTYPE")))
                        && (newest == null || v.get("VRSNCODE").getAsInt() > newest.get("VRSNCODE").getAsInt())) {
                    newest = v;
                }
            }
            if (newest == null) {
                return Json.none("暂无版本");
            }
            JsonObject v = newest.deepCopy();
            v.addProperty("DOWNLOADURL", q.http.base() + Db.str(newest, "DOWNLOADURL"));
            JsonArray list = new JsonArray();
            list.add(v);
            return Json.ok(Json.obj("SysAutoupdataList", list));
        });
        SystemUserApi.register(r);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Whether uid has a session used within SESSION_MINUTES; an expired one is dropped. */
    static boolean live(Db db, String uid) {
        JsonObject s = db.map("system", "sessions");
        if (uid == null || !s.has(uid)) {
            return false;
        }
        try {
            long age = System.currentTimeMillis() - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s.get(uid).getAsString()).getTime();
            if (age <= SESSION_MINUTES * 60_000L) {
                return true;
            }
        } catch (java.text.ParseException e) {
            // an unreadable time counts as expired
        }
        s.remove(uid);
        return false;
    }

    /** The user record whose Sys_User.USER_UID is uid, or null. */
    static JsonObject user(Db db, String uid) {
        return uid == null || uid.isEmpty() ? null : db.find("system", "users", "Sys_User.USER_UID", uid);
    }

    static JsonObject customer(Db db, String crCode) {
        return db.find("system", "customers", "CR_CODE", crCode);
    }

    static JsonObject org(Db db, JsonObject user) {
        return db.find("system", "orgs", "O_ID", Db.str(user, "O_ID"));
    }

    private static JsonObject orEmpty(JsonObject o) {
        return o == null ? new JsonObject() : o;
    }

    private static JsonObject listReply(String name, JsonArray list) {
        return list.size() == 0 ? Json.none("未查询到数据") : Json.ok(Json.obj(name, list));
    }

    /**
     * in_login (Params CR_CODE, USER_LOGINID, USER_PWD). RET.DATA as LoginActivity reads it: 1 in,
     * 2 no such user, 3 wrong password, 4 user disabled, 5 locked (message in ErrCount), 6 in with
     * a simple password (one the app would not accept as new: 6-20 letters and digits, both kinds).
     */
    private static Object login(Req q, Db db) {
        JsonObject u = null;
        for (JsonObject x : db.all("system", "users", "CR_CODE", q.p("CR_CODE"))) {
            if (Db.str(x, "Sys_User.USER_LOGINID").equalsIgnoreCase(q.p("USER_LOGINID"))) {
                u = x;
            }
        }
        if (u == null) {
            return Json.ok(Json.obj("DATA", 2, "ErrCount", "0"));
        }
        int errors = u.has("ERR_COUNT") ? u.get("ERR_COUNT").getAsInt() : 0;
        String pwd = q.p("USER_PWD");
        if (errors < LOCK_AFTER && !pwd.equals(Db.str(u, "PWD"))) {
            u.addProperty("ERR_COUNT", ++errors);
            if (errors < LOCK_AFTER) {
                return Json.ok(Json.obj("DATA", 3, "ErrCount", String.valueOf(errors)));
            }
        }
        if (errors >= LOCK_AFTER) {
            return Json.ok(Json.obj("DATA", 5, "ErrCount", "密码连续错误" + LOCK_AFTER + "次，账号已锁定，请联系管理员解锁"));
        }
        u.addProperty("ERR_COUNT", 0);
        JsonObject sysUser = u.getAsJsonObject("Sys_User");
        if (!"Y".equals(Db.str(sysUser, "USER_STATES"))) {
            return Json.ok(Json.obj("DATA", 4, "ErrCount", "0"));
        }
        String uid = Db.str(sysUser, "USER_UID");
        db.map("system", "sessions").addProperty(uid, now());
        boolean first = !"Y".equals(Db.str(sysUser, "UC_ISLOGN"));
        sysUser.addProperty("UC_ISLOGN", "Y");
        boolean simple = pwd.length() < 6 || pwd.length() > 20 || !pwd.matches("[a-zA-Z0-9]*[0-9][a-zA-Z0-9]*")
                || !pwd.matches(".*[a-zA-Z].*");
        return Json.ok(Json.obj("DATA", simple ? 6 : 1, "Sys_User", sysUser, "Sys_Org", org(db, u),
                "loginTime", first ? "1" : "0", "ErrCount", "0"));
    }

    /** get_user: the logged-in user (Right_ID) with org, company name, documents and mileage cards. */
    private static Object userInfo(Req q, Db db) {
        JsonObject u = q.user(db);
        if (u == null) {
            return Json.expired("用户会话失效");
        }
        return Json.ok(Json.obj("DATA", "1", "Sys_User", u.get("Sys_User"), "Sys_Org", org(db, u),
                "ENAME", Db.str(customer(db, Db.str(u, "CR_CODE")), "ENAME"),
                "Sys_User_NO", u.get("Sys_User_NO"), "Sys_User_Mileage", u.get("Sys_User_Mileage"),
                "Absolute_Path", q.http.base() + Db.str(u, "HEAD_IMG")));
    }
}
