// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask), not served by this registry. A
// billing service is not rebuilt: every payment answers unpaid, as the user leaving the payment
// ("resultStatus" 6001, cancelled). Only a test's own call of the package-private
// setResultStatusForTest may give another status; no start path, setting or property can.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    static final String CANCELLED = "6001";
    private static String testResultStatus;

    public PayTask(Activity activity) {
    }

    /** For tests only: the status the following payments answer; null goes back to unpaid. */
    static void setResultStatusForTest(String resultStatus) {
        testResultStatus = resultStatus;
    }

    /**
     * The orderInfo and showLoading arguments are ignored and the call returns at once, whereas
     * the SDK's payV2 opens the payment page and blocks until it ends.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", testResultStatus == null ? CANCELLED : testResultStatus);
        result.put("result", "");
        result.put("memo", testResultStatus == null ? "用户取消" : "");
        return result;
    }
}
