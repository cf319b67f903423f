package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

/** Stand-in for the Tencent GDT (Youlianghui) ad SDK interface com.qq.e.ads.nativ.NativeADEventListener: only the members this app calls; a plain ad. */
public interface NativeADEventListener {
    void onADExposed();

    void onADClicked();

    void onADError(AdError error);
}
