/*
 * Opens the MMKV store with the given ID in multi-process mode, so separate processes share its
 * data; MMKV must already be initialized.
 */
package com.xm.ark.adcore.utils.common;

import com.tencent.mmkv.MMKV;

/**
 * 按名字分开的键值存储（MMKV）
 */
public class KeyValueStore {

    public static MMKV getInstance(String name) {
        return MMKV.mmkvWithID(name, MMKV.MULTI_PROCESS_MODE);
    }
}
