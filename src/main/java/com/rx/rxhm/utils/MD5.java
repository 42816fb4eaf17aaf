package com.rx.rxhm.utils;

/**
 * MD5 of the login password before it is sent: 32 lower-case hex digits, the same form as
 * StringUtils.MD5.
 */
public class MD5 {

    private MD5() {
        throw new UnsupportedOperationException("不能被实例化");
    }

    public static String getMd5(String plainText) {
        return StringUtils.MD5(plainText);
    }
}
