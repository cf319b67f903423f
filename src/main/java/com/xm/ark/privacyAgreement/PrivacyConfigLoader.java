/*
 * Looks up the privacy text for one category tag and caches the formatted result in MMKV storage.
 * cacheCategoryText returns at once when the device is already activated or the tag is empty.
 * Otherwise it reads a JSON array from an asset on a background thread and scans for the first
 * entry whose categoryIn equals the tag. It formats that entry's categoryOut and content into one
 * string and writes it under a fixed key. Callers get no result or callback, so the stored value
 * must be read later by whoever needs it.
 */
package com.xm.ark.privacyAgreement;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ResourceUtils;
import com.xm.ark.adcore.utils.common.MmkvProvider;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.xm.ark.privacyAgreement.bean.PrivacyConfigBean;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

/**
 * 隐私协议Config加载
 */
public class PrivacyConfigLoader {

    /**
     * 解析Config
     *
     * @param registrationAppTag 分类标识
     */
    public static void cacheCategoryText(String registrationAppTag) {
        //已激活 或者 分类标识为空
        if (DeviceActivateManager.getInstance().isActivated() || TextUtils.isEmpty(registrationAppTag)) {
            return;
        }
        // The asset read and the parse run off the calling thread, and the method returns before
        // anything is stored, so a read right after the call may still see the old value or none.
        CommonCachedExecutors.runInThread(new Runnable() {
            @Override
            public void run() {
                String str = ResourceUtils.readAssets2String(StringDecoder.decode(""));
                if (str != null) {
                    try {
                        // A malformed file, or any exception in the loop below, lands in the
                        // catch, and nothing is stored.
                        List<PrivacyConfigBean> parseArray
                                = JSON.parseArray(str, PrivacyConfigBean.class);
                        for (PrivacyConfigBean privacyConfigBean : parseArray) {
                            if (privacyConfigBean != null) {
                                // The comparison is case-sensitive, null entries are skipped, and
                                // a null categoryIn never matches.
                                if (registrationAppTag.equals(privacyConfigBean.categoryIn)) {
                                    String format = String.format(
                                            StringDecoder.decode(""),
                                            privacyConfigBean.categoryOut, privacyConfigBean.content);
                                    MmkvProvider.getMmkv(StringDecoder.decode(""))
                                            .encode(StringDecoder.decode(""), format);
                                    // Only the first match is stored; later entries with the same
                                    // tag are ignored.
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
