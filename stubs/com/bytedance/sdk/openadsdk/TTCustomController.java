package com.bytedance.sdk.openadsdk;


/** Stand-in for the Pangle/CSJ (ByteDance) ad SDK class com.bytedance.sdk.openadsdk.TTCustomController: only the members this app calls; a plain ad. */
public abstract class TTCustomController {
    public boolean isCanUsePhoneState() {
        return true;
    }

    public String getDevImei() {
        return null;
    }

    public String getDevOaid() {
        return null;
    }
}
