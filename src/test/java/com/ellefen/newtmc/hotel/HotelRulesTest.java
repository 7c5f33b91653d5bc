package com.ellefen.newtmc.hotel;

import com.ellefen.common.Util;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpsTransportSE;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;

/**
 * The hotel rules the booking screens rest on, as the server stand-in answers the app's own requests: rooms left, price checks, guests per
 * room, the card guarantee's triggers and card checks, the free-cancellation deadline, the travel standard's filter, and who may
 * approve.
 */
public class HotelRulesTest {
    static final String QT = "/App_Security/App_QT_Hotel.ashx";
    static String host;
    static int port;

    @BeforeClass
    public static void server() throws Exception {
        if (System.getProperty("javax.net.ssl.trustStore") == null) {
            System.setProperty("javax.net.ssl.trustStore", StubServer.trustStore());
        }
        String addr = StubServer.start();
        host = addr.substring(0, addr.lastIndexOf(':'));
        port = Integer.parseInt(addr.substring(addr.lastIndexOf(':') + 1));
        System.setProperty("tmc.server", addr);
    }

    static JsonObject soap(String uid, String fun, String params) throws Exception {
        SoapObject body = new SoapObject("http://tempuri.org/", "Hotel_Submit");
        body.addProperty("strInData", Util.EncryptAsDoNet("{\"FunName\":\"" + fun + "\",\"Right_ID\":\"" + uid + "\",\"Params\":" + params + "}", "12345678"));
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(body);
        new HttpsTransportSE(host, port, "App_Security/App.asmx?wsdl", 50000).call("http://tempuri.org/Hotel_Submit", envelope);
        return JsonParser.parseString(Util.DecryptDoNet(envelope.getResponse().toString(), "12345678")).getAsJsonObject();
    }

    static String ret(JsonObject reply, String field) {
        return HotelFlow.str(reply, "RET." + field);
    }

    /** A QT booking as the screens send it: search, plan, form; returns the booking's code. */
    static String qtForm(String uid, String gOrS, int in, int out, String plan, String room, int rooms, String guests) {
        String code = HotelFlow.str(HotelFlow.post(QT, "qt_seachhotel_addcache", uid, "{\"CITYNAME\":\"北京\",\"G_OR_S\":\"" + gOrS + "\",\"S_DATE\":\""
                + HotelFlow.date(in) + "\",\"E_DATE\":\"" + HotelFlow.date(out) + "\"}"), "RET.THotelStrCode");
        String hid = HotelFlow.str(HotelFlow.post(QT, "add_chche_details", uid, "{\"CACHE_CODE\":\"" + code + "\",\"HOTEL_CODE\":\"H103\",\"ROOM_CODE\":\""
                + room + "\",\"PLAN_CODE\":\"" + plan + "\"}"), "RET.Hid_Code");
        JsonObject r = HotelFlow.post(QT, "getholteorder_addnext", uid, "{\"CACHE_CODE\":\"" + hid + "\",\"ROOM_COUNT\":\"" + rooms + "\",\"TIME\":\""
                + HotelFlow.date(in) + " 18:00\",\"USERS\":\"" + guests + "\"}");
        return "1".equals(HotelFlow.str(r, "FAG")) ? hid : HotelFlow.str(r, "Error");
    }

    @Test
    public void qtRoomsLeftPricesGuestsAndApproval() throws Exception {
        String me = "U1001●张伟●1●●●销售部●●CC11●●●●600●0,|";
        // 如家's room has 8 left a night: 8 rooms for two nights empty it, and then none is left for a night they share
        String eight = me.replace("|", "|") + "U1002●李娜●2●●●研发部●●CC21●●●●600●0,|U1003●王芳●2●●●星途科技●●CC11●●●●600●0,|U1004●赵磊●1●●●销售部●●CC11●●●●400●0,|"
                + "U1005●孙强●1●●●研发部●●CC21●●●●400●0,|U1006●甲●1●●●●●●●●●●0,|U2001●陈杰●1●●●●●●●●●●0,|U3001●乙●2●●●●●●●●●●0,|";
        assertEquals("房间数与入住人数不一致", qtForm("U1001", "2", 20, 22, "P10311", "R1031", 2, me));
        String hid = qtForm("U1001", "2", 20, 22, "P10311", "R1031", 8, eight);
        HotelFlow.post(QT, "submitorder_client", "U1001", "{\"CACHE_CODE\":\"" + hid + "\"}");
        String code = HotelFlow.str(HotelFlow.post(QT, "qt_seachhotel_addcache", "U1002", "{\"CITYNAME\":\"北京\",\"G_OR_S\":\"1\",\"S_DATE\":\""
                + HotelFlow.date(21) + "\",\"E_DATE\":\"" + HotelFlow.date(23) + "\"}"), "RET.THotelStrCode");
        JsonObject full = HotelFlow.post(QT, "checkprice", "U1002", "{\"CACHE_CODE\":\"" + code + "\",\"HOTEL_CODE\":\"H103\",\"PLAN_CODE\":\"P10311\",\"TOTAL_PRICE\":\"536\"}");
        assertEquals("202 该房型已满房，请选择其他房型", HotelFlow.str(full, "FAG") + " " + HotelFlow.str(full, "Error"));
        String code2 = HotelFlow.str(HotelFlow.post(QT, "qt_seachhotel_addcache", "U1002", "{\"CITYNAME\":\"北京\",\"G_OR_S\":\"1\",\"S_DATE\":\""
                + HotelFlow.date(22) + "\",\"E_DATE\":\"" + HotelFlow.date(23) + "\"}"), "RET.THotelStrCode");
        JsonObject changed = HotelFlow.post(QT, "checkprice", "U1002", "{\"CACHE_CODE\":\"" + code2 + "\",\"HOTEL_CODE\":\"H103\",\"PLAN_CODE\":\"P10311\",\"TOTAL_PRICE\":\"250\"}");
        assertEquals("房价已变动，请重新选择", HotelFlow.str(changed, "Error"));
        assertEquals("True", HotelFlow.str(HotelFlow.post(QT, "checkprice", "U1002", "{\"CACHE_CODE\":\"" + code2
                + "\",\"HOTEL_CODE\":\"H103\",\"PLAN_CODE\":\"P10311\",\"TOTAL_PRICE\":\"268\"}"), "RET.IsSuccess"));

        // a business trip of a user with an approver waits for that approver; no one else may decide it
        String trip = qtForm("U1002", "1", 30, 31, "P10311", "R1031", 1, "U1002●李娜●2●●●研发部●●CC21●●●●600●0,|");
        HotelFlow.post(QT, "submitorder_client", "U1002", "{\"CACHE_CODE\":\"" + trip + "\"}");
        String order = HotelFlow.str(HotelFlow.post(QT, "payorder_success", "U1002", "{\"CACHE_CODE\":\"" + trip + "\"}"), "RET.HotelDetails");
        String id = order.replaceAll(".*\"strOrderID\":\"([^\"]+)\".*", "$1");
        assertEquals("待审批", order.replaceAll(".*\"strStates\":\"([^\"]+)\".*", "$1"));
        assertEquals("该订单无需您审批", ret(soap("U1001", "hotel_check_ops", "{\"ORDER_ID\":\"" + id + "\",\"IS_AGREE\":\"1\"}"), "DATA"));
        assertEquals("1", ret(soap("U1003", "hotel_check_ops", "{\"ORDER_ID\":\"" + id + "\",\"IS_AGREE\":\"0\",\"CONTENT\":\"超标\"}"), "DATA"));
        assertEquals("已取消 审批拒绝", ret(soap("U1002", "get_order_info", "{\"ORDER_ID\":\"" + id + "\"}"), "Hotel_Order.HO_STATES") + " "
                + ret(soap("U1002", "get_order_info", "{\"ORDER_ID\":\"" + id + "\"}"), "Hotel_Order.HO_CHECK_STATES"));
    }

    @Test
    public void genericStandardGuaranteeCardAndCancel() throws Exception {
        String code = ret(soap("U1003", "add_hotel_query_cache", "{\"G_OR_S\":\"1\",\"CITYCODE\":\"0101\",\"CITYNAME\":\"北京\",\"S_DATE\":\""
                + HotelFlow.date(0) + "\",\"E_DATE\":\"" + HotelFlow.date(1) + "\"}"), "DATA");
        // the travel standard (600 in 北京) leaves out 北京国贸大酒店 (880)
        assertEquals("2 3", ret(soap("U1003", "select_hotel_elong_data", "{\"CACHE_CODE\":\"" + code + "\",\"PAGE_INDEX\":\"1\",\"PAGE_SIZE\":\"10\",\"ISDJ\":\"1\"}"),
                "Record_Count") + " " + ret(soap("U1003", "select_hotel_elong_data", "{\"CACHE_CODE\":\"" + code
                + "\",\"PAGE_INDEX\":\"1\",\"PAGE_SIZE\":\"10\",\"ISDJ\":\"0\"}"), "Record_Count"));
        soap("U1003", "select_hotel", "{\"CACHE_CODE\":\"" + code + "\",\"HO_HG_GUID\":\"H102\",\"HO_TYPE\":\"1\"}");
        soap("U1003", "add_hotel_and_room_data", "{\"CACHE_CODE\":\"" + code + "\",\"ROOM_ID\":\"R1021\",\"RATEPLAN_ID\":\"P10211\"}");
        // a card guarantee for 3 rooms or more, or an arrival after 20:00
        String db = "{\"CACHE_CODE\":\"" + code + "\",\"ROOM_COUNT\":\"%s\",\"TIME\":\"%s\"}";
        assertEquals("0 1 1 1", ret(soap("U1003", "right_db", String.format(db, "2", "20:00")), "Is_DB") + " "
                + ret(soap("U1003", "right_db", String.format(db, "3", "18:00")), "Is_DB") + " "
                + ret(soap("U1003", "right_db", String.format(db, "1", "21:00")), "Is_DB") + " "
                + ret(soap("U1003", "right_db", String.format(db, "1", "02:00")), "Is_DB"));
        // the card's check digit, its CCV and its expiry
        String card = "{\"DB_CARD_NO\":\"%s\",\"DB_CARD_YEAR\":\"%s\",\"DB_CARD_MONTH\":\"12\",\"DB_CCV\":\"%s\"}";
        int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
        assertEquals("信用卡号有误，请核对", ret(soap("U1003", "credit_card_verification", String.format(card, "4111111111111112", year + 1, "123")), "DATA"));
        assertEquals("CCV码为卡背面3位数字", ret(soap("U1003", "credit_card_verification", String.format(card, "4111111111111111", year + 1, "12")), "DATA"));
        assertEquals("信用卡已过有效期", ret(soap("U1003", "credit_card_verification", String.format(card, "4111111111111111", year - 1, "123")), "DATA"));
        assertEquals("1 1", HotelFlow.str(soap("U1003", "credit_card_verification", String.format(card, "4111111111111111", year + 1, "123")), "FAG")
                + " " + ret(soap("U1003", "credit_card_verification", String.format(card, "4111111111111111", year + 1, "123")), "DATA"));
        // an order arriving today can no longer be cancelled free of charge
        String form = "{\"CODE\":\"" + code + "\",\"Room_Count\":\"1\",\"E_Time\":\"" + HotelFlow.date(0) + " 18:00\",\"Is_DB\":\"0\","
                + "\"Sys_Hotel_Passengers\":[{\"HP_USER_ID\":\"U1003\",\"HP_USER_NAME\":\"王芳\"}]}";
        assertEquals("1", HotelFlow.str(soap("U1003", "add_hotel_order_cache", form), "FAG"));
        String id = ret(soap("U1003", "create_order_data", "{\"CACHE_CODE\":\"" + code + "\"}"), "DATA");
        assertEquals("该订单已过免费取消时间，不能取消", ret(soap("U1003", "delete_order_info", "{\"ORDER_ID\":\"" + id + "\"}"), "DATA"));
        assertEquals("未确认", ret(soap("U1003", "get_order_info", "{\"ORDER_ID\":\"" + id + "\"}"), "Hotel_Order.HO_STATES"));
    }
}
