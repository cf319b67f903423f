package com.qq.e.ads.nativ;

import com.qq.e.comm.pi.LiteAbstractAD;

/** Stand-in for the Tencent GDT (Youlianghui) ad SDK class com.qq.e.ads.nativ.NativeUnifiedADData: only the members this app calls; a plain ad. */
public class NativeUnifiedADData extends LiteAbstractAD {
    private final String posId;

    NativeUnifiedADData(String posId) {
        this.posId = posId;
    }

    public String getTitle() {
        return "GDT native " + posId;
    }

    public NativeUnifiedADAppMiitInfo getAppMiitInfo() {
        return new NativeUnifiedADAppMiitInfo();
    }

    public void resume() {
    }

    public void destroy() {
    }
}
