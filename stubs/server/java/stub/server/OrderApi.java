package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in server's answers for orders and approvals: the order lists of the orders tab and of Mine,
 * the approver's lists, the pay string and pay state of a flight order, and the train order's server time,
 * change check, refund, timetable and change-order detail. Calls whose template another area owns are
 * answered by OrderBorrowed where that area has no answer.
 * The orders of each kind are this area's seed (resources seed/order.json, db.area("order")) together with
 * the list of the area that books them; orders(db, key) reads both (filling in the seed's relative dates):
 * - TICKET: "order"/"Ticket_Orders" and "ticket"/"orders", records {USER_UID, Sys_Order, Sys_Sail,
 *   Sys_Passengers, Sys_Order_Link}; ORDER_SAIL and ORDER_PE of a list row are made from the legs and travellers.
 * - HOTEL: "order"/"Hotel_Orders" and "hotel"/"orders", flat SysHotelOrderEntity fields with
 *   Sys_Hotel_Passengers and Sys_Hotel_Order_Price_Details.
 * - TRAIN: "order"/"Train_Orders" and "train"/"orders", records {USER_UID, Sys_Train_Order, Sys_Train_Passengers}.
 * The booker is USER_UID (else TR_ADD_USERID / HO_ADD_USERID); the approver is CHECK_UID, else the first
 * Sys_Order_Check_Ex step's CHECKEX_USER, else the booker's APPROVER_UID. An order awaits approval while its
 * check state is one of PENDING and has been decided once it is one of DECIDED.
 */
final class OrderApi {
    static final String TICKET = "Ticket_Orders", HOTEL = "Hotel_Orders", TRAIN = "Train_Orders";
    private static final Pattern DAY = Pattern.compile("\\{D([+-]\\d+)\\}");
    static final List<String> PENDING = Arrays.asList("未审核", "未审批", "待审批");
    /** Decided check states: the approvals first, then the refusals. */
    private static final List<String> APPROVED = Arrays.asList("已通过", "已审核", "已审批", "审批通过");
    private static final List<String> DECIDED = Arrays.asList("已通过", "已审核", "已审批", "审批通过", "未通过", "否决", "审批拒绝");
    /** Where each kind of order is kept: this area's seed list, then the list of the area that books them. */
    private static final String[][] HOMES = {{TICKET, "ticket", "orders"}, {HOTEL, "hotel", "orders"}, {TRAIN, "train", "orders"}};
    static final List<String> ONLINE = Arrays.asList("在线支付", "支付宝", "微信支付", "易宝支付");
    private static final List<String> CLOSED = Arrays.asList("已取消", "无效", "无效订单", "已退票", "占座失败");
    private static final List<String> HOTEL_CONFIRMED = Arrays.asList("已确认", "预订成功", "预定成功");

    private OrderApi() {
    }

    /** Called once by the server core at start: register this area's handlers here. */
    static void register(Router r) {
        r.fun("get_order_alldatalist", (q, db) -> page(q, filter(orders(db, TICKET), q, "ORDER_STATES", OrderApi::ticketState,
                o -> str(o, "ORDER_ACCEPTDATE"), o -> firstSail(o, "SAIL_SDATE"), o -> join(o, "Sys_Passengers", "PE_NAME", "|"),
                o -> join(o, "Sys_Sail", "SAIL_ACFLIGHTNO", "|"), "FLIGHT_NO", db), "Sys_Order", OrderApi::ticketRow));
        r.fun("get_hotel_dataList", (q, db) -> page(q, filter(orders(db, HOTEL), q, "HO_STATES", OrderApi::hotelState,
                o -> str(o, "HO_ADD_TIME"), o -> str(o, "HO_IN_DATE"), OrderApi::hotelNames,
                o -> str(o, "HO_HOTEL_NAME"), "HOTEL_NAME", db), "Sys_Hotel_Order", OrderApi::hotelRow));
        r.fun("get_trainorder_alldatalist", (q, db) -> page(q, filter(orders(db, TRAIN), q, "TR_STATES", OrderApi::trainState,
                o -> str(o, "TR_ADD_TIME"), o -> str(o, "TR_FDATE"), OrderApi::trainNames,
                o -> str(o, "TR_NUMBER"), "TR_NUMBER", db), "Sys_Train_Order", OrderApi::trainRow));

        // Approvals: the approver's pending and decided orders of each kind.
        r.fun("get_check_datalist", (q, db) -> page(q, checks(db, TICKET, "ORDER_CHECKSTATES", q.uid(), PENDING), "Sys_Order", OrderApi::ticketRow));
        r.fun("get_check_no_dataList", (q, db) -> page(q, checks(db, TRAIN, "TR_CHECK_STATE", q.uid(), PENDING), "Sys_Train_Order", OrderApi::trainRow));
        r.fun("Ticket_Submit", "get_check_ok_datalist", (q, db) -> page(q, checks(db, TICKET, "ORDER_CHECKSTATES", q.uid(), DECIDED), "Sys_Order", OrderApi::ticketRow));
        r.fun("Tarin_Submit", "get_check_ok_datalist", (q, db) -> page(q, checks(db, TRAIN, "TR_CHECK_STATE", q.uid(), DECIDED), "Sys_Train_Order", OrderApi::trainRow));
        r.fun("get_hotel_check_datalist", (q, db) -> page(q, checks(db, HOTEL, "HO_CHECK_STATES", q.uid(),
                "2".equals(q.p("CHECK_TYPE")) ? DECIDED : PENDING), "Sys_Hotel_Order", OrderApi::hotelRow));
        r.messages("Check", (uid, db) -> {
            List<String> ids = new ArrayList<>();
            for (JsonObject o : checks(db, TICKET, "ORDER_CHECKSTATES", uid, PENDING)) {
                ids.add(str(o, "ORDER_NO"));
            }
            for (JsonObject o : checks(db, HOTEL, "HO_CHECK_STATES", uid, PENDING)) {
                ids.add(str(o, "HO_ID"));
            }
            for (JsonObject o : checks(db, TRAIN, "TR_CHECK_STATE", uid, PENDING)) {
                ids.add(str(o, "TR_CODE"));
            }
            return ids;
        });

        // Payment: the pay string for the Alipay SDK and the state read back afterwards (stays unpaid here).
        r.fun("zfb_pay_get_app", (q, db) -> {
            JsonObject o = findAny(orders(db, TICKET), q, "ORDER_NO", "ORDER_ID");
            if (o == null) {
                return Json.none("未查询到订单");
            }
            if (!unpaid(o)) {
                return Json.obj("FAG", "3", "Error", "", "RET", Json.obj("DATA",
                        CLOSED.contains(str(o, "ORDER_STATES")) ? "订单已" + str(o, "ORDER_STATES") + "，不能支付" : "订单已支付成功"));
            }
            return Json.ok(Json.obj("DATA", "app_id=stub&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                    + "{\"out_trade_no\":\"" + str(o, "ORDER_NO") + "\",\"total_amount\":\"" + str(o, "ORDER_SHOULD_FEE")
                    + "\",\"subject\":\"机票订单" + str(o, "ORDER_NO") + "\"}"));
        });
        r.fun("get_zfborder_state", (q, db) -> {
            JsonObject o = findAny(orders(db, TICKET), q, "ORDER_NO", "ORDER_ID");
            if (o == null) {
                return Json.none("未查询到订单");
            }
            return Json.ok(Json.obj("DATA", paid(str(o, "ORDER_PAYSTATIS")) ? "支付成功" : "订单尚未支付"));
        });

        // Trains: server time, change check, refund, timetable, the detail of a change order.
        r.fun("get_date", (q, db) -> Json.ok(Json.obj("DATA", clock("yyyy/MM/dd"))));
        r.fun("get_change_info", (q, db) -> {
            JsonObject o = find(orders(db, TRAIN), "TR_ID", q.p("TR_ID"));
            JsonObject p = o == null ? null : find(o.getAsJsonArray("Sys_Train_Passengers"), "TP_ID", q.p("TP_ID"));
            boolean ok = p != null && "已出票".equals(str(o, "TR_STATES")) && str(p, "TP_REFOUND_STATES").isEmpty()
                    && departure(o).after(new Date());
            return Json.ok(Json.obj("DATA", ok ? "1" : "0"));
        });
        r.fun("submit_refound_data_new", OrderApi::trainRefund);
        r.fun("query_tarin_codehthy", (q, db) -> {
            JsonArray stations = db.map("order", "Train_Stations").getAsJsonArray(q.p("TR_NUMBER"));
            return Json.ok(stations == null ? Json.obj("DATA", "暂时没有该途经站信息。", "Train_Station", new JsonArray())
                    : Json.obj("DATA", "", "Train_Station", stations));
        });
        r.fun("get_order_endorse_detail", (q, db) -> {
            JsonObject o = find(orders(db, TRAIN), "TR_ID", q.p("TR_ID"));
            if (o == null) {
                return Json.none("未查询到订单");
            }
            JsonObject ret = trainDetail(db, o);
            JsonArray old = new JsonArray();
            for (JsonObject x : orders(db, TRAIN)) {
                for (JsonElement p : x.getAsJsonArray("Sys_Train_Passengers")) {
                    if (str(o, "TR_ID").equals(str(p.getAsJsonObject(), "TR_ENDORSE_ORDER_ID"))) {
                        JsonObject c = p.getAsJsonObject().deepCopy();
                        c.addProperty("TP_FNAME", str(x, "TR_FNAME"));
                        c.addProperty("TP_ENAME", str(x, "TR_TNAME"));
                        c.addProperty("TP_FDATE", str(x, "TR_FDATE").substring(0, 10) + " " + str(x, "TR_FTIME") + ":00");
                        c.addProperty("TP_EDATE", str(x, "TR_TDATE").substring(0, 10) + " " + str(x, "TR_TTIME") + ":00");
                        old.add(c);
                    }
                }
            }
            JsonArray endorse = new JsonArray();
            for (JsonElement p : o.has("Sys_Train_Endorse_Passengers") ? o.getAsJsonArray("Sys_Train_Endorse_Passengers") : ret.getAsJsonArray("Sys_Train_Passengers")) {
                JsonObject c = p.getAsJsonObject().deepCopy();
                c.addProperty("TP_CHANGE_TYPE", str(c, "TP_REFOUND_STATES"));
                endorse.add(c);
            }
            ret.add("Sys_Train_Passengers", old);
            ret.add("Sys_Train_Endorse_Passengers", endorse);
            return Json.ok(ret);
        });

        // QT hotel unsubscribe (App_QT_Hotel.ashx): a paid QT order is refunded and cancelled.
        r.post("/App_Security/App_QT_Hotel.ashx", "exit_holteorder_qt", (q, db) -> {
            JsonObject o = find(orders(db, HOTEL), "HO_E_ORDER_ID", q.p("HO_E_ORDER_ID"));
            boolean ok = o != null && HOTEL_CONFIRMED.contains(str(o, "HO_STATES")) && !"不可退订".equals(str(o, "HO_CANCELRULES"));
            if (ok) {
                put(o, "HO_STATES", "已退订");
                put(o, "HO_PAYMENT_STATES", "已退款");
            }
            return Json.ok(Json.obj("IsSuccess", ok ? "1" : "0", "HO_E_ORDER_ID", q.p("HO_E_ORDER_ID")));
        });

        // A flight passenger's change and refund records (PlanePassengerInfoActivity): the changes are the order's Sys_Sign
        // records of the passenger (PE_ID: its record on each leg, joined by ","), numbered by their leg.
        r.fun("get_sign_pay_datalist_ex", (q, db) -> {
            JsonObject o = findAny(orders(db, TICKET), q, "ORDER_NO", "ORDER_ID");
            JsonArray signs = new JsonArray();
            List<String> ids = Arrays.asList(q.p("PE_ID").split(","));
            for (JsonElement e : o != null && o.has("Sys_Sign") ? o.getAsJsonArray("Sys_Sign") : new JsonArray()) {
                JsonObject s = e.getAsJsonObject();
                if (ids.contains(str(s, "PE_ID"))) {
                    String sail = str(find(o.getAsJsonArray("Sys_Passengers"), "PE_ID", str(s, "PE_ID")), "SAIL_ID");
                    JsonArray sails = o.getAsJsonArray("Sys_Sail");
                    int leg = 0;
                    while (leg < sails.size() - 1 && !sail.equals(str(sails.get(leg).getAsJsonObject(), "SAIL_ID"))) {
                        leg++;
                    }
                    signs.add(Json.obj("PE_HangCheng", String.valueOf(leg + 1), "PE_Sign_Time", str(s, "SS_TIME"), "New_ORDER_ID", "",
                            "PE_Sign_Date", str(s, "SS_SDATE"), "PE_Sign_ENDDate", str(s, "SS_EDATE"), "PE_Sign_S_Time", str(s, "SS_STIME"),
                            "PE_Sign_E_Time", str(s, "SS_ETIME"), "PE_Sign_FlightNo", str(s, "SS_FLIGHTNO"), "PE_Sign_Seat", str(s, "SS_SEAT"),
                            "PE_Sign_Air", str(s, "SS_AIR"), "PE_Sign_States", str(s, "SS_STATES"), "PE_Sign_Fee", str(s, "SS_FEE"),
                            "PE_Sign_SCITYAIRPORT", str(s, "SS_SAIRPORT"), "PE_Sign_ECITYAIRPORT", str(s, "SS_EAIRPORT")));
                }
            }
            return signs.size() == 0 ? Json.none("暂无改签信息") : Json.ok(Json.obj("Sys_App_Sign_List", signs));
        });
        r.fun("get_refound_datalist", (q, db) -> {
            JsonObject o = findAny(orders(db, TICKET), q, "ORDER_NO", "ORDER_ID");
            JsonArray applies = new JsonArray(), passengers = new JsonArray();
            if (o != null && o.has("Sys_Refound_Passengers")) {
                List<String> ids = Arrays.asList(q.p("PE_ID").split(","));
                for (JsonElement e : o.getAsJsonArray("Sys_Refound_Passengers")) {
                    JsonObject rp = e.getAsJsonObject();
                    if (ids.contains(str(rp, "RP_PE_ID"))) {
                        passengers.add(rp);
                        applies.add(find(o.getAsJsonArray("Sys_Refound_Apply"), "RA_ID", str(rp, "RP_RA_ID")));
                    }
                }
            }
            return passengers.size() == 0 ? Json.none("暂无退票信息")
                    : Json.ok(Json.obj("IsNew", "1", "Sys_Refound_Apply", applies, "Sys_Refound_Passengers", passengers));
        });

        OrderBorrowed.register(r);
    }

    /** The orders under key, with the seed's {D+n} dates filled in on the first read. */
    static List<JsonObject> orders(Db db, String key) {
        JsonObject area = db.area("order");
        if (!area.has("_dated")) {
            area.addProperty("_dated", true);
            for (Map.Entry<String, JsonElement> e : area.entrySet()) {
                area.add(e.getKey(), dated(e.getValue()));
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : db.list("order", key)) {
            out.add(e.getAsJsonObject());
            leaving(e.getAsJsonObject());
        }
        for (String[] home : HOMES) {
            if (home[0].equals(key) && db.area(home[1]).has(home[2])) {
                for (JsonElement e : TRAIN.equals(key) ? TrainApi.orders(db) : db.list(home[1], home[2])) {
                    out.add(e.getAsJsonObject());
                }
            }
        }
        return out;
    }

    /** A seeded train that always leaves DEPART_IN_MINUTES from now (for the refund time limit). */
    private static void leaving(JsonObject o) {
        if (o.has("DEPART_IN_MINUTES")) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.MINUTE, o.get("DEPART_IN_MINUTES").getAsInt());
            put(o, "TR_FDATE", new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()) + " 00:00:00");
            put(o, "TR_FTIME", new SimpleDateFormat("HH:mm").format(c.getTime()));
            c.add(Calendar.MINUTE, num(str(o, "TR_DURATION"), 0));
            put(o, "TR_TDATE", new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()) + " 00:00:00");
            put(o, "TR_TTIME", new SimpleDateFormat("HH:mm").format(c.getTime()));
        }
    }

    private static JsonElement dated(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                m.setValue(dated(m.getValue()));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, dated(a.get(i)));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = DAY.matcher(e.getAsString());
            StringBuffer sb = new StringBuffer();
            while (m.find()) {
                m.appendReplacement(sb, day(Integer.parseInt(m.group(1).replace("+", ""))));
            }
            m.appendTail(sb);
            return new JsonPrimitive(sb.toString());
        }
        return e;
    }

    /** Today plus n days, yyyy-MM-dd. */
    static String day(int n) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, n);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    // ---- the state tabs ------------------------------------------------------------------------

    interface Field {
        String of(JsonObject o);
    }

    /** The list tab an order belongs to besides 全部: 待付款, 处理中, 待出行 (待入住), NO SHOW, or "" (done). */
    static String ticketState(JsonObject o) {
        String s = str(o, "ORDER_STATES");
        if (CLOSED.contains(s)) {
            return "";
        }
        if ("已出票".equals(s)) {
            boolean ahead = false, unused = false;
            for (JsonElement e : o.getAsJsonArray("Sys_Sail")) {
                ahead |= str(e.getAsJsonObject(), "SAIL_SDATE").compareTo(day(0)) >= 0;
            }
            for (JsonElement e : o.getAsJsonArray("Sys_Passengers")) {
                unused |= "0".equals(str(e.getAsJsonObject(), "PE_CHECKUSE"));
            }
            return ahead ? "待出行" : unused ? "NO SHOW" : "";
        }
        return unpaid(o) ? "待付款" : "处理中";
    }

    static String hotelState(JsonObject o) {
        String s = str(o, "HO_STATES");
        if (CLOSED.contains(s) || "已退订".equals(s)) {
            return "";
        }
        if (HOTEL_CONFIRMED.contains(s)) {
            return str(o, "HO_IN_DATE").compareTo(day(0)) >= 0 ? "待入住"
                    : str(o, "HO_OUT_DATE").compareTo(day(0)) < 0 && "未入住".equals(str(o, "HO_E_STATES")) ? "NO SHOW" : "";
        }
        return "预付".equals(str(o, "HO_PAY_TYPE")) && !paid(str(o, "HO_PAYMENT_STATES")) ? "待付款" : "处理中";
    }

    static String trainState(JsonObject o) {
        String s = str(o, "TR_STATES");
        if (CLOSED.contains(s)) {
            return "";
        }
        if ("已出票".equals(s)) {
            boolean unused = false;
            for (JsonElement e : o.getAsJsonArray("Sys_Train_Passengers")) {
                unused |= "未检票".equals(str(e.getAsJsonObject(), "TP_TICKET_STATES"));
            }
            return str(o, "TR_FDATE").compareTo(day(0)) >= 0 ? "待出行" : unused ? "NO SHOW" : "";
        }
        return ONLINE.contains(str(o, "TR_PAY_MENTT")) && !paid(str(o, "TR_PAY_STATES")) ? "待付款" : "处理中";
    }

    static boolean unpaid(JsonObject o) {
        return ONLINE.contains(str(o, "ORDER_SUBPMTYPE")) && !paid(str(o, "ORDER_PAYSTATIS"))
                && !CLOSED.contains(str(o, "ORDER_STATES")) && !"已出票".equals(str(o, "ORDER_STATES"));
    }

    static boolean paid(String payState) {
        return "已付款".equals(payState) || "已支付".equals(payState);
    }

    /**
     * The user's orders that pass the list's filters: the state tab (Params stateKey; 全部 takes all, 待入住 is the
     * hotel 待出行), the booking dates SDATE..EDATE, the travel dates SAIL_SDATE..SAIL_EDATE, the traveller
     * PE_NAME, the number (flight, hotel name or train) under noKey, and INVALID 不含无效订单; newest first.
     */
    private static List<JsonObject> filter(List<JsonObject> all, Req q, String stateKey, Field tab, Field booked, Field travel,
                                           Field names, Field number, String noKey, Db db) {
        String state = q.p(stateKey).replace("待入住", "待出行");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all) {
            if (q.uid().equals(booker(o))
                    && (state.isEmpty() || "全部".equals(state) || state.equals(tab.of(o).replace("待入住", "待出行")))
                    && within(booked.of(o), q.p("SDATE"), q.p("EDATE"))
                    && within(travel.of(o), q.p("SAIL_SDATE"), q.p("SAIL_EDATE"))
                    && names.of(o).contains(q.p("PE_NAME"))
                    && number.of(o).toUpperCase().contains(q.p(noKey).toUpperCase())
                    && !("不含无效订单".equals(q.p("INVALID")) && str(o, "TR_STATES").startsWith("无效"))) {
                out.add(o);
            }
        }
        out.sort((a, b) -> booked.of(b).compareTo(booked.of(a)));
        return out;
    }

    private static boolean within(String date, String from, String to) {
        String d = date.length() >= 10 ? date.substring(0, 10) : date;
        return (from.isEmpty() || d.compareTo(from) >= 0) && (to.isEmpty() || d.compareTo(to) <= 0);
    }

    /** The orders of key whose approver is uid and whose check state is one of states (pending ones not closed). */
    static List<JsonObject> checks(Db db, String key, String checkField, String uid, List<String> states) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : orders(db, key)) {
            boolean closed = CLOSED.contains(str(o, "ORDER_STATES") + str(o, "HO_STATES") + str(o, "TR_STATES"));
            if (uid.equals(approver(db, o)) && states.contains(str(o, checkField)) && !(closed && states == PENDING)) {
                out.add(o);
            }
        }
        out.sort((a, b) -> booked(b).compareTo(booked(a)));
        return out;
    }

    static String booked(JsonObject o) {
        return str(o, "ORDER_ACCEPTDATE") + str(o, "HO_ADD_TIME") + str(o, "TR_ADD_TIME");
    }

    /** The approver: CHECK_UID, else the first of the order's approval steps, else the booker's APPROVER_UID. */
    static String approver(Db db, JsonObject o) {
        if (!str(o, "CHECK_UID").isEmpty()) {
            return str(o, "CHECK_UID");
        }
        if (o.has("Sys_Order_Check_Ex") && o.get("Sys_Order_Check_Ex").isJsonArray() && o.getAsJsonArray("Sys_Order_Check_Ex").size() > 0) {
            return str(o.getAsJsonArray("Sys_Order_Check_Ex").get(0).getAsJsonObject(), "CHECKEX_USER");
        }
        JsonObject booker = SystemApi.user(db, booker(o));
        return booker == null ? "" : str(booker, "APPROVER_UID");
    }

    /** The user who booked the order. */
    static String booker(JsonObject o) {
        for (String f : new String[]{"USER_UID", "TR_ADD_USERID", "HO_ADD_USERID"}) {
            if (!str(o, f).isEmpty()) {
                return str(o, f);
            }
        }
        return "";
    }

    /** One page (Params PAGE_INDEX from 1, PAGE_SIZE) of rows under name; an empty page is FAG 2. */
    private static Object page(Req q, List<JsonObject> all, String name, java.util.function.Function<JsonObject, JsonObject> row) {
        int size = Math.max(1, num(q.p("PAGE_SIZE"), 10));
        int from = (Math.max(1, num(q.p("PAGE_INDEX"), 1)) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            list.add(row.apply(all.get(i)));
        }
        return list.size() == 0 ? Json.none("未查询到订单") : Json.ok(Json.obj(name, list));
    }

    // ---- rows: the list models' fields ---------------------------------------------------------

    private static final String[] DETAIL_PARTS = {"USER_UID", "CHECK_UID", "Sys_Sail", "Sys_Passengers", "Sys_Order_Link",
            "Sys_Order_Check", "Sys_Order_Check_Ex", "Is_Check", "Sys_Refound_Apply", "Sys_Refound_Passengers",
            "Sys_Hotel_Passengers", "Sys_Hotel_Order_Price_Details", "Sys_Train_Passengers", "OLD_TR_ID", "DEPART_IN_MINUTES"};

    /** SysOrderEntity: ORDER_SAIL "id,from city,to city,from code,to code,date,arrival date,time,arrival time,flight" per leg. */
    static JsonObject ticketRow(JsonObject o) {
        JsonObject row = flat(o);
        List<String> legs = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray("Sys_Sail")) {
            JsonObject s = e.getAsJsonObject();
            legs.add(String.join(",", str(s, "SAIL_ID"), str(s, "SAIL_SCITYNAME"), str(s, "SAIL_ECITYNAME"), str(s, "SAIL_SCITY"),
                    str(s, "SAIL_ECITY"), date(s, "SAIL_SDATE"), date(s, "SAIL_EDATE"), str(s, "SAIL_STIME"), str(s, "SAIL_ETIME"),
                    str(s, "SAIL_ACFLIGHTNO")));
        }
        row.addProperty("ORDER_SAIL", String.join("|", legs));
        row.addProperty("ORDER_PE", join(o, "Sys_Passengers", "PE_NAME", "|"));
        defaults(row, "ORDER_STATES", "ORDER_CHECKSTATES", "ORDER_PAYSTATIS", "ORDER_SUBPMTYPE", "ORDER_ISWEB", "ISGQ", "ORDER_TYPE");
        return row;
    }

    static JsonObject hotelRow(JsonObject o) {
        JsonObject row = flat(o);
        row.addProperty("HO_PE_NAMEs", hotelNames(o));
        defaults(row, "HO_STATES", "HO_CHECK_STATES", "HO_G_OR_S", "HO_TOTAL_FEE", "HO_TYPE", "HO_IS_DB", "HO_OUT_DATETIME", "HO_PAY_TYPE");
        return row;
    }

    /** The travellers' names; a change order (TrainApi's) keeps its ticket under Sys_Train_Endorse_Passengers. */
    static String trainNames(JsonObject o) {
        String names = join(o, "Sys_Train_Passengers", "TP_PE_NAME", ",");
        return names.isEmpty() ? join(o, "Sys_Train_Endorse_Passengers", "TP_PE_NAME", ",") : names;
    }

    static JsonObject trainRow(JsonObject o) {
        JsonObject row = flat(o);
        row.addProperty("Train_Passenger_Content", trainNames(o));
        Set<String> states = new LinkedHashSet<>();
        for (JsonElement e : o.getAsJsonArray("Sys_Train_Passengers")) {
            if (!str(e.getAsJsonObject(), "TP_REFOUND_STATES").isEmpty()) {
                states.add(str(e.getAsJsonObject(), "TP_REFOUND_STATES"));
            }
        }
        row.addProperty("Train_Passenger_States", String.join(",", states));
        defaults(row, "TR_STATES", "TR_CHECK_STATE", "TR_ISWEB", "TR_PAY_MENTT", "TR_PAY_STATES", "TR_NO");
        return row;
    }

    private static String hotelNames(JsonObject o) {
        return o.has("Sys_Hotel_Passengers") ? join(o, "Sys_Hotel_Passengers", "HP_USER_NAME", ",") : str(o, "HO_PE_NAMEs");
    }

    // ---- trains --------------------------------------------------------------------------------

    /** The train detail (ViewTrainOrderDetail RET): the order, its passengers, those refunded, the customer's rules. */
    static JsonObject trainDetail(Db db, JsonObject o) {
        JsonArray passengers = new JsonArray(), refunded = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("Sys_Train_Passengers")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            if (!p.has("TP_PE_SHOULD_FEE")) {
                p.addProperty("TP_PE_SHOULD_FEE", num(str(p, "TP_PRICE"), 0));
            }
            passengers.add(p);
            if (!str(p, "TP_REFOUND_STATES").isEmpty()) {
                refunded.add(p);
            }
        }
        JsonObject booker = SystemApi.user(db, booker(o));
        JsonObject rules = db.map("order", "Train_Customer_Rules").getAsJsonObject(booker == null ? "" : str(booker, "CR_CODE"));
        return Json.obj("Sys_Train_Order", trainRow(o), "Sys_Train_Passengers", passengers,
                "Sys_Train_Passengers_Refound", refunded, "Sys_Customer", rules == null ? new JsonObject() : rules,
                "Is_Check", approver(db, o).isEmpty() ? "0" : "1", "Sys_Order_Check", check(db, o, str(o, "TR_CONTENT")),
                "Sys_Order_Check_Ex", o.has("Sys_Order_Check_Ex") ? o.get("Sys_Order_Check_Ex") : checkEx(db, o, str(o, "TR_CHECK_STATE")));
    }

    static Date departure(JsonObject o) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(str(o, "TR_FDATE").substring(0, 10) + " " + str(o, "TR_FTIME"));
        } catch (Exception e) {
            return new Date(0);
        }
    }

    /** submit_refound_data_new (TR_ID, TP_ID): refunds one ticketed passenger before departure, less the customer's minutes. */
    private static Object trainRefund(Req q, Db db) {
        JsonObject o = find(orders(db, TRAIN), "TR_ID", q.p("TR_ID"));
        JsonObject p = o == null ? null : find(o.getAsJsonArray("Sys_Train_Passengers"), "TP_ID", q.p("TP_ID"));
        String fag = "0", content;
        if (p == null) {
            content = "未查询到乘车人";
        } else if (!"已出票".equals(str(o, "TR_STATES")) || !str(p, "TP_REFOUND_STATES").isEmpty()) {
            content = "该乘车人车票不能退票";
        } else if (departure(o).getTime() - System.currentTimeMillis()
                < 60_000L * num(Db.str(trainDetail(db, o), "Sys_Customer.CR_ISSUE_TRAIN_RETURN_MINUTE"), 0)) {
            content = "您已超出官方规定的最后可退票时间";
        } else {
            p.addProperty("TP_REFOUND_STATES", "已退票");
            p.addProperty("TP_TMONEY_FEE", num(str(p, "TP_PRICE"), 0));
            p.addProperty("TP_CHANGE_TIME", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            fag = "1";
            content = "退票成功，票款将原路退回";
        }
        return Json.ok(Json.obj("Fag", fag, "Content", content));
    }

    // ---- approval parts of the details ---------------------------------------------------------

    static JsonObject check(Db db, JsonObject o, String content) {
        JsonObject booker = SystemApi.user(db, booker(o));
        JsonObject org = str(o, "Sys_Order_Check.CHECK_ORG_NAME").isEmpty() ? (booker == null ? null : SystemApi.org(db, booker))
                : Json.obj("O_ID", str(o, "Sys_Order_Check.CHECK_ORG"), "O_NAME", str(o, "Sys_Order_Check.CHECK_ORG_NAME"));
        return Json.obj("CHECK_ORG", org == null ? "" : str(org, "O_ID"), "CHECK_ORG_NAME", org == null ? "" : str(org, "O_NAME"),
                "CHECK_CONTENT", content);
    }

    /** An approval step, given its other fields, as the screens read it (OrderApproveInfoAdapter): waiting, with no result,
     * remark or answer time yet. */
    static JsonObject waiting(JsonObject step) {
        step.addProperty("CHECKEX_STATES", "0");
        step.addProperty("CHECKEX_HF_CONTENT", "");
        step.addProperty("CHECKEX_HF_CHECK_CONTENT", "");
        step.addProperty("CHECKEX_HF_TIME", "0001-01-01 00:00:00");
        return step;
    }

    /** The order's first approval step that waits (CHECKEX_STATES "0"), or null. */
    static JsonObject waitingStep(JsonObject o) {
        for (JsonElement e : steps(o)) {
            if ("0".equals(str(e.getAsJsonObject(), "CHECKEX_STATES"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The order's approval steps (none when it has no steps of its own). */
    static JsonArray steps(JsonObject o) {
        return o.has("Sys_Order_Check_Ex") ? o.getAsJsonArray("Sys_Order_Check_Ex") : new JsonArray();
    }

    /** The approver's answer on a waiting step: answered, the result ("1" agreed, "0" refused), the time (the server's
     * clock) and the remark. */
    static void answer(JsonObject step, boolean yes, String remark) {
        step.addProperty("CHECKEX_STATES", "1");
        step.addProperty("CHECKEX_HF_CONTENT", yes ? "1" : "0");
        step.addProperty("CHECKEX_HF_CHECK_CONTENT", remark);
        step.addProperty("CHECKEX_HF_TIME", clock("yyyy-MM-dd"));
    }

    /** The server's clock, "<day> HH:mm:ss": now, or today at the time of day a test fixes with -Dstub.clock=HH:mm:ss, or the moment it fixes with -Dstub.clock=yyyy-MM-dd HH:mm:ss. */
    static String clock(String day) {
        Date now = new Date();
        String time = System.getProperty("stub.clock");
        if (time != null && time.contains(" ")) {
            now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time, new ParsePosition(0));
            time = time.substring(time.indexOf(' ') + 1);
        }
        return new SimpleDateFormat(day).format(now) + " " + (time == null ? new SimpleDateFormat("HH:mm:ss").format(now) : time);
    }

    static JsonArray checkEx(Db db, JsonObject o, String state) {
        JsonArray a = new JsonArray();
        JsonObject u = SystemApi.user(db, approver(db, o));
        if (u != null) {
            a.add(Json.obj("CHECKEX_INDEX", "1", "CHECKEX_USER", str(u, "Sys_User.USER_UID"),
                    "CHECKEX_USER_NAME", str(u, "Sys_User.USER_NAME"), "CHECKEX_STATES", PENDING.contains(state) ? "0" : "1",
                    "CHECKEX_HF_CONTENT", APPROVED.contains(state) ? "1" : "0",
                    "CHECKEX_HF_PHONE", str(u, "Sys_User.USER_PHONE"), "CHECKEX_HF_CHECK_CONTENT", "", "CHECKEX_HF_TIME", ""));
        }
        return a;
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** The nested order object of records kept as their detail reply reads them (flights, trains), or null. */
    static JsonObject nested(JsonObject o) {
        for (String k : new String[]{"Sys_Order", "Sys_Train_Order", "Hotel_Order"}) {
            if (o.has(k) && o.get(k).isJsonObject()) {
                return o.getAsJsonObject(k);
            }
        }
        return null;
    }

    /** A field of the record, or of its nested order object. */
    static String str(JsonObject o, String path) {
        if (o == null) {
            return "";
        }
        String v = Db.str(o, path);
        JsonObject n = v.isEmpty() ? nested(o) : null;
        return n == null ? v : Db.str(n, path);
    }

    /** Sets an order field where the record keeps it. */
    static void put(JsonObject o, String field, String value) {
        JsonObject n = nested(o);
        (n != null && !o.has(field) ? n : o).addProperty(field, value);
    }

    /** The record as one flat list row: its own fields and its nested order object's, without the detail lists. */
    static JsonObject flat(JsonObject o) {
        JsonObject row = Json.without(o, DETAIL_PARTS);
        JsonObject n = nested(o);
        if (n != null) {
            for (String k : new String[]{"Sys_Order", "Sys_Train_Order", "Hotel_Order", "Sys_Order_Check", "Sys_Order_Check_Ex"}) {
                row.remove(k);
            }
            for (Map.Entry<String, JsonElement> e : n.entrySet()) {
                row.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        return row;
    }

    static String date(JsonObject o, String path) {
        String d = str(o, path);
        return d.length() > 10 ? d.substring(0, 10) : d;
    }

    static String firstSail(JsonObject o, String field) {
        JsonArray a = o.getAsJsonArray("Sys_Sail");
        return a == null || a.size() == 0 ? "" : str(a.get(0).getAsJsonObject(), field);
    }

    static String join(JsonObject o, String list, String field, String sep) {
        Set<String> names = new LinkedHashSet<>();
        if (o.has(list)) {
            for (JsonElement e : o.getAsJsonArray(list)) {
                names.add(str(e.getAsJsonObject(), field));
            }
        }
        return String.join(sep, names);
    }

    static void defaults(JsonObject row, String... fields) {
        for (String f : fields) {
            if (!row.has(f) || row.get(f).isJsonNull()) {
                row.addProperty(f, "");
            }
        }
    }

    static JsonObject find(Iterable<?> list, String field, String value) {
        if (list == null) {
            return null;
        }
        for (Object e : list) {
            JsonObject o = e instanceof JsonObject ? (JsonObject) e : ((JsonElement) e).getAsJsonObject();
            if (!value.isEmpty() && value.equals(str(o, field))) {
                return o;
            }
        }
        return null;
    }

    /** The order one of whose fields equals one of the request's Params values (templates name their key as they like). */
    static JsonObject findAny(List<JsonObject> list, Req q, String... fields) {
        for (Map.Entry<String, JsonElement> p : q.params().entrySet()) {
            if (p.getValue().isJsonPrimitive()) {
                for (String f : fields) {
                    JsonObject o = find(list, f, p.getValue().getAsString());
                    if (o != null) {
                        return o;
                    }
                }
            }
        }
        return null;
    }

    static int num(String s, int otherwise) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
