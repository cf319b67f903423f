/*
 * Loads and shows a full-screen video ad through the TTAdSdk as a bidding loader. loadAd requests
 * an ad for the slot from buildAdSlot. On success it stores the ad, records request ids, attaches
 * a download listener and builds interactionListener, which forwards show, click, close,
 * completion and skip events to adListener, then reports onAdLoaded. On error it hands over to
 * loadNext and records a failure stat. doShow and readAdvertiserInfo rely on the fields set by a
 * successful load, and getBidUrl asks the SDK for a bidding token for the same slot.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.xm.ark.adcore.ad.controller.VideoAdFloatController;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AppDownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class FullScreenVideoAdWorker extends BiddingAdLoader {
    private TTFullScreenVideoAd fullScreenAd;

    /**
     * Passes every argument unchanged to BiddingAdLoader and sets no state of its own.
     */
    public FullScreenVideoAdWorker(
            Context context,
            AdSource adSource,
            PositionConfigBean.PositionConfigItem positionConfig,
            IAdListener adListener,
            AdWorkerParams params,
            String positionId
    ) {
        super(context, adSource, positionConfig, adListener, params, positionId);
    }

    @Override
    public void destroy() {
        // The base class is torn down first; clearing fullScreenAd afterwards makes any later
        // doShow a no-op.
        super.destroy();
        if (fullScreenAd != null) {
            fullScreenAd = null;
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Without a loaded ad or an activity, nothing is shown and no failure is reported. Both
        // listeners are attached again before each show, reusing the interactionListener built at
        // load time.
        if (fullScreenAd != null && activity != null) {
            fullScreenAd.setDownloadListener(new AppDownloadListener(this));
            fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
    }

    /**
     * Stays null until the first successful load and is not cleared by destroy.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Any reflection failure in the helper propagates to the caller as a Throwable.
        return readAdvertiserInfo();
    }

    @Override
    protected void loadAd() {
        TTAdNative adNative = createTtAdNative();
        adNative.loadFullScreenVideoAd(buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String message) {
                // loadNext runs before the failure stat is recorded, so the next source starts
                // loading first; the stat joins the error code and message into one string.
                String logMessage = toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId + StringDecoder.decode("") + i + StringDecoder.decode("") + message;
                loadNext();
                loadFailStat(i + StringDecoder.decode("") + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                String logMessage = toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId;
                // The ad is stored before setRequestIds reads its media extra info, so later calls
                // can use it.
                fullScreenAd = ad;
                setRequestIds(fullScreenAd.getMediaExtraInfo());
                fullScreenAd.setDownloadListener(new AppDownloadListener(FullScreenVideoAdWorker.this));
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        String logMessage = StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId;
                        // Listeners are notified first; then the remaining-time tip is shown, with
                        // empty text when params is null.
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // 展示广告后, 剩余播放时间的提示条
                        VideoAdFloatController
                                .getIns(application)
                                .showTip(params != null ? params.getVideoTips() : "");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            // onRewardFinish fires before onAdClosed on every close, including
                            // after a skip.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            // The tip is hidden only on completion; onSkippedVideo leaves it as it
                            // is.
                            adListener.onVideoFinish();
                        }

                        // 广告播放完全后, 隐藏提示条
                        VideoAdFloatController.getIns(application).hideTip();
                    }

                    @Override
                    public void onSkippedVideo() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }
                };
                // onAdLoaded fires only after both listeners are attached, so the callback can
                // show the ad right away.
                fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                // Caching is not reported to adListener; load success was already signalled in
                // onFullScreenVideoAdLoad.
                String logMessage = toString() + StringDecoder.decode("");
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

            }
        });
    }

    @Override
    protected boolean isVideo() {
        return false;
    }

    @Override
    protected String getBidUrl() {
        TTAdManager adManager = TTAdSdk.getAdManager();
        // A fresh slot is built through buildAdSlot, the same way loadAd builds it.
        return adManager.getBiddingToken(buildAdSlot(), true, 8);
    }

    // Reads a private field of the loaded ad via reflection and invokes a no-arg method on its value
    protected JSONObject readAdvertiserInfo() throws Throwable {
        // Requires a loaded ad, otherwise a NullPointerException is thrown. getDeclaredField
        // searches only the ad's runtime class and not its superclasses, so a missing field throws
        // NoSuchFieldException.
        Field declaredField = fullScreenAd.getClass().getDeclaredField(StringDecoder.decode(""));
        declaredField.setAccessible(true);
        Object fieldValue = declaredField.get(fullScreenAd);

        Method getterMethod = fieldValue.getClass().getDeclaredMethod(StringDecoder.decode(""));
        // Throws a ClassCastException if the invoked method returns something other than a
        // JSONObject.
        return (JSONObject) getterMethod.invoke(fieldValue);
    }
}
