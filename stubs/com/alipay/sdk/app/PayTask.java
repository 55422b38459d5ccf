/*
 * Stand-in for Alipay's PayTask. Alipay is a billing service that can't be had: every order
 * answers unpaid (resultStatus "6001", the payer left without paying). Only a test may put
 * another answer in its place.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public interface Answer {
        Map<String, String> pay(String orderInfo);
    }

    public static Answer answer = orderInfo -> {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "支付未完成");
        result.put("result", "");
        return result;
    };

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        return answer.pay(orderInfo);
    }
}
