package com.qq.e.comm.managers.setting;


/** Stand-in for the Tencent GDT (Youlianghui) ad SDK class com.qq.e.comm.managers.setting.GlobalSetting: only the members this app calls; a plain ad. */
public class GlobalSetting {
    private static boolean agreePrivacy = true;

    public static void setAgreePrivacyStrategy(boolean agree) {
        agreePrivacy = agree;
    }
}
