package com.rx.rxhm.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * String helpers: emptiness, MD5 of passwords, blanks, digits and JSON escaping.
 */
public class StringUtils {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private StringUtils() {
        throw new UnsupportedOperationException("不能被实例化");
    }

    /**
     * True for null, blank text and the text "null" (what a JSON null becomes).
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
    }

    /**
     * MD5 of the UTF-8 bytes as 32 lower-case hex digits; "" for null.
     */
    public static String MD5(String str) {
        if (str == null) {
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(str.getBytes(Charset.forName("UTF-8")));
            char[] out = new char[bytes.length * 2];
            for (int i = 0; i < bytes.length; i++) {
                out[i * 2] = HEX[(bytes[i] >> 4) & 0x0f];
                out[i * 2 + 1] = HEX[bytes[i] & 0x0f];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Removes every whitespace character, including full-width spaces.
     */
    public static String removeAllSpace(String str) {
        if (str == null) {
            return "";
        }
        return str.replaceAll("[\\s\\u3000]+", "");
    }

    /**
     * True when the text holds only the digits 0-9 (an empty text counts as numeric).
     */
    public static boolean isNumeric(String str) {
        return str != null && str.matches("[0-9]*");
    }

    /**
     * Escapes the text so it can be placed between double quotes in hand-built JSON.
     */
    public static String String2Json(String s) {
        if (s == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"':
                    sb.append("\\\"");
                    break;
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\b':
                    sb.append("\\b");
                    break;
                case '\f':
                    sb.append("\\f");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '\t':
                    sb.append("\\t");
                    break;
                default:
                    if (c < 0x20) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.toString();
    }
}
