/*
 * Fetches the device OAID through the MSA SDK and reports it to the AppIdsUpdater given at
 * construction. The SDK callback passes on the OAID, or an error carrying the milliseconds since
 * the call began. If InitSdk returns a nonzero code and no callback has run by then, that code is
 * reported instead.
 */
package com.xm.ark.base.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;

/**
 * 通过移动安全联盟（MSA）SDK 获取 OAID
 */
public class MiitHelper {

    private final AppIdsUpdater mCallback;

    public MiitHelper(AppIdsUpdater callback) {
        mCallback = callback;
    }

    /**
     * 结果经回调给出；SDK 初始化失败且未回调时，以错误码回调失败
     */
    public void getDeviceIds(Context context) {
        long start = System.currentTimeMillis();
        // A one-element array lets the lambda record that it ran, so the init code is not reported
        // as a second result.
        boolean[] answered = new boolean[1];
        int code = MdidSdkHelper.InitSdk(context, true, (isSupport, supplier) -> {
            answered[0] = true;
            String oaid = supplier != null ? supplier.getOAID() : null;
            if (mCallback == null) {
                return;
            }
            if (isSupport && !TextUtils.isEmpty(oaid)) {
                mCallback.OnOAIDAvalid(oaid);
            } else {
                mCallback.OnError((int) (System.currentTimeMillis() - start));
            }
        });
        if (code != 0 && !answered[0] && mCallback != null) {
            mCallback.OnError(code);
        }
    }

    public interface AppIdsUpdater {
        void OnOAIDAvalid(@NonNull String oaid);

        void OnError(int consultTime);
    }
}
