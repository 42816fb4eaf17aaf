package com.rx.rxhm.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Formats amounts, percentages and distances for display.
 */
public class MyMathUtil {

    private MyMathUtil() {
        throw new UnsupportedOperationException("不能被实例化");
    }

    /** Two decimals, rounded half-up: 12.5 gives "12.50". */
    public static String getMathData(double value) {
        return decimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** One decimal, rounded half-up (distances): 1.26 gives "1.3". */
    public static String getMathData2(double value) {
        return decimal(value).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }

    private static BigDecimal decimal(double value) {
        return Double.isNaN(value) || Double.isInfinite(value) ? BigDecimal.ZERO : new BigDecimal(Double.toString(value));
    }
}
