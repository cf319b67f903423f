/*
 * Adapts a Baidu NativeResponse to the NativeAd base class. Title, description, icon, brand and
 * logo URL are read straight from the wrapped response, while the image URL list and the video
 * view are built on first use and cached in fields. Tracking starts in doRegister, which hands the
 * container and click views to the response and forwards its click and exposure callbacks to
 * notifyAdClick and notifyAdShow. The single-view doRegister wraps its view in a list and calls
 * the list form, but only when a reflective lookup on NativeAd fails.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.baiducore.R;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * des:百度信息流广告
 */
public class BaiduNativeAd3 extends NativeAd<NativeResponse> {

    /**
     * Created by getAdvancedView on the first call for a video ad and returned again on later
     * calls, so the player is set up and rendered once per ad.
     */
    protected XNativeView nativeView;
    /**
     * Used only to construct the video view; the button text instead comes from the SDK
     * application's resources.
     */
    private final Context context;

    public BaiduNativeAd3(Context context, NativeResponse response, IAdListener listener) {
        super(response, listener);
        this.context = context;
    }

    @Override
    public List<String> getImageUrlList() {
        // The list is built on the first call and cached. A single main image wins over the
        // multi-picture list, so an ad with both yields one URL, and an ad with neither yields an
        // empty list rather than null.
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
            if (!TextUtils.isEmpty(mNativeAdObj.getImageUrl())) {
                mImageUrlList.add(mNativeAdObj.getImageUrl());
            } else if (mNativeAdObj.getMultiPicUrls() != null && mNativeAdObj.getMultiPicUrls().size() > 0) {
                mImageUrlList.addAll(mNativeAdObj.getMultiPicUrls());
            }
        }
        return mImageUrlList;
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
    public boolean isIsApp() {
        // Action type 2 counts as an app ad, and this result also picks the button label in
        // getBtnText.
        return mNativeAdObj.getAdActionType() == 2;
    }

    @Override
    public String getBtnText() {
        int resId = isIsApp() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        return AdSdkFacade.getApplication().getResources().getString(resId);
    }

    @Override
    public String getAdTagUrl() {
        StringDecoder.decode("");
        return mNativeAdObj.getBaiduLogoUrl();
    }

    @Override
    public int getAdTag() {
        // 使用本地的百度广告标识图
        return R.mipmap.sceneadsdk_module_baidu_ad_logo;
    }

    @Override
    public String getIconUrl() {
        return mNativeAdObj.getIconUrl();
    }


    @Override
    public String getSource() {
        return mNativeAdObj.getBrandName();
    }

    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }

    @Override
    public View getAdvancedView() {
        // Only an ad with a non-empty video URL and a positive duration gets a player; any other
        // ad returns null.
        if (!TextUtils.isEmpty(mNativeAdObj.getVideoUrl()) && mNativeAdObj.getDuration() > 0) {
            if (nativeView == null) {
                nativeView = new XNativeView(context);
                nativeView.setShowProgress(true);
                //设置进度颜色
                nativeView.setProgressBarColor(Color.GRAY);
                //设置背景颜色
                nativeView.setProgressBackgroundColor(Color.BLACK);
                //设置进度高度
                nativeView.setProgressHeightInDp(1);
                nativeView.setNativeItem(mNativeAdObj);
                // render runs after setNativeItem, once the response is attached to the view.
                nativeView.render();
            }
            return nativeView;
        }
        StringDecoder.decode("");
        return null;
    }

    @Override
    public void unRegisterView() {

    }

    @Override
    protected void doRegister(@NonNull ViewGroup adContainer, @NonNull List<View> clickViews) {
        // With no click views, registration is skipped, so no click or exposure callbacks are
        // wired up.
        if (mNativeAdObj != null && clickViews != null && clickViews.size() > 0) {
            //adContainer为null时，从第一个点击视图中获取容器
            ViewGroup viewGroup = adContainer;
            // When the first click view is neither a ViewGroup nor attached to a parent, viewGroup
            // keeps the value that was passed in.
            if (adContainer == null) {
                View view = clickViews.get(0);
                if (view instanceof ViewGroup) {
                    viewGroup = (ViewGroup) view;
                } else if (view.getParent() != null) {
                    viewGroup = (ViewGroup) view.getParent();
                }
            }
            // Copied into a local that is never reassigned so the anonymous listener can pass it
            // to recordImpression.
            View clickView = viewGroup;
            // The same list is passed as both the click views and the creative views.
            mNativeAdObj.registerViewForInteraction(viewGroup, clickViews, clickViews, new NativeResponse.AdInteractionListener() {
                @Override
                public void onAdUnionClick() {
                    StringDecoder.decode("");
                }

                @Override
                public void onAdClick() {
                    StringDecoder.decode("");
                    notifyAdClick();
                }

                @Override
                public void onADExposed() {
                    StringDecoder.decode("");
                    // On exposure, an impression is recorded against the container before
                    // listeners are told the ad was shown.
                    mNativeAdObj.recordImpression(clickView);
                    notifyAdShow();
                }

                @Override
                public void onADExposureFailed(int i) {

                }

                @Override
                public void onADStatusChanged() {
                    StringDecoder.decode("");
                }
            });
        }
    }

    @Override
    protected void doRegister(@NonNull ViewGroup adContainer, @NonNull View clickView) {
        boolean isSubMethodExist = true;
        try {
            // getDeclaredMethod looks only at methods declared on NativeAd itself, not inherited
            // ones; when it throws, the flag drops to false and the list registration below runs.
            NativeAd.class.getDeclaredMethod(StringDecoder.decode(""), ViewGroup.class, List.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            isSubMethodExist = false;
        }
        //父类中没有该方法时，改用列表形式注册
        if (!isSubMethodExist) {
            StringDecoder.decode("");
            // A one-element list routes the single view through the list overload, so a lone
            // button becomes both the click view and the creative view.
            List<View> clickViewList = new ArrayList<>();
            clickViewList.add(clickView);
            doRegister(adContainer, clickViewList);
        }
    }
}
