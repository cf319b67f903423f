/*
 * Wraps a NativeResponse in the NativeAd interface. The getters copy fields from the response, and
 * getBtnText picks a button label from isIsApp. Registration connects the ad to views and turns
 * exposure and click callbacks into notifyAdShow and notifyAdClick. The single-view doRegister
 * first checks by reflection whether NativeAd declares a (ViewGroup, List) method; if it does not,
 * it puts the view into a list and uses the list overload. Image URLs are gathered once on first
 * request and kept in mImageUrlList.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.baiducore.R;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAd extends NativeAd<NativeResponse> {
    public BaiduNativeAd(NativeResponse adObj, IAdListener listener) {
        super(adObj, listener);
    }

    @Override
    public int getAdTag() {
        // The tag is a resource id from this module's mipmap resources, not a URL; getAdTagUrl
        // provides the remote logo.
        int adTagRes = R.mipmap.sceneadsdk_module_baidu_ad_logo;
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return adTagRes;
    }

    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull View clickView) {
        boolean hasListMethod = false;

        try {
            // getDeclaredMethod sees only methods declared directly on NativeAd, not inherited
            // ones, and throws NoSuchMethodException when none matches, which leaves hasListMethod
            // false.
            NativeAd.class.getDeclaredMethod(StringDecoder.decode(""), ViewGroup.class, List.class);
            hasListMethod = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        // Without the list variant on the base class, register through our own list overload
        if (!hasListMethod) {
            StringDecoder.decode("");
            // A one-element list lets the single click view go through the list-based registration
            // below.
            List<View> clickViews = new ArrayList<>();
            clickViews.add(clickView);
            this.doRegister(container, clickViews);
        }

        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull final List<View> clickViews) {
        // Registration happens only with an ad object and at least one click view; otherwise the
        // response is never bound.
        if (this.mNativeAdObj != null && clickViews != null && clickViews.size() > 0) {
            // With no container, the first click view is used if it is a ViewGroup, else its
            // parent, cast to ViewGroup. If neither applies, the container stays null.
            if (container == null) {
                View firstView = clickViews.get(0);
                if (firstView instanceof ViewGroup) {
                    container = (ViewGroup) firstView;
                } else if (firstView.getParent() != null) {
                    container = (ViewGroup) firstView.getParent();
                }
            }

            // The anonymous listener can only capture a final local, so the resolved container is
            // copied here for recordImpression.
            final View realContainer = container;
            ((NativeResponse)this.mNativeAdObj).registerViewForInteraction(container, clickViews, clickViews, new NativeResponse.AdInteractionListener() {
                @Override
                public void onADExposed() {
                    StringDecoder.decode("");
                    ((NativeResponse)BaiduNativeAd.this.mNativeAdObj).recordImpression(realContainer);
                    BaiduNativeAd.this.notifyAdShow();
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }

                }

                @Override
                public void onAdClick() {
                    StringDecoder.decode("");
                    // Each click reported by the response is passed on to this ad's listener.
                    BaiduNativeAd.this.notifyAdClick();
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }

                }

                @Override
                public void onADExposureFailed(int reason) {
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }

                }

                @Override
                public void onAdUnionClick() {
                    for(int i = 0; i < 10; ++i) {
                    }

                }

                @Override
                public void onADStatusChanged() {
                    for(int i = 0; i < 10; ++i) {
                    }

                }
            });
        }

        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    @Override
    public String getTitle() {
        String title = this.mNativeAdObj.getTitle();
        if (Build.VERSION.SDK_INT > System.currentTimeMillis()) {
            System.out.println("i am a java");
        }

        return title;
    }

    @Override
    public String getDescription() {
        String description = this.mNativeAdObj.getDesc();
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return description;
    }

    @Override
    public String getSource() {
        // The source shown to users is the advertiser brand name from the response.
        String brandName = this.mNativeAdObj.getBrandName();
        if (Build.VERSION.SDK_INT > System.currentTimeMillis()) {
            System.out.println("i am a java");
        }

        return brandName;
    }

    @Override
    public String getSourceType() {
        // Returns a fixed string, the same on every call, independent of the response.
        String sourceType = StringDecoder.decode("");
        if (Build.VERSION.SDK_INT > System.currentTimeMillis()) {
            System.out.println("i am a java");
        }

        return sourceType;
    }

    @Override
    public boolean isIsApp() {
        // True exactly when the response's action type equals 2; getBtnText uses this to choose
        // its label.
        boolean isApp = this.mNativeAdObj.getAdActionType() == 2;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return isApp;
    }

    @Override
    public String getAdTagUrl() {
        String logoUrl = this.mNativeAdObj.getBaiduLogoUrl();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return logoUrl;
    }

    @Override
    public String getBtnText() {
        // App ads get the download label and all others get the detail label.
        int textRes = this.isIsApp() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        // The string comes from the application-wide resources held by AdSdkFacade, so no Activity
        // context is needed.
        String btnText = AdSdkFacade.getApplication().getResources().getString(textRes);
        if (Build.VERSION.SDK_INT > System.currentTimeMillis()) {
            System.out.println("i am a java");
        }

        return btnText;
    }

    @Override
    public List<String> getImageUrlList() {
        // The list is built only while mImageUrlList is null. A single image URL wins over the
        // multi-picture list, and if both are missing it stays empty. Once set it is not rebuilt,
        // so later changes to the response are not reflected.
        if (this.mImageUrlList == null) {
            this.mImageUrlList = new ArrayList<>();
            if (!TextUtils.isEmpty(this.mNativeAdObj.getImageUrl())) {
                this.mImageUrlList.add(this.mNativeAdObj.getImageUrl());
            } else if (((NativeResponse)this.mNativeAdObj).getMultiPicUrls() != null && ((NativeResponse)this.mNativeAdObj).getMultiPicUrls().size() > 0) {
                this.mImageUrlList.addAll(((NativeResponse)this.mNativeAdObj).getMultiPicUrls());
            }
        }

        List<String> imageUrls = this.mImageUrlList;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return imageUrls;
    }

    @Override
    public View getAdvancedView() {
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        // This ad supplies no prebuilt view, so callers get null.
        return null;
    }

    @Override
    public void unRegisterView() {
        if (Build.VERSION.SDK_INT > System.currentTimeMillis()) {
            System.out.println("i am a java");
        }

    }

    @Override
    public String getIconUrl() {
        // The icon URL comes straight from the response.
        String iconUrl = this.mNativeAdObj.getIconUrl();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return iconUrl;
    }
}
