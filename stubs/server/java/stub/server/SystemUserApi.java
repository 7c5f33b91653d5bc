package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Random;

/**
 * The system area's answers about users and travellers (registered from SystemApi): password reset
 * by SMS code and password change, profile, avatar, documents, 12306 binding, frequent travellers
 * (user record LINK_UIDS) and temporary travellers (seed temp_users, owner OWNER_UID), the traveller
 * and department lists the booking screens read, delivery addresses, feedback and logs, and
 * WeChat prepay records with their pay state (db.map("system", "wx_pay"): PID -> order, state;
 * nothing here pays, so a state stays "0").
 */
final class SystemUserApi {
    /** Sys_User fields a user may not change through save_user. */
    static final List<String> FIXED = Arrays.asList("USER_UID", "USER_LOGINID", "USER_STATES", "USER_ISDELETE",
            "USER_ROOTID", "USER_ROOTTYPE", "UC_ISLOGN");
    private static final Random RANDOM = new Random();

    private SystemUserApi() {
    }

    static void register(Router r) {
        // Forgotten password: the code "sent" by SMS is kept per phone (db.map("system", "sms")).
        r.fun("send_masege", (q, db) -> {
            if (q.p("PHONE").length() != 11) {
                return Json.ok(Json.obj("DATA", "手机号不正确"));
            }
            db.map("system", "sms").addProperty(q.p("PHONE"), String.format("%06d", RANDOM.nextInt(1_000_000)));
            return Json.ok(Json.obj("DATA", "1"));
        });
        r.fun("check_masege", (q, db) -> Json.ok(Json.obj("DATA", codeOk(db, q.p("PHONE"), q.p("CODE")) ? "1" : "0")));
        r.fun("checkuserloginlockstate", (q, db) -> {
            JsonObject u = null;
            for (JsonObject x : db.all("system", "users", "CR_CODE", q.p("CR_CODE"))) {
                if (q.p("USER_PHONE").equals(Db.str(x, "Sys_User.USER_PHONE"))) {
                    u = x;
                }
            }
            return Json.ok(Json.obj("DATA", u == null ? "2" : intOf(u, "ERR_COUNT") >= SystemApi.LOCK_AFTER ? "3" : "1"));
        });
        r.fun("update_pwd_ex", (q, db) -> {
            JsonObject u = loginUser(db, q.p("CR_CODE"), q.p("USER_LOGINID"));
            String msg = u == null ? "用户不存在"
                    : !q.p("USER_PHONE").equals(Db.str(u, "Sys_User.USER_PHONE")) ? "手机号与账号绑定的手机号不一致"
                    : !codeOk(db, q.p("USER_PHONE"), q.p("CODE")) ? "验证码不正确" : null;
            if (msg != null) {
                return Json.ok(Json.obj("DATA", msg));
            }
            u.addProperty("PWD", q.p("USER_PWD"));
            u.addProperty("ERR_COUNT", 0);
            db.map("system", "sms").remove(q.p("USER_PHONE"));
            return Json.ok(Json.obj("DATA", "1"));
        });
        // Change password (DATA 1 done, 2 no such user, 3 wrong old password).
        Router.Handler resetPwd = (q, db) -> {
            JsonObject u = q.user(db);
            if (u == null) {
                return Json.ok(Json.obj("DATA", "2"));
            }
            if (!q.p("OLD_PWD").equals(Db.str(u, "PWD"))) {
                return Json.ok(Json.obj("DATA", "3"));
            }
            u.addProperty("PWD", q.p("NEW_PWD"));
            return Json.ok(Json.obj("DATA", "1"));
        };
        r.fun("reset_pwd", resetPwd);
        r.fun("loginbefore_updatepassword", resetPwd);

        // Profile.
        r.fun("save_user", (q, db) -> {
            JsonObject u = q.user(db);
            JsonObject in = q.params().getAsJsonObject("Sys_User");
            if (u == null || in == null || !q.uid().equals(Db.str(in, "USER_UID"))) {
                return Json.ok(Json.obj("DATA", "0"));
            }
            JsonObject su = u.getAsJsonObject("Sys_User");
            for (String k : in.keySet()) {
                if (su.has(k) && !FIXED.contains(k) && !in.get(k).isJsonNull()) {
                    su.add(k, in.get(k));
                }
            }
            return Json.ok(Json.obj("DATA", "1"));
        });
        r.fun("up_load_head_img", (q, db) -> {
            JsonObject u = q.user(db);
            JsonArray files = q.params().has("FileList") ? q.params().getAsJsonArray("FileList") : new JsonArray();
            if (u == null || files.size() == 0 || Db.str(files.get(0).getAsJsonObject(), "FileData").isEmpty()) {
                return Json.none("没有收到头像");
            }
            String path = "Images/Head/" + db.newId(q.uid() + "-") + ".png";
            db.map("system", "head_images").addProperty(path, Db.str(files.get(0).getAsJsonObject(), "FileData"));
            u.addProperty("HEAD_IMG", path);
            return Json.ok(Json.obj("Absolute_Path", q.http.base() + path));
        });
        // An uploaded avatar is served as sent; other heads get the placeholder square.
        r.prefix("/Images/Head/", (h, db) -> {
            String data = Db.str(db.map("system", "head_images"), h.path.substring(1));
            return data.isEmpty() ? Http.png(StubServer.colour(h.path), 48)
                    : new Http.Resp(200, "image/png", Base64.getMimeDecoder().decode(data));
        });
        r.fun("save_user_no_list", (q, db) -> {
            JsonObject u = q.user(db);
            JsonArray nos = q.params().has("Sys_User_NO") ? q.params().getAsJsonArray("Sys_User_NO") : null;
            if (u == null || nos == null) {
                return Json.ok(Json.obj("DATA", "0"));
            }
            u.add("Sys_User_NO", nos);
            return Json.ok(Json.obj("DATA", "1"));
        });
        r.fun("get_sys_national_code", (q, db) -> {
            String w = q.p("NC_COUNTRY").trim().toLowerCase();
            JsonArray list = new JsonArray();
            for (JsonElement e : db.list("system", "national_codes")) {
                JsonObject c = e.getAsJsonObject();
                if (w.isEmpty() || Db.str(c, "NC_COUNTRY").contains(w) || Db.str(c, "NC_COUNTRY_EN").toLowerCase().contains(w)
                        || Db.str(c, "NC_CODE").equalsIgnoreCase(w)) {
                    list.add(c);
                }
            }
            return list.size() == 0 ? Json.none("未查询到国家") : Json.ok(Json.obj("Sys_National_CodeList", list));
        });
        r.fun("bindingno", (q, db) -> {
            JsonObject u = q.user(db);
            if (u == null || q.p("USER_TRAINNAME").isEmpty() || q.p("USER_TRAINPWD").isEmpty()) {
                return Json.fail("12306账号绑定失败");
            }
            u.getAsJsonObject("Sys_User").addProperty("USER_TRAINNAME", q.p("USER_TRAINNAME"));
            u.getAsJsonObject("Sys_User").addProperty("USER_TRAINPWD", q.p("USER_TRAINPWD"));
            return Json.ok(Json.obj("DATA", "1"));
        });
        // Travellers: the user's frequent ones (org users in LINK_UIDS) and temporary ones.
        r.fun("get_org_passenger_data", (q, db) -> {
            JsonObject u = q.user(db);
            if (u == null) {
                return Json.expired("用户会话失效");
            }
            JsonArray list = new JsonArray();
            list.add(passenger(db, u));
            for (JsonObject x : linkmen(db, u)) {
                list.add(passenger(db, x));
            }
            return Json.ok(Json.obj("Sys_Link_User_Data", list));
        });
        r.fun("choose_addorsubtract_orglinkman", (q, db) -> {
            JsonObject u = q.user(db);
            if (u == null) {
                return Json.ok(Json.obj("DATA", "0"));
            }
            JsonArray keep = new JsonArray();
            for (String id : q.p("USER_UIDS").split(",")) {
                JsonObject x = SystemApi.user(db, id.trim());
                if (x != null && !id.trim().equals(q.uid()) && Db.str(x, "CR_CODE").equals(Db.str(u, "CR_CODE"))) {
                    keep.add(id.trim());
                }
            }
            u.add("LINK_UIDS", keep);
            return Json.ok(Json.obj("DATA", "1"));
        });
        r.fun("get_temp_passenger_data", (q, db) -> {
            JsonArray list = new JsonArray();
            for (JsonObject t : db.all("system", "temp_users", "OWNER_UID", q.uid())) {
                list.add(tempPassenger(t));
            }
            return Json.ok(Json.obj("Sys_Link_User_Data", list));
        });
        r.fun("delete_tempUser", (q, db) -> {
            List<String> ids = Arrays.asList(q.p("TU_IDS").split(","));
            int n = 0;
            for (JsonObject t : db.all("system", "temp_users", "OWNER_UID", q.uid())) {
                if (ids.contains(Db.str(t, "USER_UID"))) {
                    db.list("system", "temp_users").remove(t);
                    n++;
                }
            }
            return Json.ok(Json.obj("DATA", n > 0 ? "1" : "0"));
        });
        r.fun("update_tempuser", (q, db) -> {
            JsonArray in = q.params().has("Sys_User_List") ? q.params().getAsJsonArray("Sys_User_List") : new JsonArray();
            for (JsonElement e : in) {
                JsonObject x = e.getAsJsonObject();
                JsonObject t = temp(db, q.uid(), Db.str(x, "USER_UID"));
                if (t == null) {
                    return Json.ok(Json.obj("DATA", "0"));
                }
                for (JsonObject o : db.all("system", "temp_users", "OWNER_UID", q.uid())) {
                    if (o != t && Db.str(o, "USER_PHONE").equals(Db.str(x, "USER_PHONE"))) {
                        return Json.ok(Json.obj("DATA", "-2"));
                    }
                }
                for (String k : new String[]{"USER_PHONE", "USER_EMAIL", "USER_ORIGIN", "USER_RELATION"}) {
                    t.addProperty(k, Db.str(x, k));
                }
            }
            return Json.ok(Json.obj("DATA", in.size() > 0 ? "1" : "0"));
        });
        r.fun("get_sys_user_no_list_by_userid", (q, db) -> {
            JsonArray nos = documents(db, q.uid(), q.p("USER_ID"));
            return nos == null || nos.size() == 0 ? Json.none("暂无证件") : Json.ok(Json.obj("DATA", "1", "Sys_User_NO", nos));
        });
        r.fun("save_sys_user_no_userid", (q, db) -> {
            String id = Db.str(q.params(), "UserID");
            JsonArray nos = q.params().has("Sys_User_NO") ? q.params().getAsJsonArray("Sys_User_NO") : new JsonArray();
            JsonObject owner = temp(db, q.uid(), id);
            if (owner == null && id.equals(q.uid())) {
                owner = q.user(db);
            }
            List<String> seen = new ArrayList<>();
            for (JsonElement e : nos) {
                if (seen.contains(Db.str(e.getAsJsonObject(), "USERNO_NO"))) {
                    return Json.ok(Json.obj("DATA", "-2"));
                }
                seen.add(Db.str(e.getAsJsonObject(), "USERNO_NO"));
            }
            if (owner == null) {
                return Json.ok(Json.obj("DATA", "0"));
            }
            owner.add("Sys_User_NO", nos);
            return Json.ok(Json.obj("DATA", "1"));
        });

        // What the booking screens read about travellers, departments and addresses.
        r.fun("get_org_user_data", (q, db) -> {
            JsonObject u = q.user(db);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject x : u == null ? new ArrayList<JsonObject>() : db.all("system", "users", "CR_CODE", Db.str(u, "CR_CODE"))) {
                if ("Y".equals(Db.str(x, "Sys_User.USER_STATES")) && matches(x, q.p("WHERE"))) {
                    found.add(x);
                }
            }
            return page(db, found, q.p("PAGE_INDEX"), q.p("PAGE_COUNT"));
        });
        r.fun("get_org_user_data_ys", (q, db) -> {
            JsonObject u = q.user(db);
            List<JsonObject> found = new ArrayList<>();
            if (u != null) {
                found.add(u);
                found.addAll(linkmen(db, u));
                found.removeIf(x -> !matches(x, q.p("WHERE")));
            }
            return page(db, found, q.p("PAGE_INDEX"), q.p("PAGE_COUNT"));
        });
        r.fun("get_ticket_order_user_list_cy_ys", (q, db) -> {
            JsonObject u = q.user(db);
            JsonArray list = new JsonArray();
            if (u != null) {
                List<JsonObject> users = new ArrayList<>(Arrays.asList(u));
                users.addAll(linkmen(db, u));
                for (JsonObject x : users) {
                    JsonObject p = passenger(db, x);
                    if (p.toString().contains(q.p("NAME")) && p.toString().contains(q.p("NO"))) {
                        list.add(p);
                    }
                }
                for (JsonObject t : db.all("system", "temp_users", "OWNER_UID", q.uid())) {
                    JsonObject p = tempPassenger(t);
                    if (p.toString().contains(q.p("NAME")) && p.toString().contains(q.p("NO"))) {
                        list.add(p);
                    }
                }
            }
            return list.size() == 0 ? Json.none("未查询到旅客") : Json.ok(Json.obj("Sys_Link_User_Data", list));
        });
        r.fun("get_user_data", (q, db) -> {
            JsonObject x = SystemApi.user(db, q.p("USER_UID"));
            if (q.user(db) == null || x == null) {
                return Json.none("未查询到用户");
            }
            return Json.ok(Json.obj("DATA", "1", "Sys_User", x.get("Sys_User"), "Sys_Org", SystemApi.org(db, x),
                    "Sys_User_NO", x.get("Sys_User_NO"), "Sys_User_Mileage", x.get("Sys_User_Mileage")));
        });
        r.fun("get_customer_cr_islinke", (q, db) -> {
            JsonObject u = q.user(db);
            return u == null ? Json.expired("用户会话失效")
                    : Json.ok(Json.obj("DATA", Db.str(SystemApi.customer(db, Db.str(u, "CR_CODE")), "CR_ISLINKE")));
        });
        r.fun("get_org_of_useriD", (q, db) -> {
            JsonObject x = SystemApi.user(db, q.p("USER_UID").isEmpty() ? q.uid() : q.p("USER_UID"));
            return x == null ? Json.none("未查询到部门") : Json.ok(Json.obj("Sys_Org", SystemApi.org(db, x)));
        });
        r.fun("get_ticket_order_check_dept_list", (q, db) -> {
            JsonObject u = q.user(db);
            JsonArray list = new JsonArray();
            for (JsonObject o : u == null ? new ArrayList<JsonObject>() : db.all("system", "orgs", "O_CODE", Db.str(u, "CR_CODE"))) {
                if (!"Y".equals(Db.str(o, "O_ISDELETE"))) {
                    list.add(o);
                }
            }
            return list.size() == 0 ? Json.none("未查询到审批部门") : Json.ok(Json.obj("Sys_Org", list));
        });
        r.fun("get_cddata", (q, db) -> {
            JsonObject u = q.user(db);
            JsonArray list = new JsonArray();
            if (u != null && !q.p("CD_TYPE").isEmpty()) {
                for (JsonObject d : db.all("system", "deliveries", "CD_CR_ID", Db.str(u, "Sys_User.USER_ROOTID"))) {
                    list.add(d);
                }
            }
            return list.size() == 0 ? Json.none("暂无配送地址") : Json.ok(Json.obj("Sys_Customer_Delivery", list));
        });

        // Feedback and logs are kept.
        r.fun("add_sys_suggerstion", (q, db) -> {
            if (q.p("SS_CONTENT").trim().isEmpty()) {
                return Json.fail("反馈内容为空");
            }
            JsonObject s = q.params().deepCopy();
            s.addProperty("SS_ID", db.newId("SS"));
            s.addProperty("USER_UID", q.uid());
            s.addProperty("SS_TIME", SystemApi.now());
            db.list("system", "suggestions").add(s);
            return Json.ok(Json.obj("DATA", "感谢您的反馈，我们会尽快处理"));
        });
        Router.Handler log = (q, db) -> {
            JsonObject s = q.params().deepCopy();
            s.addProperty("FunName", q.funName);
            s.addProperty("USER_UID", q.uid());
            db.list("system", "logs").add(s);
            return Json.ok(Json.obj("DATA", "1"));
        };
        r.fun("add_system_error_log", log);
        r.fun("add_order_log", log);

        // WeChat pay: a prepay record per request; the state is read back by get_order_state.
        Router.Handler prepay = (q, db) -> {
            if (q.user(db) == null || q.p("PID").isEmpty()) {
                return Json.none("订单不存在");
            }
            String pid = db.newId("WX");
            db.map("system", "wx_pay").add(pid, Json.obj("ORDER_ID", q.p("PID"), "USER_UID", q.uid(), "STATE", "0",
                    "FunName", q.funName));
            return Json.ok(Json.obj("PID", pid, "WxPayData", Json.obj("appid", "wx00000000000000a1", "partnerid", "1900000109",
                    "prepayid", "wx" + pid, "package", "Sign=WXPay", "noncestr", Integer.toHexString(RANDOM.nextInt()),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", Integer.toHexString(pid.hashCode()))));
        };
        r.fun("wx_pay_get_app", prepay);
        r.fun("wx_pay_sign_app", prepay);
        r.fun("train_wx_pay_get_app", prepay);
        r.fun("get_order_state", (q, db) -> {
            JsonObject p = db.map("system", "wx_pay").has(q.p("PID")) ? db.map("system", "wx_pay").getAsJsonObject(q.p("PID")) : null;
            return p == null || !q.uid().equals(Db.str(p, "USER_UID")) ? Json.none("未查询到支付记录")
                    : Json.ok(Json.obj("DATA", Db.str(p, "STATE")));
        });
    }

    private static int intOf(JsonObject o, String k) {
        return o.has(k) ? o.get(k).getAsInt() : 0;
    }

    private static boolean codeOk(Db db, String phone, String code) {
        return !code.isEmpty() && code.equals(Db.str(db.map("system", "sms"), phone));
    }

    static JsonObject loginUser(Db db, String crCode, String loginId) {
        for (JsonObject x : db.all("system", "users", "CR_CODE", crCode)) {
            if (Db.str(x, "Sys_User.USER_LOGINID").equalsIgnoreCase(loginId)) {
                return x;
            }
        }
        return null;
    }

    private static List<JsonObject> linkmen(Db db, JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : u.has("LINK_UIDS") ? u.getAsJsonArray("LINK_UIDS") : new JsonArray()) {
            JsonObject x = SystemApi.user(db, e.getAsString());
            if (x != null) {
                out.add(x);
            }
        }
        return out;
    }

    private static JsonObject temp(Db db, String owner, String id) {
        for (JsonObject t : db.all("system", "temp_users", "OWNER_UID", owner)) {
            if (Db.str(t, "USER_UID").equals(id)) {
                return t;
            }
        }
        return null;
    }

    /** The documents of the user or of one of owner's temporary travellers. */
    private static JsonArray documents(Db db, String owner, String id) {
        JsonObject t = temp(db, owner, id);
        JsonObject x = t != null ? t : SystemApi.user(db, id);
        return x == null || !x.has("Sys_User_NO") ? null : x.getAsJsonArray("Sys_User_NO");
    }

    private static boolean matches(JsonObject user, String where) {
        JsonObject su = user.getAsJsonObject("Sys_User");
        return where.isEmpty() || Db.str(su, "USER_NAME").contains(where) || Db.str(su, "USER_LOGINID").contains(where)
                || Db.str(su, "USER_PHONE").contains(where);
    }

    private static Object page(Db db, List<JsonObject> users, String index, String count) {
        int i = index.matches("\\d+") ? Math.max(1, Integer.parseInt(index)) : 1;
        int n = count.matches("\\d+") && Integer.parseInt(count) > 0 ? Integer.parseInt(count) : users.size();
        JsonArray list = new JsonArray();
        for (int k = (i - 1) * n; k < Math.min(users.size(), i * n); k++) {
            list.add(passenger(db, users.get(k)));
        }
        return list.size() == 0 ? Json.none("未查询到旅客") : Json.ok(Json.obj("Sys_Link_User_Data", list));
    }

    /**
     * "NO_ID,USERNO_NAME,USERNO_TYPE,USERNO_NO,USERNO_HASTIME,USER_ID,USER_GJ,USER_SEX,USER_BRITHDAY|...": the traveller
     * lists read the first six fields, the hotel guest picker takes only records with all nine (the owner's nationality
     * and sex, the document's birthday).
     */
    private static String documentText(JsonArray nos, JsonObject owner) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement e : nos == null ? new JsonArray() : nos) {
            JsonObject n = e.getAsJsonObject();
            sb.append(sb.length() == 0 ? "" : "|").append(String.join(",", Db.str(n, "NO_ID"), Db.str(n, "USERNO_NAME"),
                    Db.str(n, "USERNO_TYPE"), Db.str(n, "USERNO_NO"), Db.str(n, "USERNO_HASTIME"), Db.str(n, "USER_ID"),
                    Db.str(owner, "USER_GJ"), Db.str(owner, "USER_SEX"), Db.str(n, "USER_BRITHDAY")));
        }
        return sb.toString();
    }

    /** "UM_ID,UM_USERID,UM_NO,UM_NAME,UM_TYPE|..." as the traveller screen parses it. */
    private static String mileageText(JsonArray cards) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement e : cards == null ? new JsonArray() : cards) {
            JsonObject m = e.getAsJsonObject();
            sb.append(sb.length() == 0 ? "" : "|").append(String.join(",", Db.str(m, "UM_ID"), Db.str(m, "UM_USERID"),
                    Db.str(m, "UM_NO"), Db.str(m, "UM_NAME"), Db.str(m, "UM_TYPE")));
        }
        return sb.toString();
    }

    /** An org user as a traveller (Sys_Passengers_query). */
    static JsonObject passenger(Db db, JsonObject u) {
        JsonObject su = u.getAsJsonObject("Sys_User");
        JsonArray nos = u.getAsJsonArray("Sys_User_NO");
        JsonObject first = nos.size() > 0 ? nos.get(0).getAsJsonObject() : new JsonObject();
        JsonArray cc = u.getAsJsonArray("Sys_CostCenter");
        JsonObject org = SystemApi.org(db, u);
        return Json.obj("USER_UID", Db.str(su, "USER_UID"), "USER_NAME", Db.str(su, "USER_NAME"), "USER_TYPE", "1",
                "USER_PHONE", Db.str(su, "USER_PHONE"), "USER_EMAIL", Db.str(su, "USER_EMAIL"), "USER_GJ", Db.str(su, "USER_GJ"),
                "USERNO_TYPE", Db.str(first, "USERNO_TYPE"), "USER_NO", Db.str(first, "USERNO_NO"),
                "USERNO_HASTIME", Db.str(first, "USERNO_HASTIME"), "Sys_User_NO", documentText(nos, su),
                "Sys_User_Mileage", mileageText(u.getAsJsonArray("Sys_User_Mileage")),
                "USER_ORGID", Db.str(org, "O_ID"), "USER_ORGNAME", Db.str(org, "O_NAME"),
                "USER_CONSTCENTERID", cc.size() > 0 ? Db.str(cc.get(0).getAsJsonObject(), "CC_ID") : "",
                "USER_CONSTCENTERNAME", cc.size() > 0 ? Db.str(cc.get(0).getAsJsonObject(), "CC_NAME") : "");
    }

    /** A temporary traveller record as the traveller lists read it (USER_TYPE 2; USER_SUBTYPE 3 shows as 临客). */
    static JsonObject tempPassenger(JsonObject t) {
        JsonObject p = Json.without(t, "Sys_User_NO", "OWNER_UID");
        JsonArray nos = t.has("Sys_User_NO") ? t.getAsJsonArray("Sys_User_NO") : new JsonArray();
        JsonObject first = nos.size() > 0 ? nos.get(0).getAsJsonObject() : new JsonObject();
        p.addProperty("USER_TYPE", "2");
        p.addProperty("USER_SUBTYPE", "3");
        p.addProperty("USER_ORGNAME", Db.str(t, "USER_ORGNAME"));
        p.addProperty("Sys_User_NO", documentText(nos, t));
        p.addProperty("USERNO_TYPE", Db.str(first, "USERNO_TYPE"));
        p.addProperty("USER_NO", Db.str(first, "USERNO_NO"));
        p.addProperty("USERNO_HASTIME", Db.str(first, "USERNO_HASTIME"));
        return p;
    }
}
