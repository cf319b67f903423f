package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.LiteAbstractAD;

import java.util.List;

/** Stand-in for the Tencent GDT (Youlianghui) ad SDK class com.qq.e.ads.nativ.NativeUnifiedADData: only the members this app calls; a plain ad. */
public class NativeUnifiedADData extends LiteAbstractAD {
    private final String posId;
    private NativeADEventListener eventListener;

    NativeUnifiedADData(String posId) {
        this.posId = posId;
    }

    public String getTitle() {
        return "GDT native " + posId;
    }

    public String getDesc() {
        return "GDT native ad";
    }

    /**
     * This stub has no images: the icon and image URLs are always null.
     */
    public String getIconUrl() {
        return null;
    }

    public String getImgUrl() {
        return null;
    }

    public boolean isAppAd() {
        return false;
    }

    public String getButtonText() {
        return null;
    }

    public NativeUnifiedADAppMiitInfo getAppMiitInfo() {
        return new NativeUnifiedADAppMiitInfo();
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.eventListener = listener;
    }

    /** Binds the ad to the app's views: it is exposed at once, and a tap on a click view is a click. */
    public void bindAdToView(Context context, ViewGroup container, FrameLayout.LayoutParams params, List<View> clickViews) {
        // The container and params go unused here, unlike the real SDK, which tracks exposure
        // through the container.
        for (View v : clickViews) {
            v.setOnClickListener(view -> {
                if (eventListener != null) {
                    eventListener.onADClicked();
                }
            });
        }
        if (eventListener != null) {
            eventListener.onADExposed();
        }
    }

    public void resume() {
    }

    public void destroy() {
    }
}
