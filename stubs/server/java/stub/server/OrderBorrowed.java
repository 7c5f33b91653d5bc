package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import static stub.server.OrderApi.HOTEL;
import static stub.server.OrderApi.TICKET;
import static stub.server.OrderApi.findAny;
import static stub.server.OrderApi.orders;
import static stub.server.OrderApi.str;

/**
 * Answers for calls the order screens make whose FunName (request template) another area owns: the
 * flight detail and refund, and the hotel suppliers' cancel and pay, of the orders in OrderApi's lists.
 * Each is registered only when its owner area has registered none (OrderApi registers after the
 * ticket, hotel and train areas), so the owner's answer wins where there is one. Orders are found by any Params value equal to their number, so the
 * owner's template may name its key as it likes.
 */
final class OrderBorrowed {
    private OrderBorrowed() {
    }

    static void register(Router r) {
        fun(r, "get_ticket_order_detail", (q, db) -> {
            JsonObject o = findAny(orders(db, TICKET), q, "ORDER_NO", "ORDER_ID");
            return o == null ? Json.none("未查询到订单") : Json.ok(ticketDetail(db, o));
        });
        // add_ticket_refound (order number, passenger ids joined by ",", phone, reason, remark): one
        // refund application per leg for the chosen ticketed passengers.
        fun(r, "add_ticket_refound", (q, db) -> {
            JsonObject o = findAny(orders(db, TICKET), q, "ORDER_NO", "ORDER_ID");
            if (o == null || !"已出票".equals(str(o, "ORDER_STATES"))) {
                return Json.obj("FAG", "3", "Error", "", "RET", Json.obj("DATA", "该订单不能退票"));
            }
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            int n = 0;
            for (JsonElement e : o.getAsJsonArray("Sys_Passengers")) {
                JsonObject p = e.getAsJsonObject();
                if (str(p, "PE_REFOUND").isEmpty() && paramHas(q, str(p, "PE_ID"))) {
                    p.addProperty("PE_REFOUND", "退票申请");
                    String ra = db.newId("RA");
                    list(o, "Sys_Refound_Apply").add(Json.obj("RA_ID", ra, "ORDER_ID", str(o, "ORDER_ID"), "PA_HangCheng", str(p, "SAIL_ID"),
                            "RA_STATES", "退票申请", "RA_DATE", now, "PA_ISNEW", "1", "RA_USERPHONE", q.p("PHONE")));
                    list(o, "Sys_Refound_Passengers").add(Json.obj("RP_ID", db.newId("RP"), "RP_RA_ID", ra, "RP_PE_ID", str(p, "PE_ID"),
                            "RP_STATES", "退票申请", "RP_DATE", now, "RP_SUM_FEE", p.get("PE_SALE_FEE")));
                    n++;
                }
            }
            return n == 0 ? Json.obj("FAG", "3", "Error", "", "RET", Json.obj("DATA", "所选乘机人已申请退票"))
                    : Json.ok(Json.obj("DATA", "退票申请提交成功"));
        });
        post(r, "/App_Security/AppTTYHotel.ashx", "exitholteorderret_tty", (q, db) -> {
            JsonObject o = findAny(orders(db, HOTEL), q, "HO_E_ORDER_ID");
            boolean ok = o != null && hotelCancellable(o);
            if (ok) {
                OrderApi.put(o, "HO_STATES", "已取消");
            }
            return Json.ok(Json.obj("cancelResult", ok ? "1" : "0", "coOrderCode", str(o, "HO_E_ORDER_ID"),
                    "message", ok ? "订单取消成功" : "该订单不可取消"));
        });
        post(r, "/App_Security/App_QT_Hotel.ashx", "cancel_holteorder_qt", (q, db) -> {
            JsonObject o = findAny(orders(db, HOTEL), q, "HO_E_ORDER_ID");
            boolean ok = o != null && hotelCancellable(o);
            if (ok) {
                OrderApi.put(o, "HO_STATES", "已取消");
            }
            return Json.ok(Json.obj("IsSuccess", ok ? "1" : "0", "HO_E_ORDER_ID", str(o, "HO_E_ORDER_ID")));
        });
        // The QT pay stays unpaid here: the supplier's pay is not reached, so it is refused.
        post(r, "/App_Security/App_QT_Hotel.ashx", "pay_holteorder_qt", (q, db) -> {
            JsonObject o = findAny(orders(db, HOTEL), q, "HO_E_ORDER_ID");
            return Json.ok(Json.obj("IsSuccess", "0", "HO_E_ORDER_ID", str(o, "HO_E_ORDER_ID")));
        });
    }

    /** ViewTicketOrderDetails RET: the order, its legs, passengers, contacts, approval and refunds. */
    static JsonObject ticketDetail(Db db, JsonObject o) {
        JsonObject order = OrderApi.ticketRow(o);
        JsonArray sails = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("Sys_Sail")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            for (String f : new String[]{"SAIL_SDATE", "SAIL_EDATE"}) {
                s.addProperty(f, OrderApi.date(s, f) + " 00:00:00");
            }
            if (!s.has("SAIL_SCITYAIRPORT")) {
                s.addProperty("SAIL_SCITYAIRPORT", str(s, "SAIL_SCITYNAME") + str(s, "SAIL_TERMINAL"));
                s.addProperty("SAIL_ECITYAIRPORT", str(s, "SAIL_ECITYNAME") + str(s, "SAIL_ENDTERMINAL"));
            }
            if (!s.has("SAIL_TIME")) {
                s.addProperty("SAIL_TIME", String.valueOf(minutes(s)));
            }
            OrderApi.defaults(s, "SAIL_OVERCOUNT", "SAIL_ACNAME", "ORDER_SAIL_TYPE");
            sails.add(s);
        }
        JsonArray passengers = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("Sys_Passengers")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            OrderApi.defaults(p, "PE_REFOUND", "PE_Sign_States", "PE_Cost_Name", "PE_PROJECTNO", "PE_AREA", "PE_CHECKUSER", "PE_TRAVEL_NO",
                    "PE_DBI", "PE_UATP_CARDNO", "PE_UATP_CARDTIME");
            passengers.add(p);
        }
        return Json.obj("Sys_Order", order, "Sys_Sail", sails, "Sys_Passengers", passengers,
                "Sys_Order_Link", o.has("Sys_Order_Link") ? o.get("Sys_Order_Link") : new JsonArray(),
                "Is_Check", OrderApi.approver(db, o).isEmpty() ? "0" : "1",
                "Sys_Order_Check", OrderApi.check(db, o, str(o, o.has("Sys_Order_Check") ? "Sys_Order_Check.CHECK_CONTENT" : "ORDER_CONTENT")),
                "Sys_Order_Check_Ex", o.has("Sys_Order_Check_Ex") ? o.get("Sys_Order_Check_Ex") : OrderApi.checkEx(db, o, str(o, "ORDER_CHECKSTATES")),
                "oSys_SignList", "", "Sys_Invoice_Title_List", new JsonArray());
    }

    /** A leg's flying time in minutes, from its departure and arrival dates and times. */
    private static long minutes(JsonObject sail) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            return (f.parse(OrderApi.date(sail, "SAIL_EDATE") + " " + str(sail, "SAIL_ETIME")).getTime()
                    - f.parse(OrderApi.date(sail, "SAIL_SDATE") + " " + str(sail, "SAIL_STIME")).getTime()) / 60000;
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    static boolean hotelCancellable(JsonObject o) {
        String s = str(o, "HO_STATES");
        return !Arrays.asList("已取消", "已退订", "无效", "已入住", "已离店").contains(s) && str(o, "HO_IN_DATE").compareTo(OrderApi.day(0)) >= 0;
    }

    /** ViewHotelOrderInfoDataNew RET: the order, guests, nightly prices, approval, and oRetObj.Fag "1" when it can be cancelled. */
    static JsonObject hotelDetail(Db db, JsonObject o) {
        JsonArray guests = new JsonArray();
        if (o.has("Sys_Hotel_Passengers")) {
            for (JsonElement e : o.getAsJsonArray("Sys_Hotel_Passengers")) {
                JsonObject g = e.getAsJsonObject().deepCopy();
                g.addProperty("HP_HO_IN_DATE", str(o, "HO_IN_DATE"));
                g.addProperty("HP_HO_OUT_DATE", str(o, "HO_OUT_DATE"));
                guests.add(g);
            }
        }
        return Json.obj("Hotel_Order", OrderApi.hotelRow(o), "Sys_Hotel_Passengers", guests,
                "Sys_Hotel_Order_Price_Details", o.has("Sys_Hotel_Order_Price_Details") ? o.get("Sys_Hotel_Order_Price_Details") : new JsonArray(),
                "Is_Check", OrderApi.approver(db, o).isEmpty() ? "0" : "1",
                "Sys_Order_Check", OrderApi.check(db, o, str(o, "HO_CONTENT")),
                "Sys_Order_Check_Ex", OrderApi.checkEx(db, o, str(o, "HO_CHECK_STATES")),
                "oRetObj", Json.obj("Fag", hotelCancellable(o) ? "1" : "0", "RetValue", ""),
                "Hotel_Share_FeeList", new JsonArray());
    }

    private static boolean paramHas(Req q, String id) {
        for (java.util.Map.Entry<String, JsonElement> p : q.params().entrySet()) {
            if (p.getValue().isJsonPrimitive() && !id.isEmpty()
                    && Arrays.asList(p.getValue().getAsString().split(",")).contains(id)) {
                return true;
            }
        }
        return false;
    }

    private static JsonArray list(JsonObject o, String key) {
        if (!o.has(key)) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    private static void fun(Router r, String funName, Router.Handler h) {
        if (r.funs.keySet().stream().noneMatch(k -> k.equals(funName) || k.endsWith("/" + funName))) {
            r.fun(funName, h);
        }
    }

    private static void post(Router r, String path, String funName, Router.Handler h) {
        if (!r.posts.containsKey(path + "#" + funName)) {
            r.post(path, funName, h);
        }
    }
}
