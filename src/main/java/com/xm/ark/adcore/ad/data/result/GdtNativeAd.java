/*
 * Adapts a Tencent GDT NativeUnifiedADData to the NativeAd contract. The text and image getters
 * read straight from the wrapped SDK object, and the source getters return the sourceType given at
 * construction. doRegister installs an SDK event listener that turns exposure, click and error
 * callbacks into notifyAdShow, notifyAdClick and notifyAdShowFailed. It then binds the ad to the
 * container. unRegisterView detaches that listener, so events stop reaching the ad callbacks.
 */
package com.xm.ark.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.bean.ErrorInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 广点通自渲染信息流广告的数据：把 {@link NativeUnifiedADData} 的素材交给渲染器，曝光、点击经它的事件回调转给广告回调
 */
public class GdtNativeAd extends NativeAd<NativeUnifiedADData> {

    private final String sourceType;

    public GdtNativeAd(NativeUnifiedADData adData, String sceneAdId, String sourceType, String positionId,
                       @Nullable IAdListener adListener) {
        super(adData, adListener);
        this.sourceType = sourceType;
    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getTitle();
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getDesc();
    }

    @Override
    public String getSource() {
        return sourceType;
    }

    @Override
    public String getSourceType() {
        return sourceType;
    }

    @Override
    public String getIconUrl() {
        return mNativeAdObj.getIconUrl();
    }

    @Override
    public List<String> getImageUrlList() {
        // The list is built once and cached. If the SDK has no image URL on the first call, an
        // empty list is cached, and later calls never ask the SDK again.
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
            if (mNativeAdObj.getImgUrl() != null) {
                mImageUrlList.add(mNativeAdObj.getImgUrl());
            }
        }
        return mImageUrlList;
    }

    @Override
    public int getAdTag() {
        return 0;
    }

    @Override
    public boolean isIsApp() {
        return mNativeAdObj.isAppAd();
    }

    @Override
    public String getBtnText() {
        String text = mNativeAdObj.getButtonText();
        // A null or empty SDK label both fall back to DEFAULT_BTN_TEXT, so callers always get some
        // button text.
        return text == null || text.isEmpty() ? DEFAULT_BTN_TEXT : text;
    }

    @Override
    public View getAdvancedView() {
        return null;
    }

    @Override
    public void unRegisterView() {
        mNativeAdObj.setNativeAdEventListener(null);
    }

    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull List<View> views) {
        // The listener is set before bindAdToView, so it is already in place when the ad is
        // attached to the views.
        mNativeAdObj.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                notifyAdShow();
            }

            @Override
            public void onADClicked() {
                notifyAdClick();
            }

            @Override
            public void onADError(AdError error) {
                // The SDK error's code and message are copied into an ErrorInfo so show-failure
                // listeners get the details, not just a failure flag.
                ErrorInfo info = new ErrorInfo();
                info.setCode(error.getErrorCode());
                info.setMessage(error.getErrorMsg());
                notifyAdShowFailed(info);
            }
        });
        mNativeAdObj.bindAdToView(container.getContext(), container, null, views);
    }
}
