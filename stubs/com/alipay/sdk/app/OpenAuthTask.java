// Stand-in for the Alipay SDK (com.alipay.sdk.app.OpenAuthTask), which no registry here serves.
// Answers as the user cancelling (code 6001, no bundle) unless a test sets a result.
package com.alipay.sdk.app;

import android.app.Activity;
import android.os.Bundle;

import java.util.Map;

public class OpenAuthTask {

    public static final int OK = 9000;
    public static final int Cancel = 6001;

    public static int testResultCode = Cancel;
    public static Bundle testResultBundle;

    public enum BizType {
        AccountAuth
    }

    public interface Callback {
        void onResult(int resultCode, String memo, Bundle bundle);
    }

    public OpenAuthTask(Activity activity) {
    }

    public void execute(String scheme, BizType bizType, Map<String, String> params, Callback callback,
                        boolean isShowLoading) {
        // The callback runs at once on the caller's thread and no Alipay app is launched, unlike
        // the real SDK.
        callback.onResult(testResultCode, "", testResultBundle);
    }
}
