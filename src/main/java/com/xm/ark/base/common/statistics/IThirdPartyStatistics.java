/*
 * Receives each statistics event by name, with its JSON properties, and forwards it to another
 * statistics platform.
 */
package com.xm.ark.base.common.statistics;

import android.content.Context;

import org.json.JSONObject;

/**
 * 第三方统计：把 SDK 的统计事件转发到接入方自己的统计平台
 */
public interface IThirdPartyStatistics {

    void execUpload(Context context, String eventName, JSONObject jsonObject);
}
