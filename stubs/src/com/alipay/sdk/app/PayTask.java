/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app). Alipay is a pay service that is not
 * here, so no payment is ever made: every pay request comes back as cancelled by the user
 * (resultStatus 6001).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Would run the Alipay flow for orderInfo and block until it ends; answers "user cancelled".
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户取消");
        result.put("result", "");
        return result;
    }
}
