package com.ellefen.common.config;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.net.URL;
import java.net.URLClassLoader;

/** The tmc.server setting moves every address Constant names and keeps each scheme; unset, none moves. */
public class ConstantTest {
    /** Constant's static fields as a fresh class load sees them with the property set to value. */
    private static Class<?> load(String value) throws Exception {
        String old = System.getProperty("tmc.server");
        try {
            if (value == null) {
                System.clearProperty("tmc.server");
            } else {
                System.setProperty("tmc.server", value);
            }
            URL where = Constant.class.getProtectionDomain().getCodeSource().getLocation();
            return Class.forName(Constant.class.getName(), true, new URLClassLoader(new URL[]{where}, null));
        } finally {
            if (old == null) {
                System.clearProperty("tmc.server");
            } else {
                System.setProperty("tmc.server", old);
            }
        }
    }

    private static Object get(Class<?> c, String field) throws Exception {
        return c.getField(field).get(null);
    }

    @Test
    public void settingMovesEveryAddress() throws Exception {
        Class<?> c = load("127.0.0.1:4443");
        assertEquals("https://127.0.0.1:4443/App_Security/App.asmx", get(c, "url"));
        assertEquals("https://127.0.0.1:4443/Images/Img/Air/", get(c, "icon_url"));
        assertEquals(4443, get(c, "PORT"));
        assertEquals("http://127.0.0.1:4443/OpenAPI/Service.ashx", get(c, "TRIPURL"));
        assertEquals("https://127.0.0.1:4443/country/findPolicyByCityCode", get(c, "FIND_POLICY_BY_CODE"));
        assertEquals("https://127.0.0.1:4443/flags", get(c, "COUNTRYIMG"));
        assertEquals("https://127.0.0.1:4443", get(c, "VISAURL"));
        assertEquals("http://127.0.0.1:4443/api/app/SeachFlight", get(c, "I_SEARCH_FLIGHT"));
        assertEquals("https://127.0.0.1:4443/m/help/x.htm", c.getMethod("at", String.class).invoke(null, "https://help.example/m/help/x.htm"));
    }

    @Test
    public void unsetKeepsTheCodesAddresses() throws Exception {
        Class<?> c = load(null);
        assertEquals("https://android.app.example/App_Security/App.asmx", get(c, "url"));
        assertEquals(443, get(c, "PORT"));
        assertEquals("http://10.7.142.181:50487/api/app/SeachFlight", get(c, "I_SEARCH_FLIGHT"));
        assertEquals("https://wx.app.example/app/getCountrysList", get(c, "GET_COUNTRY"));
        assertEquals("https://x.example/y", c.getMethod("at", String.class).invoke(null, "https://x.example/y"));
    }
}
