/*
 * getBiddingToken ignores the splash flag and ad type.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Stand-in for the Pangle/CSJ (ByteDance) ad SDK class com.bytedance.sdk.openadsdk.TTAdManager: only the members this app calls; a plain ad. */
public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /** The bidding token of a slot: here its code id. */
    public String getBiddingToken(AdSlot slot, boolean splash, int adType) {
        return slot == null || slot.getCodeId() == null ? "" : slot.getCodeId();
    }
}
