package com.melnenix.yibanyou.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝的相关主要操作
 */
public class AliApi {

    private AliApi() {

    }

    /**
     * Pays the order through Alipay off the main thread; the answer reaches the handler as a
     * PayResult in msg.obj ("9000" means paid).
     *
     * @param orderInfo the signed order string from the server
     */
    public static void alipay(final Activity activity, final String orderInfo, final Handler handler) {
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            Message msg = Message.obtain();
            msg.obj = new PayResult(result);
            handler.sendMessage(msg);
        }).start();
    }

    public static class PayResult {
        private final String resultStatus;

        public PayResult(Map<String, String> rawResult) {
            resultStatus = rawResult.get("resultStatus");
        }

        public String getResultStatus() {
            return resultStatus;
        }
    }
}
