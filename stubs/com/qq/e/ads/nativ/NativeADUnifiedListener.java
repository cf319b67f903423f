package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

import java.util.List;

/** Stand-in for the Tencent GDT (Youlianghui) ad SDK class com.qq.e.ads.nativ.NativeADUnifiedListener: only the members this app calls; a plain ad. */
public interface NativeADUnifiedListener {
    void onADLoaded(List<NativeUnifiedADData> ads);

    void onNoAD(AdError error);
}
