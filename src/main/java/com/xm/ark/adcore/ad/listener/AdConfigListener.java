/*
 * Callback that reports either the loaded ad position configuration or a failure code and message.
 */
package com.xm.ark.adcore.ad.listener;

import com.xm.ark.adcore.ad.data.PositionConfigBean;

/**
 * 广告位配置的加载结果
 */
public interface AdConfigListener {

    void onConfigLoaded(PositionConfigBean positionConfigBean);

    void onConfigFailed(int code, String message);
}
