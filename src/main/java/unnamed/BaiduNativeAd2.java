/*
 * Adapts a Baidu NativeResponse to the SDK's NativeAd contract. The getters read the title,
 * description, icon, images, brand and logo straight from the wrapped response. Registration binds
 * a container and click views to Baidu's interaction callbacks, which pass exposure and click
 * events on to the base class's notifyAdShow and notifyAdClick. The image list and the rendered
 * XNativeView are built on first use and reused afterwards.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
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

public class BaiduNativeAd2 extends NativeAd<NativeResponse> {

    /**
     * Stays null until the first getAdvancedView call, then holds the one rendered view for this
     * ad.
     */
    private XNativeView nativeView;
    /**
     * Kept from the constructor; it is used only to build the XNativeView, while the button text
     * reads resources from the SDK-wide context.
     */
    private Context context;

    public BaiduNativeAd2(Context context, NativeResponse nativeResponse, IAdListener adListener) {
        super(nativeResponse, adListener);
        this.context = context;
    }

    @Override
    protected void doRegister(@NonNull final ViewGroup container, @NonNull final View clickView) {
        // Fall back to the list-based registration when the base class does not declare it
        boolean methodExisting = false;
        try {
            // Reflection runs on NativeAd itself, not on this subclass, to check whether the base
            // declares a method with the decoded name and ViewGroup and List parameters; a missing
            // method prints its trace and leaves the flag false.
            NativeAd.class.getDeclaredMethod(StringDecoder.decode(""), ViewGroup.class, List.class);
            methodExisting = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        // The single click view is wrapped in a one-element list and handed to the list overload
        // only when that method is missing. When it exists, this method registers nothing itself.
        if (!methodExisting) {
            StringDecoder.decode("");
            List<View> clickViews = new ArrayList<>();
            clickViews.add(clickView);
            doRegister(container, clickViews);
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public int getAdTag() {
        // Returns a local Baidu logo resource id, while getAdTagUrl gives the remote logo from the
        // response.
        int sceneadsdk_module_baidu_ad_logo = R.mipmap.sceneadsdk_module_baidu_ad_logo;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return sceneadsdk_module_baidu_ad_logo;
    }

    @Override
    public String getAdTagUrl() {
        String baiduLogoUrl = mNativeAdObj.getBaiduLogoUrl();
        for (int i = 0; i < 10; i++) {}
        return baiduLogoUrl;
    }

    @Override
    public View getAdvancedView() {
        // The view is set up and rendered once; later calls return the same instance without
        // rendering again.
        if (nativeView == null) {
            nativeView = new XNativeView(context);
            nativeView.setShowProgress(true);
            nativeView.setProgressBarColor(Color.GRAY);
            nativeView.setProgressBackgroundColor(Color.BLACK);
            nativeView.setProgressHeightInDp(1);
            nativeView.setNativeItem(mNativeAdObj);
            nativeView.render();
        }

        XNativeView result = nativeView;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    @Override
    public String getBtnText() {
        // Download text for app ads, as decided by isIsApp, and detail text otherwise.
        int resourceId = isIsApp() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        String btnText = AdSdkFacade.getContext().getResources().getString(resourceId);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return btnText;
    }

    @Override
    public String getDescription() {
        String description = mNativeAdObj.getDesc();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return description;
    }

    @Override
    public String getIconUrl() {
        String iconUrl = mNativeAdObj.getIconUrl();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return iconUrl;
    }

    @Override
    public List<String> getImageUrlList() {
        // Built once. A single image URL wins, and the multi-picture list is used only when that
        // URL is empty. For example, one image URL plus three multi-pic URLs gives a one-element
        // list. If both are missing, the empty list is cached and returned from then on.
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();

            if (!TextUtils.isEmpty(mNativeAdObj.getImageUrl())) {
                mImageUrlList.add(mNativeAdObj.getImageUrl());

            } else if ((mNativeAdObj.getMultiPicUrls() != null) && (mNativeAdObj.getMultiPicUrls().size() > 0)) {
                mImageUrlList.addAll(mNativeAdObj.getMultiPicUrls());
            }
        }

        List<String> result = mImageUrlList;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    @Override
    public String getSource() {
        String source = mNativeAdObj.getBrandName();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return source;
    }

    @Override
    public String getSourceType() {
        // A fixed decoded string, the same for every response.
        String sourceType = StringDecoder.decode("");
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return sourceType;
    }

    @Override
    public String getTitle() {
        String title = mNativeAdObj.getTitle();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return title;
    }

    @Override
    public boolean isIsApp() {
        // Only an action type equal to 2 counts as an app ad; getBtnText relies on this choice.
        boolean result = mNativeAdObj.getAdActionType() == 2;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    @Override
    public void unRegisterView() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void doRegister(@NonNull final ViewGroup container, @NonNull final List<View> clickViews) {
        // With no response or an empty click list, nothing is registered, so no exposure or click
        // will ever be reported for this ad.
        if (mNativeAdObj != null && clickViews != null && clickViews.size() > 0) {
            final ViewGroup mContainer;
            final View targetView;

            // Without a container, the first click view is used if it is a ViewGroup, or else its
            // parent; a plain view with no parent leaves both the container and the target null.
            if (container == null) {
                View view = clickViews.get(0);

                if (view instanceof ViewGroup) {
                    mContainer = (ViewGroup) view;
                    targetView = mContainer;
                } else if (view.getParent() != null) {
                    mContainer = (ViewGroup) view.getParent();
                    targetView = mContainer;
                } else {
                    mContainer = null;
                    targetView = null;
                }
            } else {
                mContainer = container;
                targetView = container;
            }

            // The same click list is passed for both list parameters of the Baidu call.
            mNativeAdObj.registerViewForInteraction(mContainer, clickViews, clickViews, new NativeResponse.AdInteractionListener() {
                @Override
                public void onADExposed() {
                    StringDecoder.decode("");
                    // The impression is recorded against the same view chosen as the container,
                    // and only then is the show reported through the base class.
                    mNativeAdObj.recordImpression(targetView);
                    notifyAdShow();

                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onADExposureFailed(int i) {
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onADStatusChanged() {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onAdClick() {
                    StringDecoder.decode("");
                    // Only this callback reports a click; union clicks, status changes and
                    // exposure failures do not notify the base class.
                    notifyAdClick();

                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onAdUnionClick() {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
        }

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
