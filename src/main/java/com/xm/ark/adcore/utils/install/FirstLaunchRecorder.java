/*
 * Stores launch timestamps in preferences through SharePrefenceUtils. initFirstLaunchTime writes
 * the current time only when no positive value is stored yet, while saveLaunchTime overwrites its
 * value on every call.
 */
package com.xm.ark.adcore.utils.install;

import android.content.Context;

import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.StringDecoder;

public class FirstLaunchRecorder {

    /**
     * 尚未记录时保存当前时间
     */
    public static void initFirstLaunchTime(Context context) {
        SharePrefenceUtils sp = new SharePrefenceUtils(context, StringDecoder.decode(""));
        long first = sp.getLong(StringDecoder.decode(""));
        // A stored value of zero or less counts as unrecorded, so the first such call stores
        // System.currentTimeMillis and later calls keep it.
        if (first <= 0) {
            long time = System.currentTimeMillis();
            sp.putLong(StringDecoder.decode(""), time);
        }
    }

    /**
     * 保存当前时间
     */
    public static void saveLaunchTime(Context context) {
        SharePrefenceUtils sp = new SharePrefenceUtils(context, StringDecoder.decode(""));
        long time = System.currentTimeMillis();
        sp.putLong(StringDecoder.decode(""), time);
    }
}
