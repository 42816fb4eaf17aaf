/*
 * Stand-in for BGAQRCode's BGAQRCodeUtil (cn.bingoogolapple.qrcode): the unit helper the app uses
 * to size its QR codes.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.TypedValue;

public class BGAQRCodeUtil {

    private BGAQRCodeUtil() {
    }

    /**
     * Converts dp to whole pixels with the context's display density.
     */
    public static int dp2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                context.getResources().getDisplayMetrics());
    }
}
