package stub.server;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * The SOAP protocol's encoding, as the app's Util.EncryptAsDoNet / DecryptDoNet do it: DES/CBC with
 * PKCS5 padding, key and IV both "12345678", then Base64 (line breaks in the input are ignored).
 */
public final class Des {
    public static final String KEY = "12345678";

    private Des() {
    }

    public static String encrypt(String text) throws Exception {
        return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    public static String decrypt(String base64) throws Exception {
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getMimeDecoder().decode(base64.trim())), StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode) throws Exception {
        byte[] key = KEY.getBytes(StandardCharsets.UTF_8);
        Cipher c = Cipher.getInstance("DES/CBC/PKCS5Padding");
        c.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)), new IvParameterSpec(key));
        return c;
    }
}
