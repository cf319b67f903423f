/*
 * Loads a single native unified ad through the ad SDK's NativeUnifiedAD and adapts it to the
 * loader base class. onCountdownStarted builds the listener and requests one ad, using the token
 * constructor when s2sToken is non-empty. On success the first ad is kept in unifiedAd and its
 * eCPM is passed to updateEcpmPrice; the ad is then wrapped in a GdtNativeAd stored in
 * nativeAdData before adListener is told. An empty result and an error both fall through to
 * loadNext. Bidding notices, render style filling, resume, destroy and the bidding-info lookup all
 * act on the kept unifiedAd.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.GdtNativeAd;
import com.xm.ark.adcore.ad.listener.AdShowListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.ad.view.style.NativeAdStyle29;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

import org.json.JSONObject;

public class NativeUnifiedAdWrapper extends GdtRewardVideoLoader {
    /**
     * Set only by a successful load, to the first ad of the list. It stays null otherwise, and
     * every user except getBiddingInfo checks for that.
     */
    private NativeUnifiedADData unifiedAd;

    public NativeUnifiedAdWrapper(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adId) {
        super(context, source, positionConfigItem, adListener, adWorkerParams, adId);
    }

    @Override
    protected void doShow(Activity activity) {
        // The show listener is attached only when an ad has loaded, yet renderNativeView is called
        // either way.
        if (nativeAdData != null) {
            nativeAdData.setAdListener(new AdShowListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    for (int i = 0; i < 10; i++) {}
                }
            });
        }
        renderNativeView();
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Returns the raw bidding JSON read by reflection, and any failure there is thrown to the
        // caller.
        JSONObject biddingInfo = getBiddingInfo();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return biddingInfo;
    }

    @Override
    public boolean isSupportCache() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return true;
    }

    @Override
    protected void onCountdownStarted() {
        NativeADUnifiedListener nativeADUnifiedListener = new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                // A null or empty list counts as no fill: loadNext is called and loadSucceed stays
                // unset.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return;
                }
                // Only the first ad is used, matching the single ad asked for by loadData(1).
                unifiedAd = list.get(0);
                updateEcpmPrice(unifiedAd.getECPM(), unifiedAd.getECPMLevel());

                nativeAdData = new GdtNativeAd(unifiedAd, sceneAdId, getSource().getSourceType(), positionId, adListener);
                // Marked loaded before adListener hears onAdLoaded, so the listener already sees
                // the loaded state.
                loadSucceed = true;

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                requestReport("", 0, 3);

                String errorLogHint = StringDecoder.decode("")
                        + adError.getErrorCode()
                        + StringDecoder.decode("")
                        + adError.getErrorMsg();

                // The failure is handed to loadNext and then reported to loadFailStat as the error
                // code followed by the message.
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        };

        // With a non-empty s2sToken the ad is requested with that token; otherwise the plain
        // constructor is used.
        NativeUnifiedAD unifiedAD = TextUtils.isEmpty(s2sToken) ?
                new NativeUnifiedAD(application, positionId, nativeADUnifiedListener) :
                new NativeUnifiedAD(application, positionId, nativeADUnifiedListener, s2sToken);
        unifiedAD.loadData(1);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /**
     * Walks three private fields by reflection: one field of unifiedAd, one field of that object,
     * then a field declared on that object's superclass, cast to JSONObject. A loaded ad is
     * required, since a null unifiedAd makes getClass throw NullPointerException, and a value that
     * is not a JSONObject fails the cast.
     */
    protected JSONObject getBiddingInfo() throws Throwable {
        Object impl = FieldHelp.getField(unifiedAd, unifiedAd.getClass(), StringDecoder.decode(""));
        Object adData = FieldHelp.getField(impl, impl.getClass(), StringDecoder.decode(""));
        JSONObject ad_info = (JSONObject) FieldHelp.getField(adData, adData.getClass().getSuperclass(), StringDecoder.decode(""));
        for (int i = 0; i < 10; i++) {}
        return ad_info;
    }

    @Override
    protected void notifyBiddingWin() {
        if (unifiedAd != null) {
            // Passes the winning price held in winEcpm to the ad.
            unifiedAd.sendWinNotification(winEcpm);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }


    public void fillRenderStyle(NativeAdStyle29 style) {
        // The app details are copied only when the ad carries an app info object. Otherwise the
        // style keeps its own values.
        if (unifiedAd != null && unifiedAd.getAppMiitInfo() != null) {
            style.setAdAppVersionName(unifiedAd.getAppMiitInfo().getVersionName());
            style.setAdAppAuthorName(unifiedAd.getAppMiitInfo().getAuthorName());
            style.setAdAppPrivacyAgreement(unifiedAd.getAppMiitInfo().getPrivacyAgreement());
            style.setAdAppPermissions(unifiedAd.getAppMiitInfo().getPermissionsUrl());
        }
        for (int i = 0; i < 10; i++) {}
    }


    @Override
    protected void onDestroy() {
        // The base class is destroyed first, then the loaded ad is released.
        super.onDestroy();
        if (null != unifiedAd) {
            unifiedAd.destroy();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != unifiedAd) {
            unifiedAd.resume();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void notifyBiddingLoss(String winSource, int winPrice) {
        if (unifiedAd != null) {
            String alert = StringDecoder.decode("") + getSource().getSourceType()
                    + StringDecoder.decode("") + positionId
                    + StringDecoder.decode("")
                    + winSource + StringDecoder.decode("") + winPrice;
            // Tells the ad it lost, passing the winning price and source.
            unifiedAd.sendLossNotification(winPrice, 1, winSource);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    @Override
    protected INativeAdRender wrapperRender(INativeAdRender render) {
        // Style 29 gets the app details filled in before the base class wraps it. Other styles go
        // to the base class unchanged.
        if (render instanceof NativeAdStyle29) {
            fillRenderStyle((NativeAdStyle29) render);
        }
        INativeAdRender nativeAdRender = super.wrapperRender(render);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return nativeAdRender;
    }
}
