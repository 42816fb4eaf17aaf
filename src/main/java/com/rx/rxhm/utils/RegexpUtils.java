package com.rx.rxhm.utils;

import java.util.regex.Pattern;

/**
 * Input checks for phone numbers, e-mail addresses and names, and phone masking.
 */
public class RegexpUtils {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    private static final Pattern CHINESE = Pattern.compile("^[\\u4e00-\\u9fa5]+([·•][\\u4e00-\\u9fa5]+)*$");
    private static final Pattern ENGLISH = Pattern.compile("^[A-Za-z]+( [A-Za-z]+)*$");
    private static final Pattern HZ = Pattern.compile("^[A-Za-z\\u4e00-\\u9fa5]+$");

    private RegexpUtils() {
        throw new UnsupportedOperationException("不能被实例化");
    }

    /**
     * A mainland mobile number: 11 digits starting with 13-19.
     */
    public static boolean isMobileNO(String mobiles) {
        return mobiles != null && MOBILE.matcher(mobiles).matches();
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    /**
     * Only Chinese characters (a middle dot may join the parts of a transliterated name).
     */
    public static boolean isChinese(String str) {
        return str != null && CHINESE.matcher(str).matches();
    }

    /**
     * Only Latin letters, words separated by single spaces.
     */
    public static boolean isEnglish(String str) {
        return str != null && ENGLISH.matcher(str).matches();
    }

    /**
     * Only Chinese characters and Latin letters (a nickname).
     */
    public static boolean isHZ(String str) {
        return str != null && HZ.matcher(str).matches();
    }

    /**
     * Masks the middle four digits of a mobile number: 138****5678. Other text is returned as is.
     */
    public static String getPhone(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
