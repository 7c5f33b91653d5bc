package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * The stand-in server's answers for flights (domestic tickets, changes, refunds, sign/pay). Seed data: resources seed/ticket.json, read as
 * db.area("ticket"): airports (code, city code, names), airlines, flights (a daily schedule with its cabins, prices, seats and rule ids),
 * rules (refund/change texts), city_policies, luggage, train_routes (city pairs a business trip is pointed to the train for), policies
 * (per customer: the cabin grades a business trip may book). A search (get_ticket_code) is kept in queries under its code with the fares
 * chosen for each leg; the orders made from it are kept in orders.
 */
final class TicketApi {
    private TicketApi() {
    }

    /** Called once by the server core at start: register this area's handlers here. */
    static void register(Router r) {
        r.fun("init_order_flow", (q, db) -> {
            String id = db.newId("OF");
            db.map("ticket", "order_flows").addProperty(id, q.uid());
            return Json.ok(Json.obj("DATA", id));
        });
        r.fun("get_ticket_code", TicketApi::ticketCode);
        r.fun("get_ticket_list", (q, db) -> flightList(q, db, true));
        r.fun("get_air_private_db", (q, db) -> flightList(q, db, false));
        r.fun("get_ticket_list_screen_new", (q, db) -> screen(q, db, true));
        r.fun("get_ticket_list_screen", (q, db) -> screen(q, db, false));
        r.fun("get_ticket_list_hkgs", (q, db) -> {
            JsonObject query = query(q, db);
            if (query == null) {
                return expiredQuery();
            }
            List<String> codes = new ArrayList<>();
            for (JsonObject f : legFlights(db, query, leg(q))) {
                if (!codes.contains(Db.str(f, "CA"))) {
                    codes.add(Db.str(f, "CA"));
                }
            }
            JsonArray list = new JsonArray();
            for (JsonElement a : db.list("ticket", "airlines")) {
                if (codes.contains(Db.str(a.getAsJsonObject(), "A2"))) {
                    list.add(a);
                }
            }
            return list.size() == 0 ? Json.none("暂无航空公司") : Json.ok(Json.obj("Air_Data", list));
        });
        r.fun("get_city_policy", (q, db) -> {
            JsonObject p = db.find("ticket", "city_policies", "CITY_NAME", q.p("CITY_NAME"));
            return p == null ? Json.none("暂无提醒") : Json.ok(Json.obj("DATA", Db.str(p, "DATA")));
        });
        r.fun("get_on_business_data", (q, db) -> seats(q, db, true));
        r.fun("get_ticket_booking", (q, db) -> seats(q, db, false));
        r.fun("get_ticket_is_next_gw", TicketApi::isNext);
        r.fun("get_tgq_data", (q, db) -> {
            JsonObject rule = db.area("ticket").getAsJsonObject("rules").getAsJsonObject(q.p("H9"));
            return rule == null ? Json.none("暂无退改签规定") : Json.ok(Json.obj("TGX_Data", rule));
        });
        r.fun("get_flight_stop", (q, db) -> {
            JsonObject f = db.find("ticket", "flights", "KEY", q.p("HBH"));
            return f == null ? Json.none("暂无航班") : Json.ok(Json.obj("Message", Db.str(f, "STOPS")));
        });
        r.fun("get_base_luggage", (q, db) -> {
            String grade = "";
            for (JsonElement e : db.list("ticket", "flights")) {
                for (JsonElement c : e.getAsJsonObject().getAsJsonArray("CABINS")) {
                    if (Db.str(e.getAsJsonObject(), "CA").equals(q.p("AIR_CODE")) && Db.str(c.getAsJsonObject(), "H7").equals(q.p("CLASS_CODE"))) {
                        grade = Db.str(c.getAsJsonObject(), "GRADE");
                    }
                }
            }
            for (JsonObject l : db.all("ticket", "luggage", "AIR_CODE", q.p("AIR_CODE"))) {
                if (Db.str(l, "CLASS_GRADE").equals(grade)) {
                    JsonObject out = l.deepCopy();
                    out.addProperty("CLASS_CODES", q.p("CLASS_CODE"));
                    return Json.ok(Json.obj("oBase_Luggage", out));
                }
            }
            return Json.none("暂无行李额信息");
        });
        r.fun("get_ticket_order", TicketApi::orderPage);
        r.fun("update_passenger_cache", (q, db) -> {
            JsonObject query = query(q, db);
            if (query == null) {
                return expiredQuery();
            }
            query.add("PASSENGERS", q.params().get("Sys_Passengers"));
            return Json.ok(Json.obj("DATA", "1"));
        });
        r.fun("get_order_pat", (q, db) -> {
            JsonObject query = query(q, db);
            if (query == null) {
                return expiredQuery();
            }
            JsonArray changed = new JsonArray();
            for (String leg : legs(query)) {
                JsonObject kept = query.getAsJsonObject("LEGS").getAsJsonObject(leg);
                JsonObject now = currentFare(db, query, leg, kept);
                if (now == null) {
                    return Json.ok(Json.obj("PAT_RET", "-1"));
                }
                if (now.get("价格").getAsInt() != kept.get("价格").getAsInt()) {
                    query.getAsJsonObject("LEGS").add(leg, now);
                    changed.add(Json.obj("NO", leg, "FlightNO", Db.str(now, "KEY"), "Seat", Db.str(now, "H7"),
                            "AFTERPAT_BEFOREFEE", Db.str(kept, "价格"), "AFTERPAT_T_FEE", Db.str(now, "价格"),
                            "AFTERPAT_PLANE_FEE", now.get("F13").getAsInt(), "AFTERPAT_FUEL_FEE", now.get("F14").getAsInt()));
                }
            }
            return Json.ok(Json.obj("PAT_RET", changed.size() == 0 ? "1" : "0", "Obj_H_Seat_PAT", changed));
        });
        r.fun("get_right_user_seat", (q, db) -> {
            JsonObject query = query(q, db);
            if (query == null) {
                return expiredQuery();
            }
            List<String> allowed = split(Db.str(policy(db, q.uid()), "BUSINESS_GRADES"));
            for (String leg : legs(query)) {
                if (!allowed.isEmpty() && !allowed.contains(grade(db, query.getAsJsonObject("LEGS").getAsJsonObject(leg)))) {
                    return Json.ok(Json.obj("DATA", "1"));
                }
            }
            return Json.ok(Json.obj("DATA", "0"));
        });
        r.fun("get_passage_noshow", (q, db) -> {
            JsonArray out = new JsonArray();
            JsonElement data = q.params().get("Data");
            for (JsonElement e : data == null ? new JsonArray() : data.getAsJsonArray()) {
                for (JsonElement o : OrderApi.orders(db, OrderApi.TICKET)) {
                    for (JsonElement p : o.getAsJsonObject().getAsJsonArray("Sys_Passengers")) {
                        if (Db.str(p.getAsJsonObject(), "PE_NO").equals(Db.str(e.getAsJsonObject(), "PE_NO"))
                                && "1".equals(Db.str(p.getAsJsonObject(), "PE_NOSHOW"))) {
                            out.add(Json.obj("PE_NAME", Db.str(e.getAsJsonObject(), "PE_NAME"), "PE_CLASS", Db.str(e.getAsJsonObject(), "PE_CLASS"),
                                    "PE_NO", Db.str(e.getAsJsonObject(), "PE_NO"), "ORDER_ID", OrderApi.str(o.getAsJsonObject(), "ORDER_NO")));
                        }
                    }
                }
            }
            return Json.ok(Json.obj("DATA", out));
        });
        r.fun("save_ticket_order_info", TicketApi::saveOrder);
        r.fun("add_tempuser", (q, db) -> {
            JsonObject me = q.user(db);
            if (me == null) {
                return Json.expired("用户会话失效");
            }
            JsonObject user = q.params().getAsJsonObject("Sys_User"), no = q.params().getAsJsonObject("Sys_User_NO");
            if (user == null || no == null || Db.str(user, "USER_NAME").isEmpty() || Db.str(no, "USERNO_NO").isEmpty()) {
                return Json.ok(Json.obj("DATA", "0"));
            }
            List<JsonObject> known = new ArrayList<>(db.all("system", "users", "CR_CODE", Db.str(me, "CR_CODE")));
            known.addAll(db.all("system", "temp_users", "OWNER_UID", q.uid()));
            for (JsonObject k : known) {
                for (JsonElement n : k.getAsJsonArray("Sys_User_NO")) {
                    if (Db.str(n.getAsJsonObject(), "USERNO_NO").equalsIgnoreCase(Db.str(no, "USERNO_NO"))) {
                        return Json.ok(Json.obj("DATA", "-2"));
                    }
                }
                if (Db.str(k, k.has("Sys_User") ? "Sys_User.USER_PHONE" : "USER_PHONE").equals(Db.str(user, "USER_PHONE"))) {
                    return Json.ok(Json.obj("DATA", "-3"));
                }
            }
            String id = db.newId("TU");
            JsonObject n = no.deepCopy();
            n.addProperty("USER_ID", id);
            JsonArray nos = new JsonArray();
            nos.add(n);
            db.list("system", "temp_users").add(Json.obj("USER_UID", id, "OWNER_UID", q.uid(), "USER_NAME", Db.str(user, "USER_NAME"),
                    "USER_PHONE", Db.str(user, "USER_PHONE"), "USER_EMAIL", Db.str(user, "USER_EMAIL"), "USER_ORIGIN", Db.str(user, "USER_ORIGIN"),
                    "USER_RELATION", Db.str(user, "USER_RELATION"), "Sys_User_NO", nos));
            return Json.ok(Json.obj("DATA", "1"));
        });
        r.fun("get_ticket_order_confirm", TicketApi::confirmPage);
        r.fun("conkey_right_data", (q, db) -> {
            JsonObject query = query(q, db);
            if (query == null) {
                return expiredQuery();
            }
            List<String> same = new ArrayList<>();
            JsonObject save = query.getAsJsonObject("SAVE");
            for (JsonElement o : OrderApi.orders(db, OrderApi.TICKET)) {
                JsonObject order = o.getAsJsonObject();
                if (cancelled(order)) {
                    continue;
                }
                for (JsonElement p : save.getAsJsonArray("Sys_Passengers")) {
                    for (JsonElement sail : order.getAsJsonArray("Sys_Sail")) {
                        for (String leg : legs(query)) {
                            JsonObject fare = query.getAsJsonObject("LEGS").getAsJsonObject(leg);
                            if (Db.str(sail.getAsJsonObject(), "SAIL_SDATE").equals(Db.str(fare, "起飞日期"))
                                    && Db.str(sail.getAsJsonObject(), "SAIL_SCITYNAME").equals(Db.str(fare, "P3"))
                                    && Db.str(sail.getAsJsonObject(), "SAIL_ECITYNAME").equals(Db.str(fare, "P33"))
                                    && hasPassenger(order, Db.str(p.getAsJsonObject(), "PE_NO"))) {
                                same.add("订单" + OrderApi.str(order, "ORDER_NO") + "：" + Db.str(fare, "起飞日期") + " " + Db.str(fare, "P3") + "-"
                                        + Db.str(fare, "P33") + ",乘机人" + Db.str(p.getAsJsonObject(), "PE_NAME") + "已有相同行程");
                            }
                        }
                    }
                }
            }
            return Json.ok(Json.obj("Message", String.join("|", same)));
        });
        r.fun("add_ticket_order_new_data", TicketApi::addOrder);
        r.fun("add_ticket_order_info", TicketApi::addOrder);
        r.fun("get_order_list", (q, db) -> {
            JsonArray list = new JsonArray();
            for (JsonElement o : OrderApi.orders(db, OrderApi.TICKET)) {
                if (OrderApi.str(o.getAsJsonObject(), "ORDER_NO").equals(q.p("ORDER_NO"))) {
                    list.add(row(OrderApi.flat(o.getAsJsonObject())));
                }
            }
            return Json.ok(Json.obj("Sys_Order", list, "Record_Count", String.valueOf(list.size())));
        });
        r.fun("close_order_flow", (q, db) -> {
            db.map("ticket", "order_flows").remove(q.p("OL_OFID"));
            return Json.ok(Json.obj("DATA", "1"));
        });
        // set_cannel_order: cancels an order of the user's company that is neither paid nor ticketed; a refusal is FAG "2" with the
        // reason in DATA, in the compact form the screens parse (they read FAG "2" themselves).
        r.fun("set_cannel_order", (q, db) -> {
            JsonObject order = order(db, q.p("ORDER_NO"));
            String refusal = order == null ? "未查询到订单"
                    : !Db.str(SystemApi.user(db, q.uid()), "CR_CODE").equals(company(db, order)) ? "无权取消该订单"
                    : cancelled(order) ? "订单已取消"
                    : STATE_PAID.equals(OrderApi.str(order, "ORDER_PAYSTATIS")) || STATE_ISSUED.equals(OrderApi.str(order, "ORDER_STATES")) ? "订单已付款或已出票，不能取消" : "";
            if (!refusal.isEmpty()) {
                return "{\"FAG\":\"2\",\"Error\":\"\",\"RET\":{\"DATA\":\"" + refusal + "\"}}";
            }
            OrderApi.put(order, "ORDER_STATES", STATE_CANCELLED);
            OrderApi.put(order, "ORDER_CANCEL_RESON", "用户取消");
            return Json.ok(Json.obj("DATA", "1"));
        });
        r.fun("restricted_original_order", (q, db) -> {
            JsonObject pe = passenger(order(db, q.p("ORDER_ID")), "PE_NO", q.p("PE_NO"));
            return Json.ok(Json.obj("DATA", pe != null && Db.str(pe, "PE_Sign_States").isEmpty() ? "1" : "0"));
        });
        r.fun("get_ibe_db_sign", (q, db) -> flightList(q, db, true));
        r.fun("get_ticket_is_next", TicketApi::isNext);
        r.fun("add_ticket_update", TicketApi::changeApply);
        r.fun("get_huoli_signflightlist", (q, db) -> {
            JsonObject query = query(q, db);
            JsonObject order = orderOf(db, q.p("PE_ID"));
            if (query == null || order == null) {
                return expiredQuery();
            }
            query.addProperty("CA1", Db.str(order.getAsJsonArray("Sys_Sail").get(0).getAsJsonObject(), "SAIL_AC"));
            return flightList(q, db, false);
        });
        r.fun("get_huoliseat_data", (q, db) -> seats(q, db, false));
        r.fun("get_sign_confirm", TicketApi::signConfirm);
        r.fun("submit_signticket", TicketApi::signSubmit);
        r.fun("get_huoli_freequery", TicketApi::refundFee);
        r.fun("upload_refund_file", (q, db) -> {
            if (q.p("IMG").isEmpty()) {
                return "{\"FAG\":\"2\",\"Error\":\"\",\"RET\":{\"DATA\":\"请上传证明材料\"}}";
            }
            db.list("ticket", "refund_files").add(Json.obj("PE_IDS", q.p("PE_IDS"), "NAME", q.p("IMG_URI"), "SIZE", q.p("IMG").length(), "USER_UID", q.uid()));
            return Json.ok(Json.obj("DATA", "1"));
        });
        r.fun("refund_submit_ticket_ops", TicketApi::refundApply);
        r.fun("get_tgq_sail", (q, db) -> {
            for (JsonElement o : OrderApi.orders(db, OrderApi.TICKET)) {
                for (JsonElement e : o.getAsJsonObject().getAsJsonArray("Sys_Sail")) {
                    if (Db.str(e.getAsJsonObject(), "SAIL_ID").equals(q.p("SAIL_ID"))) {
                        JsonObject rule = db.area("ticket").getAsJsonObject("rules").getAsJsonObject(Db.str(e.getAsJsonObject(), "SAIL_RULE"));
                        if (rule != null) {
                            return Json.ok(Json.obj("Sys_Sail_Gq", Json.obj("SAIL_ID", q.p("SAIL_ID"), "SAIL_TYPE", Db.str(e.getAsJsonObject(), "SAIL_TYPE"),
                                    "SAIL_GQ_T", Db.str(rule, "T0"), "SAIL_GQ_G", Db.str(rule, "T1"), "SAIL_GQ_Q", Db.str(rule, "T2"))));
                        }
                        if (e.getAsJsonObject().has("SAIL_GQ_T")) {
                            return Json.ok(Json.obj("Sys_Sail_Gq", Json.obj("SAIL_ID", q.p("SAIL_ID"), "SAIL_TYPE", Db.str(e.getAsJsonObject(), "SAIL_TYPE"),
                                    "SAIL_GQ_T", Db.str(e.getAsJsonObject(), "SAIL_GQ_T"), "SAIL_GQ_G", Db.str(e.getAsJsonObject(), "SAIL_GQ_G"),
                                    "SAIL_GQ_Q", Db.str(e.getAsJsonObject(), "SAIL_GQ_Q"))));
                        }
                    }
                }
            }
            return Json.none("暂无退改签规则");
        });
        r.fun("online_pay_ticket", (q, db) -> payPage(q, db, q.p("ORDER_NO"), "在线支付"));
        r.fun("yee_pay_ticket", (q, db) -> payPage(q, db, q.p("ORDER_NO"), "易宝支付"));
        r.fun("online_pay_sign", (q, db) -> payPage(q, db, signOrder(db, q.p("SSID")), "在线支付"));
        r.fun("yee_pay_sign", (q, db) -> payPage(q, db, signOrder(db, q.p("SSID")), "易宝支付"));
        // submit_check (ORDER_NO, CHECK_STATES "1" approve / "0" refuse, CHECK_CONTENT): the answer of the approver whose turn it is.
        // The last approval approves the order; a refusal refuses and cancels it. DATA "0" when it is not this user's turn.
        r.fun("submit_check", (q, db) -> {
            JsonObject order = order(db, q.p("ORDER_NO"));
            boolean yes = "1".equals(q.p("CHECK_STATES"));
            if (order != null && !order.has("Sys_Order_Check_Ex") && q.uid().equals(OrderApi.approver(db, order))
                    && OrderApi.PENDING.contains(OrderApi.str(order, "ORDER_CHECKSTATES"))) {
                // An order without approval steps (the orders area's seed): its one approver decides it, and it keeps her step, answered.
                order.add("Sys_Order_Check_Ex", OrderApi.checkEx(db, order, CHECK_WAIT));
                OrderApi.answer(OrderApi.waitingStep(order), yes, q.p("CHECK_CONTENT"));
                OrderApi.put(order, "ORDER_CHECKSTATES", yes ? "已通过" : CHECK_NO);
                OrderApi.put(order, "ORDER_STATES", !yes ? STATE_CANCELLED : OrderApi.ONLINE.contains(OrderApi.str(order, "ORDER_SUBPMTYPE")) ? STATE_BOOKED : "出票中");
                return Json.ok(Json.obj("DATA", "1"));
            }
            if (order == null || !awaits(order, q.uid())) {
                return Json.ok(Json.obj("DATA", "0"));
            }
            OrderApi.answer(OrderApi.waitingStep(order), yes, q.p("CHECK_CONTENT"));
            if (!yes) {
                OrderApi.put(order, "ORDER_CHECKSTATES", CHECK_NO);
                OrderApi.put(order, "ORDER_STATES", STATE_CANCELLED);
            } else if (OrderApi.waitingStep(order) == null) {
                OrderApi.put(order, "ORDER_CHECKSTATES", CHECK_OK);
            }
            return Json.ok(Json.obj("DATA", "1"));
        });
    }

    // ---------------------------------------------------------------- search

    /**
     * get_ticket_code: keeps the search and answers its code in DATA. A business search on a route the seed lists in train_routes is
     * first answered DATA "1" (the app then suggests the train); the app asks again with GLT "1" to book the flight anyway.
     */
    private static Object ticketCode(Req q, Db db) {
        if (q.user(db) == null) {
            return Json.expired("用户会话失效");
        }
        String from = city(db, q.p("SC"), q.p("SA")), to = city(db, q.p("EC"), q.p("EA"));
        if (from.isEmpty() || to.isEmpty()) {
            return Json.fail("未知的出发或到达城市");
        }
        if (q.p("GLT").isEmpty() && contains(db.list("ticket", "train_routes"), from + "-" + to)) {
            return Json.ok(Json.obj("DATA", "1"));
        }
        String code = db.newId("TQ");
        JsonObject query = q.params().deepCopy();
        query.addProperty("USER_UID", q.uid());
        query.addProperty("FROM", from);
        query.addProperty("TO", to);
        query.add("LEGS", new JsonObject());
        query.addProperty("CODE", code);
        db.map("ticket", "queries").add(code, query);
        return Json.ok(Json.obj("DATA", code));
    }

    /** get_ticket_list (business) / get_air_private_db (private): the leg's flights on SD, each shown with its lowest fare. */
    private static Object flightList(Req q, Db db, boolean business) {
        JsonObject query = query(q, db);
        if (query == null) {
            return expiredQuery();
        }
        String leg = leg(q);
        query.addProperty("SD" + leg, q.p("SD"));
        query.addProperty("BUSINESS", business);
        JsonArray list = new JsonArray();
        for (JsonObject f : legFlights(db, query, leg)) {
            JsonObject low = null;
            for (JsonObject fare : fares(db, query, leg, f)) {
                if (low == null || fare.get("价格").getAsInt() < low.get("价格").getAsInt()) {
                    low = fare;
                }
            }
            if (low != null) {
                list.add(low);
            }
        }
        return Json.ok(Json.obj("Air_Data", list));
    }

    /** get_ticket_list_screen(_new): the leg's flights filtered by departure time slots (ST), airlines (CA), cabin grades (SE), sorted by ASC. */
    private static Object screen(Req q, Db db, boolean business) {
        JsonObject query = query(q, db);
        if (query == null) {
            return expiredQuery();
        }
        String leg = leg(q);
        query.addProperty("CA" + leg, q.p("CA"));
        query.addProperty("SE" + leg, q.p("SE"));
        List<String> slots = split(q.p("ST"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : legFlights(db, query, leg)) {
            String dep = Db.str(f, "DEP").replace(":", "");
            boolean inSlot = slots.isEmpty();
            for (String s : slots) {
                inSlot |= s.length() == 4 && dep.compareTo(s.substring(0, 2) + "00") >= 0 && dep.compareTo(s.substring(2) + "00") < 0;
            }
            JsonObject low = null;
            for (JsonObject fare : fares(db, query, leg, f)) {
                if (low == null || fare.get("价格").getAsInt() < low.get("价格").getAsInt()) {
                    low = fare;
                }
            }
            if (inSlot && low != null) {
                rows.add(low);
            }
        }
        Comparator<JsonObject> byPrice = Comparator.comparingInt(o -> o.get("价格").getAsInt());
        Comparator<JsonObject> byTime = Comparator.comparing(o -> Db.str(o, "起飞时间"));
        switch (q.p("ASC")) {
            case "1": rows.sort(byPrice); break;
            case "2": rows.sort(byPrice.reversed()); break;
            case "3": rows.sort(byTime); break;
            case "4": rows.sort(byTime.reversed()); break;
            default: break;
        }
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        return Json.ok(Json.obj("Obj_H_Data", list));
    }

    /** get_on_business_data / get_ticket_booking: every fare of one flight (HBH) of the leg. */
    private static Object seats(Req q, Db db, boolean business) {
        JsonObject query = query(q, db);
        if (query == null) {
            return expiredQuery();
        }
        String leg = leg(q);
        JsonArray list = new JsonArray();
        for (JsonObject f : legFlights(db, query, leg)) {
            if (Db.str(f, "KEY").equals(q.p("HBH"))) {
                for (JsonObject fare : fares(db, query, leg, f)) {
                    list.add(fare);
                }
            }
        }
        return Json.ok(Json.obj("Seat_Data", list));
    }

    /**
     * get_ticket_is_next_gw: TYPE 1 keeps the fare picked for leg DS; TYPE 2 swaps a leg's fare for another (the order page's lower-fare
     * hint). Answered as compact text, as the list adapter reads it: DATA "" when no leg is left to pick, else the return leg to search.
     */
    private static Object isNext(Req q, Db db) {
        JsonObject query = query(q, db);
        if (query == null) {
            return "{\"FAG\":\"404\",\"Error\":\"查询已过期\"}";
        }
        String leg = q.p("DS");
        JsonObject fare = null;
        for (JsonObject f : legFlights(db, query, leg)) {
            if (Db.str(f, "KEY").equals(q.p("HBH"))) {
                for (JsonObject x : fares(db, query, leg, f)) {
                    if (Db.str(x, "H7").equals(q.p("SE"))) {
                        fare = x;
                    }
                }
            }
        }
        if (fare == null || "0".equals(Db.str(fare, "H6"))) {
            return "{\"FAG\":\"-1\",\"Error\":\"该舱位已售完\"}";
        }
        JsonObject legs = query.getAsJsonObject("LEGS");
        legs.add(leg, fare);
        if ("1".equals(q.p("TYPE")) && "1".equals(leg)) {
            legs.remove("2");
        }
        if ("1".equals(q.p("TYPE")) && "2".equals(Db.str(query, "FG")) && "1".equals(leg)) {
            return "{\"FAG\":\"1\",\"Error\":\"\",\"RET\":{\"DATA\":\"2\",\"No\":\"2\",\"StartCityCode\":\"" + Db.str(query, "EC")
                    + "\",\"EndCityCode\":\"" + Db.str(query, "SC") + "\",\"DATE\":\"" + Db.str(query, "ED") + "\",\"AirLine\":\""
                    + Db.str(query, "CA") + "\",\"Seat\":\"" + Db.str(query, "SE") + "\"}}";
        }
        return "{\"FAG\":\"1\",\"Error\":\"\",\"RET\":{\"DATA\":\"\"}}";
    }

    // ---------------------------------------------------------------- order

    static final String STATE_BOOKED = "已预订", STATE_ISSUED = "已出票", STATE_CANCELLED = "已取消", STATE_INVALID = "无效";
    static final String PAY_NONE = "未付款", STATE_PAID = "已付款";
    static final String CHECK_WAIT = "未审核", CHECK_OK = "已审批", CHECK_NO = "未通过";

    /**
     * get_ticket_order: the order page for the fares picked in the search CODE: the legs, the customer's order rule and payments, the
     * user's contact phone, and whether the order needs approval (Is_Check "1" when the user has an approver and the department's
     * approval is on). A business trip on a fare that is not the leg's lowest of the day must give a reason (Is_Write_LowerPrice).
     */
    private static Object orderPage(Req q, Db db) {
        JsonObject query = query(q, db);
        JsonObject u = q.user(db);
        if (u == null) {
            return Json.expired("用户会话失效");
        }
        if (query == null || !query.getAsJsonObject("LEGS").has("1")) {
            return expiredQuery();
        }
        JsonObject rule = db.area("ticket").getAsJsonObject("order_rules").getAsJsonObject(Db.str(u, "CR_CODE")).deepCopy();
        JsonArray seats = new JsonArray();
        boolean lowest = true;
        for (String leg : legs(query)) {
            JsonObject fare = query.getAsJsonObject("LEGS").getAsJsonObject(leg);
            seats.add(fare);
            for (JsonObject f : legFlights(db, query, leg)) {
                for (JsonObject other : fares(db, query, leg, f)) {
                    lowest &= !"1".equals(Db.str(other, "IsSelect")) || other.get("价格").getAsInt() >= fare.get("价格").getAsInt();
                }
            }
        }
        if (!lowest && query.has("BUSINESS") && query.get("BUSINESS").getAsBoolean()) {
            rule.addProperty("Is_Show_LowerPrice", "1");
            rule.addProperty("Is_Write_LowerPrice", "1");
        }
        JsonObject org = SystemApi.org(db, u);
        return Json.ok(Json.obj("User_ID", q.uid(), "User_Name", Db.str(u, "Sys_User.USER_NAME"), "Org_Name", Db.str(org, "O_NAME"),
                "Link_User", Db.str(u, "Sys_User.USER_PHONE"), "Is_Lower", lowest ? "0" : "1", "IsOpen", "0",
                "Is_Check", needsCheck(db, u) ? "1" : "0", "Sys_Order_Rule", rule, "Obj_H_SeatList", seats,
                "Sys_PayMent", db.area("ticket").getAsJsonObject("payments").get(Db.str(u, "CR_CODE"))));
    }

    static boolean needsCheck(Db db, JsonObject user) {
        return !Db.str(user, "APPROVER_UID").isEmpty() && "1".equals(Db.str(SystemApi.org(db, user), "O_CHECKSET"));
    }

    /** save_ticket_order_info: keeps the filled order (Params is the app's ViewTicketOrderSave); DATA "1", or the reason it is refused. */
    private static Object saveOrder(Req q, Db db) {
        JsonObject query = query(q, db);
        JsonObject u = q.user(db);
        if (u == null) {
            return Json.ok(Json.obj("DATA", "0"));
        }
        if (query == null || !query.getAsJsonObject("LEGS").has("1") || ("2".equals(Db.str(query, "FG")) && !query.getAsJsonObject("LEGS").has("2"))) {
            return expiredQuery();
        }
        JsonObject save = q.params();
        JsonArray pes = save.has("Sys_Passengers") ? save.getAsJsonArray("Sys_Passengers") : new JsonArray();
        if (pes.size() == 0) {
            return Json.ok(Json.obj("DATA", "请选择乘机人"));
        }
        for (JsonElement e : pes) {
            JsonObject p = e.getAsJsonObject();
            if (Db.str(p, "PE_NO").isEmpty() || Db.str(p, "PE_NAME").isEmpty()) {
                return Json.ok(Json.obj("DATA", "乘机人" + Db.str(p, "PE_NAME") + "的证件信息不完整"));
            }
        }
        if ("1".equals(Db.str(save, "Is_Check")) && (!save.has("Sys_Org_Check") || save.getAsJsonArray("Sys_Org_Check").size() == 0)) {
            return Json.ok(Json.obj("DATA", "请选择审批人"));
        }
        query.add("SAVE", save);
        return Json.ok(Json.obj("DATA", "1"));
    }

    /** get_ticket_order_confirm: the kept order as it will be made (legs, passengers with their insurance, contacts, approvers). */
    private static Object confirmPage(Req q, Db db) {
        JsonObject query = query(q, db);
        if (query == null || !query.has("SAVE")) {
            return expiredQuery();
        }
        JsonObject order = build(db, query, q.uid(), "", "");
        JsonObject save = query.getAsJsonObject("SAVE");
        JsonObject ret = Json.obj("Sys_Order", row(order), "Obj_H_Seat", seatsOf(query), "Sys_Passengers", order.get("Confirm_Passengers"),
                "Sys_Order_Link", order.get("Sys_Order_Link"), "CHECK_CONTENT", Db.str(save, "Check_Content"),
                "ORDER_ACCEPTOPSBAK", Db.str(save, "ORDER_CONTENT"), "ORDER_NPCONTENT", Db.str(save, "ORDER_NPCONTENT"),
                "Sys_Order_Check", order.get("Sys_Order_Check"), "Sys_Order_Check_Ex", order.get("Sys_Order_Check_Ex"));
        return Json.ok(ret);
    }

    /**
     * add_ticket_order_new_data (business) / add_ticket_order_info (private): makes the order kept by save_ticket_order_info; its number
     * comes back in Sys_Ret.RetContent. Refused (Sys_Ret.Fag "0") when the search already made an order or a picked cabin is sold out.
     */
    private static Object addOrder(Req q, Db db) {
        JsonObject query = query(q, db);
        if (query == null || !query.has("SAVE")) {
            return expiredQuery();
        }
        if (query.has("ORDER_NO")) {
            return Json.ok(Json.obj("Sys_Ret", Json.obj("Fag", "0", "RetContent", "该行程已提交订单" + Db.str(query, "ORDER_NO"))));
        }
        for (String leg : legs(query)) {
            JsonObject now = currentFare(db, query, leg, query.getAsJsonObject("LEGS").getAsJsonObject(leg));
            if (now == null || "0".equals(Db.str(now, "H6"))) {
                return Json.ok(Json.obj("Sys_Ret", Json.obj("Fag", "0", "RetContent", "您预订的舱位已售完，请重新选择")));
            }
        }
        String no = db.newId("T");
        JsonObject order = build(db, query, q.uid(), no, "1".equals(q.p("USER_TYPE")) ? "因公" : "因私");
        order.remove("Confirm_Passengers");
        db.list("ticket", "orders").add(order);
        query.addProperty("ORDER_NO", no);
        return Json.ok(Json.obj("Sys_Ret", Json.obj("Fag", "1", "RetContent", no)));
    }

    /**
     * An order record as the app's order models read it: Sys_Order, Sys_Sail (one per leg), Sys_Passengers (one per passenger and leg),
     * Sys_Order_Link, Sys_Order_Check / Sys_Order_Check_Ex / Is_Check, with USER_UID (who booked), CR_CODE and CODE (the search).
     */
    private static JsonObject build(Db db, JsonObject query, String uid, String no, String isWeb) {
        JsonObject save = query.getAsJsonObject("SAVE");
        JsonObject u = SystemApi.user(db, uid);
        int premium = 0;
        try {
            premium = Integer.parseInt(Db.str(SystemApi.customer(db, Db.str(u, "CR_CODE")), "CR_BXJE"));
        } catch (NumberFormatException ignored) {
            premium = 0;
        }
        JsonArray sails = new JsonArray(), pes = new JsonArray(), confirm = new JsonArray();
        List<String> sailText = new ArrayList<>(), names = new ArrayList<>();
        double total = 0;
        String seatsLeft = "A", supplier = "", limit = "0001-01-01 00:00:00";
        for (String leg : legs(query)) {
            JsonObject f = query.getAsJsonObject("LEGS").getAsJsonObject(leg);
            String sailId = no + "-" + leg;
            if (!"A".equals(Db.str(f, "H6")) && ("A".equals(seatsLeft) || Db.str(f, "H6").compareTo(seatsLeft) < 0)) {
                seatsLeft = Db.str(f, "H6");
            }
            supplier = Db.str(f, "SUPPLIER").isEmpty() ? supplier : Db.str(f, "SUPPLIER");
            sails.add(Json.obj("SAIL_ID", sailId, "ORDER_ID", no, "SAIL_NO", leg, "SAIL_FAG", "1", "SAIL_TYPE", Db.str(query, "FG"),
                    "SAIL_SCITY", Db.str(f, "P4"), "SAIL_ECITY", Db.str(f, "P44"), "SAIL_SCITYNAME", Db.str(f, "P3"), "SAIL_ECITYNAME", Db.str(f, "P33"),
                    "SAIL_SCITYAIRPORT", Db.str(f, "P1"), "SAIL_ECITYAIRPORT", Db.str(f, "P11"), "SAIL_TERMINAL", Db.str(f, "F10"),
                    "SAIL_ENDTERMINAL", Db.str(f, "F11"), "SAIL_SDATE", Db.str(f, "起飞日期"), "SAIL_EDATE", Db.str(f, "到达日期"),
                    "SAIL_STIME", Db.str(f, "F3"), "SAIL_ETIME", Db.str(f, "F5"), "SAIL_AC", Db.str(f, "CA"), "SAIL_ACNAME", Db.str(f, "A2"),
                    "SAIL_FLIGHTNO", Db.str(f, "KEY"), "SAIL_ACFLIGHTNO", Db.str(f, "KEY"), "SAIL_SHARE", Db.str(f, "F8"), "SAIL_SEAT", Db.str(f, "H7"),
                    "SAIL_GREADE", grade(db, f), "SAIL_REBATE", Db.str(f, "H1"), "SAIL_END_SAIL_REBATE", Db.str(f, "H1"), "SAIL_MODEL", Db.str(f, "F7"),
                    "SAIL_MEALS", f.get("F12").getAsInt() == 1 ? "有餐食" : "无餐食", "SAIL_STOP", Db.str(f, "F9"), "SAIL_RULE", Db.str(f, "H9"),
                    "SAIL_PLANE_FEE", Db.str(f, "F13"), "SAIL_FUEL_FEE", Db.str(f, "F14"), "SAIL_BEFOREFEE", Db.str(f, "价格"),
                    "SAIL_SHOULDFEE", Db.str(f, "价格"), "SAIL_SERVICE_FEE", Db.str(f, "Service_Money_Fee"), "SAIL_PCOUNT", String.valueOf(save.getAsJsonArray("Sys_Passengers").size())));
            sailText.add(String.join(",", Db.str(f, "KEY"), Db.str(f, "P3"), Db.str(f, "P33"), Db.str(f, "起飞日期"), Db.str(f, "F3"), Db.str(f, "F5"),
                    Db.str(f, "H7"), Db.str(f, "价格"), Db.str(f, "折扣信息")));
        }
        int n = 0;
        for (JsonElement e : save.getAsJsonArray("Sys_Passengers")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject pu = SystemApi.user(db, Db.str(p, "PE_USER_ID"));
            names.add(Db.str(p, "PE_NAME"));
            List<String> bx = new ArrayList<>();
            for (String leg : legs(query)) {
                JsonObject f = query.getAsJsonObject("LEGS").getAsJsonObject(leg);
                int count = insurance(save, Db.str(p, "PE_USER_ID"), Db.str(f, "KEY"));
                bx.add(Db.str(f, "KEY") + "," + count + "," + premium);
                double fee = f.get("价格").getAsInt() + f.get("F13").getAsInt() + f.get("F14").getAsInt() + f.get("Service_Money_Fee").getAsDouble() + count * premium;
                total += fee;
                JsonObject pe = Json.obj("PE_ID", no + "-P" + (++n), "ORDER_ID", no, "SAIL_ID", no + "-" + leg, "PE_TYPE", "成人",
                        "PE_NAME", Db.str(p, "PE_NAME"), "PE_CLASS", Db.str(p, "PE_CLASS"), "PE_NO", Db.str(p, "PE_NO"), "PE_PHONE", Db.str(p, "PE_PHONE"),
                        "PE_EMAIL", Db.str(p, "PE_EMAIL"), "PE_USER_ID", Db.str(p, "PE_USER_ID"), "PE_OID", Db.str(p, "PE_OID"),
                        "PE_Org_Name", Db.str(db.find("system", "orgs", "O_ID", Db.str(p, "PE_OID")), "O_NAME"), "PE_COSTCENTERID", Db.str(p, "PE_COSTCENTERID"),
                        "PE_Cost_Name", Db.str(OrderApi.find(pu == null ? null : pu.getAsJsonArray("Sys_CostCenter"), "CC_ID", Db.str(p, "PE_COSTCENTERID")), "CC_NAME"),
                        "PE_PROJECTNO", Db.str(p, "PE_PROJECTNO"), "PE_AREA", Db.str(p, "PE_AREA"), "PE_CHECKUSER", Db.str(p, "PE_CHECKUSER"),
                        "PE_TRAVEL_NO", Db.str(p, "PE_TRAVEL_NO"), "PE_DBI", Db.str(p, "PE_DBI"), "PE_UATP_CARDNO", Db.str(p, "PE_UATP_CARDNO"),
                        "PE_UATP_CARDTIME", Db.str(p, "PE_UATP_CARDTIME"), "PE_SALE_FEE", f.get("价格").getAsDouble(), "PE_PLANE_FEE", f.get("F13").getAsDouble(),
                        "PE_FUEL_FEE", f.get("F14").getAsDouble(), "PE_SERVICE_MONEY_FEE", f.get("Service_Money_Fee").getAsDouble(),
                        "PE_SAFETYCOUNT", count, "PE_SAFETYPRICE", premium, "PE_SAFETY_FEE", count * premium, "PE_SHOULD_FEE", fee,
                        "PE_TICKETNO", "", "PE_Sign_States", "", "PE_REFOUND", "", "PE_SAIL_AC", Db.str(f, "CA"), "PE_BX_CONTENT", "");
                pes.add(pe);
            }
            JsonObject c = pes.get(pes.size() - 1).getAsJsonObject().deepCopy();
            c.addProperty("PE_BX_CONTENT", String.join("|", bx));
            confirm.add(c);
        }
        for (JsonElement e : pes) {
            e.getAsJsonObject().addProperty("PE_BX_CONTENT", confirmBx(confirm, Db.str(e.getAsJsonObject(), "PE_USER_ID"), Db.str(e.getAsJsonObject(), "PE_NO")));
        }
        String payType = Db.str(save, "ORDER_SUBPMTYPE");
        boolean check = "1".equals(Db.str(save, "Is_Check"));
        if (!"企业月结".equals(payType)) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.MINUTE, 30);
            limit = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime());
        }
        JsonObject o = new JsonObject();
        o.addProperty("ORDER_ID", no);
        o.addProperty("ORDER_NO", no);
        o.addProperty("ORDER_TYPE", Db.str(query, "FG"));
        o.addProperty("ORDER_STATES", STATE_BOOKED);
        o.addProperty("ORDER_CHECKSTATES", check ? CHECK_WAIT : "");
        o.addProperty("ORDER_PAYSTATIS", PAY_NONE);
        o.addProperty("ORDER_PMTYPE", Db.str(save, "ORDER_PMTYPE"));
        o.addProperty("ORDER_SUBPMTYPE", payType);
        o.addProperty("ORDER_SUBPMTYPE_ID", Db.str(save, "ORDER_SUBPMTYPE_ID"));
        o.addProperty("ORDER_SUPPLIER", supplier);
        o.addProperty("ORDER_ISWEB", isWeb);
        o.addProperty("ORDER_TRAVELNO", Db.str(save, "ORDER_TRAVELNO"));
        for (String k : new String[]{"ORDER_NPTYPE", "ORDER_NPCONTENT", "ORDER_NSAILTYPE", "ORDER_NSAILCONTENT", "ORDER_APTYPE", "ORDER_APCONTENT",
                "ORDER_NDPCONTENT", "ORDER_TRAVELCONTENT", "ORDER_CONTENT", "ORDER_SELECTSEATYCONTENT", "ORDER_SELECTSEATYTYPE",
                "ORDER_WXZBHBZDPJYY_CONTENT", "ORDER_WXZBHBZDPJYY_TYPE", "ORDER_NTRAINCONTENT", "ORDER_NTRAINTYPE", "ORDER_NOBOOKINGCONTENT",
                "ORDER_NOBOOKINGTYPE", "ORDER_ISDELIVERY", "ORDER_SIGNUSER", "ORDER_LINKPHONE", "ORDER_DCDATE", "ORDER_DCADDRESS"}) {
            o.addProperty(k, Db.str(save, k));
        }
        o.addProperty("ORDER_FEE", total);
        o.addProperty("ORDER_SHOULD_FEE", total);
        o.addProperty("ORDER_OPSUSER", uid);
        o.addProperty("ORDER_ACCEPTDATE", now());
        o.addProperty("ORDER_OPSDATE", now());
        o.addProperty("ORDER_SAIL", String.join("|", sailText));
        o.addProperty("ORDER_PE", String.join(",", names));
        o.addProperty("ORDER_SCITY", Db.str(sails.get(0).getAsJsonObject(), "SAIL_SCITYNAME"));
        o.addProperty("ORDER_ECITY", Db.str(sails.get(0).getAsJsonObject(), "SAIL_ECITYNAME"));
        o.addProperty("ORDER_PNR_LIMITTIME", limit);
        o.addProperty("ORDER_SAIL_MINOVERCOUNT", seatsLeft);
        o.addProperty("ORDER_IS_REFOUND", "0");
        o.addProperty("ORDER_IS_SIGN", "0");
        o.addProperty("ISGQ", "0");
        JsonArray links = new JsonArray();
        for (JsonElement e : save.getAsJsonArray("Sys_Order_Link")) {
            JsonObject l = e.getAsJsonObject().deepCopy();
            l.addProperty("ORDER_ID", no);
            links.add(l);
        }
        JsonArray ex = new JsonArray();
        String org = "";
        for (JsonElement e : save.has("Sys_Org_Check") ? save.getAsJsonArray("Sys_Org_Check") : new JsonArray()) {
            JsonObject c = e.getAsJsonObject();
            org = Db.str(c, "ORG_ID");
            ex.add(OrderApi.waiting(Json.obj("CHECKEX_ID", no + "-C" + Db.str(c, "ORG_CHECK_NO"), "CHECKEX_ORDER_ID", no, "CHECKEX_INDEX", Double.parseDouble(Db.str(c, "ORG_CHECK_NO")),
                    "CHECKEX_USER", Db.str(c, "ORG_CHECKUSER"), "CHECKEX_USER_NAME", Db.str(SystemApi.user(db, Db.str(c, "ORG_CHECKUSER")), "Sys_User.USER_NAME"))));
        }
        JsonObject record = o;
        for (java.util.Map.Entry<String, JsonElement> e : Json.obj("Sys_Sail", sails, "Sys_Passengers", pes, "Confirm_Passengers", confirm, "Sys_Order_Link", links,
                "Is_Check", check ? "1" : "0",
                "Sys_Order_Check", Json.obj("CHECK_ID", no, "CHECK_ORDER_ID", no, "CHECK_ORG", org, "CHECK_ORG_NAME", Db.str(db.find("system", "orgs", "O_ID", org), "O_NAME"),
                        "CHECK_STATES", check ? CHECK_WAIT : "", "CHECK_SET", check ? "1" : "0", "CHECK_CONTENT", Db.str(save, "Check_Content")),
                "Sys_Order_Check_Ex", ex, "Sys_Invoice_Title_List", save.get("Sys_Invoice_Title_List"),
                "USER_UID", uid, "CR_CODE", Db.str(u, "CR_CODE"), "CODE", Db.str(query, "CODE")).entrySet()) {
            record.add(e.getKey(), e.getValue());
        }
        return record;
    }

    private static String confirmBx(JsonArray confirm, String uid, String no) {
        for (JsonElement e : confirm) {
            if (Db.str(e.getAsJsonObject(), "PE_USER_ID").equals(uid) && Db.str(e.getAsJsonObject(), "PE_NO").equals(no)) {
                return Db.str(e.getAsJsonObject(), "PE_BX_CONTENT");
            }
        }
        return "";
    }

    /** The insurance copies the app sent for one passenger (USER_ID) on one flight (KEY). */
    private static int insurance(JsonObject save, String uid, String key) {
        for (JsonElement e : save.has("Sys_Passengers_bx") ? save.getAsJsonArray("Sys_Passengers_bx") : new JsonArray()) {
            JsonObject b = e.getAsJsonObject();
            if (Db.str(b, "USER_ID").equals(uid) && Db.str(b, "KEY").equals(key)) {
                try {
                    return Integer.parseInt(Db.str(b, "NUMBER"));
                } catch (NumberFormatException ex) {
                    return 0;
                }
            }
        }
        return 0;
    }

    private static JsonArray seatsOf(JsonObject query) {
        JsonArray seats = new JsonArray();
        for (String leg : legs(query)) {
            seats.add(query.getAsJsonObject("LEGS").get(leg));
        }
        return seats;
    }

    /** The legs picked in a search: "1", and "2" for a return trip once its fare is picked. */
    static List<String> legs(JsonObject query) {
        List<String> out = new ArrayList<>();
        for (String leg : new String[]{"1", "2"}) {
            if (query.getAsJsonObject("LEGS").has(leg)) {
                out.add(leg);
            }
        }
        return out;
    }

    /** The fare as the seed now prices it (same flight, date and cabin as the kept one), or null when it is gone. */
    private static JsonObject currentFare(Db db, JsonObject query, String leg, JsonObject kept) {
        JsonObject q = query.deepCopy();
        q.addProperty("SD" + leg, Db.str(kept, "起飞日期"));
        q.addProperty("SE" + leg, "");
        for (JsonObject f : legFlights(db, q, leg)) {
            for (JsonObject fare : fares(db, q, leg, f)) {
                if (Db.str(fare, "KEY").equals(Db.str(kept, "KEY")) && Db.str(fare, "H7").equals(Db.str(kept, "H7"))) {
                    return fare;
                }
            }
        }
        return null;
    }

    private static String grade(Db db, JsonObject fare) {
        JsonObject f = db.find("ticket", "flights", "KEY", Db.str(fare, "KEY"));
        for (JsonElement c : f.getAsJsonArray("CABINS")) {
            if (Db.str(c.getAsJsonObject(), "H7").equals(Db.str(fare, "H7"))) {
                return Db.str(c.getAsJsonObject(), "GRADE");
            }
        }
        return "";
    }

    private static JsonObject policy(Db db, String uid) {
        JsonElement p = db.area("ticket").getAsJsonObject("policies").get(Db.str(SystemApi.user(db, uid), "CR_CODE"));
        return p == null ? new JsonObject() : p.getAsJsonObject();
    }

    /** A flight order by number: booked here, or among the orders area's seeded ones (OrderApi reads both shapes). */
    static JsonObject order(Db db, String no) {
        for (JsonObject o : OrderApi.orders(db, OrderApi.TICKET)) {
            if (!no.isEmpty() && no.equals(OrderApi.str(o, "ORDER_NO"))) {
                return o;
            }
        }
        return null;
    }

    /** The company of an order: its own CR_CODE, else its booker's. */
    private static String company(Db db, JsonObject order) {
        String cr = OrderApi.str(order, "CR_CODE");
        return cr.isEmpty() ? Db.str(SystemApi.user(db, OrderApi.booker(order)), "CR_CODE") : cr;
    }

    /** An order as the app's list row (SysOrderEntity): its own fields without the parts only the detail reads. */
    static JsonObject row(JsonObject order) {
        JsonObject r = new JsonObject();
        for (java.util.Map.Entry<String, JsonElement> e : order.entrySet()) {
            if (e.getValue().isJsonPrimitive()) {
                r.add(e.getKey(), e.getValue());
            }
        }
        return r;
    }

    static boolean cancelled(JsonObject order) {
        String s = OrderApi.str(order, "ORDER_STATES");
        return STATE_CANCELLED.equals(s) || STATE_INVALID.equals(s);
    }

    private static boolean hasPassenger(JsonObject order, String peNo) {
        for (JsonElement p : order.getAsJsonArray("Sys_Passengers")) {
            if (Db.str(p.getAsJsonObject(), "PE_NO").equals(peNo)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the order waits for uid's approval: not cancelled, still unchecked, and uid is the first approver who has not answered. */
    static boolean awaits(JsonObject order, String uid) {
        if (!"1".equals(Db.str(order, "Is_Check")) || !CHECK_WAIT.equals(OrderApi.str(order, "ORDER_CHECKSTATES")) || cancelled(order)
                || !order.has("Sys_Order_Check_Ex")) {
            return false;
        }
        JsonObject next = OrderApi.waitingStep(order);
        return next != null && uid.equals(Db.str(next, "CHECKEX_USER"));
    }

    /**
     * The pay page of an unpaid order (online_pay_* / yee_pay_*): RETVALUE is the stand-in's pay page, CallbackUrl the page the pay
     * site returns to once paid. Nothing here marks an order paid: the state stays as the server holds it. Refused (Fag "0", the
     * reason in RETVALUE) for an order that is cancelled, already paid, or paid monthly by the company.
     */
    private static Object payPage(Req q, Db db, String no, String channel) {
        JsonObject order = order(db, no);
        String refusal = order == null ? "未查询到订单" : cancelled(order) ? "订单已取消，不能支付"
                : STATE_PAID.equals(OrderApi.str(order, "ORDER_PAYSTATIS")) ? "订单已支付" : "企业月结".equals(OrderApi.str(order, "ORDER_SUBPMTYPE")) ? "该订单由企业月结，无需支付" : "";
        if (!refusal.isEmpty()) {
            return Json.ok(Json.obj("Fag", "0", "RETVALUE", refusal, "CallbackUrl", ""));
        }
        return Json.ok(Json.obj("Fag", "1", "RETVALUE", q.http.base() + "/BizFunction/Pay?channel=" + channel + "&order=" + no,
                "CallbackUrl", q.http.base() + "/BizFunction/PayDone?order=" + no));
    }

    /** The order a change's pay record (SSID) belongs to. */
    private static String signOrder(Db db, String ssid) {
        for (JsonElement o : OrderApi.orders(db, OrderApi.TICKET)) {
            for (JsonElement s : o.getAsJsonObject().has("Sys_Sign") ? o.getAsJsonObject().getAsJsonArray("Sys_Sign") : new JsonArray()) {
                if (Db.str(s.getAsJsonObject(), "SS_ID").equals(ssid)) {
                    return OrderApi.str(o.getAsJsonObject(), "ORDER_NO");
                }
            }
        }
        return ssid;
    }

    // ---------------------------------------------------------------- changes and refunds

    static final String SIGN_APPLY = "改签申请", REFUND_APPLY = "退票申请";

    private static JsonObject passenger(JsonObject order, String field, String value) {
        if (order == null) {
            return null;
        }
        for (JsonElement e : order.getAsJsonArray("Sys_Passengers")) {
            if (Db.str(e.getAsJsonObject(), field).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The order holding the passenger record PE_ID. */
    private static JsonObject orderOf(Db db, String peId) {
        for (JsonElement o : OrderApi.orders(db, OrderApi.TICKET)) {
            if (passenger(o.getAsJsonObject(), "PE_ID", peId) != null) {
                return o.getAsJsonObject();
            }
        }
        return null;
    }

    /** Why a passenger's ticket cannot be changed or refunded now, or "" when it can. */
    private static String blocked(JsonObject order, JsonObject pe) {
        if (order == null || pe == null) {
            return "未查询到乘机人";
        }
        if (!STATE_ISSUED.equals(OrderApi.str(order, "ORDER_STATES"))) {
            return "订单尚未出票，不能办理";
        }
        if (!Db.str(pe, "PE_REFOUND").isEmpty()) {
            return "乘机人" + Db.str(pe, "PE_NAME") + "已申请退票";
        }
        if (!Db.str(pe, "PE_Sign_States").isEmpty()) {
            return "乘机人" + Db.str(pe, "PE_NAME") + "已申请改签";
        }
        return "";
    }

    private static JsonArray list(JsonObject o, String key) {
        if (!o.has(key)) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    /**
     * add_ticket_update: a change application for ticketed passengers (OPER_ID: per passenger "PE_ID,date,dep,arr,flight,cabin,airline,
     * arrival date,from,to,..." joined by "|"). Each passenger is marked 改签申请 and the new flight kept in Sys_Sign. A refusal is FAG "2"
     * with the reason in DATA (the popup reads it), compact as the screens parse it.
     */
    private static Object changeApply(Req q, Db db) {
        JsonObject order = order(db, q.p("ORDER_ID"));
        String[] items = q.p("OPER_ID").split("\\|");
        for (String item : items) {
            String reason = blocked(order, passenger(order, "PE_ID", item.split(",")[0]));
            if (!reason.isEmpty()) {
                return "{\"FAG\":\"2\",\"Error\":\"\",\"RET\":{\"DATA\":\"" + reason + "\"}}";
            }
        }
        for (String item : items) {
            String[] f = item.split(",", -1);
            JsonObject pe = passenger(order, "PE_ID", f[0]);
            pe.addProperty("PE_Sign_States", SIGN_APPLY);
            list(order, "Sys_Sign").add(Json.obj("SS_ID", db.newId("SS"), "ORDER_ID", OrderApi.str(order, "ORDER_NO"), "PE_ID", f[0], "PE_NAME", Db.str(pe, "PE_NAME"),
                    "SS_SDATE", f[1], "SS_STIME", f[2], "SS_ETIME", f[3], "SS_FLIGHTNO", f[4], "SS_SEAT", f[5], "SS_AIR", f[6], "SS_EDATE", f[7],
                    "SS_SAIRPORT", f[10], "SS_EAIRPORT", f[11], "SS_REASON", q.p("REASON"),
                    "SS_PHONE", q.p("PHONE"), "SS_REMARK", q.p("REMARK"), "SS_STATES", SIGN_APPLY, "SS_TIME", now()));
        }
        OrderApi.put(order, "ORDER_IS_SIGN", "1");
        OrderApi.put(order, "ISGQ", "1");
        return Json.ok(Json.obj("DATA", "1"));
    }

    /**
     * get_sign_confirm: the supplier's quote for changing passenger PE_ID to the flight H8 ("flight|date") in cabin H7: the change fee by
     * the original fare's rule (R1/R3 free, otherwise 20% of the old fare), the fare difference, the service charge. success false (with
     * msg) when the passenger cannot change or the flight is not the same airline's.
     */
    private static Object signConfirm(Req q, Db db) {
        JsonObject order = orderOf(db, q.p("PE_ID"));
        JsonObject pe = passenger(order, "PE_ID", q.p("PE_ID"));
        String reason = blocked(order, pe);
        String[] key = q.p("H8").split("\\|");
        JsonObject f = db.find("ticket", "flights", "KEY", key[0]);
        JsonObject old = order == null ? null : order.getAsJsonArray("Sys_Sail").get(0).getAsJsonObject();
        if (reason.isEmpty() && (f == null || !Db.str(f, "CA").equals(Db.str(old, "SAIL_AC")))) {
            reason = "只能改签同一航空公司的航班";
        }
        JsonObject cabin = null;
        for (JsonElement c : f == null ? new JsonArray() : f.getAsJsonArray("CABINS")) {
            if (Db.str(c.getAsJsonObject(), "H7").equals(q.p("H7"))) {
                cabin = c.getAsJsonObject();
            }
        }
        if (reason.isEmpty() && cabin == null) {
            reason = "该舱位已售完";
        }
        if (!reason.isEmpty()) {
            return Json.ok(Json.obj("success", false, "msg", reason));
        }
        int oldPrice = (int) Double.parseDouble(Db.str(old, "SAIL_BEFOREFEE"));
        int price = cabin.get("PRICE").getAsInt();
        String rule = Db.str(old, "SAIL_RULE");
        double fee = "R1".equals(rule) || "R3".equals(rule) ? 0 : Math.round(oldPrice * 0.2);
        double diff = Math.max(0, price - oldPrice), service = 20;
        JsonObject from = db.find("ticket", "airports", "CODE", Db.str(f, "SC")), to = db.find("ticket", "airports", "CODE", Db.str(f, "EC"));
        JsonObject r = db.area("ticket").getAsJsonObject("rules").getAsJsonObject(Db.str(cabin, "RULE"));
        String companyName = Db.str(db.find("ticket", "airlines", "A2", Db.str(f, "CA")), "A0");
        double full = price;
        for (JsonElement c : f.getAsJsonArray("CABINS")) {
            if ("Y".equals(Db.str(c.getAsJsonObject(), "H7"))) {
                full = c.getAsJsonObject().get("PRICE").getAsDouble();
            }
        }
        JsonArray flights = new JsonArray();
        flights.add(Json.obj("share", false, "model", Db.str(f, "PLANE"), "flightKey", q.p("H8"), "flightNo", key[0], "companyCode", Db.str(f, "CA"),
                "companyName", companyName, "depTime", Db.str(f, "DEP"), "arrTime", Db.str(f, "ARR"), "depAirport", Db.str(f, "SC"), "arrAirport", Db.str(f, "EC"),
                "depTerm", Db.str(f, "T1"), "arrTerm", Db.str(f, "T2"), "depCity", Db.str(from, "CITY"), "arrCity", Db.str(to, "CITY"), "carrier", Db.str(f, "CA"),
                "realFlightNo", key[0], "depDate", key[1].replace("-", "/"), "arrDate", key[1].replace("-", "/"), "tripIndex", 1));
        JsonArray seats = new JsonArray();
        seats.add(Json.obj("flightKey", q.p("H8"), "cabin", q.p("H7"), "baseCabin", "Y", "fareBasisCode", q.p("H7"), "count", 1, "discount", Math.round(price * 100 / full) / 100.0));
        return Json.ok(Json.obj("success", true, "msg", "", "context", OrderApi.str(order, "ORDER_NO"), "tripId", Db.str(old, "SAIL_ID"), "tripType", "1",
                "depCityCode", Db.str(from, "CITY"), "depAirportCode", Db.str(f, "SC"), "arrCityCode", Db.str(to, "CITY"), "arrAirportCode", Db.str(f, "EC"),
                "depAirportName", Db.str(from, "NAME"), "depCityName", Db.str(from, "CITY_NAME"), "arrAirportName", Db.str(to, "NAME"), "arrCityName", Db.str(to, "CITY_NAME"),
                "selectCabin", Json.obj("fare", price, "salePrice", price, "realPrice", price, "printPrice", price, "basePrice", price, "airportFee", 50, "oilFee", 20,
                        "rule", "退票规定：" + Db.str(r, "T0") + "\n更改规定：" + Db.str(r, "T1") + "\n签转条件：" + Db.str(r, "T2"), "priceCode", q.p("H8") + "|" + q.p("H7"), "seats", seats),
                "feeDetail", Json.obj("rerouteFee", fee, "ticketDiffPrice", diff, "service_charge", service, "totalPayPrice", fee + diff),
                "Passage", Json.obj("PE_Id", q.p("PE_ID"), "ContactName", Db.str(order.getAsJsonArray("Sys_Order_Link").get(0).getAsJsonObject(), "OL_NAME"), "ContactPhone", Db.str(pe, "PE_PHONE"),
                        "PE_Name", Db.str(pe, "PE_NAME"), "PE_Class", Db.str(pe, "PE_CLASS"), "PE_No", Db.str(pe, "PE_NO")),
                "flights", flights));
    }

    /** submit_signticket: makes the supplier change quoted by get_sign_confirm (Params CONFIRMDATA) for its passenger. */
    private static Object signSubmit(Req q, Db db) {
        JsonObject data = q.params().getAsJsonObject("CONFIRMDATA");
        String peId = data == null ? "" : Db.str(data, "Passage.PE_Id");
        JsonObject order = orderOf(db, peId);
        JsonObject pe = passenger(order, "PE_ID", peId);
        String reason = data == null || !data.get("success").getAsBoolean() ? "改签信息已失效，请重新选择航班" : blocked(order, pe);
        if (!reason.isEmpty()) {
            return Json.obj("FAG", "3", "Error", reason, "RET", new JsonObject());
        }
        JsonObject flight = data.getAsJsonArray("flights").get(0).getAsJsonObject();
        pe.addProperty("PE_Sign_States", SIGN_APPLY);
        list(order, "Sys_Sign").add(Json.obj("SS_ID", db.newId("SS"), "ORDER_ID", OrderApi.str(order, "ORDER_NO"), "PE_ID", peId, "PE_NAME", Db.str(pe, "PE_NAME"),
                "SS_SDATE", Db.str(flight, "depDate").replace("/", "-"), "SS_STIME", Db.str(flight, "depTime"), "SS_ETIME", Db.str(flight, "arrTime"),
                "SS_AIR", Db.str(flight, "companyName"), "SS_EDATE", Db.str(flight, "arrDate").replace("/", "-"),
                "SS_SAIRPORT", Db.str(data, "depAirportName"), "SS_EAIRPORT", Db.str(data, "arrAirportName"),
                "SS_FLIGHTNO", Db.str(flight, "flightNo"), "SS_SEAT", Db.str(data.getAsJsonObject("selectCabin").getAsJsonArray("seats").get(0).getAsJsonObject(), "cabin"), "SS_FEE", Db.str(data, "feeDetail.totalPayPrice"),
                "SS_SERVICE_FEE", Db.str(data, "feeDetail.service_charge"), "SS_PHONE", Db.str(data, "Passage.ContactPhone"), "SS_STATES", SIGN_APPLY,
                "SS_SUPPLIER", "HUOLI", "SS_TIME", now()));
        OrderApi.put(order, "ORDER_IS_SIGN", "1");
        OrderApi.put(order, "ISGQ", "1");
        return Json.ok(Json.obj("orderId", OrderApi.str(order, "ORDER_NO"), "depCityName", Db.str(data, "depCityName"), "arrCityName", Db.str(data, "arrCityName")));
    }

    /**
     * get_huoli_freequery (PE_IDS, ITYPE 1 voluntary / 2 involuntary): the refund quote. A voluntary refund pays the fare rule's fee (R1:
     * free more than 24 hours before departure, else 5%; R2: 30%; R3: free); an involuntary one none. success false with msg when a
     * passenger cannot be refunded.
     */
    private static Object refundFee(Req q, Db db) {
        double amount = 0, fee = 0;
        for (String peId : q.p("PE_IDS").split(",")) {
            JsonObject order = orderOf(db, peId);
            JsonObject pe = passenger(order, "PE_ID", peId);
            String reason = blocked(order, pe);
            if (!reason.isEmpty()) {
                return Json.ok(Json.obj("success", false, "msg", reason));
            }
            JsonObject sail = null;
            for (JsonElement e : order.getAsJsonArray("Sys_Sail")) {
                if (Db.str(e.getAsJsonObject(), "SAIL_ID").equals(Db.str(pe, "SAIL_ID"))) {
                    sail = e.getAsJsonObject();
                }
            }
            double price = money(pe, "PE_SALE_FEE"), all = price + money(pe, "PE_PLANE_FEE") + money(pe, "PE_FUEL_FEE");
            double rate = 0;
            if ("1".equals(q.p("ITYPE"))) {
                String rule = Db.str(sail, "SAIL_RULE");
                boolean within24h = (Db.str(sail, "SAIL_SDATE") + " " + Db.str(sail, "SAIL_STIME")).compareTo(addHours(24)) < 0;
                rate = "R2".equals(rule) ? 0.3 : "R1".equals(rule) && within24h ? 0.05 : 0;
            }
            fee += Math.round(price * rate);
            amount += all - Math.round(price * rate);
        }
        return Json.ok(Json.obj("success", true, "msg", "", "data", Json.obj("TotalAmount", amount, "TotalFee", fee, "service_charge", 10.0)));
    }

    /** A passenger's fee; one the record does not carry counts 0. */
    private static double money(JsonObject pe, String key) {
        return pe.has(key) ? pe.get(key).getAsDouble() : 0;
    }

    private static String addHours(int hours) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.HOUR_OF_DAY, hours);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(c.getTime());
    }

    /**
     * refund_submit_ticket_ops (Params: ORDERID, PEID, ITYPE, REFOUNDTYPE, USERNAME, USERPHONE, CONFIRM the quote, CONTENT): the refund
     * application; each passenger is marked 退票申请 with a Sys_Refound_Apply / Sys_Refound_Passengers record. An involuntary refund needs
     * the proof uploaded for these passengers. A refusal is FAG "3" with the reason in Error.
     */
    private static Object refundApply(Req q, Db db) {
        JsonObject order = order(db, q.p("ORDERID"));
        String reason = "";
        for (String peId : q.p("PEID").split(",")) {
            reason = reason.isEmpty() ? blocked(order, passenger(order, "PE_ID", peId)) : reason;
        }
        if (reason.isEmpty() && "2".equals(q.p("ITYPE"))) {
            boolean proof = false;
            for (JsonElement f : db.list("ticket", "refund_files")) {
                proof |= Db.str(f.getAsJsonObject(), "PE_IDS").equals(q.p("PEID"));
            }
            reason = proof ? "" : "请上传证明材料";
        }
        if (!reason.isEmpty()) {
            return Json.obj("FAG", "3", "Error", reason, "RET", Json.obj("DATA", reason));
        }
        String ra = db.newId("RA");
        list(order, "Sys_Refound_Apply").add(Json.obj("RA_ID", ra, "ORDER_ID", OrderApi.str(order, "ORDER_NO"),
                "PA_HangCheng", Db.str(passenger(order, "PE_ID", q.p("PEID").split(",")[0]), "SAIL_ID"), "RA_STATES", REFUND_APPLY, "RA_DATE", now(),
                "RA_TYPE", "2".equals(q.p("ITYPE")) ? "非自愿退票" : "自愿退票", "RA_REASON", q.p("REFOUNDTYPE"), "RA_USERNAME", q.p("USERNAME"),
                "RA_USERPHONE", q.p("USERPHONE"), "RA_CONTENT", q.p("CONTENT"), "RA_FEE", Db.str(q.params(), "CONFIRM.TotalFee"), "PA_ISNEW", "1"));
        for (String peId : q.p("PEID").split(",")) {
            JsonObject pe = passenger(order, "PE_ID", peId);
            pe.addProperty("PE_REFOUND", REFUND_APPLY);
            list(order, "Sys_Refound_Passengers").add(Json.obj("RP_ID", db.newId("RP"), "RP_RA_ID", ra, "RP_PE_ID", peId, "RP_STATES", REFUND_APPLY,
                    "RP_DATE", now(), "RP_SUM_FEE", pe.get("PE_SALE_FEE")));
        }
        OrderApi.put(order, "ORDER_IS_REFOUND", "1");
        return Json.ok(Json.obj("DATA", "1"));
    }

    // ---------------------------------------------------------------- helpers

    static JsonObject query(Req q, Db db) {
        JsonElement e = db.map("ticket", "queries").get(q.p("CODE"));
        return e == null || !e.isJsonObject() ? null : e.getAsJsonObject();
    }

    /** The timed-out search the app answers with "操作超时，请重新查询！" (FAG 404). */
    private static JsonObject expiredQuery() {
        return Json.obj("FAG", "404", "Error", "查询已过期");
    }

    private static String leg(Req q) {
        return "2".equals(q.p("DS")) ? "2" : "1";
    }

    /** The city code of an airport code, or of the city code itself when no airport is given. */
    static String city(Db db, String airport, String city) {
        JsonObject a = airport.isEmpty() ? null : db.find("ticket", "airports", "CODE", airport);
        if (a != null) {
            return Db.str(a, "CITY");
        }
        return db.find("ticket", "airports", "CITY", city) != null ? city : "";
    }

    /** The flights of a leg between the search's cities (any of their airports): leg 1 from FROM to TO, leg 2 the way back. */
    private static List<JsonObject> legFlights(Db db, JsonObject query, String leg) {
        boolean back = "2".equals(leg);
        String from = Db.str(query, back ? "TO" : "FROM"), to = Db.str(query, back ? "FROM" : "TO");
        List<String> airlines = split(query.has("CA" + leg) ? Db.str(query, "CA" + leg) : Db.str(query, "CA"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : db.list("ticket", "flights")) {
            JsonObject f = e.getAsJsonObject();
            if (from.equals(city(db, Db.str(f, "SC"), "")) && to.equals(city(db, Db.str(f, "EC"), ""))
                    && (airlines.isEmpty() || airlines.contains(Db.str(f, "CA")))) {
                out.add(f);
            }
        }
        return out;
    }

    /** The fares of one flight on the leg's date, as the app's AirDataEntity, filtered by the leg's cabin grades (SE). */
    private static List<JsonObject> fares(Db db, JsonObject query, String leg, JsonObject f) {
        String date = query.has("SD" + leg) ? Db.str(query, "SD" + leg) : Db.str(query, "2".equals(leg) ? "ED" : "SD");
        List<String> grades = split(query.has("SE" + leg) ? Db.str(query, "SE" + leg) : Db.str(query, "SE"));
        JsonObject policy = db.area("ticket").getAsJsonObject("policies").getAsJsonObject(Db.str(SystemApi.user(db, Db.str(query, "USER_UID")), "CR_CODE"));
        List<String> allowed = split(policy == null ? "Y,C,F" : Db.str(policy, "BUSINESS_GRADES"));
        int full = 0;
        for (JsonElement c : f.getAsJsonArray("CABINS")) {
            if ("Y".equals(Db.str(c.getAsJsonObject(), "H7"))) {
                full = c.getAsJsonObject().get("PRICE").getAsInt();
            }
        }
        JsonObject from = db.find("ticket", "airports", "CODE", Db.str(f, "SC")), to = db.find("ticket", "airports", "CODE", Db.str(f, "EC"));
        String arrDate = Db.str(f, "ARR").compareTo(Db.str(f, "DEP")) < 0 ? addDays(date, 1) : date;
        int minutes = minutes(Db.str(f, "ARR")) - minutes(Db.str(f, "DEP")) + (arrDate.equals(date) ? 0 : 24 * 60);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : f.getAsJsonArray("CABINS")) {
            JsonObject c = e.getAsJsonObject();
            if (!grades.isEmpty() && !grades.contains(Db.str(c, "GRADE"))) {
                continue;
            }
            int price = c.get("PRICE").getAsInt();
            double discount = full == 0 ? 10 : Math.round(price * 100.0 / full) / 10.0;
            JsonObject o = new JsonObject();
            o.addProperty("KEY", Db.str(f, "KEY"));
            o.addProperty("CA", Db.str(f, "CA"));
            o.addProperty("A2", Db.str(db.find("ticket", "airlines", "A2", Db.str(f, "CA")), "A0"));
            o.addProperty("A1", Db.str(db.find("ticket", "airlines", "A2", Db.str(f, "CA")), "A0"));
            o.addProperty("F0", Db.str(f, "SC"));
            o.addProperty("F3", Db.str(f, "DEP"));
            o.addProperty("F5", Db.str(f, "ARR"));
            o.addProperty("F6", String.valueOf(minutes));
            o.addProperty("F7", Db.str(f, "PLANE"));
            o.addProperty("F8", Db.str(f, "SHARE"));
            o.addProperty("F9", Db.str(f, "STOPS").isEmpty() ? "0" : "1");
            o.addProperty("F10", Db.str(f, "T1"));
            o.addProperty("F11", Db.str(f, "T2"));
            o.addProperty("F12", f.get("MEAL").getAsInt());
            o.addProperty("F13", f.get("TAX").getAsInt());
            o.addProperty("F14", f.get("FUEL").getAsInt());
            o.addProperty("P1", Db.str(from, "NAME"));
            o.addProperty("P11", Db.str(to, "NAME"));
            o.addProperty("P2", Db.str(from, "NAME"));
            o.addProperty("P22", Db.str(to, "NAME"));
            o.addProperty("P3", Db.str(from, "CITY_NAME"));
            o.addProperty("P33", Db.str(to, "CITY_NAME"));
            o.addProperty("P4", Db.str(f, "SC"));
            o.addProperty("P44", Db.str(f, "EC"));
            o.addProperty("H1", discount);
            o.addProperty("H6", Db.str(c, "SEATS"));
            o.addProperty("H7", Db.str(c, "H7"));
            o.addProperty("H9", Db.str(c, "RULE"));
            o.addProperty("H8", Db.str(f, "KEY") + "|" + date);
            o.addProperty("H12", String.valueOf(price));
            o.addProperty("H13", Db.str(c, "RULE"));
            o.addProperty("价格", price);
            o.addProperty("折扣信息", Db.str(db.area("ticket").getAsJsonObject("grades"), Db.str(c, "GRADE")));
            o.addProperty("节省", String.valueOf(Math.max(0, full - price)));
            o.addProperty("D_ENCOURAGE_FEE", "0");
            o.addProperty("Service_Money_Fee", f.get("FEE").getAsDouble());
            o.addProperty("SUPPLIER", Db.str(f, "SUPPLIER"));
            o.addProperty("起飞日期", date);
            o.addProperty("起飞时间", date + " " + Db.str(f, "DEP") + ":00");
            o.addProperty("到达日期", arrDate);
            o.addProperty("到达时间", arrDate + " " + Db.str(f, "ARR") + ":00");
            o.addProperty("FlightKey", Db.str(f, "KEY") + "|" + date);
            o.addProperty("SeatKey", Db.str(f, "KEY") + "|" + Db.str(c, "H7"));
            o.addProperty("PriceKey", Db.str(f, "KEY") + "|" + Db.str(c, "H7") + "|" + price);
            o.addProperty("IsSelect", query.has("BUSINESS") && query.get("BUSINESS").getAsBoolean() && !allowed.contains(Db.str(c, "GRADE")) ? "0" : "1");
            out.add(o);
        }
        return out;
    }

    static List<String> split(String s) {
        List<String> out = new ArrayList<>();
        for (String x : s.split(",")) {
            if (!x.trim().isEmpty() && !"-1".equals(x.trim())) {
                out.add(x.trim());
            }
        }
        return out;
    }

    private static boolean contains(JsonArray a, String v) {
        for (JsonElement e : a) {
            if (v.equals(e.getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static int minutes(String hhmm) {
        String[] p = hhmm.split(":");
        return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
    }

    static String addDays(String date, int days) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            Calendar c = Calendar.getInstance();
            c.setTime(f.parse(date));
            c.add(Calendar.DATE, days);
            return f.format(c.getTime());
        } catch (java.text.ParseException e) {
            return date;
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
