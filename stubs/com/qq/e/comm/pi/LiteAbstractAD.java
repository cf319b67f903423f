package com.qq.e.comm.pi;


/** Stand-in for the Tencent GDT (Youlianghui) ad SDK class com.qq.e.comm.pi.LiteAbstractAD: only the members this app calls; a plain ad. */
public abstract class LiteAbstractAD {
    /** The plain ad's eCPM, in cents. */
    public static final int PLAIN_ECPM = 100;

    public int getECPM() {
        return PLAIN_ECPM;
    }

    public String getECPMLevel() {
        return "";
    }

    /**
     * This stub drops the report, unlike the GDT SDK, which sends it.
     */
    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String winner) {
    }
}
