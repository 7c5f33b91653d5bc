package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * The stand-in server's answers for international flights: the request form's SOAP calls (cities,
 * requests made, listed and shown) and the search-and-book API under /api/app/ (the I_* routes,
 * envelope {"code", "message", "result"}). Seed data: resources seed/iplane.json, read as
 * db.area("iplane"): cities, countries, class grades, routes with fares, airline rules, passengers'
 * documents, customer settings and earlier requests. Searches, chosen fares and orders are kept in
 * the same area.
 */
final class IPlaneApi {
    private static final String A = "iplane";
    /** The answer code the app shows with the server's message. */
    private static final int REFUSED = 10031;
    /** The answer code that sends the app back to the home screen (search no longer held). */
    private static final int GONE = 1002;

    /** Journeys by the departure of their first flight. */
    private static final Comparator<JsonObject> BY_TIME = Comparator.comparing(j -> Db.str(j.getAsJsonArray("routeList")
            .get(0).getAsJsonObject(), "departDate") + " " + Db.str(j.getAsJsonArray("routeList").get(0).getAsJsonObject(), "departTime"));

    private IPlaneApi() {
    }

    /** Called once by the server core at start: register this area's handlers here. */
    static void register(Router r) {
        r.fun("Get_City", (q, db) -> cityReply(db, "Sys_CityList", "国内", false));
        r.fun("international_ticket_gn_base_city", (q, db) -> cityReply(db, "Sys_City", "国内", true));
        r.fun("international_ticket_gj_base_city", (q, db) -> cityReply(db, "Sys_City", "国际", true));
        r.fun("international_city", (q, db) -> cityReply(db, "Sys_City", "国际", false));
        r.fun("add_international_order_data", IPlaneApi::addRequest);
        r.fun("get_international_order_datalist", IPlaneApi::listRequests);
        r.fun("get_international_order_detail", IPlaneApi::requestDetail);

        api(r, "FindCountryList", (p, u, db) -> db.list(A, "countries"));
        api(r, "FindClassGradeAndStandard", (p, u, db) -> Json.obj("classGradeList", db.list(A, "class_grades"),
                "standardRuleList", new JsonArray()));
        api(r, "FindFlightCity", IPlaneApi::flightCities);
        api(r, "FindCurrentUserInfo", (p, u, db) -> userData(db, u));
        api(r, "FindUserInfo", (p, u, db) -> userData(db, colleague(db, u, Db.str(p, "userId"))));
        api(r, "GetBaseUserList", IPlaneApi::baseUsers);
        api(r, "SeachFlight", IPlaneApi::search);
        api(r, "CompoundQuery", IPlaneApi::compound);
        api(r, "CancelRebookRule", (p, u, db) -> {
            JsonArray out = new JsonArray();
            out.add(rules(db, journey(search(db, Db.str(p, "id")), Db.str(p, "journeyId"))));
            return out;
        });
        api(r, "Validate", IPlaneApi::validate);
        api(r, "BookData", IPlaneApi::bookData);
        api(r, "ConfirmOrder", IPlaneApi::confirm);
        api(r, "GetCaCheOrder", (p, u, db) -> {
            JsonObject o = db.find(A, "orders", "cacheid", Db.str(p, "cacheId"));
            if (o == null || !Db.str(o, "userId").equals(uid(u))) {
                throw new Refused(REFUSED, "订单不存在");
            }
            return Json.obj("journeyType", o.get("journeyType"), "flightData", o.get("journey"), "passengerList", o.get("passengerList"),
                    "contact", o.get("contact"));
        });
    }

    // ----------------------------------------------------------------- request form (SOAP)

    private static Object cityReply(Db db, String listName, String type, boolean hotOnly) {
        JsonArray out = new JsonArray();
        for (JsonElement e : db.list(A, "cities")) {
            JsonObject c = e.getAsJsonObject();
            if (type.equals(Db.str(c, "TYPE")) && (!hotOnly || c.get("HOT").getAsBoolean())) {
                out.add(Json.obj("CY_CODE", Db.str(c, "CODE"), "CY_NAME", Db.str(c, "NAME"),
                        "CY_PINYIN", Db.str(c, "PINYIN"), "CY_PINYINALL", Db.str(c, "PINYINALL")));
            }
        }
        return out.size() == 0 ? Json.none("未查询到数据") : Json.ok(Json.obj(listName, out));
    }

    /** A refusal the form shows as it is: any FAG other than 1 with the message in RET.DATA. */
    private static Object refuse(String msg) {
        return Json.obj("FAG", "3", "Error", msg, "RET", Json.obj("DATA", msg));
    }

    private static Object addRequest(Req q, Db db) {
        JsonObject u = q.user(db);
        if (u == null) {
            return Json.expired("用户会话失效");
        }
        JsonObject p = q.params();
        JsonObject apply = p.getAsJsonObject("Sys_InternationalApply");
        JsonArray people = p.getAsJsonArray("Sys_International_Passengers");
        if (apply == null || people == null || people.size() == 0) {
            return refuse("请选择乘机人");
        }
        LocalDate start = date(Db.str(apply, "IA_SDATE"));
        LocalDate end = date(Db.str(apply, "IA_EDATE"));
        if (start == null || start.isBefore(LocalDate.now())) {
            return refuse("出发日期不能早于今天");
        }
        boolean roundTrip = "2".equals(Db.str(apply, "IA_AIRTYPE"));
        if (roundTrip && (end == null || end.isBefore(start))) {
            return refuse("返回日期不能早于出发日期");
        }
        LocalDate last = roundTrip ? end : start;
        for (JsonElement e : people) {
            JsonObject x = e.getAsJsonObject();
            LocalDate valid = date(Db.str(x, "IP_USEDAY"));
            if (valid == null || valid.isBefore(last)) {
                return refuse(Db.str(x, "IP_PENAME") + "的护照有效期早于行程结束日期");
            }
        }
        // IA_ENDTIME is the server's (a number in the replies); the form sends it empty.
        JsonObject rec = Json.without(apply, "IA_ENDTIME");
        String guid = db.newId("GA");
        rec.addProperty("IA_GUIDID", guid);
        rec.addProperty("IA_ID", "GJ" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + guid.substring(2));
        rec.addProperty("IA_SDATE", start + " 00:00:00");
        rec.addProperty("IA_EDATE", (end == null ? start : end) + " 00:00:00");
        rec.addProperty("IA_OPSTIME", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        rec.addProperty("IA_OPSUSER", q.uid());
        rec.addProperty("IA_STATES", "新申请");
        rec.addProperty("IA_COUNT", String.valueOf(people.size()));
        JsonArray stored = new JsonArray();
        for (JsonElement e : people) {
            JsonObject x = e.getAsJsonObject().deepCopy();
            x.addProperty("IP_GUID", db.newId("GP"));
            x.addProperty("IP_PID", guid);
            stored.add(x);
        }
        rec.add("passengers", stored);
        db.list(A, "requests").add(rec);
        return Json.ok(Json.obj("DATA", guid));
    }

    /** The user's requests, newest first, filtered by any filled Params member and paged. Page_Index
     * carries the number of pages, which is how both list screens read it. */
    private static Object listRequests(Req q, Db db) {
        List<JsonObject> mine = db.all(A, "requests", "IA_OPSUSER", q.uid());
        mine.removeIf(x -> !matches(x, q));
        mine.sort(Comparator.comparing((JsonObject x) -> Db.str(x, "IA_OPSTIME")).reversed());
        if (mine.isEmpty()) {
            return Json.none("暂无需求单");
        }
        int size = Math.max(1, parse(q.p("PAGE_SIZE"), 10));
        int page = Math.max(1, parse(q.p("PAGE_INDEX"), 1));
        int pages = (mine.size() + size - 1) / size;
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
            JsonObject row = Json.without(mine.get(i), "passengers");
            row.add("oSys_International_PassengersList", mine.get(i).get("passengers"));
            out.add(row);
        }
        return Json.ok(Json.obj("Record_Count", String.valueOf(mine.size()), "Page_Count", String.valueOf(pages),
                "Page_Index", String.valueOf(pages), "Page_Current_Index", String.valueOf(page), "Sys_InternationalApply", out));
    }

    private static boolean matches(JsonObject x, Req q) {
        for (String k : new String[]{"IA_ID", "IA_STATES", "IA_AIRTYPE", "IA_SCITYNAME", "IA_ECITYNAME", "IA_LINKNAME"}) {
            if (!q.p(k).isEmpty() && !Db.str(x, k).contains(q.p(k))) {
                return false;
            }
        }
        String day = Db.str(x, "IA_SDATE");
        return (q.p("START_DATE").isEmpty() || day.compareTo(q.p("START_DATE")) >= 0)
                && (q.p("END_DATE").isEmpty() || day.substring(0, Math.min(10, day.length())).compareTo(q.p("END_DATE")) <= 0);
    }

    private static Object requestDetail(Req q, Db db) {
        JsonObject x = db.find(A, "requests", "IA_GUIDID", q.p("IA_GUIDID"));
        if (x == null || !Db.str(x, "IA_OPSUSER").equals(q.uid())) {
            return Json.none("需求单不存在");
        }
        return Json.ok(Json.obj("Sys_InternationalApply", Json.without(x, "passengers"),
                "Sys_International_Passengers", x.get("passengers")));
    }

    // ----------------------------------------------------------------- search and book (/api/app/)

    private interface ApiHandler {
        Object handle(JsonObject params, JsonObject user, Db db) throws Exception;
    }

    /** A refusal answered as {"code": code, "message": msg}. */
    private static final class Refused extends RuntimeException {
        final int code;

        Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static void api(Router r, String name, ApiHandler h) {
        r.path("/api/app/" + name, (http, db) -> {
            JsonObject body = Json.parse(http.text()).getAsJsonObject();
            JsonObject user = SystemApi.user(db, Db.str(body, "Right_ID"));
            if (user == null) {
                return Http.json(Json.obj("code", 0, "message", "未登录", "result", null));
            }
            JsonElement p = body.get("Params");
            try {
                return Http.json(Json.obj("code", 200, "message", "", "result",
                        h.handle(p != null && p.isJsonObject() ? p.getAsJsonObject() : new JsonObject(), user, db)));
            } catch (Refused e) {
                return Http.json(Json.obj("code", e.code, "message", e.getMessage(), "result", null));
            }
        });
    }

    private static String uid(JsonObject user) {
        return Db.str(user, "Sys_User.USER_UID");
    }

    /** Another user of the same company, or a refusal. */
    private static JsonObject colleague(Db db, JsonObject user, String userId) {
        JsonObject o = SystemApi.user(db, userId);
        if (o == null || !Db.str(o, "CR_CODE").equals(Db.str(user, "CR_CODE"))) {
            throw new Refused(REFUSED, "未找到该乘机人");
        }
        return o;
    }

    private static Object flightCities(JsonObject p, JsonObject u, Db db) {
        JsonObject out = new JsonObject();
        JsonArray hot = new JsonArray();
        out.add("Hot", hot);
        int id = 0;
        for (JsonElement e : db.list(A, "cities")) {
            JsonObject c = e.getAsJsonObject();
            id++;
            boolean wanted = "国际".equals(Db.str(p, "type")) ? "国际".equals(Db.str(c, "TYPE")) : "国内".equals(Db.str(c, "TYPE"));
            if (!wanted) {
                continue;
            }
            JsonObject city = Json.obj("ID", id, "CITY_CODE", Db.str(c, "CODE"), "CITY_NAME", Db.str(c, "NAME"),
                    "CITY_SHORT", Db.str(c, "PINYIN"), "CITY_ALL", Db.str(c, "PINYINALL"));
            if (c.get("HOT").getAsBoolean()) {
                hot.add(city);
            }
            String letter = Db.str(c, "PINYIN").substring(0, 1);
            if (!out.has(letter)) {
                out.add(letter, new JsonArray());
            }
            out.getAsJsonArray(letter).add(city);
        }
        return out;
    }

    /** IPlaneUserData for a system user, with the documents kept for international flights. */
    private static JsonObject userData(Db db, JsonObject user) {
        JsonObject su = user.getAsJsonObject("Sys_User");
        JsonArray cards = new JsonArray();
        JsonObject all = db.map(A, "passengers");
        if (all.has(uid(user))) {
            for (JsonElement e : all.getAsJsonArray(uid(user))) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.addProperty("userId", uid(user));
                c.addProperty("encrypIdNo", mask(Db.str(c, "idNo")));
                cards.add(c);
            }
        }
        JsonArray centres = user.getAsJsonArray("Sys_CostCenter");
        JsonObject cc = centres != null && centres.size() > 0 ? centres.get(0).getAsJsonObject() : new JsonObject();
        return Json.obj("userId", uid(user), "crId", Db.str(su, "USER_ROOTID"), "userNo", Db.str(su, "USER_OFFICENO"),
                "userName", Db.str(su, "USER_NAME"), "gender", "2".equals(Db.str(su, "USER_SEX")) || "女".equals(Db.str(su, "USER_SEX")) ? 2 : 1,
                "phone", Db.str(su, "USER_PHONE"), "encrypPhone", mask(Db.str(su, "USER_PHONE")),
                "email", Db.str(su, "USER_EMAIL"), "birthday", Db.str(su, "UC_BIRTHDAY"),
                "cpId", Db.str(cc, "CC_ID"), "cpName", Db.str(cc, "CC_NAME"), "isCanBook", 1, "cardInfoList", cards);
    }

    private static String mask(String s) {
        return s.length() <= 7 ? s : s.substring(0, 3) + "****" + s.substring(s.length() - 4);
    }

    private static Object baseUsers(JsonObject p, JsonObject u, Db db) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : db.all("system", "users", "CR_CODE", Db.str(u, "CR_CODE"))) {
            JsonObject su = o.getAsJsonObject("Sys_User");
            if ("Y".equals(Db.str(su, "USER_STATES")) && Db.str(su, "USER_NAME").contains(Db.str(p, "userName"))
                    && Db.str(su, "USER_PHONE").contains(Db.str(p, "phone"))) {
                found.add(o);
            }
        }
        int size = Math.max(1, parse(Db.str(p, "pageSize"), 20));
        int page = Math.max(1, parse(Db.str(p, "pageNum"), 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            JsonObject su = found.get(i).getAsJsonObject("Sys_User");
            list.add(Json.obj("userId", Db.str(su, "USER_UID"), "userName", Db.str(su, "USER_NAME"),
                    "encrypPhone", mask(Db.str(su, "USER_PHONE"))));
        }
        return Json.obj("list", list, "total", found.size());
    }

    /** SeachFlight: every journey the seed routes make for the legs asked, in the class asked; kept
     * under a new id for the sort, filter, rules and fare check that follow. */
    private static Object search(JsonObject p, JsonObject u, Db db) {
        JsonArray legs = p.getAsJsonArray("journeyInfoList");
        String grade = Db.str(p, "classGrade");
        List<JsonObject> journeys = new ArrayList<>();
        journeys.add(Json.obj("id", "", "routeList", new JsonArray(), "airClassList", new JsonArray(),
                "baggageList", new JsonArray(), "freeBaggageList", new JsonArray()));
        for (int n = 0; legs != null && n < legs.size(); n++) {
            JsonObject leg = legs.get(n).getAsJsonObject();
            LocalDate day = date(Db.str(leg, "departDate"));
            if (day == null || day.isBefore(LocalDate.now())) {
                throw new Refused(REFUSED, "出发日期不能早于今天");
            }
            List<JsonObject> next = new ArrayList<>();
            for (JsonElement e : db.list(A, "routes")) {
                JsonObject route = e.getAsJsonObject();
                JsonArray fare = route.getAsJsonObject("fares").getAsJsonArray(grade);
                if (fare == null || !Db.str(route, "from").equals(Db.str(leg, "departCity"))
                        || !Db.str(route, "to").equals(Db.str(leg, "arrivalCity"))) {
                    continue;
                }
                for (JsonObject j : journeys) {
                    next.add(extend(db, j, route, fare, day, n + 1));
                }
            }
            journeys = next;
        }
        if (legs == null || legs.size() == 0 || journeys.isEmpty()) {
            throw new Refused(REFUSED, "未查询到符合条件的航班");
        }
        journeys.sort(BY_TIME);
        String id = db.newId("IS");
        JsonArray all = new JsonArray();
        journeys.forEach(all::add);
        db.map(A, "searches").add(id, Json.obj("userId", uid(u), "journeyType", Db.str(p, "journeyType"),
                "classGrade", grade, "journeys", all));
        return result(id, Db.str(p, "journeyType"), grade, all, all);
    }

    /** The journey j followed by one more route (leg number no) on the given day. */
    private static JsonObject extend(Db db, JsonObject j, JsonObject route, JsonArray fare, LocalDate day, int no) {
        JsonObject out = j.deepCopy();
        out.addProperty("id", (no == 1 ? "" : Db.str(j, "id") + "_") + Db.str(route, "id"));
        JsonArray flights = new JsonArray();
        int mins = 0;
        JsonObject first = null;
        JsonObject last = null;
        for (JsonElement e : route.getAsJsonArray("legs")) {
            JsonObject l = e.getAsJsonObject();
            String share = Db.str(l, "share");
            flights.add(Json.obj("airline", Db.str(l, "airline"), "airlineName", Db.str(l, "airlineName"),
                    "flightNo", Db.str(l, "flightNo"), "isShare", share.isEmpty() ? 0 : 1,
                    "shareAirline", share.isEmpty() ? "" : share.substring(0, 2), "shareFlightNo", share.isEmpty() ? "" : share.substring(2),
                    "isStop", 0, "airCraft", Json.obj("model", Db.str(l, "model"), "modelName", Db.str(l, "modelName")),
                    "departAirportName", Db.str(l, "from"), "departTerminal", Db.str(l, "fromT"), "departDate", day.toString(),
                    "departTime", Db.str(l, "dep"), "arrivalAirportName", Db.str(l, "to"), "arrivalTerminal", Db.str(l, "toT"),
                    "arrivalDate", day.plusDays(l.get("day").getAsInt()).toString(), "arrivalTime", Db.str(l, "arr"),
                    "flightTime", l.get("mins").getAsInt()));
            mins += l.get("mins").getAsInt();
            first = first == null ? flights.get(0).getAsJsonObject() : first;
            last = flights.get(flights.size() - 1).getAsJsonObject();
        }
        JsonArray transfers = new JsonArray();
        JsonArray t = route.getAsJsonArray("transfer");
        if (t != null) {
            transfers.add(Json.obj("cityName", t.get(0).getAsString(), "hours", t.get(1).getAsInt(), "minutes", t.get(2).getAsInt()));
        }
        out.getAsJsonArray("routeList").add(Json.obj("departCityName", cityName(db, Db.str(route, "from")),
                "departAirportName", Db.str(first, "departAirportName"), "departTerminal", Db.str(first, "departTerminal"),
                "departDate", day.toString(), "departTime", Db.str(first, "departTime"),
                "arrivalCityName", cityName(db, Db.str(route, "to")), "arrivalAirportName", Db.str(last, "arrivalAirportName"),
                "arrivalTerminal", Db.str(last, "arrivalTerminal"), "arrivalDate", Db.str(last, "arrivalDate"),
                "arrivalTime", Db.str(last, "arrivalTime"), "isThroughFlight", t == null ? "1" : "0", "flightTime", mins,
                "transferList", transfers, "flightList", flights));
        JsonArray classes = out.getAsJsonArray("airClassList");
        int price = fare.get(0).getAsInt();
        int tax = fare.get(1).getAsInt();
        if (classes.size() == 0) {
            classes.add(Json.obj("ticketPrice", price, "taxFee", tax, "totalSalePrice", price + tax, "seatsNumber", fare.get(2).getAsString()));
        } else {
            JsonObject c = classes.get(0).getAsJsonObject();
            c.addProperty("ticketPrice", c.get("ticketPrice").getAsInt() + price);
            c.addProperty("taxFee", c.get("taxFee").getAsInt() + tax);
            c.addProperty("totalSalePrice", c.get("totalSalePrice").getAsInt() + price + tax);
            c.addProperty("seatsNumber", String.valueOf(Math.min(parse(Db.str(c, "seatsNumber"), 0), parse(fare.get(2).getAsString(), 0))));
        }
        JsonArray b = route.getAsJsonArray("baggage");
        out.getAsJsonArray("baggageList").add(Json.obj("no", no, "number", b.get(0).getAsString(), "unit", b.get(1).getAsString(),
                "description", "托运行李" + b.get(0).getAsString() + "件，每件不超过23公斤"));
        out.getAsJsonArray("freeBaggageList").add(Json.obj("no", no, "number", b.get(2).getAsString(), "unit", b.get(3).getAsString(),
                "description", "手提行李" + b.get(2).getAsString() + "件，不超过7公斤"));
        return out;
    }

    private static String cityName(Db db, String code) {
        JsonObject c = db.find(A, "cities", "CODE", code);
        return c == null ? code : Db.str(c, "NAME");
    }

    private static JsonObject result(String id, String type, String grade, JsonArray all, JsonArray shown) {
        JsonObject airlines = new JsonObject();
        JsonObject turns = new JsonObject();
        for (JsonElement j : all) {
            for (JsonElement r : j.getAsJsonObject().getAsJsonArray("routeList")) {
                for (JsonElement f : r.getAsJsonObject().getAsJsonArray("flightList")) {
                    airlines.addProperty(Db.str(f.getAsJsonObject(), "airline"), Db.str(f.getAsJsonObject(), "airlineName"));
                }
                for (JsonElement t : r.getAsJsonObject().getAsJsonArray("transferList")) {
                    turns.addProperty(Db.str(t.getAsJsonObject(), "cityName"), Db.str(t.getAsJsonObject(), "cityName"));
                }
            }
        }
        return Json.obj("id", id, "journeyType", type, "count", shown.size(), "classGrade", grade,
                "compoundCondition", Json.obj("airlineList", airlines, "turnpointList", turns), "journeyList", shown);
    }

    private static JsonObject search(Db db, String id) {
        JsonObject s = db.map(A, "searches").getAsJsonObject(id);
        if (s == null) {
            throw new Refused(GONE, "查询结果已失效，请重新查询");
        }
        return s;
    }

    private static JsonObject journey(JsonObject search, String journeyId) {
        for (JsonElement e : search.getAsJsonArray("journeys")) {
            if (journeyId.equals(Db.str(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        throw new Refused(GONE, "航班信息已失效，请重新查询");
    }

    /** CompoundQuery: the kept search sorted (1 departure time, 3 price; mode 1 rising, 2 falling)
     * and filtered by airlines, transfer cities and direct flights only. */
    private static Object compound(JsonObject p, JsonObject u, Db db) {
        String id = Db.str(p, "id");
        JsonObject s = search(db, id);
        List<String> airlines = strings(p.getAsJsonArray("airlineList"));
        List<String> turns = strings(p.getAsJsonArray("turningPoint"));
        List<JsonObject> kept = new ArrayList<>();
        for (JsonElement e : s.getAsJsonArray("journeys")) {
            JsonObject j = e.getAsJsonObject();
            boolean airlineOk = airlines.isEmpty();
            boolean turnOk = turns.isEmpty();
            boolean direct = true;
            for (JsonElement r : j.getAsJsonArray("routeList")) {
                direct &= "1".equals(Db.str(r.getAsJsonObject(), "isThroughFlight"));
                for (JsonElement f : r.getAsJsonObject().getAsJsonArray("flightList")) {
                    airlineOk |= airlines.contains(Db.str(f.getAsJsonObject(), "airline"));
                }
                for (JsonElement t : r.getAsJsonObject().getAsJsonArray("transferList")) {
                    turnOk |= turns.contains(Db.str(t.getAsJsonObject(), "cityName"));
                }
            }
            if (airlineOk && turnOk && (direct || !"1".equals(Db.str(p, "isThrough")))) {
                kept.add(j);
            }
        }
        Comparator<JsonObject> order = "3".equals(Db.str(p, "sortType"))
                ? Comparator.comparingInt(j -> j.getAsJsonArray("airClassList").get(0).getAsJsonObject().get("totalSalePrice").getAsInt())
                : BY_TIME;
        kept.sort("2".equals(Db.str(p, "sortMode")) ? order.reversed() : order);
        JsonArray shown = new JsonArray();
        kept.forEach(shown::add);
        return result(id, Db.str(s, "journeyType"), Db.str(s, "classGrade"), s.getAsJsonArray("journeys"), shown);
    }

    private static List<String> strings(JsonArray a) {
        List<String> out = new ArrayList<>();
        for (int i = 0; a != null && i < a.size(); i++) {
            out.add(a.get(i).getAsString());
        }
        return out;
    }

    /** The penalty rules of the journey's airlines, as one CancelReRuleData. */
    private static JsonObject rules(Db db, JsonObject journey) {
        JsonArray content = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonElement r : journey.getAsJsonArray("routeList")) {
            for (JsonElement f : r.getAsJsonObject().getAsJsonArray("flightList")) {
                String airline = Db.str(f.getAsJsonObject(), "airline");
                JsonArray list = db.map(A, "airline_rules").getAsJsonArray(airline);
                if (!seen.contains(airline) && list != null) {
                    seen.add(airline);
                    for (JsonElement x : list) {
                        JsonObject c = x.getAsJsonObject().deepCopy();
                        c.addProperty("name", Db.str(f.getAsJsonObject(), "airlineName") + " " + Db.str(c, "name"));
                        content.add(c);
                    }
                }
            }
        }
        JsonArray airRules = new JsonArray();
        airRules.add(Json.obj("category", "Penalties", "contentList", content));
        return Json.obj("airRuleList", airRules);
    }

    /** Validate: the fare of the chosen journey checked again; a route whose fare moved since the
     * search (seed newPrice) answers priceStatus 2 with the new total. The journey is kept as the
     * one to book. */
    private static Object validate(JsonObject p, JsonObject u, Db db) {
        JsonObject s = search(db, Db.str(p, "id"));
        JsonObject j = journey(s, Db.str(p, "journeyId"));
        int total = j.getAsJsonArray("airClassList").get(0).getAsJsonObject().get("totalSalePrice").getAsInt();
        int now = total;
        for (String id : Db.str(j, "id").split("_")) {
            JsonObject route = db.find(A, "routes", "id", id);
            if (route != null && route.has("newPrice")) {
                now += route.get("newPrice").getAsInt()
                        - route.getAsJsonObject("fares").getAsJsonArray(Db.str(s, "classGrade")).get(0).getAsInt();
            }
        }
        if (now == total) {
            s.addProperty("chosen", Db.str(j, "id"));
        }
        return Json.obj("priceStatus", now == total ? 1 : 2, "newPrice", now);
    }

    private static Object bookData(JsonObject p, JsonObject u, Db db) {
        JsonObject s = search(db, Db.str(p, "id"));
        if (Db.str(s, "chosen").isEmpty()) {
            throw new Refused(GONE, "请先选择航班");
        }
        JsonObject j = journey(s, Db.str(s, "chosen"));
        JsonArray ruleList = new JsonArray();
        ruleList.add(rules(db, j));
        JsonObject config = db.map(A, "customers").getAsJsonObject(Db.str(u, "Sys_User.USER_ROOTID"));
        config = config == null ? new JsonObject() : config.deepCopy();
        JsonArray centres = new JsonArray();
        JsonArray own = u.getAsJsonArray("Sys_CostCenter");
        for (int i = 0; own != null && i < own.size(); i++) {
            JsonObject c = own.get(i).getAsJsonObject();
            centres.add(Json.obj("costCenterId", Db.str(c, "CC_ID"), "costCenterCode", Db.str(c, "CC_CODE"),
                    "costCenterName", Db.str(c, "CC_NAME")));
        }
        config.add("costCenterList", centres);
        return Json.obj("flightData", Json.obj("journey", j, "cancelRebookRuleList", ruleList), "customerConfig", config);
    }

    /** ConfirmOrder: the booking kept under a new cache id, refused when a passenger has no
     * document, a document ends before the last flight, or the contact is incomplete. */
    private static Object confirm(JsonObject p, JsonObject u, Db db) {
        JsonObject s = search(db, Db.str(p, "cacheId"));
        if (Db.str(s, "chosen").isEmpty()) {
            throw new Refused(GONE, "请先选择航班");
        }
        JsonObject j = journey(s, Db.str(s, "chosen"));
        JsonArray people = p.getAsJsonArray("passengerList");
        if (people == null || people.size() == 0) {
            throw new Refused(REFUSED, "请选择乘机人");
        }
        JsonArray routes = j.getAsJsonArray("routeList");
        LocalDate last = date(Db.str(routes.get(routes.size() - 1).getAsJsonObject(), "arrivalDate"));
        for (JsonElement e : people) {
            JsonObject x = e.getAsJsonObject();
            JsonObject card = x.getAsJsonObject("cardInfo");
            if (card == null || Db.str(card, "idNo").isEmpty()) {
                throw new Refused(REFUSED, "乘机人" + Db.str(x, "userName") + "缺少证件信息");
            }
            LocalDate valid = date(Db.str(card, "idValidityDate"));
            if (valid == null || valid.isBefore(last)) {
                throw new Refused(REFUSED, "乘机人" + Db.str(x, "userName") + "的证件有效期早于行程结束日期");
            }
        }
        JsonObject contact = p.getAsJsonObject("contact");
        if (contact == null || Db.str(contact, "name").isEmpty() || Db.str(contact, "phone").isEmpty()) {
            throw new Refused(REFUSED, "请填写联系人姓名和电话");
        }
        String cacheid = db.newId("IO");
        db.list(A, "orders").add(Json.obj("cacheid", cacheid, "userId", uid(u), "searchId", Db.str(p, "cacheId"),
                "journeyType", Db.str(s, "journeyType"), "journey", j, "passengerList", people, "contact", contact, "delivery", p.get("delivery"),
                "travelType", p.get("travelType"), "state", "待确认"));
        return Json.obj("cacheid", cacheid);
    }

    // ----------------------------------------------------------------- helpers

    private static LocalDate date(String s) {
        try {
            return LocalDate.parse(s.trim().length() >= 10 ? s.trim().substring(0, 10) : s.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static int parse(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }
}
