/*
 * Returns the MMKV instance for the given id by delegating to MMKVUtils.mmkvWithID.
 */
package com.xm.ark.adcore.utils.common;

import com.tencent.mmkv.MMKV;
import com.xm.ark.base.utils.MMKVUtils;

public class MmkvProvider {
    public static MMKV getMmkv(String id) {
        return MMKVUtils.mmkvWithID(id);
    }
}
