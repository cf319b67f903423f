package com.bytedance.sdk.openadsdk;


/** Stand-in for the Pangle/CSJ (ByteDance) ad SDK class com.bytedance.sdk.openadsdk.TTAdConstant: only the members this app calls; a plain ad. */
public class TTAdConstant {
    public static final int HORIZONTAL = 2;
    public static final int VERTICAL = 1;

    public enum RitScenes {
        GAME_GIFT_BONUS
    }
}
