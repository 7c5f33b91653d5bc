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
    /** The refusal of a cancel after the free-cancellation time. */
    private static final String LATE = "该订单已过免费取消时间，不能取消";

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
        r.fun("get_hotel_and_room_data_sign", (q, db) -> {
            // a protocol hotel's rooms at the customer's agreed price (the room's lowest plan less 15%), night by night
            JsonObject c = cache(db, q);
            JsonObject h = c == null ? null : hotel(db, Db.str(c, "HOTEL_ID"));
            if (h == null) {
                return Json.fail("查询已失效，请重新查询");
            }
            List<String> nights = days(Db.str(c, "S_DATE"), Db.str(c, "E_DATE"));
            JsonArray rooms = new JsonArray(), perDay = new JsonArray();
            String[] week = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
            for (JsonElement re : h.getAsJsonArray("ROOMS")) {
                JsonObject rm = re.getAsJsonObject();
                JsonObject p = rm.getAsJsonArray("PLANS").get(0).getAsJsonObject();
                int price = signPrice(rm);
                rooms.add(Json.obj("HR_GUID", Db.str(rm, "ID"), "HR_ID", Db.str(rm, "ID"), "HR_NO", Db.str(rm, "ID"), "HR_NAME", Db.str(rm, "NAME"),
                        "HR_AREA", Db.str(rm, "AREA"), "HR_FLOOR", Db.str(rm, "FLOOR"), "HR_BEDTYPE", Db.str(rm, "BED"), "HR_BROADNETACCESS", Db.str(rm, "NET"),
                        "HR_DESCRIPTION", breakfast(p), "HR_CAPACITY", Db.str(rm, "CAPACITY"), "HR_AMOUNT", price, "HR_HD_GUID", Db.str(h, "ID")));
                for (String d : nights) {
                    Calendar cal = Calendar.getInstance();
                    try {
                        cal.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(d));
                    } catch (Exception e) {
                        // stays today
                    }
                    perDay.add(Json.obj("HR_GUID", Db.str(rm, "ID"), "HR_NO", Db.str(rm, "ID"), "HR_AMOUNT", String.valueOf(price), "HR_DATE", d,
                            "HR_WEEK", week[cal.get(Calendar.DAY_OF_WEEK) - 1]));
                }
            }
            // the night-by-night list only when a room's price changes over the stay (the seed's agreed prices do not)
            boolean varies = false;
            for (JsonElement d : perDay) {
                varies |= !Db.str(d.getAsJsonObject(), "HR_AMOUNT").equals(Db.str(perDay.get(0).getAsJsonObject(), "HR_AMOUNT"))
                        && Db.str(d.getAsJsonObject(), "HR_GUID").equals(Db.str(perDay.get(0).getAsJsonObject(), "HR_GUID"));
            }
            return Json.ok(Json.obj("Hotel_In_Date", Db.str(c, "S_DATE"), "Hotel_Out_Date", Db.str(c, "E_DATE"), "Hotel_Date_Count", String.valueOf(nights.size()),
                    "Hotel_ID", Db.str(h, "ID"), "Hotel_Name", Db.str(h, "NAME"), "Hotel_Gread", Db.str(h, "GRADE"), "Hotel_Address", Db.str(h, "ADDRESS"),
                    "Hotel_SS", Db.str(h, "SERVICES"), "Hotel_Picture", q.http.base() + "Images/hotel/" + Db.str(h, "ID") + ".png",
                    "Sys_Hotel_Rooms_Sign", rooms, "Sys_Hotel_Rooms_Sign_DaysList", varies ? perDay : new JsonArray()));
        });
        r.fun("add_hotel_and_room_data_sign", (q, db) -> {
            JsonObject c = cache(db, q);
            JsonObject h = c == null ? null : hotel(db, Db.str(c, "HOTEL_ID"));
            JsonObject rm = null;
            for (JsonElement re : h == null ? new JsonArray() : h.getAsJsonArray("ROOMS")) {
                if (Db.str(re.getAsJsonObject(), "ID").equals(q.p("HR_GUID"))) {
                    rm = re.getAsJsonObject();
                }
            }
            if (rm == null) {
                return Json.fail("查询已失效，请重新查询");
            }
            JsonObject p = rm.getAsJsonArray("PLANS").get(0).getAsJsonObject();
            if (left(db, p, days(Db.str(c, "S_DATE"), Db.str(c, "E_DATE"))) < 1) {
                return Json.ok(Json.obj("DATA", "该房型已满房，请选择其他房型"));
            }
            c.addProperty("ROOM_ID", Db.str(rm, "ID"));
            c.addProperty("PLAN_ID", Db.str(p, "ID"));
            c.addProperty("SIGN", "Y");
            return Json.ok(Json.obj("DATA", "1"));
        });
        r.fun("init_hotel_page", HotelApi::initPage);
        r.fun("init_hotel_page_sign", (q, db) -> {
            // the protocol booking form: the generic form with the chosen room at the customer's agreed price for the stay
            Object page = initPage(q, db);
            JsonObject ret = page instanceof JsonObject ? ((JsonObject) page).getAsJsonObject("RET") : null;
            if (ret == null) {
                return page;
            }
            JsonObject c = cache(db, q);
            JsonObject[] rp = plan(hotel(db, Db.str(c, "HOTEL_ID")), Db.str(c, "PLAN_ID"));
            ret.add("Sys_Hotel_Rooms_Sign", Json.obj("HR_GUID", Db.str(rp[0], "ID"), "HR_NAME", Db.str(rp[0], "NAME"), "HR_BEDTYPE", Db.str(rp[0], "BED"),
                    "HR_AREA", Db.str(rp[0], "AREA"), "HR_AMOUNT", rate(c, rp) * nights(Db.str(c, "S_DATE"), Db.str(c, "E_DATE"))));
            return page;
        });
        r.fun("right_db", (q, db) -> {
            JsonObject c = cache(db, q);
            if (c == null || !c.has("PLAN_ID")) {
                return Json.fail("查询已失效，请重新查询");
            }
            int rooms = num(q.p("ROOM_COUNT"), 1);
            boolean mustGuarantee = guarantee(db, c, rooms, q.p("TIME"));
            return Json.ok(Json.obj("Is_DB", mustGuarantee ? "1" : "0", "DB_FEE", mustGuarantee ? String.valueOf(firstNight(db, c) * rooms) : "",
                    "DB_Content", mustGuarantee ? guaranteeText(db, c, rooms, q.p("TIME")) : ""));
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
        r.fun("add_hotel_order_cache_sign", (q, db) -> r.soap("", "add_hotel_order_cache").handle(q, db));
        r.fun("get_hotel_cache_data_sign", (q, db) -> r.soap("", "get_hotel_cache_data").handle(q, db));
        r.fun("create_order_data_sign", (q, db) -> r.soap("", "create_order_data").handle(q, db));
        r.fun("get_hotel_cache_data", (q, db) -> {
            JsonObject c = cache(db, q);
            return c == null || !c.has("DRAFT") ? Json.fail("订单已失效") : orderInfo(db, draft(db, q, c));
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
            return o == null ? Json.fail("订单不存在") : orderInfo(db, o);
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
            String refusal = cancelRefusal(o);
            if (refusal != null) {
                return refuse(refusal);
            }
            o.addProperty("HO_STATES", "已取消");
            o.addProperty("HO_END_TIME", now());
            return Json.ok(Json.obj("DATA", "订单已取消"));
        });
        r.fun("hotel_check_ops", (q, db) -> {
            JsonObject o = order(db, q.p("ORDER_ID"));
            if (o == null) {
                return Json.fail("订单不存在");
            }
            JsonObject step = OrderApi.waitingStep(o);
            // an order with no steps of its own waits for its booker's approver while its check state is pending
            boolean mine = step != null ? q.uid().equals(Db.str(step, "CHECKEX_USER"))
                    : OrderApi.PENDING.contains(Db.str(o, "HO_CHECK_STATES")) && q.uid().equals(OrderApi.approver(db, o));
            if (!mine) {
                return Json.ok(Json.obj("DATA", "该订单无需您审批"));
            }
            boolean yes = "1".equals(q.p("IS_AGREE"));
            boolean last = true;
            if (step != null) {
                OrderApi.answer(step, yes, q.p("CONTENT"));
                last = OrderApi.waitingStep(o) == null;
            }
            // a refusal cancels the order; the last agreement sends it to the hotel
            o.addProperty("HO_CHECK_STATES", !yes ? "审批拒绝" : last ? "审批通过" : "审批中");
            if (!yes || last) {
                o.addProperty("HO_STATES", yes ? "未确认" : "已取消");
            }
            return Json.ok(Json.obj("DATA", "1"));
        });
        // the QT and TTY variants: FunName posts to their .ashx handlers
        Router.Handler qtSearch = (q, db) -> {
            JsonObject c = new JsonObject();
            for (String k : new String[]{"CITYNAME", "G_OR_S", "S_DATE", "E_DATE", "GRADE", "GJZ_TXT", "PRICE1", "PRICE2", "BUSINESS"}) {
                c.addProperty(k, q.p(k));
            }
            JsonObject city = db.find("system", "hotel_cities", "BASENAME", q.p("CITYNAME"));
            if (city == null) {
                return postRefuse("暂不支持该城市的酒店预订");
            }
            c.addProperty("CITYCODE", Db.str(city, "CITYCODE"));
            c.addProperty("VARIANT", q.method.equals(QT) ? "QT" : "TTY");
            return Json.ok(Json.obj("THotelStrCode", newCache(db, q, c)));
        };
        r.post(QT, "qt_seachhotel_addcache", qtSearch);
        r.post(TTY, "seachhotel_addcache", qtSearch);
        Router.Handler qtRefine = (q, db) -> {
            JsonObject c = cache(db, q);
            if (c == null) {
                return postRefuse("查询已失效，请重新查询");
            }
            for (String k : new String[]{"S_DATE", "E_DATE", "GJZ_TXT", "BUSINESS", "XZQ", "PRICE1", "PRICE2", "HOTEL_NAME", "SERVICE", "XJ"}) {
                c.addProperty(k, q.p(k));
            }
            return Json.ok(Json.obj("THotelStrCode", q.p("CACHE_CODE")));
        };
        r.post(QT, "qt_seachhotellist_addcache", qtRefine);
        r.post(TTY, "seachhotellist_addcache", qtRefine);
        Router.Handler places = (q, db) -> {
            JsonObject c = q.p("CACHE_CODE").isEmpty() ? Json.obj("CITYNAME", q.p("CITYNAME")) : cache(db, q);
            if (c == null) {
                return postRefuse("查询已失效，请重新查询");
            }
            JsonArray districts = new JsonArray(), business = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (JsonObject h : cityHotels(db, Json.obj("CITYNAME", Db.str(c, "CITYNAME")))) {
                if (!seen.contains(Db.str(h, "DISTRICT_NO"))) {
                    seen.add(Db.str(h, "DISTRICT_NO"));
                    districts.add(q.method.equals(QT) ? Json.obj("ID", Db.str(h, "DISTRICT_NO"), "CityCode", Db.str(h, "CITYCODE"), "County", Db.str(h, "DISTRICT"))
                            : Json.obj("HXZ_CITYCODE", Db.str(h, "CITYCODE"), "HXZ_DISTRICTCODE", Db.str(h, "DISTRICT_NO"), "HXZ_DISTRICTNAME", Db.str(h, "DISTRICT")));
                }
                if (!seen.contains(Db.str(h, "LANDMARK_NO"))) {
                    seen.add(Db.str(h, "LANDMARK_NO"));
                    business.add(q.method.equals(QT) ? Json.obj("CityCode", Db.str(h, "CITYCODE"), "CnName", Db.str(h, "LANDMARK"), "Description", Db.str(h, "DISTRICT"))
                            : Json.obj("HSY_CITYCODE", Db.str(h, "CITYCODE"), "HSY_BUSINESSCODE", Db.str(h, "LANDMARK_NO"), "HSY_BUSINESSNAME", Db.str(h, "LANDMARK")));
                }
            }
            return Json.ok(q.method.equals(QT) ? Json.obj("CountyModelList", districts, "CityBusinessZoneList", business)
                    : Json.obj("Hotel_T_DistrictList", districts, "Hotel_T_BusinessList", business));
        };
        r.post(QT, "qt_get_hoteldatalistsqx_fist", places);
        r.post(QT, "qt_get_hoteldatalistsqx", places);
        r.post(TTY, "get_hoteldatalistsqx_fist", places);
        r.post(TTY, "get_hoteldatalistsqx", places);
        r.post(TTY, "query_city_data_tty", (q, db) -> {
            List<String> names = new ArrayList<>();
            for (JsonObject h : cityHotels(db, Json.obj("CITYNAME", q.p("CITYNAME")))) {
                for (String v : new String[]{Db.str(h, "NAME"), Db.str(h, "LANDMARK"), Db.str(h, "DISTRICT"), Db.str(h, "BRAND")}) {
                    if (!q.p("GJZ_TXT").isEmpty() && v.contains(q.p("GJZ_TXT")) && !names.contains(v)) {
                        names.add(v);
                    }
                }
            }
            return Json.ok(Json.obj("DATA", String.join(",", names)));
        });
        r.post(QT, "get_hotellist", (q, db) -> {
            JsonObject c = cache(db, q);
            if (c == null) {
                return postRefuse("查询已失效，请重新查询");
            }
            List<JsonObject> all = filter(db, q, variantFilter(c, q.p("DESC"), false), "2".equals(q.p("CHANNEL_TYPE")) ? "Y" : null);
            int size = Math.max(1, num(q.p("PAGE_SIZE"), 10)), page = Math.max(1, num(q.p("PAGE_INDEX"), 1));
            JsonArray rows = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                JsonObject h = all.get(i);
                rows.add(Json.obj("HotelCode", Db.str(h, "ID"), "HotelName", Db.str(h, "NAME"), "HotelLevel", Db.str(h, "STAR"),
                        "HotelAddress", Db.str(h, "ADDRESS"), "Latitude", Db.str(h, "LAT"), "Longitude", Db.str(h, "LNG"), "MinPrice", minPrice(h),
                        "PhoneNum", Db.str(h, "PHONE"), "PictureUrl", q.http.base() + "Images/hotel/" + Db.str(h, "ID") + ".png",
                        "InDate", Db.str(c, "S_DATE"), "OutDate", Db.str(c, "E_DATE"), "ShortDescription", Db.str(h, "INTRO"), "Sign", Db.str(h, "SIGN"),
                        "FreeWIFI", has(h, "1"), "Parking", has(h, "5") + has(h, "6"), "SwimmingPool", has(h, "9") + has(h, "10"),
                        "Gymnasium", has(h, "11"), "BoardRoom", has(h, "13"), "DiningRoom", has(h, "14")));
            }
            return Json.ok(Json.obj("TotalCount", all.size(), "TotalPage", (all.size() + size - 1) / size, "PageNumber", page, "ResponseResultList", rows));
        });
        r.post(TTY, "select_first_hotel_data", (q, db) -> {
            JsonObject c = cache(db, q);
            if (c == null) {
                return postRefuse("查询已失效，请重新查询");
            }
            List<JsonObject> all = filter(db, q, variantFilter(c, q.p("DESC"), true), null);
            int size = Math.max(1, num(q.p("PAGE_SIZE"), 10)), page = Math.max(1, num(q.p("PAGE_INDEX"), 1));
            JsonArray rows = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                rows.add(ttyHotel(all.get(i), q));
            }
            return Json.ok(Json.obj("HotelListCount", String.valueOf(all.size()), "Hotel_OrderList", rows));
        });
        r.post(QT, "getproductdetail_qtdate", HotelApi::qtDetail);
        r.post(QT, "checkprice", (q, db) -> {
            JsonObject c = cache(db, q);
            JsonObject h = hotel(db, q.p("HOTEL_CODE"));
            JsonObject[] rp = h == null ? null : plan(h, q.p("PLAN_CODE"));
            if (c == null || rp == null) {
                return postRefuse("查询已失效，请重新查询");
            }
            List<String> nights = days(Db.str(c, "S_DATE"), Db.str(c, "E_DATE"));
            if (left(db, rp[1], nights) < 1) {
                return postRefuse("该房型已满房，请选择其他房型");
            }
            if (rp[1].get("PRICE").getAsInt() * nights.size() != num(q.p("TOTAL_PRICE"), -1)) {
                return postRefuse("房价已变动，请重新选择");
            }
            return Json.ok(Json.obj("IsSuccess", "True", "HotelCode", Db.str(h, "ID"), "RoomCode", Db.str(rp[0], "ID"), "RateplanCode", Db.str(rp[1], "ID"),
                    "CheckinDate", Db.str(c, "S_DATE"), "CheckoutDate", Db.str(c, "E_DATE"), "TotalPrice", q.p("TOTAL_PRICE")));
        });
        r.post(QT, "add_chche_details", (q, db) -> {
            JsonObject c = cache(db, q);
            JsonObject h = hotel(db, q.p("HOTEL_CODE"));
            if (c == null || h == null || plan(h, q.p("PLAN_CODE")) == null) {
                return postRefuse("查询已失效，请重新查询");
            }
            JsonObject b = c.deepCopy();
            b.addProperty("HOTEL_ID", Db.str(h, "ID"));
            b.addProperty("ROOM_ID", q.p("ROOM_CODE"));
            b.addProperty("PLAN_ID", q.p("PLAN_CODE"));
            b.addProperty("SIGN", Db.str(h, "SIGN"));
            return Json.ok(Json.obj("IsSuccess", "True", "Hid_Code", newCache(db, q, b)));
        });
        r.post(TTY, "getproductdetail_ttydate", HotelApi::ttyDetail);
        r.post(TTY, "getcheckbookingsyd", (q, db) -> {
            JsonObject c = cache(db, q);
            JsonObject h = hotel(db, q.p("HOTEL_ID"));
            JsonObject[] rp = h == null ? null : plan(h, q.p("RATEPLAN_ID"));
            if (c == null || rp == null) {
                return postRefuse("查询已失效，请重新查询");
            }
            if (left(db, rp[1], days(q.p("S_DATE"), q.p("E_DATE"))) < num(q.p("ROOM_COUNT"), 1)) {
                return postRefuse("该房型已订完，请选择其他房型");
            }
            JsonObject b = c.deepCopy();
            b.addProperty("HOTEL_ID", Db.str(h, "ID"));
            b.addProperty("ROOM_ID", Db.str(rp[0], "ID"));
            b.addProperty("PLAN_ID", Db.str(rp[1], "ID"));
            b.addProperty("SIGN", Db.str(h, "SIGN"));
            return Json.ok(Json.obj("DATA", newCache(db, q, b)));
        });
        r.post(QT, "get_add_hotelcache", (q, db) -> {
            JsonObject c = cache(db, q);
            JsonObject u = q.user(db);
            if (u == null) {
                return Json.expired("未登录");
            }
            if (c == null || !c.has("PLAN_ID")) {
                return postRefuse("订单已失效，请重新预订");
            }
            JsonObject h = hotel(db, Db.str(c, "HOTEL_ID"));
            JsonObject[] rp = plan(h, Db.str(c, "PLAN_ID"));
            int n = nights(Db.str(c, "S_DATE"), Db.str(c, "E_DATE")), price = rp[1].get("PRICE").getAsInt();
            JsonObject d = Json.obj("CODE", q.p("CACHE_CODE"), "HotelName", Db.str(h, "NAME"), "HotelAddress", Db.str(h, "ADDRESS"), "HotelTel", Db.str(h, "PHONE"),
                    "InDate", Db.str(c, "S_DATE"), "OutDate", Db.str(c, "E_DATE"), "TotalPrice", String.valueOf(price * n), "UnitPrice", price,
                    "RoomID", Db.str(rp[0], "ID"), "RoomName", Db.str(rp[0], "NAME") + "(" + Db.str(rp[1], "NAME") + ")", "RatePlanID", Db.str(rp[1], "ID"),
                    "Hotel_ID", Db.str(h, "ID"), "Days", String.valueOf(n), "LinkUserName", Db.str(u, "Sys_User.USER_NAME"),
                    "LinkUserPhone", Db.str(u, "Sys_User.USER_PHONE"), "LinkUserEmail", Db.str(u, "Sys_User.USER_EMAIL"), "SupplierCode", "QT", "Source", "0",
                    "CanceRules", Db.str(rp[1], "CANCEL"), "Floor", Db.str(rp[0], "FLOOR"), "BedType", Db.str(rp[0], "BED"), "BreakfastNum", breakfast(rp[1]),
                    "Area", Db.str(rp[0], "AREA"), "BookingService", SERVICE_FEE, "HotelStart", Db.str(h, "STAR"));
            JsonObject ret = Json.obj("strCityName", Db.str(h, "CITYNAME"), "HotelDetailsList", list(d), "IsShowReson", "1");
            for (java.util.Map.Entry<String, JsonElement> e : person(db, u).entrySet()) {
                ret.add(e.getKey(), e.getValue());
            }
            return Json.ok(ret);
        });
        r.post(QT, "add_passenger_data", (q, db) -> {
            JsonObject c = cache(db, q);
            JsonObject u = SystemApi.user(db, q.p("USER_ID"));
            if (c == null || u == null) {
                return postRefuse("未找到该入住人");
            }
            JsonObject h = hotel(db, Db.str(c, "HOTEL_ID"));
            return Json.ok(Json.obj("Ho_And_AccommodationList", shareRooms(db, u, h, Db.str(c, "S_DATE"), Db.str(c, "E_DATE"), false),
                    "userStandard", String.valueOf(limit(db, u, Db.str(h, "CITYCODE"))), "Sys_User", u.get("Sys_User")));
        });
        r.post(QT, "getholteorder_addnext", (q, db) -> {
            JsonObject c = cache(db, q);
            if (c == null || !c.has("PLAN_ID")) {
                return postRefuse("订单已失效，请重新预订");
            }
            int rooms = num(q.p("ROOM_COUNT"), 0);
            JsonArray ps = new JsonArray();
            int room = 0;
            for (String one : q.p("USERS").split("\\|")) {
                if (one.trim().isEmpty()) {
                    continue;
                }
                room++;
                String[] both = one.split(",", 2);
                ps.add(guest(both[0], String.valueOf(room), "0"));
                if (both.length > 1 && !both[1].isEmpty()) {
                    ps.add(guest(both[1], String.valueOf(room), "1"));
                }
            }
            if (room != rooms) {
                return postRefuse("房间数与入住人数不一致");
            }
            if (left(db, plan(hotel(db, Db.str(c, "HOTEL_ID")), Db.str(c, "PLAN_ID"))[1], days(Db.str(c, "S_DATE"), Db.str(c, "E_DATE"))) < rooms) {
                return postRefuse("该房型剩余房间不足" + rooms + "间");
            }
            c.add("DRAFT", Json.obj("Room_Count", String.valueOf(rooms), "E_Time", q.p("TIME"), "Link_Phone", q.p("LINK_PHONE"),
                    "HO_WXZFHBZJDYY", q.p("NO_MARK"), "HO_BHZ_REASON", q.p("BHZ_REASON"), "Is_Check", "1", "Sys_Hotel_Passengers", ps,
                    "SERVICE_FEE", String.valueOf(SERVICE_FEE)));
            return Json.ok(Json.obj("IsSuccess", "True", "Hid_Code", q.p("CACHE_CODE")));
        });
        r.post(TTY, "getchujiaholteorderdate", (q, db) -> bookingForm(q, db, false));
        r.post(TTY, "getchujiaholteorderdate_que", (q, db) -> bookingForm(q, db, true));
        r.post(QT, "confirm_hotel_order", (q, db) -> bookingForm(q, db, true));
        r.post(TTY, "getchujiaholteorderdate_addnext", (q, db) -> {
            JsonObject c = cache(db, q);
            if (c == null || !c.has("PLAN_ID")) {
                return postRefuse("订单已失效，请重新预订");
            }
            int rooms = num(q.p("ROOM_COUNT"), 0);
            JsonArray ps = new JsonArray();
            for (String one : q.p("USERS").split(",")) {
                if (!one.trim().isEmpty()) {
                    String[] f = (one + "●●●●●●●●●●").split("●", -1);
                    ps.add(Json.obj("HP_USER_ID", f[0], "HP_USER_NAME", f[1], "HP_USER_ZJNAME", f[1], "HP_USER_NO", f[2], "HP_USER_SEX", f[3],
                            "HP_USER_COUNTRY", f[4], "HP_USER_ORG", f[5], "HP_USER_GRADE", f[6], "HP_USER_PHONE", f[7], "HP_USER_EMAIL", f[8],
                            "HP_COST_ID", f[9], "HP_HO_ORDERID", String.valueOf(ps.size() + 1), "HP_TZR", "0"));
                }
            }
            if (ps.size() != rooms) {
                return postRefuse("房间数与入住人数不一致");
            }
            if (left(db, plan(hotel(db, Db.str(c, "HOTEL_ID")), Db.str(c, "PLAN_ID"))[1], days(Db.str(c, "S_DATE"), Db.str(c, "E_DATE"))) < rooms) {
                return postRefuse("该房型剩余房间不足" + rooms + "间");
            }
            c.add("DRAFT", Json.obj("Room_Count", String.valueOf(rooms), "E_Time", q.p("TIME"), "Link_Phone", q.p("LINK_PHONE"),
                    "Hotel_TRAVELNO", q.p("TRAVEL_NO"), "Hotel_Content", q.p("TRAVEL_MATTER"), "HO_WXZFHBZJDYY", q.p("NO_MARK"), "Is_Check", "1",
                    "Sys_Hotel_Passengers", ps, "Sys_Org_Check", q.params().has("CHECKS") ? Json.parse(q.p("CHECKS")) : null));
            return Json.ok(Json.obj("Hid_Code", q.p("CACHE_CODE")));
        });
        Router.Handler submit = (q, db) -> {
            JsonObject c = cache(db, q);
            if (c == null || !c.has("DRAFT")) {
                return postRefuse("订单已失效，请重新预订");
            }
            if (!c.has("ORDER_ID")) {
                JsonObject o = draft(db, q, c);
                db.list("hotel", "orders").add(o);
                c.addProperty("ORDER_ID", Db.str(o, "HO_ID"));
            }
            JsonObject o = order(db, Db.str(c, "ORDER_ID"));
            return Json.ok(Json.obj("IsSuccess", "True", "Hid_Code", q.p("CACHE_CODE"), "HO_E_ORDER_ID", Db.str(o, "HO_E_ORDER_ID"),
                    "RetValue", Db.str(o, "HO_ID")));
        };
        r.post(QT, "submitorder_client", submit);
        r.post(TTY, "holtesubmitorder_client", submit);
        Router.Handler placed = (q, db) -> {
            JsonObject c = cache(db, q);
            JsonObject o = c == null ? order(db, q.p("ORDER_ID")) : order(db, Db.str(c, "ORDER_ID"));
            if (o == null) {
                return postRefuse("订单不存在");
            }
            return Json.ok(Json.obj("HotelDetails", list(Json.obj("strOrderID", Db.str(o, "HO_ID"), "strAddress", Db.str(o, "HO_HOTEL_ADDRESS"),
                    "strHotelName", Db.str(o, "HO_HOTEL_NAME"), "strIndate", Db.str(o, "HO_IN_DATE"), "strOutdate", Db.str(o, "HO_OUT_DATE"),
                    "strRoomNum", o.get("HO_ROOM_COUNT").getAsInt(), "strTotalFee", num(Db.str(o, "HO_TOTAL_FEE"), 0),
                    "strBookingDays", num(Db.str(o, "HO_RZTS"), 1), "strStates", "未确认".equals(Db.str(o, "HO_STATES")) ? "待确认" : Db.str(o, "HO_STATES"))),
                    "Sys_Hotel_OrderTo", list(Json.without(o, "Sys_Hotel_Passengers", "Sys_Hotel_Order_Price_Details", "Sys_Order_Check", "Sys_Order_Check_Ex"))));
        };
        r.post(QT, "payorder_success", placed);
        r.post(TTY, "getchujiaholteorderret_data", placed);
        r.post(QT, "get_hotel_order_sharing", (q, db) -> {
            JsonObject o = order(db, q.p("ORDER_ID"));
            JsonObject p = o == null ? null : passenger(o, q.p("HP_GUID"));
            JsonObject u = q.user(db);
            if (p == null || u == null) {
                return postRefuse("该房间不可拼住");
            }
            JsonObject owner = SystemApi.user(db, Db.str(p, "HP_USER_ID"));
            JsonObject ho = Json.without(o, "Sys_Hotel_Passengers", "Sys_Hotel_Order_Price_Details", "Sys_Order_Check", "Sys_Order_Check_Ex");
            ho.addProperty("HO_ONE_SUMFEE", Db.str(o, "HO_ONE_FEE"));
            // the fee of the room offered to share (the screen's 房费), not the whole order's
            ho.addProperty("HO_TOTAL_FEE", String.valueOf(num(Db.str(o, "HO_ONE_FEE"), 0) * num(Db.str(o, "HO_RZTS"), 1)));
            return Json.ok(Json.obj("Sys_Hotel_OrderList", list(ho), "Sys_Hotel_Passengers", p,
                    "Sys_Hotel_DataList_ConfigList", owner == null ? new JsonArray() : standards(db, owner, Db.str(o, "HO_CITY")),
                    "Sys_CustomerModel", Json.obj("CR_ISSUE_STANDARD", "1", "CR_TRAVELMETHOD", "1"), "Sys_User", u.get("Sys_User")));
        });
        r.post(QT, "get_hotelstruser_configlistcity", (q, db) -> {
            JsonObject u = SystemApi.user(db, q.p("USER_ID"));
            JsonObject city = db.find("system", "hotel_cities", "BASENAME", q.p("CITYNAME"));
            if (u == null) {
                return postRefuse("未找到该同住人");
            }
            return Json.ok(Json.obj("Sys_User", u.get("Sys_User"), "Sys_Hotel_DataList_ConfigListData", standards(db, u, Db.str(city == null ? new JsonObject() : city, "CITYCODE"))));
        });
        r.post(QT, "save_hotel_sharing", HotelApi::share);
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
                    && (Db.str(c, "BUSINESS").isEmpty() || Db.str(c, "BUSINESS").equals(Db.str(h, "LANDMARK")) || Db.str(c, "BUSINESS").equals(Db.str(h, "LANDMARK_NO")))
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
                if (Db.str(o, "PLAN_ID").equals(Db.str(plan, "ID")) && !Db.str(o, "HO_STATES").matches("已取消|担保失败")
                        && days(Db.str(o, "HO_IN_DATE"), Db.str(o, "HO_OUT_DATE")).contains(d)) {
                    taken += o.get("HO_ROOM_COUNT").getAsInt();
                }
            }
            left = Math.min(left, plan.get("STOCK").getAsInt() - taken);
        }
        return left;
    }

    /** The customer's agreed price of a protocol hotel's room: its lowest plan less 15%. */
    static int signPrice(JsonObject room) {
        int min = Integer.MAX_VALUE;
        for (JsonElement p : room.getAsJsonArray("PLANS")) {
            min = Math.min(min, p.getAsJsonObject().get("PRICE").getAsInt());
        }
        return (int) Math.round(min * 0.85);
    }

    static String breakfast(JsonObject plan) {
        return new String[]{"无早", "单早", "双早"}[Math.min(2, num(Db.str(plan, "BREAKFAST"), 0))];
    }

    static int firstNight(Db db, JsonObject c) {
        return rate(c, plan(hotel(db, Db.str(c, "HOTEL_ID")), Db.str(c, "PLAN_ID")));
    }

    /** A night's price of the kept booking: the plan's, or the agreed price when it is a protocol booking of the generic variant. */
    static int rate(JsonObject c, JsonObject[] rp) {
        return "Y".equals(Db.str(c, "SIGN")) && Db.str(c, "VARIANT").isEmpty() ? signPrice(rp[0]) : rp[1].get("PRICE").getAsInt();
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

    /** A hotel order by its HO_GUID, HO_ID or supplier number, among the orders the app booked and the orders area's seeded ones. */
    static JsonObject order(Db db, String id) {
        for (JsonObject o : OrderApi.orders(db, OrderApi.HOTEL)) {
            if (!id.isEmpty() && (id.equals(Db.str(o, "HO_GUID")) || id.equals(Db.str(o, "HO_ID")) || id.equals(Db.str(o, "HO_E_ORDER_ID")))) {
                return o;
            }
        }
        return null;
    }

    /** Why a stay can't be cancelled, or null: a plan that is not cancellable refuses with its own rule; any other stay can be
     * cancelled free of charge until 18:00 of the day before check-in. */
    static String cancelRefusal(JsonObject o) {
        if (Db.str(o, "HO_CANCELRULES").contains("不可取消") && !"待审批".equals(Db.str(o, "HO_STATES"))) {
            return Db.str(o, "HO_CANCELRULES");
        }
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(Db.str(o, "HO_IN_DATE")));
        } catch (Exception e) {
            return LATE;
        }
        c.add(Calendar.DATE, -1);
        c.set(Calendar.HOUR_OF_DAY, 18);
        return new Date().before(c.getTime()) ? null : LATE;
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
                    "Description", Db.str(r, "BED") + Db.str(r, "BED_WIDTH") + "，" + Db.str(r, "AREA") + "㎡，" + Db.str(r, "FLOOR") + "层，" + Db.str(r, "NET"), "Comments", ""));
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
        int n = nights(Db.str(c, "S_DATE"), Db.str(c, "E_DATE")), price = rate(c, rp);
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
        int total = (rate(c, rp) * n + num(Db.str(f, "SERVICE_FEE"), 0)) * rooms;
        boolean check = "1".equals(Db.str(f, "Is_Check")) && u != null && checks(u, Db.str(c, "G_OR_S"));
        JsonObject o = Json.obj("HO_GUID", id, "HO_ID", id, "HO_E_ORDER_ID", "E" + id, "USER_UID", q.uid(), "CR_CODE", Db.str(u, "CR_CODE"),
                "HO_TYPE", "QT".equals(Db.str(c, "VARIANT")) ? "7" : "TTY".equals(Db.str(c, "VARIANT")) ? "4" : "Y".equals(Db.str(c, "SIGN")) ? "2" : "1",
                "HO_G_OR_S", Db.str(c, "G_OR_S"),
                "HO_STATES", check ? "待审批" : "未确认", "HO_CHECK_STATES", check ? "待审批" : "无需审批", "HO_ADD_TIME", now(), "HO_ADD_USERID", q.uid(),
                "HO_HG_GUID", Db.str(h, "ID"), "HO_HG_ID", Db.str(h, "ID"), "HOTEL_ID", Db.str(h, "ID"), "ROOM_ID", Db.str(rp[0], "ID"), "PLAN_ID", Db.str(rp[1], "ID"),
                "HO_HOTEL_NAME", Db.str(h, "NAME"), "HO_HOTEL_ADDRESS", Db.str(h, "ADDRESS"), "HO_HOTEL_PHONE", Db.str(h, "PHONE"),
                "HO_CITY", Db.str(h, "CITYCODE"), "HO_CITY_NAME", Db.str(h, "CITYNAME"), "HO_ROOM_NAME", Db.str(rp[0], "NAME") + "(" + Db.str(rp[1], "NAME") + ")",
                "HO_CHUANG_NAME", Db.str(rp[0], "BED"), "HO_ZC", breakfast(rp[1]), "HO_IN_DATE", Db.str(c, "S_DATE"), "HO_OUT_DATE", Db.str(c, "E_DATE"),
                "HO_RZTS", String.valueOf(n), "HO_DAY_COUNT", String.valueOf(n), "HO_ROOM_COUNT", rooms, "HO_ONE_FEE", String.valueOf(rate(c, rp)),
                "HO_TOTAL_FEE", String.valueOf(total), "HO_PAY_TYPE", "现付", "HO_LINK_NAME", Db.str(u, "Sys_User.USER_NAME"),
                "HO_LINK_PHONE", Db.str(f, "Link_Phone"), "HO_OUT_DATETIME", Db.str(f, "E_Time"), "HO_CONTENT", Db.str(f, "Hotel_Content"),
                "HO_TRAVELNO", Db.str(f, "Hotel_TRAVELNO"), "HO_WXZFHBZJDYY", Db.str(f, "HO_WXZFHBZJDYY"), "HO_CANCELRULES", Db.str(rp[1], "CANCEL"),
                "HO_IS_DB", "1".equals(Db.str(f, "Is_DB")) ? "1" : "0", "HO_IS_DB_CONTENT", Db.str(f, "Is_DB_CONTENT").replace("<br />", ""),
                "HO_GUARANTEEAMOUT", Db.str(f, "Is_DB_FEE"), "HO_CARD_NAME", Db.str(f, "DB_USERNAME"), "HO_CARD_TYPE", Db.str(f, "DB_USERTYPE"),
                "HO_CARD_NUMBER", Db.str(f, "DB_USER_NO"), "HO_CARD_NO", Db.str(f, "DB_CARD_NO"), "HO_YEAR", Db.str(f, "DB_CARD_YEAR"),
                "HO_MONTH", Db.str(f, "DB_CARD_MONTH"), "HO_CCV", Db.str(f, "DB_CCV"), "HO_BOOKING_SERVICE_FEE", num(Db.str(f, "SERVICE_FEE"), 0),
                "HO_BHZ_REASON", Db.str(f, "HO_BHZ_REASON"));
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
            pd.add(Json.obj("HOPD_HO_ID", id, "HOPD_HR_ID", Db.str(rp[0], "ID"), "HOPD_PRICE", String.valueOf(rate(c, rp)), "HOPD_DATE", d + " 00:00:00",
                    "HOPD_ROOM_NUM", String.valueOf(rooms), "HOPD_AMOUNT", String.valueOf(rate(c, rp) * rooms)));
        }
        o.add("Sys_Hotel_Order_Price_Details", pd);
        JsonArray steps = f.has("Sys_Org_Check") && f.get("Sys_Org_Check").isJsonArray() ? f.getAsJsonArray("Sys_Org_Check") : null;
        if (check && steps == null) {
            // the QT form names no approvers: the user's own approver, for the user's department
            steps = list(Json.obj("ORG_ID", Db.str(u, "O_ID"), "ORG_CHECK_NO", "1", "ORG_CHECKUSER", Db.str(u, "APPROVER_UID")));
        }
        approval(db, o, u, steps, Db.str(f, "Check_Content"), check);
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
                ex.add(OrderApi.waiting(Json.obj("CHECKEX_INDEX", num(Db.str(s, "ORG_CHECK_NO"), ex.size() + 1), "CHECKEX_USER", Db.str(s, "ORG_CHECKUSER"),
                        "CHECKEX_USER_NAME", a == null ? "" : Db.str(a, "Sys_User.USER_NAME"), "CHECKEX_OPSTIME", now())));
            }
        }
        JsonObject org = db.find("system", "orgs", "O_ID", orgId);
        o.add("Sys_Order_Check", check ? Json.obj("CHECK_ORG", orgId, "CHECK_ORG_NAME", org == null ? "" : Db.str(org, "O_NAME"),
                "CHECK_CONTENT", content, "CHECK_OPSTIME", now()) : null);
        o.add("Sys_Order_Check_Ex", ex);
        o.addProperty("Is_Check", check ? "1" : "0");
    }

    /** An order as get_order_info answers it: the orders area's detail, with the approval steps, shared fees and the guest list under both names the screens read. */
    static Object orderInfo(Db db, JsonObject o) {
        JsonObject ret = OrderBorrowed.hotelDetail(db, o);
        if (o.has("Sys_Order_Check_Ex") && o.getAsJsonArray("Sys_Order_Check_Ex").size() > 0) {
            ret.add("Sys_Order_Check", o.get("Sys_Order_Check"));
            ret.add("Sys_Order_Check_Ex", o.get("Sys_Order_Check_Ex"));
            ret.addProperty("Is_Check", "1");
        }
        ret.add("Hotel_PassengerList", ret.get("Sys_Hotel_Passengers"));
        ret.add("Hotel_Share_FeeList", o.has("SHARES") ? o.get("SHARES") : new JsonArray());
        return Json.ok(ret);
    }

    // ---- the QT and TTY variants

    /** Service fee per room of the QT variant's bookings. */
    static final int SERVICE_FEE = 20;

    /** A refusal of a FunName post: HttpManager shows the message of FAG 202. */
    static JsonObject postRefuse(String msg) {
        return Json.obj("FAG", "202", "Error", msg);
    }

    static JsonArray list(JsonElement... items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }

    static String has(JsonObject h, String service) {
        return in(Db.str(h, "SERVICES"), service) ? "有" : "";
    }

    /** TTY star codes (Util.numToGrade) back to the seed's grade codes. */
    static String ttyGrades(String codes) {
        List<String> g = new ArrayList<>();
        for (String c : codes.split(",")) {
            String v = c.matches("19|29") ? "5" : c.matches("39|49") ? "4" : c.matches("59|64") ? "3" : c.matches("69|66") ? "2" : c.equals("79") ? "A" : "";
            if (!v.isEmpty() && !g.contains(v)) {
                g.add(v);
            }
        }
        return String.join(",", g);
    }

    static String ttyGrade(JsonObject h) {
        String g = Db.str(h, "GRADE");
        return g.equals("5") ? "19" : g.equals("4") ? "39" : g.equals("3") ? "59" : g.equals("A") ? "79" : "69";
    }

    /** The filters a QT or TTY search keeps, in the form filter() reads. */
    static JsonObject variantFilter(JsonObject c, String desc, boolean tty) {
        String grade = Db.str(c, "XJ").isEmpty() ? Db.str(c, "GRADE") : Db.str(c, "XJ");
        return Json.obj("CITYCODE", Db.str(c, "CITYCODE"), "GRADE", tty ? ttyGrades(grade) : grade, "PRICE1", Db.str(c, "PRICE1"),
                "PRICE2", Db.str(c, "PRICE2"), "GJZ_TXT", Db.str(c, "GJZ_TXT"), "BUSINESS", Db.str(c, "BUSINESS"), "XZQ", "," + Db.str(c, "XZQ"),
                "HOTEL_NAME", Db.str(c, "HOTEL_NAME"), "SERVICE", Db.str(c, "SERVICE"), "DESC", desc);
    }

    static JsonObject ttyHotel(JsonObject h, Req q) {
        String g = ttyGrade(h);
        return Json.obj("HIM_ID", Db.str(h, "ID"), "HIM_HOTELID", Db.str(h, "ID"), "HIM_NAME", Db.str(h, "NAME"), "HIM_ADDRESS", Db.str(h, "ADDRESS"),
                "HIM_CITY_NAME", Db.str(h, "CITYNAME"), "HIM_GREAD_CODE", g, "HIM_GREAD_NAME", g.equals("19") ? "豪华型" : g.equals("39") ? "高档型"
                        : g.equals("59") ? "舒适型" : g.equals("79") ? "公寓" : "经济型", "HIM_SCORE", Db.str(h, "SCORE"), "HIM_GOOD", Db.str(h, "INTRO"),
                "HIM_BUSINESS_NAME", Db.str(h, "LANDMARK"), "HIM_FACILITYS_ITEMSWeb", Db.str(h, "SERVICES"), "HIM_BX", Db.str(h, "LNG"), "HIM_BY", Db.str(h, "LAT"),
                "HIM_MIN_FEE", String.valueOf(minPrice(h)), "HIM_MAX_FEE", 0, "HIM_IMG_URL", q.http.base() + "Images/hotel/" + Db.str(h, "ID") + ".png");
    }

    /** getproductdetail_qtdate: the hotel with its room types and plans (prices for the kept stay) and the colleagues' rooms to share. */
    static Object qtDetail(Req q, Db db) {
        JsonObject c = cache(db, q);
        JsonObject h = hotel(db, q.p("HOTEL_CODE"));
        if (c == null || h == null) {
            return postRefuse("查询已失效，请重新查询");
        }
        List<String> nights = days(Db.str(c, "S_DATE"), Db.str(c, "E_DATE"));
        JsonArray types = new JsonArray();
        for (JsonElement re : h.getAsJsonArray("ROOMS")) {
            JsonObject r = re.getAsJsonObject();
            JsonArray prices = new JsonArray();
            int min = Integer.MAX_VALUE;
            for (JsonElement pe : r.getAsJsonArray("PLANS")) {
                JsonObject p = pe.getAsJsonObject();
                int price = p.get("PRICE").getAsInt();
                min = Math.min(min, price);
                JsonArray nightly = new JsonArray();
                for (String d : nights) {
                    nightly.add(Json.obj("DateTime", d, "Price", price));
                }
                prices.add(Json.obj("PlanCode", Db.str(p, "ID"), "PlanName", Db.str(p, "NAME"), "UnitPrice", price, "TotalPrice", price * nights.size(),
                        "RoomCount", Math.max(0, left(db, p, nights)), "RoomCode", Db.str(r, "ID"), "RoomName", Db.str(r, "NAME"),
                        "NewRoomName", Db.str(r, "NAME"), "SupplierCode", "QT",
                        "Source", "0", "Prices", nightly, "NewRule", Db.str(p, "CANCEL"), "NewBreakfast", breakfast(p), "NewBedType", Db.str(r, "BED"),
                        "Breakfast", breakfast(p), "Area", Db.str(r, "AREA"), "BedType", Db.str(r, "BED"), "Floor", Db.str(r, "FLOOR"), "PayType", "月结",
                        "ServicePrice", String.valueOf(SERVICE_FEE)));
            }
            types.add(Json.obj("TypeName", Db.str(r, "NAME"), "MinPrice", min, "Price", prices));
        }
        JsonObject info = Json.obj("HotelCode", Db.str(h, "ID"), "HotelName", Db.str(h, "NAME"), "HotelLevel", Db.str(h, "STAR"),
                "HotelAddress", Db.str(h, "ADDRESS"), "Latitude", Db.str(h, "LAT"), "Longitude", Db.str(h, "LNG"), "PhoneNum", Db.str(h, "PHONE"),
                "ShortDescription", Db.str(h, "INTRO"), "Sign", Db.str(h, "SIGN"), "MinPrice", minPrice(h), "InDate", Db.str(c, "S_DATE"),
                "OutDate", Db.str(c, "E_DATE"), "BookDays", String.valueOf(nights.size()), "RoomType", types);
        JsonObject u = q.user(db);
        return Json.ok(Json.obj("Hotel_Info_CaCheList", list(info), "FacilitiesList", Db.str(h, "SERVICES"), "PeripheralList", Db.str(h, "LANDMARK"),
                "Hotel_Pictures_List", list(Json.obj("PictureUrl", q.http.base() + "Images/hotel/" + Db.str(h, "ID") + ".png", "PictureType", "1")),
                "Ho_And_AccommodationList", u == null ? new JsonArray() : shareRooms(db, u, h, Db.str(c, "S_DATE"), Db.str(c, "E_DATE"), true)));
    }

    /** getproductdetail_ttydate: the hotel, its rooms, plans (nightly prices, cancel rule) and pictures for the kept stay. */
    static Object ttyDetail(Req q, Db db) {
        JsonObject c = cache(db, q);
        JsonObject h = hotel(db, q.p("HOTEL_ID"));
        if (c == null || h == null) {
            return postRefuse("查询已失效，请重新查询");
        }
        List<String> nights = days(Db.str(c, "S_DATE"), Db.str(c, "E_DATE"));
        JsonArray rooms = new JsonArray(), plans = new JsonArray(), infos = new JsonArray();
        for (JsonElement re : h.getAsJsonArray("ROOMS")) {
            JsonObject r = re.getAsJsonObject();
            int min = Integer.MAX_VALUE;
            for (JsonElement pe : r.getAsJsonArray("PLANS")) {
                JsonObject p = pe.getAsJsonObject();
                min = Math.min(min, p.get("PRICE").getAsInt());
                boolean free = !Db.str(p, "CANCEL").contains("不可取消");
                JsonArray nightly = new JsonArray();
                for (String d : nights) {
                    nightly.add(Json.obj("RatePlan_Date", d, "RatePlan_Price", Db.str(p, "PRICE"), "BreakfastNum", Db.str(p, "BREAKFAST"),
                            "CancelRestrictionType", free ? "2" : "1", "CancelRestrictionDay", free ? "1" : "", "CancelRestrictionTime", free ? "1800" : ""));
                }
                plans.add(Json.obj("Room_ID", Db.str(r, "ID"), "RatePlanId", Db.str(p, "ID"), "RomeTypeId", Db.str(p, "ID"), "RatePlanName", Db.str(p, "NAME"),
                        "RatePlanFee", Db.str(p, "PRICE"), "RateAvgPrice", Db.str(p, "PRICE"), "BedType", Db.str(r, "BED").startsWith("双") ? "2000000" : "1000000",
                        "BookType", left(db, p, nights) > 0 ? "1" : "0", "SupplyCode", "TTY", "BookDays", String.valueOf(nights.size()),
                        "oHotel_Room_Plan_PriceList", nightly));
            }
            rooms.add(Json.obj("Hotel_ID", Db.str(h, "ID"), "Room_ID", Db.str(r, "ID"), "Room_Name", Db.str(r, "NAME"), "RoomInDate", Db.str(c, "S_DATE"),
                    "RoomOutDate", Db.str(c, "E_DATE"), "RoomMinPrice", min, "RoomBasePrice", min));
            infos.add(Json.obj("roomId", Db.str(r, "ID"), "roomAcreage", Db.str(r, "AREA"), "roomFloor", Db.str(r, "FLOOR"), "bedWidth", Db.str(r, "BED_WIDTH"),
                    "maxPerson", Db.str(r, "CAPACITY"),
                    "bedCode", Db.str(r, "BED").startsWith("双") ? "2000000" : "1000000"));
        }
        JsonObject images = Json.obj("retrunCode", "0", "bussinessResponse", Json.obj("hotelImages", list(Json.obj("hotelId", Db.str(h, "ID"),
                "images", list(Json.obj("imageId", "1", "url", q.http.base() + "Images/hotel/" + Db.str(h, "ID") + ".png", "isMain", "1"))))));
        return Json.ok(Json.obj("Hotel_Info_CaCheList", list(ttyHotel(h, q)), "Hotel_Room_List", rooms, "Hotel_Product_Detail", plans,
                "Hotel_Room_Info_List", infos, "Hotel_Info_List", list(Json.obj("HIN_TELEPHONE", Db.str(h, "PHONE"))), "Hotel_RoomProduct_Img", images.toString()));
    }

    /** A guest of the QT form: id●name●sex●phone●email●dept●document●cost centre●project●in●out●standard●... */
    static JsonObject guest(String s, String room, String tzr) {
        String[] f = (s + "●●●●●●●●●●●●").split("●", -1);
        return Json.obj("HP_USER_ID", f[0], "HP_USER_NAME", f[1], "HP_USER_ZJNAME", f[1], "HP_USER_SEX", f[2], "HP_USER_PHONE", f[3], "HP_USER_EMAIL", f[4],
                "HP_USER_ORG", f[5], "HP_USER_NO", f[6], "HP_COST_ID", f[7], "HP_PROJECT_NO", f[8], "HP_USER_STANDARD", f[11], "HP_HO_ORDERID", room, "HP_TZR", tzr);
    }

    /** getchujiaholteorderdate (TTY form), getchujiaholteorderdate_que and confirm_hotel_order (the filled form): HotelOrderData. */
    static Object bookingForm(Req q, Db db, boolean filled) {
        JsonObject c = cache(db, q);
        JsonObject u = q.user(db);
        if (u == null) {
            return Json.expired("未登录");
        }
        if (c == null || !c.has("PLAN_ID") || filled && !c.has("DRAFT")) {
            return postRefuse("订单已失效，请重新预订");
        }
        JsonObject h = hotel(db, Db.str(c, "HOTEL_ID"));
        JsonObject[] rp = plan(h, Db.str(c, "PLAN_ID"));
        JsonObject f = filled ? c.getAsJsonObject("DRAFT") : new JsonObject();
        int n = nights(Db.str(c, "S_DATE"), Db.str(c, "E_DATE")), price = rp[1].get("PRICE").getAsInt();
        int fee = num(Db.str(f, "SERVICE_FEE"), 0);
        JsonObject approver = checks(u, Db.str(c, "G_OR_S")) ? SystemApi.user(db, Db.str(u, "APPROVER_UID")) : null;
        JsonObject d = Json.obj("Hotel_Name", Db.str(h, "NAME"), "Hotel_Address", Db.str(h, "ADDRESS"), "Hotel_ID", Db.str(h, "ID"), "Hotel_XJ", Db.str(h, "STAR"),
                "RoomID", Db.str(rp[0], "ID"), "Room_Name", Db.str(rp[0], "NAME") + "(" + Db.str(rp[1], "NAME") + ")", "RatePlanID", Db.str(rp[1], "ID"),
                "RoomInDate", Db.str(c, "S_DATE"), "RoomOutDate", Db.str(c, "E_DATE"), "BookDays", String.valueOf(n),
                "MaxSelectRoomNum", String.valueOf(Math.max(0, left(db, rp[1], days(Db.str(c, "S_DATE"), Db.str(c, "E_DATE"))))),
                "SelectRoomNum", filled ? Db.str(f, "Room_Count") : "1", "salePrice", String.valueOf(price),
                "salePriceSum", price * n * (filled ? num(Db.str(f, "Room_Count"), 1) : 1), "SupplyCode", "TTY",
                "BedType", Db.str(rp[0], "BED").startsWith("双") ? "2000000" : "1000000", "breakfastNum", Db.str(rp[1], "BREAKFAST"),
                "LinkUserName", Db.str(u, "Sys_User.USER_NAME"), "LinkUserPhone", filled ? Db.str(f, "Link_Phone") : Db.str(u, "Sys_User.USER_PHONE"),
                "LinkUserEmail", Db.str(u, "Sys_User.USER_EMAIL"), "HO_OUT_DATETIME", Db.str(f, "E_Time"), "HO_CONTENT", Db.str(f, "Hotel_Content"),
                "HO_TRAVELNO", Db.str(f, "Hotel_TRAVELNO"), "HO_WXZFHBZJDYY", Db.str(f, "HO_WXZFHBZJDYY"), "HO_CancelRules", Db.str(rp[1], "CANCEL"),
                "CheckSPText", approver == null ? "" : "1级审批人：" + Db.str(approver, "Sys_User.USER_NAME"));
        JsonObject ret = Json.obj("THotelOrderDetailList", list(d), "Hotel_PassengerList", f.get("Sys_Hotel_Passengers"),
                "Is_Check", approver == null ? "0" : "1", "THotelOrderStandard", Json.obj("HO_TOTAL_FEE", String.valueOf(price * n + fee),
                        "HO_BOOKING_SERVICE_FEE", fee, "HO_BHZ_REASON", Db.str(f, "HO_BHZ_REASON")), "HO_BOOKING_SERVICE_FEE", fee);
        for (java.util.Map.Entry<String, JsonElement> e : person(db, u).entrySet()) {
            ret.add(e.getKey(), e.getValue());
        }
        return Json.ok(ret);
    }

    /** The user's standard for a city as Sys_Hotel_DataList_Config rows (one row, HSC_NCONFIG 0 when none). */
    static JsonArray standards(Db db, JsonObject u, String cityCode) {
        int lim = limit(db, u, cityCode);
        return list(lim < 0 ? Json.obj("HSC_NCONFIG", "0", "HSC_PRICE_VALUE", "0")
                : Json.obj("HSC_NCONFIG", "1", "HSC_PRICE_VALUE", String.valueOf(lim), "HSC_ROLE_NAME", "普通员工", "HSC_PRICE_NAME", "≤" + lim + "元/间夜"));
    }

    static JsonObject passenger(JsonObject o, String guid) {
        for (JsonElement e : o.getAsJsonArray("Sys_Hotel_Passengers")) {
            if (Db.str(e.getAsJsonObject(), "HP_GUID").equals(guid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Colleagues' rooms the user can share: live orders of the same customer (not the user's) in the hotel (or its city when
     * sameHotel is false) over the same stay, whose guest has the user's sex and no one sharing yet.
     */
    static JsonArray shareRooms(Db db, JsonObject u, JsonObject h, String in, String out, boolean sameHotel) {
        JsonArray rooms = new JsonArray();
        for (JsonElement e : db.list("hotel", "orders")) {
            JsonObject o = e.getAsJsonObject();
            if (!Db.str(o, "CR_CODE").equals(Db.str(u, "CR_CODE")) || Db.str(o, "USER_UID").equals(Db.str(u, "Sys_User.USER_UID"))
                    || Db.str(o, "HO_STATES").matches("已取消|担保失败") || !Db.str(o, "HO_IN_DATE").equals(in) || !Db.str(o, "HO_OUT_DATE").equals(out)
                    || (sameHotel ? !Db.str(o, "HOTEL_ID").equals(Db.str(h, "ID")) : !Db.str(o, "HO_CITY").equals(Db.str(h, "CITYCODE")))) {
                continue;
            }
            for (JsonElement pe : o.getAsJsonArray("Sys_Hotel_Passengers")) {
                JsonObject p = pe.getAsJsonObject();
                if ("0".equals(Db.str(p, "HP_TZR")) && Db.str(p, "HP_TONG_USER").isEmpty()
                        && Db.str(p, "HP_USER_SEX").equals(Db.str(u, "Sys_User.USER_SEX"))) {
                    JsonObject oh = hotel(db, Db.str(o, "HOTEL_ID"));
                    double km = Math.hypot((decimal(Db.str(oh, "LAT")) - decimal(Db.str(h, "LAT"))) * 111, (decimal(Db.str(oh, "LNG")) - decimal(Db.str(h, "LNG"))) * 85);
                    rooms.add(Json.obj("Hotel_Id", Db.str(o, "HO_GUID"), "Hotel_PId", Db.str(p, "HP_GUID"), "Hotel_Name", Db.str(o, "HO_HOTEL_NAME"),
                            "Hotel_Address", Db.str(o, "HO_HOTEL_ADDRESS"), "Hotel_Passengers", Db.str(p, "HP_USER_NAME"), "Hotel_Chuang_Name", Db.str(o, "HO_ROOM_NAME"),
                            "Hotel_In_Date", in, "Hotel_Out_Date", out, "Hotel_Distance", String.format("%.3f", km)));
                }
            }
        }
        return rooms;
    }

    static double decimal(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** save_hotel_sharing: the user joins a colleague's room; the room fee is split between the two guests. */
    static Object share(Req q, Db db) {
        JsonObject o = order(db, q.p("HO_GUID"));
        JsonObject p = o == null ? null : passenger(o, q.p("RZR_ID"));
        if (p == null) {
            return postRefuse("该房间不可拼住");
        }
        if (!Db.str(p, "HP_TONG_USER").isEmpty()) {
            return Json.ok(Json.obj("DATA", "-1"));
        }
        if (Db.str(p, "HP_USER_ID").equals(q.p("USER_ID"))) {
            return postRefuse("入住人与同住人不能为同一人");
        }
        JsonObject t = Json.obj("HP_GUID", db.newId("HP"), "HP_USER_ID", q.p("USER_ID"), "HP_USER_NAME", q.p("USER_NAME"), "HP_USER_ZJNAME", q.p("USER_NAME"),
                "HP_USER_SEX", q.p("USER_SEX"), "HP_USER_PHONE", q.p("USER_PHONE"), "HP_USER_EMAIL", q.p("USER_EMAIL"), "HP_USER_NO", q.p("USER_NO"),
                "HP_COST_ID", q.p("COST_ID"), "HP_PROJECT_NO", q.p("PROJECT_NO"), "HP_IN_DATE", q.p("IN_DATE"), "HP_OUT_DATE", q.p("OUT_DATE"),
                "HP_USER_STANDARD", q.p("STANDARD"), "HP_HO_ORDERID", Db.str(p, "HP_HO_ORDERID"), "HP_TZR", "1", "HP_TONG_USER", Db.str(p, "HP_USER_NAME"),
                "HP_CONTENT", q.p("NO_MARK"));
        p.addProperty("HP_TONG_USER", q.p("USER_NAME"));
        o.getAsJsonArray("Sys_Hotel_Passengers").add(t);
        int room = num(Db.str(o, "HO_ONE_FEE"), 0) * num(Db.str(o, "HO_RZTS"), 1);
        JsonArray fees = o.has("SHARES") ? o.getAsJsonArray("SHARES") : new JsonArray();
        fees.add(Json.obj("PassengersName", Db.str(p, "HP_USER_NAME"), "RoomFee", String.valueOf(room - room / 2), "ServiceFee", "0", "IsShare", "1"));
        fees.add(Json.obj("PassengersName", q.p("USER_NAME"), "RoomFee", String.valueOf(room / 2), "ServiceFee", "0", "IsShare", "1"));
        o.add("SHARES", fees);
        return Json.ok(Json.obj("DATA", "1"));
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
