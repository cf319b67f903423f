// Stand-in for the Alipay SDK (com.alipay.sdk.app.AuthTask), which no registry here serves.
// Answers as the user cancelling (resultStatus 6001) unless a test sets a result.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {

    public static Map<String, String> testResult;

    public AuthTask(Activity activity) {
    }

    /**
     * authInfo and isShowLoading are ignored, and no Alipay app or page opens, unlike the real
     * SDK.
     */
    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        if (testResult != null) {
            return testResult;
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "");
        result.put("result", "");
        return result;
    }
}
