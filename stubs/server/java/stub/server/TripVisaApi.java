package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The stand-in server's answers for trips (/OpenAPI/Service.ashx), the follow settings (SOAP) and
 * visa (/app/..., /flags). Seed data: resources seed/tripvisa.json, read as db.area("tripvisa"):
 * concern_admins (USER_UIDs who may edit follow settings), concerns (one follow setting each: the
 * person who follows, TRACK_*, and the leaders followed, LEADER_LIST), trips (a passenger's order
 * lines: PE_NO, PE_NAME, DAY = days from today, MSG "what time"), visa_materials, countries and
 * groups (a group's timeline, newest step first). Settings made or changed by the app stay in
 * concerns.
 */
final class TripVisaApi {
    static final String AREA = "tripvisa";
    static final String TRIP = "/OpenAPI/Service.ashx";
    /** Names of a visa group's steps by status (0 draft ... 6 collected). */
    static final String[] STATUS = {"草稿", "备案", "审核", "已发函", "待回函", "待领取", "已领取"};

    private TripVisaApi() {
    }

    /** Called once by the server core at start: register this area's handlers here. */
    static void register(Router r) {
        r.fun("identity_login_user", TripVisaApi::identity);
        r.post(TRIP, "get_month_count", (q, db) -> {
            // DATE "yyyy-MM": one entry per day of that month with trips of the passengers asked.
            Map<String, Integer> days = new TreeMap<>();
            for (JsonObject t : trips(q, db)) {
                if (Db.str(t, "DATE").startsWith(q.p("DATE") + "-")) {
                    days.merge(Db.str(t, "DATE"), 1, Integer::sum);
                }
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, Integer> e : days.entrySet()) {
                String[] ymd = e.getKey().split("-");
                list.add(Json.obj("DATE", Integer.parseInt(ymd[0]) + "/" + Integer.parseInt(ymd[1]) + "/"
                        + Integer.parseInt(ymd[2]) + " 0:00:00", "COUNT", e.getValue()));
            }
            return Json.ok(Json.obj("Month_Count", list));
        });
        r.post(TRIP, "get_day_order", (q, db) -> {
            // DATE "yyyy-MM-dd": each passenger's order lines on that day.
            Map<String, JsonArray> byName = new LinkedHashMap<>();
            for (JsonObject t : trips(q, db)) {
                if (Db.str(t, "DATE").equals(q.p("DATE"))) {
                    byName.computeIfAbsent(Db.str(t, "PE_NAME"), k -> new JsonArray()).add(Json.obj("Order_MSG", Db.str(t, "MSG")));
                }
            }
            JsonArray list = new JsonArray();
            byName.forEach((name, orders) -> list.add(Json.obj("PE_NAME", name, "o_Order_Data", orders)));
            return Json.ok(Json.obj("Day_Order", list));
        });
        r.fun("leader_trip_concern_list", (q, db) -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : db.all(AREA, "concerns", "ENTERPRISE_ID", company(q, db))) {
                JsonObject o = c.deepCopy();
                o.addProperty("LEADER_LIST", c.get("LEADER_LIST").toString());
                list.add(o);
            }
            return Json.ok(Json.obj("LeaderTripConcernData", list));
        });
        r.fun("leader_trip_concern_add", (q, db) -> {
            String cr = company(q, db);
            if (cr.isEmpty() || q.p("TRACK_USERID").isEmpty()) {
                return Json.expired("未登录");
            }
            // One setting per followed person: a second one is refused.
            for (JsonObject c : db.all(AREA, "concerns", "ENTERPRISE_ID", cr)) {
                if (Db.str(c, "TRACK_USERID").equals(q.p("TRACK_USERID"))) {
                    return Json.ok(Json.obj("DATA", "0"));
                }
            }
            String now = now();
            JsonObject c = Json.obj("ID", db.newId("TC"), "ENTERPRISE_ID", cr, "CREATE_USERID", q.uid(), "CREATE_DATE", now,
                    "LASTUPDATE_USERID", q.uid(), "LASTUPDATE_DATE", now, "TRACK_USERID", q.p("TRACK_USERID"),
                    "TRACK_NAME", q.p("TRACK_NAME"), "TRACK_IDENTITY_NUMBER", q.p("TRACK_IDENTITY_NUMBER"),
                    "DEPARTMENT_NAME", q.p("DEPARTMENT_NAME"), "LEADER_LIST", leaders(q.p("LEADER_LIST")));
            db.list(AREA, "concerns").add(c);
            return Json.ok(Json.obj("DATA", "1"));
        });
        r.fun("leader_trip_concern_update", (q, db) -> {
            JsonObject c = concern(q, db);
            if (c == null) {
                return Json.ok(Json.obj("DATA", "0"));
            }
            c.add("LEADER_LIST", leaders(q.p("LEADER_LIST")));
            c.addProperty("LASTUPDATE_USERID", q.uid());
            c.addProperty("LASTUPDATE_DATE", now());
            return Json.ok(Json.obj("DATA", "1"));
        });
        r.fun("leader_trip_concern_delete", (q, db) -> {
            JsonObject c = concern(q, db);
            return Json.ok(Json.obj("DATA", c != null && db.list(AREA, "concerns").remove(c) ? "1" : "0"));
        });
        r.fun("getall_localorparentcompany_user", (q, db) -> {
            // The company's users (not deleted) whose name or login contains the words typed.
            JsonArray list = new JsonArray();
            for (JsonObject u : db.all("system", "users", "CR_CODE", company(q, db))) {
                JsonObject su = u.getAsJsonObject("Sys_User");
                if ("Y".equals(Db.str(su, "USER_ISDELETE")) || !(Db.str(su, "USER_NAME").contains(q.p("USER_NAME"))
                        || Db.str(su, "USER_LOGINID").contains(q.p("USER_NAME")))) {
                    continue;
                }
                List<String> nos = new ArrayList<>();
                for (JsonElement e : u.getAsJsonArray("Sys_User_NO")) {
                    JsonObject n = e.getAsJsonObject();
                    nos.add(String.join(",", Db.str(n, "NO_ID"), Db.str(n, "USERNO_NAME"), Db.str(n, "USERNO_TYPE"),
                            Db.str(n, "USERNO_NO"), Db.str(n, "USERNO_HASTIME"), Db.str(n, "USER_ID"),
                            Db.str(n, "USER_COUNTRY_CODE"), Db.str(n, "USER_SEX"), Db.str(n, "USER_BRITHDAY")));
                }
                list.add(Json.obj("USER_UID", Db.str(su, "USER_UID"), "USER_NAME", Db.str(su, "USER_NAME"),
                        "USER_PHONE", Db.str(su, "USER_PHONE"), "USER_ORGID", Db.str(u, "O_ID"),
                        "USER_ORGNAME", Db.str(SystemApi.org(db, u), "O_NAME"), "Sys_User_NO", String.join("|", nos)));
            }
            return Json.ok(Json.obj("oSys_UserList", list));
        });

        r.path("/app/isThereGroupInfo", (h, db) -> visa(Json.obj("isHas", String.valueOf(!groups(h, db).isEmpty()))));
        r.path("/app/getGroupInfo", (h, db) -> {
            JsonArray rows = new JsonArray();
            for (JsonObject g : page(groups(h, db), h)) {
                rows.add(groupInfo(g));
            }
            return visa(Json.obj("rows", rows));
        });
        r.path("/app/getCountrysList", (h, db) -> {
            String search = Db.str(body(h), "search").trim();
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : db.list(AREA, "countries")) {
                if (Db.str(e.getAsJsonObject(), "countryName").contains(search)) {
                    found.add(e.getAsJsonObject());
                }
            }
            JsonArray rows = new JsonArray();
            for (JsonObject c : page(found, h)) {
                rows.add(Json.obj("id", Db.str(c, "id"), "countryName", Db.str(c, "countryName"), "countryIcon", Db.str(c, "countryIcon")));
            }
            return visa(Json.obj("total", found.size(), "rows", rows));
        });
        r.path("/app/getTimeAxisByGroupId", (h, db) -> {
            JsonObject g = db.find(AREA, "groups", "id", idParam(h, "groupId"));
            if (g == null) {
                return Http.json(Json.obj("code", 404, "msg", "未查询到团组信息", "data", null));
            }
            return visa(Json.obj("groupInfo", groupInfo(g), "groupTimeAxisList", g.get("timeline")));
        });
        r.path("/app/countryVisaDetails", (h, db) -> {
            JsonObject c = db.find(AREA, "countries", "id", idParam(h, "id"));
            if (c == null) {
                return Http.notFound("country " + idParam(h, "id"));
            }
            return Http.html(Db.str(c, "countryName") + Db.str(c, "visaType") + "须知", "办理时长：" + Db.str(c, "days")
                    + "个工作日；停留期：" + Db.str(c, "stay") + "天；所需材料：" + Db.str(db.area(AREA), "visa_materials"));
        });
    }

    /** identity_login_user: may the user edit follow settings (ConcernMark 1), is the user following
     * leaders (LoginMark 2) and whom (Leader_list, the leaders of the user's settings, once each). */
    private static Object identity(Req q, Db db) {
        JsonObject u = q.user(db);
        if (u == null) {
            return Json.expired("未登录");
        }
        JsonArray leaders = new JsonArray();
        for (JsonObject c : db.all(AREA, "concerns", "TRACK_USERID", q.uid())) {
            for (JsonElement l : c.getAsJsonArray("LEADER_LIST")) {
                if (!leaders.contains(l) && Db.str(c, "ENTERPRISE_ID").equals(Db.str(u, "CR_CODE"))) {
                    leaders.add(l);
                }
            }
        }
        boolean admin = db.area(AREA).getAsJsonArray("concern_admins").contains(Json.tree(q.uid()));
        return Json.ok(Json.obj("oConcernUserConfig", Json.obj("ConcernMark", admin ? "1" : "0",
                "LoginMark", leaders.size() > 0 ? "2" : "1", "Leader_list", leaders.toString())));
    }

    /** The trips of the passengers in Params.PE_DATA (matched on the document number), dated from
     * today by their DAY. */
    private static List<JsonObject> trips(Req q, Db db) {
        List<String> nos = new ArrayList<>();
        JsonElement pe = q.params().get("PE_DATA");
        if (pe != null && pe.isJsonArray()) {
            for (JsonElement p : pe.getAsJsonArray()) {
                nos.add(Db.str(p.getAsJsonObject(), "PE_NO"));
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : db.list(AREA, "trips")) {
            JsonObject t = e.getAsJsonObject();
            if (nos.contains(Db.str(t, "PE_NO"))) {
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DAY_OF_MONTH, t.get("DAY").getAsInt());
                out.add(Json.obj("PE_NAME", Db.str(t, "PE_NAME"), "MSG", Db.str(t, "MSG"),
                        "DATE", new SimpleDateFormat("yyyy-MM-dd").format(c.getTime())));
            }
        }
        return out;
    }

    /** The company code of the request (Params.CR_ID as the app sends it, else the user's). */
    private static String company(Req q, Db db) {
        JsonObject u = q.user(db);
        return !q.p("CR_ID").isEmpty() ? q.p("CR_ID") : u == null ? "" : Db.str(u, "CR_CODE");
    }

    /** The setting Params.ID names, if it belongs to the user's company. */
    private static JsonObject concern(Req q, Db db) {
        JsonObject c = db.find(AREA, "concerns", "ID", q.p("ID"));
        JsonObject u = q.user(db);
        return c != null && u != null && Db.str(c, "ENTERPRISE_ID").equals(Db.str(u, "CR_CODE")) ? c : null;
    }

    /** A LEADER_LIST as the app sends it (JSON text of the leaders) as an array. */
    private static JsonArray leaders(String text) {
        JsonElement e = text.isEmpty() ? null : Json.parse(text);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static Http.Resp visa(JsonObject data) {
        return Http.json(Json.obj("code", 200, "msg", "", "data", data));
    }

    private static JsonObject body(Http h) {
        String t = h.text().trim();
        return t.startsWith("{") ? Json.parse(t).getAsJsonObject() : new JsonObject();
    }

    /** The visa groups of the phone in the request body. */
    private static List<JsonObject> groups(Http h, Db db) {
        String phone = Db.str(body(h), "phone");
        return phone.isEmpty() ? new ArrayList<>() : db.all(AREA, "groups", "phone", phone);
    }

    /** One page: offset is the page number (from 1), limit the page size. */
    private static List<JsonObject> page(List<JsonObject> all, Http h) {
        JsonObject b = body(h);
        int limit = b.has("limit") ? b.get("limit").getAsInt() : 20;
        int from = Math.max(0, (b.has("offset") ? b.get("offset").getAsInt() : 1) - 1) * limit;
        return all.subList(Math.min(from, all.size()), Math.min(from + limit, all.size()));
    }

    private static JsonObject groupInfo(JsonObject g) {
        JsonObject o = Json.without(g, "phone", "timeline");
        o.addProperty("handleStatusName", STATUS[Integer.parseInt(Db.str(g.getAsJsonArray("timeline").get(0).getAsJsonObject(), "status"))]);
        return o;
    }

    /** A query parameter the app sends DES-encoded (Util.EncryptAsDoNetParams) and unescaped, so a
     * '+' in it is kept. */
    private static String idParam(Http h, String name) throws Exception {
        for (String pair : h.query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return Des.decrypt(URLDecoder.decode(pair.substring(name.length() + 1).replace("+", "%2B"), StandardCharsets.UTF_8.name()));
            }
        }
        return "";
    }
}
