package com.zalteno.encrypt;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption of the phone numbers the SMS-code requests send. The key is 16 characters
 * (AES-128). Mode 0 is ECB; any other mode is CBC with the key bytes as IV. Both pad with PKCS#5.
 * The result is the cipher text in Base64 (alphabet and padding from Shared), as ASCII bytes.
 */
public class BackAES {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private BackAES() {
    }

    public static byte[] encrypt(String content, String key, int mode) throws GeneralSecurityException {
        byte[] keyBytes = key.getBytes(UTF8);
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
        Cipher cipher;
        if (mode == 0) {
            cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
        } else {
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(keyBytes, 0, 16));
        }
        byte[] encrypted = cipher.doFinal(content.getBytes(UTF8));
        return base64(encrypted).getBytes(UTF8);
    }

    private static String base64(byte[] data) {
        StringBuilder sb = new StringBuilder((data.length + 2) / 3 * 4);
        for (int i = 0; i < data.length; i += 3) {
            int b0 = data[i] & 0xff;
            int b1 = i + 1 < data.length ? data[i + 1] & 0xff : 0;
            int b2 = i + 2 < data.length ? data[i + 2] & 0xff : 0;
            int triple = (b0 << 16) | (b1 << 8) | b2;
            sb.append(Shared.chars.charAt((triple >> 18) & 0x3f));
            sb.append(Shared.chars.charAt((triple >> 12) & 0x3f));
            sb.append(i + 1 < data.length ? Shared.chars.charAt((triple >> 6) & 0x3f) : Shared.pad);
            sb.append(i + 2 < data.length ? Shared.chars.charAt(triple & 0x3f) : Shared.pad);
        }
        return sb.toString();
    }
}
