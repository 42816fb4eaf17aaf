// Stand-in for the app's servers: reads the phone numbers the app sends AES-encrypted
// (com.zalteno.encrypt.BackAES.encrypt(phone, Constant.skey, 0), sent as text): Base64 of
// AES-128/ECB/PKCS5Padding under the same key.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class Aes {

    /** The app's key (Constant.skey). */
    public static final String KEY = "rxhm2017smskey16";

    private Aes() {
    }

    /** The plain text of an encrypted value, or null when it is not one. */
    public static String decrypt(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            byte[] data = Base64.getMimeDecoder().decode(text.trim());
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(c.doFinal(data), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** The same encryption as the app's, for tests. */
    public static String encrypt(String plain) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.getEncoder().encodeToString(c.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
