package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * The stand-in server's answers for trains. Seed data: resources seed/train.json, read as
 * db.area("train"): trains (NUMBER, TYPE, SEATS "code,name,price per km,tickets a day", STOPS
 * "station,city,arrival,departure,day,km"), service_fee, presale_days, payments, prepaid (company
 * balances), rules (booking rules by company), seat_standard, identity (ID numbers 12306 has not
 * passed), accounts_12306, orders (seed dates "+N" are N days from today; read them through
 * orders(db)). Kept here as requests come: queries (the list code the app sends back), caches
 * (drafts), orders (shaped as the order detail reads them: Sys_Train_Order, Sys_Train_Passengers,
 * Sys_Order_Check_Ex ..., with the booker's USER_UID), sms_12306 and logins_12306.
 */
final class TrainApi {
    static final String A = "train";

    private TrainApi() {
    }

    /** Called once by the server core at start: register this area's handlers here. */
    static void register(Router r) {
        r.fun("get_ticket_model", (q, db) -> {
            JsonObject u = q.user(db);
            return u == null ? Json.expired("用户会话失效")
                    : Json.ok(Json.obj("portType", Db.str(u, "TRAIN_PORT_TYPE"), "ticketType", Db.str(u, "TRAIN_TICKET_TYPE")));
        });
        r.fun("query_tarin_data", (q, db) -> list(db, q, newQuery(db, q, q.p("SCITY"), q.p("ECITY"), q.p("DATE")),
                "", "", "", sortKey(q.p("DescType"), q.p("Desc"))));
        r.fun("screen_tarin_data", (q, db) -> {
            JsonObject query = db.map(A, "queries").getAsJsonObject(q.p("CODE"));
            return query == null ? Json.fail("查询已失效") : list(db, q, q.p("CODE"), q.p("S_TIME"), q.p("E_TIME"), q.p("TYPE"),
                    Integer.parseInt(q.p("Desc")) <= 2 ? sortKey("2", q.p("Desc")) : sortKey("4", String.valueOf(Integer.parseInt(q.p("Desc")) - 2)));
        });
        r.fun("screen_tarin_norp_data", (q, db) -> {
            JsonObject query = db.map(A, "queries").getAsJsonObject(q.p("CODE"));
            return query == null ? Json.fail("查询已失效") : list(db, q, newQuery(db, q, Db.str(query, "SCITY"), Db.str(query, "ECITY"), q.p("DATE")),
                    q.p("S_TIME"), q.p("E_TIME"), q.p("TYPE"), sortKey(q.p("DescType"), q.p("Desc")));
        });
        r.fun("query_tarin_code", (q, db) -> {
            JsonObject t = train(db, q.p("NUMBER"));
            if (t == null) {
                return Json.ok(Json.obj("DATA", "暂时没有该途经站信息。"));
            }
            JsonArray stations = new JsonArray();
            int i = 0;
            for (String[] s : stops(t)) {
                String stay = s[2].isEmpty() || s[3].isEmpty() ? "0" : String.valueOf(minutes(s[3]) - minutes(s[2]));
                stations.add(Json.obj("serialNumber", String.format("%02d", ++i), "station", s[0],
                        "arrivalTime", s[2].isEmpty() ? "----" : s[2], "departureTime", s[3].isEmpty() ? "----" : s[3], "stayTimeSpan", stay));
            }
            return Json.ok(Json.obj("DATA", "", "Train_Station", stations));
        });
        r.fun("get_ticket_order_user_list_cy_new", (q, db) -> {
            JsonObject me = q.user(db);
            if (me == null) {
                return Json.expired("用户会话失效");
            }
            JsonArray list = new JsonArray();
            for (JsonObject u : db.all("system", "users", "CR_CODE", Db.str(me, "CR_CODE"))) {
                JsonObject p = SystemUserApi.passenger(db, u);
                if ("Y".equals(Db.str(u, "Sys_User.USER_STATES")) && Db.str(p, "USER_NAME").contains(q.p("USER_NAME"))
                        && Db.str(p, "USER_NO").contains(q.p("USER_NO"))) {
                    list.add(p);
                }
            }
            return list.size() == 0 ? Json.none("未查询到乘客") : Json.ok(Json.obj("Record_Count", list.size(), "Page_Count", 1,
                    "Page_Index", 1, "Page_Current_Index", 1, "Sys_Link_User_Data", list));
        });
        r.fun("get_ticket_order_cbzx_list", (q, db) -> {
            JsonObject me = q.user(db);
            return me == null ? Json.expired("用户会话失效") : Json.ok(Json.obj("Sys_CostCenter", me.get("Sys_CostCenter")));
        });
        r.fun("tc_query_tarin_order_data", TrainApi::orderData);
        r.fun("query_tarin_order_data", TrainApi::orderData);
        r.fun("get_order_seatstandard", (q, db) -> {
            JsonObject u = SystemApi.user(db, q.p("USER_UID"));
            boolean within = u == null || db.area(A).getAsJsonArray("seat_standard").contains(Json.tree(q.p("SEAT_TYPE")));
            return Json.ok(Json.obj("Is_Show_SeatLimit", within ? "0" : "1"));
        });
        // 12306: the TC login answers msgCode 100 (in) / 472 (SMS code needed) / 101; the HTHY login
        // returnCode 231000 (in) / 239001 (SMS code needed) / 239003. An account's first login in an
        // app session must be confirmed with the code 12306 texts to its phone.
        r.fun("train_login", (q, db) -> {
            JsonObject acc = account12306(db, q.p("ACCOUNT"), q.p("PWD"));
            String msgCode;
            String msg;
            if (acc == null) {
                msgCode = "101";
                msg = "12306账号或密码错误";
            } else if (confirmed(db, q, acc) || confirm(db, q, acc, q.p("CHECK_CODE"))) {
                msgCode = "100";
                msg = "登录成功";
            } else {
                msgCode = "472";
                msg = q.p("CHECK_CODE").isEmpty() ? "发送短信验证码至12306" : "验证码错误，请重新发送短信验证码至12306";
            }
            return Json.ok(Json.obj("LoginInfo", Json.obj("msgCode", msgCode, "msgInfo", msg,
                    "mobileNo", acc == null ? "" : Db.str(acc, "MOBILE"))));
        });
        r.fun("train_login_hthy", (q, db) -> {
            JsonObject acc = account12306(db, q.p("ACCOUNT"), q.p("PWD"));
            if (acc == null) {
                return Json.ok(Json.obj("LoginInfo", Json.obj("success", false, "returnCode", "239003", "errorMsg", "12306账号或密码错误")));
            }
            if (confirmed(db, q, acc)) {
                return Json.ok(Json.obj("LoginInfo", Json.obj("success", true, "returnCode", "231000", "errorMsg", "")));
            }
            return Json.ok(Json.obj("LoginInfo", Json.obj("success", false, "returnCode", "239001",
                    "errorMsg", "请输入12306发送至" + Db.str(acc, "MOBILE") + "的短信验证码")));
        });
        r.fun("sms_validation", (q, db) -> {
            JsonObject acc = account12306(db, q.p("ACCOUNT"), q.p("PWD"));
            boolean ok = acc != null && confirm(db, q, acc, q.p("CHECK_CODE"));
            return Json.ok(Json.obj("LoginInfo", Json.obj("success", ok, "code", ok ? "100" : "101", "msg", ok ? "验证成功" : "验证码错误")));
        });
        // Identity checks: seed identity holds the ID numbers 12306 has not passed ("mobile": the
        // phone check is still open; "fail": the identity is refused); others pass.
        r.fun("identityVerification", (q, db) -> Json.ok(Json.obj("passengers", tcIdentity(db, q, false))));
        r.fun("queryIdentityVerification", (q, db) -> Json.ok(Json.obj("data", tcIdentity(db, q, true))));
        r.fun("get_verification", (q, db) -> Json.ok(Json.obj("passengers",
                Json.tree(java.util.Collections.singletonList(Json.obj("data", Json.obj("passengers", hthyIdentity(db, q))))))));
        r.fun("get_is_pass", (q, db) -> Json.ok(Json.obj("passengers", hthyIdentity(db, q))));
        r.fun("tc_add_train_order_cache", TrainApi::addCache);
        r.fun("add_train_order_cache", TrainApi::addCache);
        r.fun("tc_get_cache_data", TrainApi::getCache);
        r.fun("get_cache_data", TrainApi::getCache);
        r.fun("tc_add_train_order_info", TrainApi::submit);
        r.fun("add_train_order_info", TrainApi::submit);
        r.fun("get_order_detail", TrainApi::detail);
        r.fun("get_order_detail_new", TrainApi::detail);
        r.fun("exit_order_data", (q, db) -> {
            JsonObject o = order(db, q.p("TR_ID"));
            JsonObject t = o == null ? null : o.getAsJsonObject("Sys_Train_Order");
            if (t == null || !q.uid().equals(Db.str(o, "USER_UID"))) {
                return Json.ok(Json.obj("Fag", "0", "Content", "未找到订单"));
            }
            if (!"未支付".equals(Db.str(t, "TR_PAY_STATES")) || !holds(t)) {
                return Json.ok(Json.obj("Fag", "0", "Content", "订单当前状态不能取消"));
            }
            t.addProperty("TR_STATES", "无效订单");
            return Json.ok(Json.obj("Fag", "1", "Content", "订单已取消"));
        });
        // Prepayment: the company's prepaid balance pays the order, and 12306 issues the tickets.
        r.fun("pay_order_data", (q, db) -> {
            JsonObject o = order(db, q.p("TR_ID"));
            JsonObject t = o == null ? null : o.getAsJsonObject("Sys_Train_Order");
            if (t == null || !"未支付".equals(Db.str(t, "TR_PAY_STATES")) || !holds(t)) {
                return Json.ok(Json.obj("Fag", "0", "Content", "订单当前状态不能支付"));
            }
            if ("待审批".equals(Db.str(t, "TR_CHECK_STATE"))) {
                return Json.ok(Json.obj("Fag", "0", "Content", "订单审批通过后方可支付"));
            }
            JsonObject balance = db.map(A, "prepaid");
            String cr = Db.str(q.user(db), "CR_CODE");
            double left = balance.has(cr) ? balance.get(cr).getAsDouble() : 0;
            double fee = t.get("TR_SHOULD_FEE").getAsDouble();
            if (left < fee) {
                return Json.ok(Json.obj("Fag", "0", "Content", "预付款余额不足"));
            }
            balance.addProperty(cr, left - fee);
            t.addProperty("TR_PAY_STATES", "已支付");
            t.addProperty("TR_PAY_TIME", now());
            issue(o);
            return Json.ok(Json.obj("Fag", "1", "Content", "支付成功"));
        });
        // Online payment: the pay page of the payment service; the order stays unpaid until it
        // reports back (it never does here).
        Router.Handler online = (q, db) -> {
            JsonObject o = order(db, q.p("TR_ID"));
            JsonObject t = o == null ? null : o.getAsJsonObject("Sys_Train_Order");
            if (t == null || !"未支付".equals(Db.str(t, "TR_PAY_STATES")) || !holds(t)) {
                return Json.ok(Json.obj("Fag", "0", "RETVALUE", "订单当前状态不能支付", "CallbackUrl", ""));
            }
            String base = q.http.base();
            return Json.ok(Json.obj("Fag", "1", "RETVALUE", base + "TrainPay/pay?order=" + Db.str(t, "TR_CODE"),
                    "CallbackUrl", base + "TrainPay/return"));
        };
        r.fun("set_web_pay_ops", online);
        r.path("/TrainPay/pay", (h, db) -> Http.html("在线支付", "火车票订单在线支付：支付服务在此环境中不可用，订单保持未支付。"));
        r.fun("yess_pay_pay_app", online);
        r.fun("submit_train_check", (q, db) -> {
            // any order the approvals list offers (the orders area's seed too)
            JsonObject o = OrderApi.find(OrderApi.orders(db, OrderApi.TRAIN), "TR_ID", q.p("TR_ID"));
            if (o == null || !q.uid().equals(approver(db, o))) {
                return Json.ok(Json.obj("DATA", "0"));
            }
            boolean yes = "1".equals(q.p("CHECK_TYPE"));
            JsonObject t = o.getAsJsonObject("Sys_Train_Order");
            JsonObject step = OrderApi.waitingStep(o);
            if (step != null) {
                OrderApi.answer(step, yes, q.p("CONTENT"));
            }
            if (!yes) {
                t.addProperty("TR_CHECK_STATE", "审批拒绝");
                t.addProperty("TR_STATES", "无效订单");
            } else if (OrderApi.steps(o).size() == 0 || approver(db, o) == null) {
                t.addProperty("TR_CHECK_STATE", "审批通过");
                issue(o);
            }
            return Json.ok(Json.obj("DATA", "1"));
        });
        Router.Handler changeList = (q, db) -> list(db, q, newQuery(db, q, q.p("SCITY"), q.p("ECITY"), q.p("DATE")), "", "", "", sortKey("2", "1"));
        r.fun("query_tarin_change_data", changeList);
        r.fun("hthy_query_tarin_change_data", changeList);
        r.fun("get_train_order_change_data", TrainApi::changeData);
        r.fun("hthy_get_train_order_change_data", TrainApi::changeData);
        r.fun("add_cache_change_data", TrainApi::addCache);
        r.fun("hthy_add_cache_change_data", TrainApi::addCache);
        r.fun("get_cache_changedata", TrainApi::getCache);
        r.fun("hthy_get_cache_changedata", TrainApi::getCache);
        r.fun("add_order_change_data", TrainApi::change);
        r.fun("add_order_change_data_hthy", TrainApi::change);
    }

    // ---- trains, segments, prices, tickets left -------------------------------------------

    static JsonObject train(Db db, String number) {
        return db.find(A, "trains", "NUMBER", number);
    }

    static List<String[]> stops(JsonObject t) {
        List<String[]> out = new ArrayList<>();
        for (JsonElement e : t.getAsJsonArray("STOPS")) {
            out.add(e.getAsString().split(",", -1));
        }
        return out;
    }

    static List<String[]> seats(JsonObject t) {
        List<String[]> out = new ArrayList<>();
        for (JsonElement e : t.getAsJsonArray("SEATS")) {
            out.add(e.getAsString().split(",", -1));
        }
        return out;
    }

    static int minutes(String hhmm) {
        return Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(3));
    }

    /** A stop matches a city or station name the app sent. */
    static boolean at(String[] stop, String place) {
        return stop[0].equals(place) || stop[1].equals(place);
    }

    /** The part of a train between from and to ([from stop, to stop]), or null when it doesn't go so. */
    static String[][] segment(JsonObject t, String from, String to) {
        String[] f = null;
        for (String[] s : stops(t)) {
            if (f == null && !s[3].isEmpty() && at(s, from)) {
                f = s;
            } else if (f != null && !s[2].isEmpty() && at(s, to)) {
                return new String[][]{f, s};
            }
        }
        return null;
    }

    static String price(String[] seat, String[][] seg) {
        double km = Double.parseDouble(seg[1][5]) - Double.parseDouble(seg[0][5]);
        double p = Math.round(Double.parseDouble(seat[2]) * km * 2) / 2.0;
        return p == Math.floor(p) ? String.valueOf((long) p) : String.valueOf(p);
    }

    static int duration(String[][] seg) {
        return (Integer.parseInt(seg[1][4]) - Integer.parseInt(seg[0][4])) * 1440 + minutes(seg[1][2]) - minutes(seg[0][3]);
    }

    /** Tickets of a seat class left on a train's day: the seed's number less the tickets orders hold. */
    static int left(Db db, String number, String date, String[] seat) {
        int n = Integer.parseInt(seat[3]);
        for (JsonElement e : orders(db)) {
            JsonObject o = e.getAsJsonObject();
            JsonObject order = o.getAsJsonObject("Sys_Train_Order");
            if (number.equals(Db.str(order, "TR_NUMBER")) && Db.str(order, "TR_FDATE").startsWith(date) && holds(order)) {
                for (String list : new String[]{"Sys_Train_Passengers", "Sys_Train_Endorse_Passengers"}) {
                    for (JsonElement p : o.getAsJsonArray(list)) {
                        n -= seat[0].equals(Db.str(p.getAsJsonObject(), "TP_SEATTYPE")) && holds(p.getAsJsonObject()) ? 1 : 0;
                    }
                }
            }
        }
        return Math.max(n, 0);
    }

    /** Orders hold their seats unless cancelled, tickets unless changed or refunded. */
    static boolean holds(JsonObject orderOrTicket) {
        return !"无效订单".equals(Db.str(orderOrTicket, "TR_STATES")) && !"已改签".equals(Db.str(orderOrTicket, "TP_TICKET_STATES"))
                && !"已退票".equals(Db.str(orderOrTicket, "TP_REFOUND_STATES"));
    }

    // ---- 12306 accounts, identity checks -------------------------------------

    static JsonObject account12306(Db db, String account, String pwd) {
        JsonObject a = db.find(A, "accounts_12306", "ACCOUNT", account);
        return a != null && Db.str(a, "PWD").equals(pwd) ? a : null;
    }

    /** The app session of the request's user (the time of the login). */
    static String session(Db db, Req q) {
        return q.uid() + "@" + Db.str(db.map("system", "sessions"), q.uid());
    }

    static boolean confirmed(Db db, Req q, JsonObject acc) {
        if (Db.str(db.map(A, "logins_12306"), Db.str(acc, "ACCOUNT")).equals(session(db, q))) {
            return true;
        }
        JsonObject sms = db.map(A, "sms_12306");
        if (!sms.has(Db.str(acc, "ACCOUNT"))) {
            sms.addProperty(Db.str(acc, "ACCOUNT"), String.format("%06d", new java.util.Random().nextInt(1000000)));
        }
        return false;
    }

    /** Confirms the account's login in this session with the code 12306 texted (true when it matches). */
    static boolean confirm(Db db, Req q, JsonObject acc, String code) {
        JsonObject sms = db.map(A, "sms_12306");
        String account = Db.str(acc, "ACCOUNT");
        if (code.isEmpty() || !code.equals(Db.str(sms, account))) {
            return false;
        }
        sms.remove(account);
        db.map(A, "logins_12306").addProperty(account, session(db, q));
        return true;
    }

    /** "mobile", "fail" or "" (passed) for an ID number. */
    static String identity(Db db, String no) {
        return Db.str(db.map(A, "identity"), no);
    }

    /** TC answers: status the identity (or, asked again after the phone check, the whole check). */
    static JsonArray tcIdentity(Db db, Req q, boolean again) {
        JsonArray out = new JsonArray();
        for (JsonElement e : q.params().getAsJsonArray("Passengers")) {
            JsonObject p = e.getAsJsonObject();
            String state = identity(db, Db.str(p, "TP_PE_NO"));
            out.add(Json.obj("passengerName", Db.str(p, "TP_PE_NAME"), "cardNo", Db.str(p, "TP_PE_NO"),
                    "encMobileNo", mask(Db.str(p, "TP_PE_PHONE")), "captcha", captcha(Db.str(p, "TP_PE_NO")),
                    "status", "fail".equals(state) || again && !state.isEmpty() ? "failed" : "succeed",
                    "mobileStatus", state.isEmpty() ? "succeed" : "waiting"));
        }
        return out;
    }

    static JsonArray hthyIdentity(Db db, Req q) {
        JsonArray out = new JsonArray();
        for (JsonElement e : q.params().getAsJsonArray("Passengers")) {
            JsonObject p = e.getAsJsonObject();
            String state = identity(db, Db.str(p, "TP_PE_NO"));
            int status = "fail".equals(state) ? -1 : "mobile".equals(state) ? 2 : 1;
            out.add(Json.obj("passenger_name", Db.str(p, "TP_PE_NAME"), "passenger_id_no", Db.str(p, "TP_PE_NO"),
                    "passenger_id_type_name", Db.str(p, "TP_PE_CLASS"), "passenger_phone", Db.str(p, "TP_PE_PHONE"),
                    "phone_number", mask(Db.str(p, "TP_PE_PHONE")), "passenger_captcha", captcha(Db.str(p, "TP_PE_NO")),
                    "verification_status", status, "is_passed", status == 1, "status", status == 2 ? 6868 : status == -1 ? 3 : 1,
                    "verification_status_name", status == 1 ? "已通过" : status == 2 ? "待核验" : "未通过"));
        }
        return out;
    }

    static String mask(String phone) {
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    /** The code a passenger texts to 12306 to confirm the phone (from the ID number). */
    static String captcha(String no) {
        return "999" + (no.length() >= 3 ? no.substring(no.length() - 3) : no);
    }

    // ---- order form, drafts, orders ------------------------------------------------------

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String seatData(Db db, JsonObject t, String[][] seg, String date) {
        StringBuilder sb = new StringBuilder();
        for (String[] s : seats(t)) {
            sb.append(sb.length() == 0 ? "" : "|").append(s[0]).append(',').append(s[1]).append(',')
                    .append(price(s, seg)).append(',').append(left(db, Db.str(t, "NUMBER"), date, s));
        }
        return sb.toString();
    }

    /** The order form of a train from a list: seats and prices, contact, approval, payments, rules. */
    static Object orderData(Req q, Db db) {
        JsonObject u = q.user(db);
        JsonObject query = db.map(A, "queries").getAsJsonObject(q.p("CODE"));
        JsonObject t = train(db, q.p("TRAIN_ID"));
        if (u == null) {
            return Json.expired("用户会话失效");
        }
        String[][] seg = query == null || t == null ? null : segment(t, Db.str(query, "SCITY"), Db.str(query, "ECITY"));
        if (seg == null) {
            return Json.none("车次信息已失效，请重新查询");
        }
        String date = Db.str(query, "DATE");
        JsonObject ret = Json.obj("IDATE", date, "number", Db.str(t, "NUMBER"), "F_name", seg[0][0], "F_time", seg[0][3],
                "T_name", seg[1][0], "T_time", seg[1][2], "duration", String.valueOf(duration(seg)), "EART_DATA", seatData(db, t, seg, date));
        form(db, u, ret);
        return Json.ok(ret);
    }

    /** The parts of an order form that come from the user and the company. */
    static void form(Db db, JsonObject u, JsonObject ret) {
        JsonObject su = u.getAsJsonObject("Sys_User");
        JsonObject org = SystemApi.org(db, u);
        JsonObject approver = SystemApi.user(db, Db.str(u, "APPROVER_UID"));
        boolean check = org != null && "1".equals(Db.str(org, "O_CHECKSET")) && approver != null;
        JsonArray orgCheck = new JsonArray();
        if (check) {
            orgCheck.add(Json.obj("ORG_ID", Db.str(u, "O_ID"), "ORG_CHECK_NO", "1", "ORG_ISDEFAULT", "1",
                    "ORG_CHECKUSER", Db.str(approver, "Sys_User.USER_UID"), "ORG_CHECKUSER_NAME", Db.str(approver, "Sys_User.USER_NAME")));
        }
        String cr = Db.str(u, "CR_CODE");
        JsonObject rule = db.map(A, "rules").getAsJsonObject(cr);
        ret.addProperty("User_ID", Db.str(su, "USER_UID"));
        ret.addProperty("User_Name", Db.str(su, "USER_NAME"));
        ret.addProperty("Org_Id", Db.str(u, "O_ID"));
        ret.addProperty("Org_Name", org == null ? "" : Db.str(org, "O_NAME"));
        ret.add("Sys_Customer_Link", Json.obj("SL_NAME", Db.str(su, "USER_NAME"), "SL_PHONE", Db.str(su, "USER_PHONE"),
                "SL_EMAIL", Db.str(su, "USER_EMAIL")));
        ret.addProperty("Service_Fee", Db.str(db.area(A), "service_fee"));
        ret.addProperty("Is_Check", check ? "1" : "0");
        ret.add("Sys_Org_Check", orgCheck);
        ret.add("Sys_PayMent", db.list(A, "payments"));
        ret.addProperty("Is_Show_SeatLimit", Db.str(rule, "Is_Show_SeatLimit"));
        ret.add("Sys_Train_Order_Rule", rule);
    }

    static Object addCache(Req q, Db db) {
        if (q.user(db) == null) {
            return Json.expired("用户会话失效");
        }
        String code = db.newId("C");
        JsonObject cache = q.params().deepCopy();
        cache.addProperty("USER_UID", q.uid());
        cache.addProperty("TIME", System.currentTimeMillis());
        db.map(A, "caches").add(code, cache);
        return Json.ok(Json.obj("Fag", "1", "Content", code));
    }

    /** A draft kept for at most 30 minutes. */
    static JsonObject cache(Db db, Req q) {
        JsonObject c = db.map(A, "caches").getAsJsonObject(q.p("CODE"));
        return c != null && q.uid().equals(Db.str(c, "USER_UID"))
                && System.currentTimeMillis() - c.get("TIME").getAsLong() < 30 * 60 * 1000L ? c : null;
    }

    /** The order a draft makes, priced from the seed (the app's sums are not trusted). */
    static JsonObject draftOrder(Db db, JsonObject c, String ticketType) {
        JsonObject query = db.map(A, "queries").getAsJsonObject(Db.str(c, "CODE"));
        JsonObject t = train(db, Db.str(c, "SEAT"));
        String[][] seg = segment(t, Db.str(query, "SCITY"), Db.str(query, "ECITY"));
        String date = Db.str(query, "DATE");
        JsonObject in = c.getAsJsonObject("Sys_Train_Order");
        double fee = Double.parseDouble(Db.str(db.area(A), "service_fee"));
        String id = db.newId("T");
        JsonArray ps = new JsonArray();
        double sum = 0;
        StringBuilder names = new StringBuilder();
        for (JsonElement e : c.getAsJsonArray("Sys_Train_Passengers")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            String[] seat = null;
            for (String[] s : seats(t)) {
                if (s[0].equals(Db.str(p, "TP_SEATTYPE"))) {
                    seat = s;
                }
            }
            double price = Double.parseDouble(price(seat, seg));
            p.addProperty("TP_ID", db.newId("P"));
            p.addProperty("TR_ID", id);
            p.addProperty("TP_SEATNAME", seat[1]);
            p.addProperty("TP_PRICE", price);
            p.addProperty("TP_PE_SERVICE_FEE", fee);
            p.addProperty("TP_PE_SHOULD_FEE", price + fee);
            p.addProperty("TP_FNAME", seg[0][0]);
            p.addProperty("TP_ENAME", seg[1][0]);
            p.addProperty("TP_FDATE", date + " " + seg[0][3] + ":00");
            p.addProperty("TP_EDATE", arrival(date, seg) + " " + seg[1][2] + ":00");
            p.addProperty("TP_TICKET_STATES", "未出票");
            p.addProperty("TP_REFOUND_STATES", "");
            p.addProperty("TP_ISREFOUND", "0");
            ps.add(p);
            sum += price + fee;
            names.append(names.length() == 0 ? "" : ",").append(Db.str(p, "TP_PE_NAME"));
        }
        boolean check = "1".equals(Db.str(c, "Is_Check"));
        JsonObject order = Json.obj("TR_ID", id, "TR_CODE", "HC" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + id.substring(1),
                "TR_FDATE", date + " " + seg[0][3] + ":00", "TR_FNAME", seg[0][0], "TR_FTIME", seg[0][3],
                "TR_TDATE", arrival(date, seg) + " " + seg[1][2] + ":00", "TR_TNAME", seg[1][0], "TR_TTIME", seg[1][2],
                "TR_DURATION", String.valueOf(duration(seg)), "TR_NUMBER", Db.str(t, "NUMBER"),
                "TR_LINK_NAME", Db.str(in, "TR_LINK_NAME"), "TR_LINK_PHONE", Db.str(in, "TR_LINK_PHONE"), "TR_LINK_EMAIL", Db.str(in, "TR_LINK_EMAIL"),
                "TR_FEE", sum - fee * ps.size(), "TR_SERVICE_FEE", fee * ps.size(), "TR_SHOULD_FEE", sum,
                "TR_ADD_USERID", Db.str(c, "USER_UID"), "TR_ADD_TIME", now(), "TR_STATES", "原始订单", "TR_PAY_STATES", "未支付",
                "TR_CHECK_STATE", check ? "待审批" : "无需审批", "TR_PAY_MENTT", Db.str(in, "TR_PAY_MENTT"), "TR_PAY_TYPE", Db.str(in, "TR_PAY_TYPE"),
                "TR_CONTENT", Db.str(in, "TR_CONTENT"), "TR_SEAT_LIMIT", Db.str(in, "TR_SEAT_LIMIT"), "TR_NO", "",
                "Train_Passenger_Content", names.toString(), "Train_Passenger_Count", ps.size(), "TR_ORDER_TYPE", 0,
                "TR_TICKET_TYPE", Integer.parseInt(ticketType));
        JsonObject o = Json.obj("USER_UID", Db.str(c, "USER_UID"), "Is_Check", check ? "1" : "0", "Sys_Train_Order", order,
                "Sys_Train_Passengers", ps, "Sys_Train_Passengers_Refound", new JsonArray(), "Sys_Train_Endorse_Passengers", new JsonArray(),
                "Sys_Customer", Json.obj("CR_ISSUE_TRAIN_RETURN_TICKET", "1", "CR_ISSUE_TRAIN_RETURN_MINUTE", "30"),
                "Sys_Order_Check_Ex", new JsonArray());
        if (check) {
            JsonArray checks = c.getAsJsonArray("Sys_Org_Check");
            String orgId = checks.size() > 0 ? Db.str(checks.get(0).getAsJsonObject(), "ORG_ID") : "";
            JsonObject org = db.find("system", "orgs", "O_ID", orgId);
            o.add("Sys_Order_Check", Json.obj("CHECK_ORG", orgId, "CHECK_ORG_NAME", org == null ? "" : Db.str(org, "O_NAME"),
                    "CHECK_CONTENT", Db.str(c, "Check_Content"), "CHECK_OPSTIME", now()));
            for (JsonElement e : checks) {
                JsonObject k = e.getAsJsonObject();
                o.getAsJsonArray("Sys_Order_Check_Ex").add(OrderApi.waiting(Json.obj("CHECKEX_INDEX", Double.parseDouble(Db.str(k, "ORG_CHECK_NO")),
                        "CHECKEX_USER", Db.str(k, "ORG_CHECKUSER"), "CHECKEX_USER_NAME", Db.str(SystemApi.user(db, Db.str(k, "ORG_CHECKUSER")), "Sys_User.USER_NAME"),
                        "CHECKEX_OPSTIME", now())));
            }
        }
        return o;
    }

    static String arrival(String date, String[][] seg) {
        try {
            SimpleDateFormat f = new SimpleDateFormat(DAY);
            return f.format(new Date(f.parse(date).getTime() + (Integer.parseInt(seg[1][4]) - Integer.parseInt(seg[0][4])) * 86400000L));
        } catch (ParseException e) {
            return date;
        }
    }

    static Object getCache(Req q, Db db) {
        JsonObject c = cache(db, q);
        if (c == null) {
            return Json.none("订单信息已失效，请重新预订");
        }
        JsonObject o = draftOrder(db, c, "0");
        JsonObject t = o.getAsJsonObject("Sys_Train_Order");
        JsonObject ret = Json.obj("Sys_Train_Order", t, "Sys_Train_Passengers", o.get("Sys_Train_Passengers"),
                "Is_Check", o.get("Is_Check"), "Sys_Order_Check", o.get("Sys_Order_Check"), "Sys_Order_Check_Ex", o.get("Sys_Order_Check_Ex"),
                "IDATE", Db.str(t, "TR_FDATE").substring(0, 10), "EDATE", Db.str(t, "TR_TDATE").substring(0, 10), "number", Db.str(t, "TR_NUMBER"),
                "F_name", Db.str(t, "TR_FNAME"), "F_time", Db.str(t, "TR_FTIME"), "T_name", Db.str(t, "TR_TNAME"), "T_time", Db.str(t, "TR_TTIME"),
                "duration", Db.str(t, "TR_DURATION"), "Change_Service_Fee", Double.parseDouble(Db.str(db.area(A), "service_fee")));
        return Json.ok(ret);
    }

    /**
     * Submit a draft. Fag 1 (Content the order id), 6 draft gone or too old, 0 the train has left,
     * 2 not enough tickets, 7 a passenger already holds a ticket on that train and day (Content says who).
     */
    static Object submit(Req q, Db db) throws ParseException {
        JsonObject c = cache(db, q);
        if (c == null) {
            return Json.ok(Json.obj("Fag", "6", "Content", "订单信息已失效"));
        }
        JsonObject o = draftOrder(db, c, "tc_add_train_order_info".equals(q.funName) ? "0" : "1");
        JsonObject t = o.getAsJsonObject("Sys_Train_Order");
        if (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(Db.str(t, "TR_FDATE")).before(new Date())) {
            return Json.ok(Json.obj("Fag", "0", "Content", "该车次已发车"));
        }
        String number = Db.str(t, "TR_NUMBER");
        String date = Db.str(t, "TR_FDATE").substring(0, 10);
        for (String[] s : seats(train(db, number))) {
            int want = 0;
            for (JsonElement p : o.getAsJsonArray("Sys_Train_Passengers")) {
                want += s[0].equals(Db.str(p.getAsJsonObject(), "TP_SEATTYPE")) ? 1 : 0;
            }
            if (want > left(db, number, date, s)) {
                return Json.ok(Json.obj("Fag", "2", "Content", "余票不足"));
            }
        }
        for (JsonElement e : orders(db)) {
            JsonObject other = e.getAsJsonObject().getAsJsonObject("Sys_Train_Order");
            if (number.equals(Db.str(other, "TR_NUMBER")) && Db.str(other, "TR_FDATE").startsWith(date) && holds(other)) {
                String who = holder(e.getAsJsonObject(), o.getAsJsonArray("Sys_Train_Passengers"));
                if (who != null) {
                    return Json.ok(Json.obj("Fag", "7", "Content", "乘车人" + who + "已预订" + date + " " + number + "次列车，请勿重复预订"));
                }
            }
        }
        db.list(A, "orders").add(o);
        db.map(A, "caches").remove(q.p("CODE"));
        return Json.ok(Json.obj("Fag", "1", "Content", Db.str(t, "TR_ID")));
    }

    /** The name of a passenger of `ps` who holds a ticket of the order, or null. */
    static String holder(JsonObject order, JsonArray ps) {
        for (JsonElement p : ps) {
            for (String list : new String[]{"Sys_Train_Passengers", "Sys_Train_Endorse_Passengers"}) {
                for (JsonElement x : order.getAsJsonArray(list)) {
                    if (holds(x.getAsJsonObject()) && Db.str(p.getAsJsonObject(), "TP_PE_NO").equals(Db.str(x.getAsJsonObject(), "TP_PE_NO"))) {
                        return Db.str(p.getAsJsonObject(), "TP_PE_NAME");
                    }
                }
            }
        }
        return null;
    }

    /** 12306 issues the tickets of a paid, approved order: seats and the ticket number. */
    static void issue(JsonObject o) {
        JsonObject t = o.getAsJsonObject("Sys_Train_Order");
        if (!"已支付".equals(Db.str(t, "TR_PAY_STATES")) || "待审批".equals(Db.str(t, "TR_CHECK_STATE"))) {
            return;
        }
        int n = 0;
        for (JsonElement e : o.getAsJsonArray("Sys_Train_Passengers")) {
            JsonObject p = e.getAsJsonObject();
            p.addProperty("TP_CX", "05");
            p.addProperty("TP_SEATNO", String.format("%02d%s", 8 + n / 5, "ABCDF".charAt(n % 5)));
            p.addProperty("TP_TICKET_STATES", "已出票");
            n++;
        }
        t.addProperty("TR_STATES", "已出票");
        t.addProperty("TR_NO", "E" + Db.str(t, "TR_ID").substring(1) + "/");
    }

    /** The train orders (seed dates "+N ..." are N days from today). */
    static JsonArray orders(Db db) {
        JsonArray list = db.list(A, "orders");
        for (JsonElement e : list) {
            fixDates(e);
        }
        return list;
    }

    private static void fixDates(JsonElement e) {
        if (e.isJsonObject()) {
            for (java.util.Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                JsonElement v = m.getValue();
                if (v.isJsonPrimitive() && v.getAsString().startsWith("+")) {
                    String[] dt = v.getAsString().substring(1).split(" ", 2);
                    m.setValue(Json.tree(new SimpleDateFormat(DAY).format(new Date(System.currentTimeMillis()
                            + Long.parseLong(dt[0]) * 86400000L)) + (dt.length > 1 ? " " + dt[1] : "")));
                } else {
                    fixDates(v);
                }
            }
        } else if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                fixDates(x);
            }
        }
    }

    static JsonObject order(Db db, String id) {
        for (JsonElement e : orders(db)) {
            if (id.equals(Db.str(e.getAsJsonObject(), "Sys_Train_Order.TR_ID"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The order as the detail screens read it (its booker or one of its approvers asks). */
    static Object detail(Req q, Db db) {
        JsonObject o = order(db, q.p("TR_ID"));
        if (o == null) {
            // the orders area's seeded orders: answered in its shape
            JsonObject seeded = OrderApi.findAny(OrderApi.orders(db, OrderApi.TRAIN), q, "TR_ID", "TR_CODE");
            return seeded == null ? Json.none("未找到订单") : Json.ok(OrderApi.trainDetail(db, seeded));
        }
        if (!(q.uid().equals(Db.str(o, "USER_UID")) || o.get("Sys_Order_Check_Ex").toString().contains("\"" + q.uid() + "\""))) {
            return Json.none("未找到订单");
        }
        return Json.ok(Json.without(o, "USER_UID"));
    }

    /** The approver whose turn it is on an order awaiting approval (a check state the approvals list counts as pending), or null;
     * an order without steps (the orders area's seed) waits for the one approver the list gives it. */
    static String approver(Db db, JsonObject o) {
        if (!OrderApi.PENDING.contains(Db.str(o, "Sys_Train_Order.TR_CHECK_STATE")) || !holds(o.getAsJsonObject("Sys_Train_Order"))) {
            return null;
        }
        if (OrderApi.steps(o).size() == 0) {
            return OrderApi.approver(db, o);
        }
        JsonObject step = OrderApi.waitingStep(o);
        return step == null ? null : Db.str(step, "CHECKEX_USER");
    }

    // ---- changes --------------------------------------------------------------------------

    /** The booker's issued ticket TP_ID of order TR_ID ([order, ticket]), or null. */
    static JsonObject[] ticket(Db db, Req q, String trId, String tpId) {
        JsonObject o = order(db, trId);
        if (o == null || !q.uid().equals(Db.str(o, "USER_UID"))) {
            return null;
        }
        for (JsonElement e : o.getAsJsonArray("Sys_Train_Passengers")) {
            JsonObject p = e.getAsJsonObject();
            if (tpId.equals(Db.str(p, "TP_ID")) && "已出票".equals(Db.str(p, "TP_TICKET_STATES")) && holds(p)) {
                return new JsonObject[]{o, p};
            }
        }
        return null;
    }

    /** The change form: the new train's seats and prices for one issued ticket. */
    static Object changeData(Req q, Db db) {
        JsonObject[] op = ticket(db, q, q.p("TR_ID"), q.p("TP_ID"));
        JsonObject query = db.map(A, "queries").getAsJsonObject(q.p("CODE"));
        JsonObject t = train(db, q.p("TRAIN_ID"));
        String[][] seg = query == null || t == null ? null : segment(t, Db.str(query, "SCITY"), Db.str(query, "ECITY"));
        if (op == null || seg == null) {
            return Json.none("该车票不能改签");
        }
        String date = Db.str(query, "DATE");
        JsonObject ret = Json.obj("IDATE", date, "EDATE", arrival(date, seg), "number", Db.str(t, "NUMBER"), "F_name", seg[0][0],
                "F_time", seg[0][3], "T_name", seg[1][0], "T_time", seg[1][2], "duration", String.valueOf(duration(seg)),
                "EART_DATA", seatData(db, t, seg, date), "Sys_Train_PassengersList", op[1]);
        form(db, q.user(db), ret);
        return Json.ok(ret);
    }

    /**
     * Submit a change of ticket TP_ID to the draft's train: a change order holding the new ticket.
     * Answers as submit: 1, 6, 0, 2, 7; no fare to add issues the new ticket at once.
     */
    static Object change(Req q, Db db) throws ParseException {
        JsonObject c = cache(db, q);
        if (c == null) {
            return Json.ok(Json.obj("Fag", "6", "Content", "订单信息已失效"));
        }
        JsonObject old = null;
        JsonObject oldTicket = null;
        for (JsonElement e : orders(db)) {
            for (JsonElement p : e.getAsJsonObject().getAsJsonArray("Sys_Train_Passengers")) {
                if (q.p("TP_ID").equals(Db.str(p.getAsJsonObject(), "TP_ID"))) {
                    old = e.getAsJsonObject();
                    oldTicket = p.getAsJsonObject();
                }
            }
        }
        if (old == null || ticket(db, q, Db.str(old, "Sys_Train_Order.TR_ID"), q.p("TP_ID")) == null) {
            return Json.ok(Json.obj("Fag", "0", "Content", "该车票不能改签"));
        }
        JsonObject o = draftOrder(db, c, Db.str(old, "Sys_Train_Order.TR_TICKET_TYPE"));
        JsonObject t = o.getAsJsonObject("Sys_Train_Order");
        if (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(Db.str(t, "TR_FDATE")).before(new Date())) {
            return Json.ok(Json.obj("Fag", "0", "Content", "该车次已发车"));
        }
        JsonObject ticket = o.getAsJsonArray("Sys_Train_Passengers").get(0).getAsJsonObject();
        String number = Db.str(t, "TR_NUMBER");
        String date = Db.str(t, "TR_FDATE").substring(0, 10);
        for (String[] s : seats(train(db, number))) {
            if (s[0].equals(Db.str(ticket, "TP_SEATTYPE")) && left(db, number, date, s) < 1) {
                return Json.ok(Json.obj("Fag", "2", "Content", "余票不足"));
            }
        }
        for (JsonElement e : orders(db)) {
            JsonObject other = e.getAsJsonObject().getAsJsonObject("Sys_Train_Order");
            if (number.equals(Db.str(other, "TR_NUMBER")) && Db.str(other, "TR_FDATE").startsWith(date) && holds(other)
                    && holder(e.getAsJsonObject(), o.getAsJsonArray("Sys_Train_Passengers")) != null) {
                return Json.ok(Json.obj("Fag", "7", "Content", "乘车人" + Db.str(ticket, "TP_PE_NAME") + "已有" + date + " " + number + "次列车车票"));
            }
        }
        double fee = Double.parseDouble(Db.str(db.area(A), "service_fee"));
        double diff = ticket.get("TP_PRICE").getAsDouble() - oldTicket.get("TP_PRICE").getAsDouble();
        ticket.addProperty("TR_PREANT_ID", Db.str(old, "Sys_Train_Order.TR_ID"));
        ticket.addProperty("TP_PRICE_SPREAD", diff);
        ticket.addProperty("TP_SIGN_SERVICE_FEE", fee);
        ticket.addProperty("TP_SIGN_CHA_FEE", Math.max(diff, 0));
        ticket.addProperty("TP_CHANGE_TIME", now());
        o.add("Sys_Train_Endorse_Passengers", o.remove("Sys_Train_Passengers"));
        o.add("Sys_Train_Passengers", new JsonArray());
        t.addProperty("TR_ORDER_TYPE", 2);
        t.addProperty("TR_FEE", Math.max(diff, 0));
        t.addProperty("TR_SERVICE_FEE", fee);
        t.addProperty("TR_SHOULD_FEE", Math.max(diff, 0) + fee);
        t.addProperty("TR_CHECK_STATE", "无需审批");
        o.addProperty("Is_Check", "0");
        oldTicket.addProperty("TP_TICKET_STATES", "改签中");
        oldTicket.addProperty("TP_REFOUND_STATES", "改签中");
        oldTicket.addProperty("TP_CHANGE_TIME", now());
        oldTicket.addProperty("TR_ENDORSE_ORDER_ID", Db.str(t, "TR_ID"));
        if (diff <= 0) {
            t.addProperty("TR_PAY_STATES", "已支付");
            t.addProperty("TR_STATES", "已出票");
            ticket.addProperty("TP_TICKET_STATES", "已出票");
            ticket.addProperty("TP_CX", "06");
            ticket.addProperty("TP_SEATNO", "10A");
            oldTicket.addProperty("TP_TICKET_STATES", "已改签");
            oldTicket.addProperty("TP_REFOUND_STATES", "已改签");
        }
        db.list(A, "orders").add(o);
        db.map(A, "caches").remove(q.p("CODE"));
        return Json.ok(Json.obj("Fag", "1", "Content", Db.str(t, "TR_ID")));
    }

    // ---- the train list -------------------------------------------------------------------

    private static final String DAY = "yyyy-MM-dd";

    static String newQuery(Db db, Req q, String from, String to, String date) {
        String code = db.newId("Q");
        db.map(A, "queries").add(code, Json.obj("SCITY", from, "ECITY", to, "DATE", date, "USER_UID", q.uid()));
        return code;
    }

    /** Days from today to date (negative in the past). */
    static long daysAhead(String date) throws ParseException {
        SimpleDateFormat f = new SimpleDateFormat(DAY);
        return (f.parse(date).getTime() - f.parse(f.format(new Date())).getTime()) / 86400000L;
    }

    /** Sort order: DescType 2 departure, 3 arrival, 4 price; Desc 1 ascending, 2 descending. */
    static Comparator<JsonObject> sortKey(String descType, String desc) {
        Comparator<JsonObject> c;
        if ("4".equals(descType)) {
            c = Comparator.comparingDouble(o -> o.get("name").isJsonNull() ? Double.MAX_VALUE : Double.parseDouble(Db.str(o, "price")));
        } else {
            String key = "3".equals(descType) ? "T_time" : "F_time";
            c = Comparator.comparing(o -> Db.str(o, key));
        }
        return "2".equals(desc) ? c.reversed() : c;
    }

    /** The trains of a query (filtered by departure/arrival hours and kind), as Train_App rows. */
    static Object list(Db db, Req q, String code, String sTime, String eTime, String types, Comparator<JsonObject> sort)
            throws ParseException {
        JsonObject query = db.map(A, "queries").getAsJsonObject(code);
        String date = Db.str(query, "DATE");
        long ahead = daysAhead(date);
        if (ahead < 0 || ahead > db.area(A).get("presale_days").getAsInt()) {
            return Json.none("不在预售期内");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : db.list(A, "trains")) {
            JsonObject t = e.getAsJsonObject();
            String[][] seg = segment(t, Db.str(query, "SCITY"), Db.str(query, "ECITY"));
            if (seg == null || !inHours(seg[0][3], sTime) || !inHours(seg[1][2], eTime)
                    || !(types.isEmpty() || types.contains(Db.str(t, "TYPE")))) {
                continue;
            }
            JsonObject row = row(db, t, seg, date);
            row.addProperty("trainId", Db.str(t, "NUMBER"));
            rows.add(row);
        }
        rows.sort(sort);
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return Json.ok(Json.obj("strCode", code, "SCITY", Db.str(query, "SCITY"), "ECITY", Db.str(query, "ECITY"),
                "IDATE", date, "Train_App", out));
    }

    /** One Train_App row: the cheapest class with tickets left (name null when none is left). */
    static JsonObject row(Db db, JsonObject t, String[][] seg, String date) {
        String number = Db.str(t, "NUMBER");
        String[] best = null;
        for (String[] s : seats(t)) {
            if (left(db, number, date, s) > 0 && (best == null || Double.parseDouble(price(s, seg)) < Double.parseDouble(price(best, seg)))) {
                best = s;
            }
        }
        return Json.obj("trainName", Db.str(t, "TYPE"), "number", number,
                "F_code", seg[0][0], "F_name", seg[0][0], "F_time", seg[0][3], "F_first", at(stops(t).get(0), seg[0][0]) ? "Y" : "N",
                "T_code", seg[1][0], "T_name", seg[1][0], "T_time", seg[1][2],
                "T_last", at(stops(t).get(stops(t).size() - 1), seg[1][0]) ? "Y" : "N",
                "duration", String.valueOf(duration(seg)),
                "code", best == null ? null : best[0], "name", best == null ? null : best[1],
                "price", best == null ? null : price(best, seg),
                "qty", best == null ? null : String.valueOf(left(db, number, date, best)));
    }

    /** "HH:mm-HH:mm,..." ranges (empty: any hour). */
    static boolean inHours(String time, String ranges) {
        if (ranges == null || ranges.isEmpty()) {
            return true;
        }
        for (String r : ranges.split(",")) {
            String[] ft = r.split("-");
            if (time.compareTo(ft[0]) >= 0 && time.compareTo(ft[1]) < 0) {
                return true;
            }
        }
        return false;
    }
}
