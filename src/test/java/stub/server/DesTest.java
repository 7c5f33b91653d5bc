package stub.server;

import static org.junit.Assert.assertEquals;

import com.ellefen.common.Util;

import org.junit.Test;

/** The server's DES/CBC + Base64 against the app's Util.EncryptAsDoNet / DecryptDoNet, both ways. */
public class DesTest {
    private static final String[] TEXTS = {
            "{\"FunName\":\"in_login\",\"Right_ID\":\"\",\"Params\":{\"CR_CODE\":\"1001\"}}",
            "{\"FAG\": \"1\", \"RET\": {\"ENAME\": \"星途科技有限公司\"}}",
            "x",
            new String(new char[500]).replace('\0', 'a'),
    };

    @Test
    public void serverReadsWhatTheAppWrites() throws Exception {
        for (String t : TEXTS) {
            assertEquals(t, Des.decrypt(Util.EncryptAsDoNet(t, "12345678")));
        }
    }

    @Test
    public void appReadsWhatTheServerWrites() throws Exception {
        for (String t : TEXTS) {
            assertEquals(t, Util.DecryptDoNet(Des.encrypt(t), "12345678"));
        }
    }

    @Test
    public void sameCipherTextBothSides() throws Exception {
        assertEquals(Util.EncryptAsDoNet(TEXTS[0], "12345678").replaceAll("\\s", ""), Des.encrypt(TEXTS[0]));
    }
}
