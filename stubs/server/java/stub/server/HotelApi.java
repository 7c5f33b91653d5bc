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
            c.addProperty("SIGN", "2".equals(q.p("HO_TYPE")) ? "Y" : "N");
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
        r.fun("get_hotel_and_room_data", HotelApi::hotelAndRooms);
        r.fun("add_hotel_and_room_data", (q, db) -> {
            JsonObject c = cache(db, q);
            JsonObject h = c == null ? null : hotel(db, Db.str(c, "HOTEL_ID"));
            JsonObject[] rp = h == null ? null : plan(h, q.p("RATEPLAN_ID"));
            if (rp == null || !Db.str(rp[0], "ID").equals(q.p("ROOM_ID"))) {
                return Json.fail("查询已失效，请重新查询");
            }
            if (left(db, rp[1], days(Db.str(c, "S_DATE"), Db.str(c, "E_DATE"))) < 1) {
                return Json.ok(Json.obj("DATA", "该房型已满房，请选择其他房型"));
            }
            c.addProperty("ROOM_ID", q.p("ROOM_ID"));
            c.addProperty("PLAN_ID", q.p("RATEPLAN_ID"));
            return Json.ok(Json.obj("DATA", "1"));
        });
        r.fun("init_hotel_page", HotelApi::initPage);
        r.fun("right_db", (q, db) -> {
            JsonObject c = cache(db, q);
            if (c == null || !c.has("PLAN_ID")) {
                return Json.fail("查询已失效，请重新查询");
            }
            int rooms = num(q.p("ROOM_COUNT"), 1);
            boolean db1 = guarantee(db, c, rooms, q.p("TIME"));
            return Json.ok(Json.obj("Is_DB", db1 ? "1" : "0", "DB_FEE", db1 ? String.valueOf(firstNight(db, c) * rooms) : "",
                    "DB_Content", db1 ? guaranteeText(db, c, rooms, q.p("TIME")) : ""));
        });
        r.fun("credit_card_verification", (q, db) -> {
            String bad = card(q.p("DB_CARD_NO"), q.p("DB_CARD_YEAR"), q.p("DB_CARD_MONTH"), q.p("DB_CCV"), null);
            // the screen reads a refusal from FAG "0" with the reason in DATA (compact, so it is not taken for a lost session)
            return bad != null ? "{\"FAG\":\"0\",\"Error\":\"\",\"RET\":{\"DATA\":\"" + bad + "\"}}" : Json.ok(Json.obj("DATA", "1"));
        });
        r.fun("add_hotel_order_cache", (q, db) -> {
            JsonObject c = db.map("hotel", "caches").has(q.p("CODE")) ? db.map("hotel", "caches").getAsJsonObject(q.p("CODE")) : null;
            if (c == null || !c.has("PLAN_ID")) {
                return refuse("查询已失效，请重新查询");
            }
            JsonObject o = q.params();
            int rooms = num(Db.str(o, "Room_Count"), 0);
            if (o.getAsJsonArray("Sys_Hotel_Passengers") == null || o.getAsJsonArray("Sys_Hotel_Passengers").size() != rooms) {
                return refuse("入住人数与房间数不一致");
            }
            if (left(db, plan(hotel(db, Db.str(c, "HOTEL_ID")), Db.str(c, "PLAN_ID"))[1], days(Db.str(c, "S_DATE"), Db.str(c, "E_DATE"))) < rooms) {
                return refuse("该房型剩余房间不足" + rooms + "间");
            }
            String time = Db.str(o, "E_Time").length() > 11 ? Db.str(o, "E_Time").substring(11) : "";
            if (guarantee(db, c, rooms, time) && (!"1".equals(Db.str(o, "Is_DB")) || Db.str(o, "DB_CARD_NO").isEmpty())) {
                return refuse("该订单需要信用卡担保，请填写担保信息");
            }
            c.add("DRAFT", o);
            return Json.ok(Json.obj("DATA", "1"));
        });
        r.fun("get_hotel_cache_data", (q, db) -> {
            JsonObject c = cache(db, q);
            return c == null || !c.has("DRAFT") ? Json.fail("订单已失效") : orderInfo(draft(db, q, c));
        });
        r.fun("create_order_data", (q, db) -> {
            JsonObject c = cache(db, q);
            if (c == null || !c.has("DRAFT")) {
                return Json.fail("订单已失效");
            }
            if (c.has("ORDER_ID")) {
                return Json.ok(Json.obj("DATA", Db.str(c, "ORDER_ID")));
            }
            JsonObject o = draft(db, q, c);
            db.list("hotel", "orders").add(o);
            c.addProperty("ORDER_ID", Db.str(o, "HO_ID"));
            return Json.ok(Json.obj("DATA", Db.str(o, "HO_ID")));
        });
        r.fun("get_order_credit_card", (q, db) -> {
            JsonObject o = order(db, q.p("ORDER_ID"));
            if (o == null) {
                return Json.fail("订单不存在");
            }
            String bad = card(Db.str(o, "HO_CARD_NO"), Db.str(o, "HO_YEAR"), Db.str(o, "HO_MONTH"), Db.str(o, "HO_CCV"), Db.str(o, "HO_OUT_DATE"));
            if (bad != null) {
                o.addProperty("HO_STATES", "担保失败");
                o.addProperty("HO_PAYMENT_CONTENT", bad);
                // the screen tells a refused guarantee by a FAG other than 1 (compact: not an ApiImpl failure)
                return "{\"FAG\":\"3\",\"Error\":\"\",\"RET\":{\"DATA\":\"" + bad + "\"}}";
            }
            o.addProperty("HO_PAYMENT_STATES", "担保成功");
            return Json.ok(Json.obj("DATA", "信用卡担保成功，房间将为您保留至最晚到店时间"));
        });
        Router.Handler info = (q, db) -> {
            JsonObject o = order(db, q.p("ORDER_ID"));
            return o == null ? Json.fail("订单不存在") : orderInfo(o);
        };
        r.fun("get_order_info", info);
        r.fun("delete_order_info", (q, db) -> {
            JsonObject o = order(db, q.p("ORDER_ID"));
            if (o == null) {
                return Json.fail("订单不存在");
            }
            if ("已取消".equals(Db.str(o, "HO_STATES"))) {
                return refuse("订单已取消");
            }
            if (!cancellable(o)) {
                return refuse("该订单已过免费取消时间，不能取消");
            }
            o.addProperty("HO_STATES", "已取消");
            o.addProperty("HO_END_TIME", now());
            return Json.ok(Json.obj("DATA", "1"));
        });
        r.fun("hotel_check_ops", (q, db) -> {
            JsonObject o = order(db, q.p("ORDER_ID"));
            if (o == null) {
                return Json.fail("订单不存在");
            }
            JsonObject step = null;
            for (JsonElement e : o.getAsJsonArray("Sys_Order_Check_Ex")) {
                if (step == null && "待审批".equals(Db.str(e.getAsJsonObject(), "CHECKEX_STATES"))) {
                    step = e.getAsJsonObject();
                }
            }
            if (step == null || !q.uid().equals(Db.str(step, "CHECKEX_USER"))) {
                return Json.ok(Json.obj("DATA", "该订单无需您审批"));
            }
            boolean yes = "1".equals(q.p("IS_AGREE"));
            step.addProperty("CHECKEX_STATES", yes ? "已同意" : "已拒绝");
            step.addProperty("CHECKEX_HF_TIME", now());
            step.addProperty("CHECKEX_CONTENT", q.p("CONTENT"));
            boolean last = true;
            for (JsonElement e : o.getAsJsonArray("Sys_Order_Check_Ex")) {
                last &= !"待审批".equals(Db.str(e.getAsJsonObject(), "CHECKEX_STATES"));
            }
            o.addProperty("HO_CHECK_STATES", !yes ? "审批未通过" : last ? "审批通过" : "审批中");
            if (!yes || last) {
                o.addProperty("HO_STATES", yes ? "未确认" : "审批未通过");
            }
            return Json.ok(Json.obj("DATA", "1"));
        });
        r.messages("Check", (uid, db) -> {
            List<String> ids = new ArrayList<>();
            for (JsonElement e : db.list("hotel", "orders")) {
                if (uid.equals(approver(e.getAsJsonObject()))) {
                    ids.add(Db.str(e.getAsJsonObject(), "HO_GUID"));
                }
            }
            return ids;
        });
        r.fun("get_ticket_order_check_user_list", (q, db) -> {
            // the approvers of a department: the users of its customer with the approve right, levels as the department sets
            JsonObject org = db.find("system", "orgs", "O_ID", q.p("O_ID"));
            JsonArray list = new JsonArray();
            JsonObject me = q.user(db);
            if (org != null && "1".equals(Db.str(org, "O_CHECKSET"))) {
                for (JsonElement e : db.list("system", "users")) {
                    JsonObject u = e.getAsJsonObject();
                    if (Db.str(u, "CR_CODE").equals(Db.str(org, "O_CODE")) && u.getAsJsonArray("RIGHTS").toString().contains("\"approve\"")
                            && !Db.str(u, "Sys_User.USER_UID").equals(q.uid())) {
                        list.add(Json.obj("ORG_ID", q.p("O_ID"), "ORG_CHECK_NO", "1", "ORG_CHECKUSER", Db.str(u, "Sys_User.USER_UID"),
                                "ORG_CHECKUSER_NAME", Db.str(u, "Sys_User.USER_NAME"), "ORG_RUL", "0",
                                "ORG_ISDEFAULT", me != null && Db.str(me, "APPROVER_UID").equals(Db.str(u, "Sys_User.USER_UID")) || list.size() == 0 ? "1" : "0"));
                    }
                }
            }
            return Json.ok(Json.obj("Sys_Org_Check", list));
        });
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


    // ---- booking and orders (shared by the variants)

    /** {room, plan} of the hotel's rate plan, or null. */
    static JsonObject[] plan(JsonObject h, String planId) {
        for (JsonElement r : h.getAsJsonArray("ROOMS")) {
            for (JsonElement p : r.getAsJsonObject().getAsJsonArray("PLANS")) {
                if (Db.str(p.getAsJsonObject(), "ID").equals(planId)) {
                    return new JsonObject[]{r.getAsJsonObject(), p.getAsJsonObject()};
                }
            }
        }
        return null;
    }

    /** Rooms of the plan still free on every night of the stay (its stock less the rooms of live orders that share a night). */
    static int left(Db db, JsonObject plan, List<String> nights) {
        int left = Integer.MAX_VALUE;
        for (String d : nights) {
            int taken = 0;
            for (JsonElement e : db.list("hotel", "orders")) {
                JsonObject o = e.getAsJsonObject();
                if (Db.str(o, "PLAN_ID").equals(Db.str(plan, "ID")) && !Db.str(o, "HO_STATES").matches("已取消|审批未通过|担保失败")
                        && days(Db.str(o, "HO_IN_DATE"), Db.str(o, "HO_OUT_DATE")).contains(d)) {
                    taken += o.get("HO_ROOM_COUNT").getAsInt();
                }
            }
            left = Math.min(left, plan.get("STOCK").getAsInt() - taken);
        }
        return left;
    }

    static String breakfast(JsonObject plan) {
        return new String[]{"无早", "单早", "双早"}[Math.min(2, num(Db.str(plan, "BREAKFAST"), 0))];
    }

    static int firstNight(Db db, JsonObject c) {
        return plan(hotel(db, Db.str(c, "HOTEL_ID")), Db.str(c, "PLAN_ID"))[1].get("PRICE").getAsInt();
    }

    /** A stay needs a card guarantee when its plan asks for one, for 3 rooms or more, or when the guest arrives after 20:00. */
    static boolean guarantee(Db db, JsonObject c, int rooms, String time) {
        JsonObject p = plan(hotel(db, Db.str(c, "HOTEL_ID")), Db.str(c, "PLAN_ID"))[1];
        return "Y".equals(Db.str(p, "GUARANTEE")) || rooms >= 3 || time.compareTo("20:00") > 0 || time.startsWith("0") || time.startsWith("次日");
    }

    static String guaranteeText(Db db, JsonObject c, int rooms, String time) {
        return "担保条件：" + ("Y".equals(Db.str(plan(hotel(db, Db.str(c, "HOTEL_ID")), Db.str(c, "PLAN_ID"))[1], "GUARANTEE")) ? "该房型需信用卡担保"
                : rooms >= 3 ? "预订3间及以上需信用卡担保" : "20:00后到店需信用卡担保") + "，担保首晚房费，未入住将扣除担保金额。<br />";
    }

    /** Why a card is refused (number check digit, CCV, expiry month against today or a date), or null. */
    static String card(String no, String year, String month, String ccv, String until) {
        no = no.replace(" ", "");
        int sum = 0;
        for (int i = 0; i < no.length(); i++) {
            int d = no.charAt(no.length() - 1 - i) - '0';
            sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        if (!no.matches("\\d{13,19}") || sum % 10 != 0) {
            return "信用卡号有误，请核对";
        }
        if (!ccv.matches("\\d{3}")) {
            return "CCV码为卡背面3位数字";
        }
        String expiry = year + "-" + (month.length() < 2 ? "0" + month : month);
        if (expiry.compareTo(new SimpleDateFormat("yyyy-MM").format(new Date())) < 0) {
            return "信用卡已过有效期";
        }
        if (until != null && expiry.compareTo(until.substring(0, 7)) < 0) {
            return "信用卡有效期早于离店日期，担保失败";
        }
        return null;
    }

    /** A reply the app's screens take as a refusal with its reason in RET.DATA (compact: not read as an ApiImpl failure). */
    static String refuse(String msg) {
        return "{\"FAG\":\"3\",\"Error\":\"" + msg + "\",\"RET\":{\"DATA\":\"" + msg + "\"}}";
    }

    static JsonObject order(Db db, String id) {
        JsonObject o = db.find("hotel", "orders", "HO_GUID", id);
        return o != null ? o : db.find("hotel", "orders", "HO_E_ORDER_ID", id);
    }

    /** Whom an order waits for: the user of its first open approval step while it awaits approval. */
    static String approver(JsonObject o) {
        if (!"待审批".equals(Db.str(o, "HO_STATES"))) {
            return "";
        }
        for (JsonElement e : o.getAsJsonArray("Sys_Order_Check_Ex")) {
            if ("待审批".equals(Db.str(e.getAsJsonObject(), "CHECKEX_STATES"))) {
                return Db.str(e.getAsJsonObject(), "CHECKEX_USER");
            }
        }
        return "";
    }

    /** A stay can be cancelled free of charge until 18:00 of the day before check-in, unless its plan is not cancellable. */
    static boolean cancellable(JsonObject o) {
        if (Db.str(o, "HO_CANCELRULES").contains("不可取消") && !Db.str(o, "HO_STATES").matches("待审批|审批未通过")) {
            return false;
        }
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(Db.str(o, "HO_IN_DATE")));
        } catch (Exception e) {
            return false;
        }
        c.add(Calendar.DATE, -1);
        c.set(Calendar.HOUR_OF_DAY, 18);
        return new Date().before(c.getTime());
    }

    /** The logged-in user's record as the booking screens read it: Sys_User (nationality from the first document), org, document, cost centre. */
    static JsonObject person(Db db, JsonObject u) {
        JsonObject su = u.getAsJsonObject("Sys_User").deepCopy();
        JsonArray docs = u.getAsJsonArray("Sys_User_NO");
        JsonObject doc = docs.size() > 0 ? docs.get(0).getAsJsonObject() : new JsonObject();
        su.addProperty("UC_COUNTRY", Db.str(doc, "USER_COUNTRY"));
        JsonArray cc = u.getAsJsonArray("Sys_CostCenter");
        return Json.obj("Sys_User", su, "Sys_Org", SystemApi.org(db, u), "Sys_User_NO", doc.size() == 0 ? null : doc,
                "Sys_CostCenter", cc.size() > 0 ? cc.get(0) : null, "Sys_Order_Rule", db.find("hotel", "rules", "CR_CODE", Db.str(u, "CR_CODE")));
    }

    /** Business trips of users with an approver go through approval. */
    static boolean checks(JsonObject u, String gOrS) {
        return !"2".equals(gOrS) && !Db.str(u, "APPROVER_UID").isEmpty();
    }

    static String yMd(String d) {
        return d.length() >= 10 ? d.substring(0, 4) + "年" + d.substring(5, 7) + "月" + d.substring(8, 10) + "日" : d;
    }

    /** get_hotel_and_room_data: the chosen hotel with its rooms and plans for the kept stay. */
    static Object hotelAndRooms(Req q, Db db) {
        JsonObject c = cache(db, q);
        JsonObject h = c == null ? null : hotel(db, Db.str(c, "HOTEL_ID"));
        if (h == null) {
            return Json.fail("查询已失效，请重新查询");
        }
        List<String> nights = days(Db.str(c, "S_DATE"), Db.str(c, "E_DATE"));
        JsonArray rooms = new JsonArray(), plans = new JsonArray();
        for (JsonElement re : h.getAsJsonArray("ROOMS")) {
            JsonObject r = re.getAsJsonObject();
            rooms.add(Json.obj("Room_ID", Db.str(r, "ID"), "Room_Name", Db.str(r, "NAME"),
                    "Description", Db.str(r, "BED") + "，" + Db.str(r, "AREA") + "㎡，" + Db.str(r, "FLOOR") + "层，" + Db.str(r, "NET"), "Comments", ""));
            for (JsonElement pe : r.getAsJsonArray("PLANS")) {
                JsonObject p = pe.getAsJsonObject();
                JsonArray prices = new JsonArray();
                for (String d : nights) {
                    prices.add(Json.obj("RatePlan_Date", d, "RatePlan_Price", Db.str(p, "PRICE")));
                }
                plans.add(Json.obj("Room_ID", Db.str(r, "ID"), "RatePlanId", Db.str(p, "ID"), "RatePlanName", Db.str(p, "NAME"),
                        "RatePlanHC", Db.str(p, "CANCEL"), "RatePlanDB", "Y".equals(Db.str(p, "GUARANTEE")) ? "担保条件：该房型需信用卡担保首晚房费<br />" : "",
                        "RatePlanFee", Db.str(p, "PRICE"), "RatePlanHas", left(db, p, nights) > 0 ? "预订" : "满房",
                        "oHotel_Room_Plan_PriceList", prices, "RomeTypeId", Db.str(p, "ID")));
            }
        }
        return Json.ok(Json.obj("Hotel_In_Date", Db.str(c, "S_DATE"), "Hotel_Out_Date", Db.str(c, "E_DATE"),
                "Hotel_Date_Count", String.valueOf(nights.size()), "Hotel_ID", Db.str(h, "ID"), "Hotel_Name", Db.str(h, "NAME"),
                "Hotel_Gread", Db.str(h, "GRADE"), "Hotel_Address", Db.str(h, "ADDRESS"), "Hotel_SS", Db.str(h, "SERVICES"),
                "Hotel_Picture", q.http.base() + "Images/hotel/" + Db.str(h, "ID") + ".png", "Hotel_Rooms", rooms, "Hotel_Room_Plans", plans));
    }

    /** init_hotel_page: the booking form of the chosen plan for the logged-in user. */
    static Object initPage(Req q, Db db) {
        JsonObject c = cache(db, q);
        JsonObject u = q.user(db);
        if (u == null) {
            return Json.expired("未登录");
        }
        if (c == null || !c.has("PLAN_ID")) {
            return Json.fail("查询已失效，请重新查询");
        }
        JsonObject h = hotel(db, Db.str(c, "HOTEL_ID"));
        JsonObject[] rp = plan(h, Db.str(c, "PLAN_ID"));
        int n = nights(Db.str(c, "S_DATE"), Db.str(c, "E_DATE")), price = rp[1].get("PRICE").getAsInt();
        boolean g = guarantee(db, c, 1, "18:00");
        JsonObject ret = Json.obj("Hotel_Name", Db.str(h, "NAME"), "Hotel_Gread", Db.str(h, "GRADE"), "Hotel_Address", Db.str(h, "ADDRESS"),
                "Room_Name", Db.str(rp[0], "NAME") + "(" + Db.str(rp[1], "NAME") + ")", "BedType", Db.str(rp[0], "BED"), "Area", Db.str(rp[0], "AREA"),
                "Day_Count", String.valueOf(n), "Hotel_ZC", breakfast(rp[1]), "AverageRate", String.valueOf(price), "Total_Fee", String.valueOf(price * n),
                "IS_DB", g ? "1" : "0", "DB_Price", g ? String.valueOf(price) : "", "DB_Content", g ? guaranteeText(db, c, 1, "18:00") : "",
                "SDate", yMd(Db.str(c, "S_DATE")), "EDate", yMd(Db.str(c, "E_DATE")), "Pay_Type", "现付",
                "User_ID", q.uid(), "Link_User", Db.str(u, "Sys_User.USER_PHONE"), "Is_Check", checks(u, Db.str(c, "G_OR_S")) ? "1" : "0",
                "Sys_Org_Check", new JsonArray());
        for (java.util.Map.Entry<String, JsonElement> e : person(db, u).entrySet()) {
            ret.add(e.getKey(), e.getValue());
        }
        return Json.ok(ret);
    }

    /** The order the kept booking form describes (not stored yet). */
    static JsonObject draft(Db db, Req q, JsonObject c) {
        JsonObject f = c.getAsJsonObject("DRAFT");
        JsonObject u = q.user(db);
        JsonObject h = hotel(db, Db.str(c, "HOTEL_ID"));
        JsonObject[] rp = plan(h, Db.str(c, "PLAN_ID"));
        String id = c.has("ORDER_ID") ? Db.str(c, "ORDER_ID") : "HO" + (db.list("hotel", "orders").size() + 1001) + System.currentTimeMillis() % 1000;
        int rooms = num(Db.str(f, "Room_Count"), 1), n = nights(Db.str(c, "S_DATE"), Db.str(c, "E_DATE"));
        int total = rp[1].get("PRICE").getAsInt() * n * rooms;
        boolean check = "1".equals(Db.str(f, "Is_Check")) && u != null && checks(u, Db.str(c, "G_OR_S"));
        JsonObject o = Json.obj("HO_GUID", id, "HO_ID", id, "HO_E_ORDER_ID", "E" + id, "USER_UID", q.uid(), "CR_CODE", Db.str(u, "CR_CODE"),
                "HO_TYPE", "Y".equals(Db.str(c, "SIGN")) ? "2" : "1", "HO_G_OR_S", Db.str(c, "G_OR_S"),
                "HO_STATES", check ? "待审批" : "未确认", "HO_CHECK_STATES", check ? "待审批" : "无需审批", "HO_ADD_TIME", now(), "HO_ADD_USERID", q.uid(),
                "HO_HG_GUID", Db.str(h, "ID"), "HO_HG_ID", Db.str(h, "ID"), "HOTEL_ID", Db.str(h, "ID"), "ROOM_ID", Db.str(rp[0], "ID"), "PLAN_ID", Db.str(rp[1], "ID"),
                "HO_HOTEL_NAME", Db.str(h, "NAME"), "HO_HOTEL_ADDRESS", Db.str(h, "ADDRESS"), "HO_HOTEL_PHONE", Db.str(h, "PHONE"),
                "HO_CITY", Db.str(h, "CITYCODE"), "HO_CITY_NAME", Db.str(h, "CITYNAME"), "HO_ROOM_NAME", Db.str(rp[0], "NAME") + "(" + Db.str(rp[1], "NAME") + ")",
                "HO_CHUANG_NAME", Db.str(rp[0], "BED"), "HO_ZC", breakfast(rp[1]), "HO_IN_DATE", Db.str(c, "S_DATE"), "HO_OUT_DATE", Db.str(c, "E_DATE"),
                "HO_RZTS", String.valueOf(n), "HO_DAY_COUNT", String.valueOf(n), "HO_ROOM_COUNT", rooms, "HO_ONE_FEE", Db.str(rp[1], "PRICE"),
                "HO_TOTAL_FEE", String.valueOf(total), "HO_PAY_TYPE", "现付", "HO_LINK_NAME", Db.str(u, "Sys_User.USER_NAME"),
                "HO_LINK_PHONE", Db.str(f, "Link_Phone"), "HO_OUT_DATETIME", Db.str(f, "E_Time"), "HO_CONTENT", Db.str(f, "Hotel_Content"),
                "HO_TRAVELNO", Db.str(f, "Hotel_TRAVELNO"), "HO_WXZFHBZJDYY", Db.str(f, "HO_WXZFHBZJDYY"), "HO_CANCELRULES", Db.str(rp[1], "CANCEL"),
                "HO_IS_DB", "1".equals(Db.str(f, "Is_DB")) ? "1" : "0", "HO_IS_DB_CONTENT", Db.str(f, "Is_DB_CONTENT").replace("<br />", ""),
                "HO_GUARANTEEAMOUT", Db.str(f, "Is_DB_FEE"), "HO_CARD_NAME", Db.str(f, "DB_USERNAME"), "HO_CARD_TYPE", Db.str(f, "DB_USERTYPE"),
                "HO_CARD_NUMBER", Db.str(f, "DB_USER_NO"), "HO_CARD_NO", Db.str(f, "DB_CARD_NO"), "HO_YEAR", Db.str(f, "DB_CARD_YEAR"),
                "HO_MONTH", Db.str(f, "DB_CARD_MONTH"), "HO_CCV", Db.str(f, "DB_CCV"), "HO_BOOKING_SERVICE_FEE", 0);
        JsonArray ps = new JsonArray();
        for (JsonElement e : f.getAsJsonArray("Sys_Hotel_Passengers")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.addProperty("HP_GUID", db.newId("HP"));
            p.addProperty("HP_IN_DATE", Db.str(c, "S_DATE"));
            p.addProperty("HP_OUT_DATE", Db.str(c, "E_DATE"));
            ps.add(p);
        }
        o.add("Sys_Hotel_Passengers", ps);
        JsonArray pd = new JsonArray();
        for (String d : days(Db.str(c, "S_DATE"), Db.str(c, "E_DATE"))) {
            pd.add(Json.obj("HOPD_HO_ID", id, "HOPD_HR_ID", Db.str(rp[0], "ID"), "HOPD_PRICE", Db.str(rp[1], "PRICE"), "HOPD_DATE", d + " 00:00:00",
                    "HOPD_ROOM_NUM", String.valueOf(rooms), "HOPD_AMOUNT", String.valueOf(rp[1].get("PRICE").getAsInt() * rooms)));
        }
        o.add("Sys_Hotel_Order_Price_Details", pd);
        approval(db, o, u, f.getAsJsonArray("Sys_Org_Check"), Db.str(f, "Check_Content"), check);
        return o;
    }

    /** The approval of an order: the department and the approvers the form named, each step waiting in turn. */
    static void approval(Db db, JsonObject o, JsonObject u, JsonArray steps, String content, boolean check) {
        JsonArray ex = new JsonArray();
        String orgId = "";
        if (check && steps != null) {
            for (JsonElement e : steps) {
                JsonObject s = e.getAsJsonObject();
                orgId = Db.str(s, "ORG_ID");
                JsonObject a = SystemApi.user(db, Db.str(s, "ORG_CHECKUSER"));
                ex.add(Json.obj("CHECKEX_INDEX", num(Db.str(s, "ORG_CHECK_NO"), ex.size() + 1), "CHECKEX_USER", Db.str(s, "ORG_CHECKUSER"),
                        "CHECKEX_USER_NAME", a == null ? "" : Db.str(a, "Sys_User.USER_NAME"), "CHECKEX_STATES", "待审批", "CHECKEX_OPSTIME", now()));
            }
        }
        JsonObject org = db.find("system", "orgs", "O_ID", orgId);
        o.add("Sys_Order_Check", check ? Json.obj("CHECK_ORG", orgId, "CHECK_ORG_NAME", org == null ? "" : Db.str(org, "O_NAME"),
                "CHECK_CONTENT", content, "CHECK_OPSTIME", now()) : null);
        o.add("Sys_Order_Check_Ex", ex);
        o.addProperty("Is_Check", check ? "1" : "0");
    }

    /** An order as get_order_info answers it (the screens read either passenger list name). */
    static Object orderInfo(JsonObject o) {
        JsonObject ho = Json.without(o, "Sys_Hotel_Passengers", "Sys_Hotel_Order_Price_Details", "Sys_Order_Check", "Sys_Order_Check_Ex");
        return Json.ok(Json.obj("Hotel_Order", ho, "Hotel_PassengerList", o.get("Sys_Hotel_Passengers"), "Sys_Hotel_Passengers", o.get("Sys_Hotel_Passengers"),
                "Sys_Order_Check", o.get("Sys_Order_Check"), "Sys_Order_Check_Ex", o.get("Sys_Order_Check_Ex"),
                "Sys_Hotel_Order_Price_Details", o.get("Sys_Hotel_Order_Price_Details"), "Is_Check", Db.str(o, "Is_Check"),
                "oRetObj", Json.obj("Fag", "1", "RetValue", Db.str(o, "HO_STATES")), "Hotel_Share_FeeList", o.has("SHARES") ? o.get("SHARES") : new JsonArray()));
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
