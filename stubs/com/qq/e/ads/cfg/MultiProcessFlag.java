package com.qq.e.ads.cfg;


/** Stand-in for the Tencent GDT (Youlianghui) ad SDK class com.qq.e.ads.cfg.MultiProcessFlag: only the members this app calls; a plain ad. */
public class MultiProcessFlag {
    private static boolean multiProcess;

    public static void setMultiProcess(boolean value) {
        multiProcess = value;
    }
}
