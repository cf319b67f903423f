package com.xm.ark.ext;

import com.xm.ark.adcore.core.IAdListener;

/**
 * AdWorkerExt 的广告事件回调
 */
public interface IAdListenerExt extends IAdListener {
}
