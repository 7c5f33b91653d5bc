package stub.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ellefen.common.Util;
import com.ellefen.model.ViewModel.hotel.ViewHotelCity;
import com.ellefen.model.ViewModel.system.AutoUpAppData;
import com.ellefen.model.ViewModel.system.SysCustomerData;
import com.ellefen.model.ViewModel.system.ViewLogin;
import com.ellefen.model.ViewModel.system.ViewMassege;
import com.ellefen.model.ViewModel.system.ViewTicketOrderAfterRule;
import com.ellefen.model.ViewModel.system.ViewUserInfo;
import com.ellefen.model.ViewModel.train.ViewTrainCity;
import com.google.gson.Gson;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpsTransportSE;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * SOAP round trips against the running stand-in over TLS (trusted through javax.net.ssl.trustStore),
 * with the client steps HttpHelper takes: template JSON, Util.EncryptAsDoNet, the ksoap2 stand-in,
 * envelope.getResponse(), Util.DecryptDoNet, Gson into the app's model.
 */
public class SoapLoginTest {
    private static String host;
    private static int port;

    @BeforeClass
    public static void start() throws Exception {
        if (System.getProperty("javax.net.ssl.trustStore") == null) {
            System.setProperty("javax.net.ssl.trustStore", StubServer.trustStore());
        }
        String addr = StubServer.start();
        host = addr.substring(0, addr.lastIndexOf(':'));
        port = Integer.parseInt(addr.substring(addr.lastIndexOf(':') + 1));
    }

    @AfterClass
    public static void stop() throws Exception {
        StubServer.stop();
    }

    /** What HttpHelper.RunService + CallService do, with the server's host and port. */
    private static String call(String method, String json) throws Exception {
        SoapObject body = new SoapObject("http://tempuri.org/", method);
        body.addProperty("strInData", Util.EncryptAsDoNet(json, "12345678"));
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.bodyOut = body;
        envelope.setOutputSoapObject(body);
        new HttpsTransportSE(host, port, "App_Security/App.asmx?wsdl", 50000).call("http://tempuri.org/" + method, envelope);
        return Util.DecryptDoNet(envelope.getResponse().toString(), "12345678");
    }

    private static ViewLogin login(String crCode, String user, String pwd) throws Exception {
        String json = String.format("{\"FunName\":\"in_login\",\"Right_ID\":\"\",\"Params\":{\"CR_CODE\":\"%s\",\"USER_LOGINID\":\"%s\",\"USER_PWD\":\"%s\"}}",
                crCode, user, pwd);
        return new Gson().fromJson(call("System_Submit", json), ViewLogin.class);
    }

    @Test
    public void rightPasswordLogsIn() throws Exception {
        ViewLogin v = login("1001", "zhangwei", "Abc12345");
        assertEquals("1", v.getFAG());
        assertEquals(1, v.getRET().getDATA());
        assertEquals("U1001", v.getRET().getSys_User().getUSER_UID());
        assertEquals("O110", v.getRET().getSys_Org().getO_ID());

        String info = call("App_Submit", "{\"FunName\":\"get_user\",\"Right_ID\":\"U1001\",\"Params\":{}}");
        ViewUserInfo u = new Gson().fromJson(info, ViewUserInfo.class);
        assertEquals("星途科技有限公司", u.getRET().getENAME());
        assertEquals("张伟", u.getRET().getSys_User().getUSER_NAME());
    }

    @Test
    public void wrongAnswersAreTheOnesLoginActivityHandles() throws Exception {
        assertEquals(3, login("1001", "zhangwei", "wrong1").getRET().getDATA());
        assertEquals(2, login("1001", "nobody", "Abc12345").getRET().getDATA());
        assertEquals(2, login("2002", "zhangwei", "Abc12345").getRET().getDATA());
        assertEquals(4, login("1001", "sunqiang", "Abc12345").getRET().getDATA());
        assertEquals(6, login("1001", "zhaolei", "123456").getRET().getDATA());
        assertEquals(1, login("1001", "zhangwei", "Abc12345").getRET().getDATA());
    }

    @Test
    public void sessionEndsWithExit() throws Exception {
        login("1001", "wangfang", "Abc12345");
        String check = "{\"FunName\":\"check_session\",\"Right_ID\":\"U1003\",\"Params\":{\"USER_UID\":\"U1003\"}}";
        assertTrue(call("App_Submit", check).contains("\"DATA\": \"1\""));
        call("App_Submit", "{\"FunName\":\"exit\",\"Right_ID\":\"U1003\",\"Params\":{}}");
        assertTrue(call("App_Submit", check).contains("\"DATA\": \"0\""));
    }

    private static <T> T ask(String method, String fun, String uid, String params, Class<T> model) throws Exception {
        return new Gson().fromJson(call(method, "{\"FunName\":\"" + fun + "\",\"Right_ID\":\"" + uid + "\",\"Params\":" + params + "}"), model);
    }

    @Test
    public void startPathAnswersParseIntoTheAppsModels() throws Exception {
        assertEquals("北京", ask("System_Submit", "get_tarin_city", "", "{}", ViewTrainCity.class).getRET().getSys_Tarin_City().get(0).getTC_NAME());
        assertEquals("0101", ask("System_Submit", "get_hotel_city", "", "{}", ViewHotelCity.class).getRET().getSYS_HOTEL_GEOLIST().get(0).getCITYCODE());
        assertEquals("1,2,3,4", ask("App_Submit", "get_app_switch", "U1001", "{\"CR_CODE\":\"1001\"}", SysCustomerData.class)
                .getRET().getoSys_Customer_SwitchList().get(0).getCR_SELECT_MODULE());
        assertEquals("3", ask("App_Submit", "get_app_switch", "U2001", "{\"CR_CODE\":\"2002\"}", SysCustomerData.class)
                .getRET().getoSys_Customer_SwitchList().get(0).getCR_SELECT_MODULE());
        assertEquals("1", ask("Ticket_Submit", "get_ticket_order_after_rule", "U1001", "{}", ViewTicketOrderAfterRule.class)
                .getRET().getSys_Ticket_Order_After_Rule().getIs_Show_PNRLimit());
        SysCustomerData notices = ask("App_Submit", "get_notice_bulletin", "U1001", "{\"SN_PLATFORM\":\"APP\"}", SysCustomerData.class);
        assertEquals(2, notices.getRET().getSys_NoticeList().size());
        assertEquals("1", notices.getRET().getSys_NoticeList().get(0).getSN_IS_ALERT());
        assertEquals(1, ask("App_Submit", "get_auto_updata", "", "{\"APPTYPE\":\"Android\"}", AutoUpAppData.class)
                .getRET().getSysAutoupdataList().get(0).getVRSNCODE());
        assertEquals("0", ask("Ticket_Submit", "get_message_data", "U1001", "{}", ViewMassege.class).getRET().getCheckCount());
        assertTrue(call("App_Submit", "{\"FunName\":\"get_user\",\"Right_ID\":\"U9999\",\"Params\":{}}").startsWith("{\"FAG\": \"0\""));
    }

    @Test
    public void unknownFunNameIsAVisibleFailure() throws Exception {
        assertTrue(call("App_Submit", "{\"FunName\":\"no_such_call\",\"Params\":{}}").startsWith("{\"FAG\": \"-1\""));
    }

    @Test
    public void plainHttpOnTheSamePortServesPicturesAndRefusesUnknownPaths() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http", host, port, "/Images/Img/Air/CA.png").openConnection();
        assertEquals(200, c.getResponseCode());
        assertEquals("image/png", c.getContentType());
        try (InputStream in = c.getInputStream()) {
            assertEquals(0x89, in.read());
        }
        HttpURLConnection missing = (HttpURLConnection) new URL("http", host, port, "/nothing/here").openConnection();
        assertEquals(404, missing.getResponseCode());
        assertFalse(missing.getContentType().startsWith("image"));
    }
}
