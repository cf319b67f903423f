package com.qq.e.ads.nativ;


/** Stand-in for the Tencent GDT (Youlianghui) ad SDK class com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo: only the members this app calls; a plain ad. */
public class NativeUnifiedADAppMiitInfo {
    /**
     * Every getter returns an empty string in this stub.
     */
    public String getAuthorName() {
        return "";
    }

    public String getPermissionsUrl() {
        return "";
    }

    public String getPrivacyAgreement() {
        return "";
    }

    public String getVersionName() {
        return "";
    }
}
