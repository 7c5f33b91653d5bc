package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The stand-in server's answers for hotels (the SOAP hotel calls and the .ashx hotel posts). Seed data: resources seed/hotel.json, read as
 * db.area("hotel"): hotels (rooms, rate plans: one nightly price each), the customers' travel standards (nightly price limit by city),
 * and the orders the app creates. A search is kept under a code (db.map("hotel", "caches")) as the app expects: the later calls name
 * the code, and the server adds the chosen hotel, room and plan to it.
 */
final class HotelApi {
    static final String QT = "/App_Security/App_QT_Hotel.ashx";
    static final String TTY = "/App_Security/AppTTYHotel.ashx";
    static final String HA = "/App_Security/HotelApp.ashx";

    private HotelApi() {
    }

    /** Called once by the server core at start: register this area's handlers here. */
    static void register(Router r) {
        // the variant of the user's hotel booking (1 QT, 2 TTY, 3 the generic one), from the user's HOTEL_TYPE
        r.post(QT, "get_query_hoteltype", (q, db) -> q.user(db) == null ? Json.expired("未登录")
                : Json.ok(Json.obj("Hotel_Type", Db.str(q.user(db), "HOTEL_TYPE"))));
        Router.Handler fit = (q, db) -> {
            JsonObject u = q.user(db);
            JsonObject c = cache(db, q);
            // the standard applies to business trips of customers that have one
            return u == null ? Json.expired("未登录")
                    : Json.ok(Json.obj("DATA", limit(db, u, "") < 0 || c != null && "2".equals(Db.str(c, "G_OR_S")) ? "0" : "1"));
        };
        r.fun("get_customer_fittravel", fit);
        r.post(HA, "get_customer_fittravel", fit);

        // the generic variant: SOAP Hotel_Submit
        r.fun("add_hotel_query_cache", (q, db) -> {
            JsonObject c = new JsonObject();
            for (String k : new String[]{"G_OR_S", "CITYCODE", "CITYNAME", "S_DATE", "E_DATE", "GRADE", "GJZ_TXT", "PRICE1", "PRICE2"}) {
                c.addProperty(k, q.p(k));
            }
            if (cityHotels(db, c).isEmpty() && db.find("system", "hotel_cities", "CITYCODE", q.p("CITYCODE")) == null) {
                return Json.fail("未知城市");
            }
            return Json.ok(Json.obj("DATA", newCache(db, q, c)));
        });
        r.fun("select_hotel_elong_data", (q, db) -> list(q, db, null, "Select_HotelELong_Data"));
        r.fun("select_hotel_sign_data", (q, db) -> list(q, db, "Y", "Select_HotelSign_Data"));
        r.fun("select_hotel_elong_where_data", (q, db) -> list(q, db, null, "Select_HotelELong_Data"));
        r.fun("select_hotel_sign_where_data", (q, db) -> list(q, db, "Y", "Select_HotelSign_Data"));
        r.fun("select_hotelelong_inandoutandkey_data", (q, db) -> list(q, db, null, "Select_HotelELong_Data"));
        r.fun("select_hotelsign_inandoutandkey_data", (q, db) -> list(q, db, "Y", "Select_HotelSign_Data"));
        r.fun("get_hotelstruser_config", HotelApi::standard);
        r.post(HA, "get_hotelstruser_config", HotelApi::standard);
        r.fun("select_hotel", (q, db) -> {
            JsonObject c = cache(db, q);
            JsonObject h = hotel(db, q.p("HO_HG_GUID"));
            if (c == null || h == null) {
                return Json.fail("查询已失效，请重新查询");
            }
            c.addProperty("HOTEL_ID", Db.str(h, "ID"));
            return Json.ok(Json.obj("DATA", "1"));
        });
        r.fun("query_city_data", (q, db) -> {
            List<String> names = new ArrayList<>();
            for (JsonObject h : cityHotels(db, Json.obj("CITYCODE", q.p("CITYCODE")))) {
                for (String v : new String[]{Db.str(h, "NAME"), Db.str(h, "LANDMARK"), Db.str(h, "DISTRICT"), Db.str(h, "BRAND")}) {
                    if (!q.p("GJZ_TXT").isEmpty() && v.contains(q.p("GJZ_TXT")) && !names.contains(v)) {
                        names.add(v);
                    }
                }
            }
            return Json.ok(Json.obj("DATA", String.join(",", names)));
        });
        r.fun("get_sys_hotel_landmark_data", (q, db) -> {
            List<String> names = new ArrayList<>();
            for (JsonObject h : cityHotels(db, Json.obj("CITYCODE", q.p("CITYCODE")))) {
                String v = Db.str(h, "2".equals(q.p("TYPE")) ? "BRAND" : "LANDMARK");
                if (!names.contains(v)) {
                    names.add(v);
                }
            }
            return Json.ok(Json.obj("DATA", String.join(",", names)));
        });
        r.fun("get_districts_data", (q, db) -> places(cityHotels(db, Json.obj("CITYNAME", q.p("CITYNAME"))), "DISTRICT", "HT", "Sys_Hotel_Districts"));
        r.fun("get_sys_hotel_districts", (q, db) -> cache(db, q) == null ? Json.fail("查询已失效")
                : places(cityHotels(db, cache(db, q)), "DISTRICT", "HT", "Sys_Hotel_Districts"));
        r.fun("get_sys_hotel_landmark", (q, db) -> cache(db, q) == null ? Json.fail("查询已失效")
                : places(cityHotels(db, cache(db, q)), "LANDMARK", "HL", "Sys_Hotel_Landmark"));
    }

    // ---- records

    static JsonObject hotel(Db db, String id) {
        return db.find("hotel", "hotels", "ID", id);
    }

    /** The hotels of the city a search names (CITYCODE, else CITYNAME). */
    static List<JsonObject> cityHotels(Db db, JsonObject c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : db.list("hotel", "hotels")) {
            JsonObject h = e.getAsJsonObject();
            if (Db.str(c, "CITYCODE").isEmpty() ? Db.str(h, "CITYNAME").equals(Db.str(c, "CITYNAME"))
                    : Db.str(h, "CITYCODE").equals(Db.str(c, "CITYCODE"))) {
                out.add(h);
            }
        }
        return out;
    }

    /** The search kept under the request's CACHE_CODE, or null. */
    static JsonObject cache(Db db, Req q) {
        JsonElement c = db.map("hotel", "caches").get(q.p("CACHE_CODE"));
        return c != null && c.isJsonObject() ? c.getAsJsonObject() : null;
    }

    static String newCache(Db db, Req q, JsonObject c) {
        String code = db.newId("HC");
        c.addProperty("USER_UID", q.uid());
        db.map("hotel", "caches").add(code, c);
        return code;
    }

    /** The customer's nightly price limit for the user in the city (-1: the customer has no hotel standard). */
    static int limit(Db db, JsonObject user, String cityCode) {
        int other = -1;
        for (JsonObject s : db.all("hotel", "standards", "CR_CODE", Db.str(user, "CR_CODE"))) {
            if (Db.str(s, "CITIES").isEmpty()) {
                other = Integer.parseInt(Db.str(s, "PRICE"));
            } else if (cityCode.isEmpty() || Arrays.asList(Db.str(s, "CITIES").split(",")).contains(cityCode)) {
                return Integer.parseInt(Db.str(s, "PRICE"));
            }
        }
        return other;
    }

    static List<JsonObject> plans(JsonObject h) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement r : h.getAsJsonArray("ROOMS")) {
            for (JsonElement p : r.getAsJsonObject().getAsJsonArray("PLANS")) {
                out.add(p.getAsJsonObject());
            }
        }
        return out;
    }

    static int minPrice(JsonObject h) {
        int min = Integer.MAX_VALUE;
        for (JsonObject p : plans(h)) {
            min = Math.min(min, p.get("PRICE").getAsInt());
        }
        return min;
    }

    static int nights(String in, String out) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            return (int) Math.max(1, (f.parse(out).getTime() - f.parse(in).getTime() + 3_600_000L) / 86_400_000L);
        } catch (Exception e) {
            return 1;
        }
    }

    /** The nights of a stay as yyyy-MM-dd. */
    static List<String> days(String in, String out) {
        List<String> d = new ArrayList<>();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(f.parse(in));
            for (int i = 0; i < nights(in, out); i++) {
                d.add(f.format(c.getTime()));
                c.add(Calendar.DATE, 1);
            }
        } catch (Exception e) {
            d.add(in);
        }
        return d;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static boolean in(String list, String v) {
        return Arrays.asList(list.split(",")).contains(v);
    }

    /**
     * The hotels of a search that pass its filters: star codes (2 also covers 0 and 1), price range (of the lowest plan), the
     * keyword (name, address, landmark, district, brand), the place "landmark,district", brands, services (all asked for), and
     * with the standard toggle on, the user's nightly limit.
     */
    static List<JsonObject> filter(Db db, Req q, JsonObject c, String sign) {
        String grade = c.has("XJ") ? Db.str(c, "XJ") : Db.str(c, "GRADE");
        int p1 = num(Db.str(c, "PRICE1"), 0), p2 = num(Db.str(c, "PRICE2"), Integer.MAX_VALUE);
        String key = Db.str(c, "GJZ_TXT").trim();
        String[] place = (Db.str(c, "XZQ") + ",").split(",", -1);
        int lim = "1".equals(q.p("ISDJ")) && q.user(db) != null ? limit(db, q.user(db), Db.str(c, "CITYCODE")) : -1;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : cityHotels(db, c)) {
            int min = minPrice(h);
            String g = Db.str(h, "GRADE");
            boolean ok = (sign == null || sign.equals(Db.str(h, "SIGN")))
                    && (grade.isEmpty() || in(grade, g) || in(grade, "2") && (g.equals("0") || g.equals("1")))
                    && min >= p1 && min <= p2 && (lim < 0 || min <= lim)
                    && (key.isEmpty() || (Db.str(h, "NAME") + Db.str(h, "ADDRESS") + Db.str(h, "LANDMARK") + Db.str(h, "DISTRICT")
                    + Db.str(h, "BRAND")).contains(key))
                    && (place[0].isEmpty() || place[0].equals(Db.str(h, "LANDMARK_NO")))
                    && (place[1].isEmpty() || place[1].equals(Db.str(h, "DISTRICT_NO")))
                    && (Db.str(c, "HOTEL_NAME").isEmpty() || in(Db.str(c, "HOTEL_NAME"), Db.str(h, "BRAND")));
            for (String s : Db.str(c, "SERVICE").isEmpty() ? new String[0] : Db.str(c, "SERVICE").split(",")) {
                ok &= in(Db.str(h, "SERVICES"), s);
            }
            if (ok) {
                out.add(h);
            }
        }
        String desc = Db.str(c, "DESC");
        if ("1".equals(desc) || "2".equals(desc)) {
            out.sort((a, b) -> "1".equals(desc) ? minPrice(a) - minPrice(b) : minPrice(b) - minPrice(a));
        }
        return out;
    }

    static int num(String s, int dflt) {
        try {
            return (int) Double.parseDouble(s);
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    // ---- the generic variant

    /** A hotel as a row of the lists (SysHotelOrderEntity). */
    static JsonObject row(JsonObject h, Req q, String sign) {
        return Json.obj("HO_HG_GUID", Db.str(h, "ID"), "HO_HG_ID", Db.str(h, "ID"), "HO_HOTEL_NAME", Db.str(h, "NAME"),
                "HO_HOTEL_ADDRESS", Db.str(h, "ADDRESS"), "HO_MIN_FEE", String.valueOf(minPrice(h)), "HO_GREAD", Db.str(h, "GRADE"),
                "HO_XGREAD", Db.str(h, "STAR"), "HO_HP", Db.str(h, "SCORE") + "分", "HO_SS1", Db.str(h, "SERVICES"),
                "HO_TYPE", sign == null ? "1" : "2", "HO_IMG_URL", q.http.base() + "Images/hotel/" + Db.str(h, "ID") + ".png",
                "HO_BX", Db.str(h, "LNG"), "HO_BY", Db.str(h, "LAT"), "HO_CITY_NAME", Db.str(h, "CITYNAME"));
    }

    /** The three list calls of the generic variant (sign Y: the protocol hotels, null: every hotel as a channel hotel): the request's filters, dates and keyword update the kept search. */
    static Object list(Req q, Db db, String sign, String listName) {
        JsonObject c = cache(db, q);
        if (c == null) {
            return Json.fail("查询已失效，请重新查询");
        }
        // the first page takes the search's stars, prices and keyword; a filter call its own filters (no keyword); a date or
        // keyword call its dates (kept) and keyword alone
        JsonObject f = Json.obj("CITYCODE", Db.str(c, "CITYCODE"), "CITYNAME", Db.str(c, "CITYNAME"));
        if (q.params().has("S_DATE")) {
            c.addProperty("S_DATE", q.p("S_DATE"));
            c.addProperty("E_DATE", q.p("E_DATE"));
            f.addProperty("GJZ_TXT", q.p("GJZ_TXT"));
        } else {
            JsonObject from = q.params().has("XJ") ? q.params() : c;
            for (String k : new String[]{"GRADE", "XJ", "PRICE1", "PRICE2", "GJZ_TXT", "DESC", "XZQ", "HOTEL_NAME", "SERVICE"}) {
                if (from.has(k) && !(from == q.params() && k.equals("GJZ_TXT"))) {
                    f.addProperty(k, Db.str(from, k));
                }
            }
        }
        List<JsonObject> all = filter(db, q, f, sign);
        int size = Math.max(1, num(q.p("PAGE_SIZE"), 10)), page = Math.max(1, num(q.p("PAGE_INDEX"), 1));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            rows.add(row(all.get(i), q, sign));
        }
        return Json.ok(Json.obj(listName, rows, "Record_Count", String.valueOf(all.size()),
                "Page_Index", String.valueOf(Math.max(1, (all.size() + size - 1) / size)), "Page_Count", all.size(), "Page_Current_Index", page));
    }

    /** The user's hotel travel standard (Sys_Hotel_DataList_Config; HSC_NCONFIG 0 when the customer has none). */
    static Object standard(Req q, Db db) {
        JsonObject u = q.user(db);
        if (u == null) {
            return Json.expired("未登录");
        }
        JsonArray list = new JsonArray();
        for (JsonObject s : db.all("hotel", "standards", "CR_CODE", Db.str(u, "CR_CODE"))) {
            list.add(Json.obj("HSC_NCONFIG", "1", "HSC_ROLE_NAME", Db.str(s, "ROLE"), "HSC_GRADE_CITY_NAME", Db.str(s, "CITY_LEVEL"),
                    "HSC_STAR_NAME", Db.str(s, "STARS"), "HSC_PRICE_VALUE", Db.str(s, "PRICE"), "HSC_PRICE_NAME", "≤" + Db.str(s, "PRICE") + "元/间夜"));
        }
        if (list.size() == 0) {
            list.add(Json.obj("HSC_NCONFIG", "0"));
        }
        return Json.ok(Json.obj("Sys_Hotel_DataList_Config", list));
    }

    /** Districts or landmarks of the hotels (Sys_Hotel_Districts HT_NO/HT_NAME, Sys_Hotel_Landmark HL_NO/HL_NAME). */
    static Object places(List<JsonObject> hotels, String field, String prefix, String listName) {
        JsonArray list = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject h : hotels) {
            if (!seen.contains(Db.str(h, field))) {
                seen.add(Db.str(h, field));
                list.add(Json.obj(prefix + "_NO", Db.str(h, field + "_NO"), prefix + "_NAME", Db.str(h, field)));
            }
        }
        return Json.ok(Json.obj(listName, list));
    }
}
