/*
 * Loads and shows a full-screen video ad through the TT ad SDK as a subclass of BiddingAdLoader.
 * loadAd builds an AdSlot and requests the ad. On success it keeps the ad object and an
 * interaction listener in fields that doShow later uses; on failure it moves to the next loader
 * and records the failure. The interaction listener forwards show, click, skip, completion and
 * close events to the shared adListener and drives the VideoAdFloatController tip. doShow does
 * nothing until a load has succeeded, so loadAd must complete first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.xm.ark.adcore.ad.controller.VideoAdFloatController;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdDownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class FullScreenVideoWorker extends BiddingAdLoader {
    /**
     * Set only in onFullScreenVideoAdLoad. It stays null until a load succeeds, which makes doShow
     * a no-op and makes readAdvertisersInfo throw.
     */
    private TTFullScreenVideoAd fullScreenAd;
    /**
     * Built in the same load callback as fullScreenAd and attached again in doShow.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener fullScreenListener;

    @Override
    protected boolean isVideo() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    public FullScreenVideoWorker(Context ctx, AdSource item, PositionConfigBean.PositionConfigItem positionItem, IAdListener listener,
                                 AdWorkerParams params, String sceneAdId) {
        super(ctx, item, positionItem, listener, params, sceneAdId);
    }

    @Override
    protected void doShow(Activity activity) {
        // Requires both a loaded ad and a non-null activity; otherwise nothing is shown and no
        // callback fires. The download and interaction listeners are attached again right before
        // showing.
        if (fullScreenAd != null && activity != null) {
            fullScreenAd.setDownloadListener(new AdDownloadListener(this));
            fullScreenAd.setFullScreenVideoAdInteractionListener(fullScreenListener);
            // Shows the ad under the GAME_GIFT_BONUS scene constant with a null scene string.
            fullScreenAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        AdSourceType type = AdSourceType.FULL_VIDEO;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return type;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        JSONObject info = this.readAdvertisersInfo();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return info;
    }

    // Reads the advertiser info through reflection on the SDK's ad object
    protected JSONObject readAdvertisersInfo() throws Throwable {
        String fieldName = StringDecoder.decode("");
        // Reads a declared field of the ad object's concrete class, calls a no-argument declared
        // method on that field's value and casts the result to JSONObject. A missing member, a
        // null field value or a result of another type surfaces as a thrown exception.
        Field field = this.fullScreenAd.getClass().getDeclaredField(fieldName);
        field.setAccessible(true);
        Object fieldValue = field.get(this.fullScreenAd);
        String methodName = StringDecoder.decode("");
        Method method = fieldValue.getClass().getDeclaredMethod(methodName);
        Object result = method.invoke(fieldValue);
        JSONObject info = (JSONObject) result;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }


        return info;
    }

    @Override
    protected void loadAd() {
        // The slot is rebuilt on each load, so the current positionId and any bidId set before
        // this call are included.
        final AdSlot slot = this.buildFullScreenVideoSlot();
        TTAdNative adNative = this.createTtAdNative();
        TTAdNative.FullScreenVideoAdListener loadListener = new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                String name = toString();
                String separator = StringDecoder.decode("");
                String logMessage = name + separator + FullScreenVideoWorker.this.sceneAdId + separator + FullScreenVideoWorker.this.positionId;
                // The ad is stored first because the following lines, and later doShow calls, read
                // it through the field.
                FullScreenVideoWorker.this.fullScreenAd = ad;
                // Request ids are taken from the SDK's media extra info for this ad.
                FullScreenVideoWorker.this.setRequestIds(FullScreenVideoWorker.this.fullScreenAd.getMediaExtraInfo());
                FullScreenVideoWorker.this.fullScreenAd.setDownloadListener(new AdDownloadListener(FullScreenVideoWorker.this));
                FullScreenVideoWorker.this.fullScreenListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        String separator = StringDecoder.decode("");
                        String logMessage = separator + FullScreenVideoWorker.this.sceneAdId + separator + FullScreenVideoWorker.this.positionId;
                        // Each forwarding callback checks adListener for null, so events are
                        // dropped when no listener was supplied.
                        if (FullScreenVideoWorker.this.adListener != null) {
                            FullScreenVideoWorker.this.adListener.onAdShowed();
                        }

                        VideoAdFloatController floatController = VideoAdFloatController.getIns(FullScreenVideoWorker.this.application);
                        String videoTips = "";
                        // Falls back to an empty tip when no params were given.
                        if (FullScreenVideoWorker.this.params != null) {
                            videoTips = FullScreenVideoWorker.this.params.getVideoTips();
                        }

                        floatController.showTip(videoTips);
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onAdClose() {
                        String logMessage = StringDecoder.decode("");
                        if (FullScreenVideoWorker.this.adListener != null) {
                            // Closing reports reward finish and then closed, in that order,
                            // whether or not the video completed.
                            FullScreenVideoWorker.this.adListener.onRewardFinish();
                            FullScreenVideoWorker.this.adListener.onAdClosed();
                        }
                        int i = 0;
                        while (i < 10) {
                            ++i;
                        }

                    }

                    @Override
                    public void onAdVideoBarClick() {
                        String logMessage = StringDecoder.decode("");
                        if (FullScreenVideoWorker.this.adListener != null) {
                            FullScreenVideoWorker.this.adListener.onAdClicked();
                        }

                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }

                    }

                    @Override
                    public void onVideoComplete() {
                        String logMessage = StringDecoder.decode("");
                        if (FullScreenVideoWorker.this.adListener != null) {
                            FullScreenVideoWorker.this.adListener.onVideoFinish();
                        }

                        // Hides the tip that onAdShow displayed once playback completes.
                        VideoAdFloatController.getIns(FullScreenVideoWorker.this.application).hideTip();
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        String logMessage = StringDecoder.decode("");
                        if (FullScreenVideoWorker.this.adListener != null) {
                            // Skips are forwarded as their own event; they do not trigger
                            // onVideoFinish or hide the tip here.
                            FullScreenVideoWorker.this.adListener.onSkippedVideo();
                        }

                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                };
                // The same listener object is attached here and again in doShow.
                FullScreenVideoWorker.this.fullScreenAd.setFullScreenVideoAdInteractionListener(FullScreenVideoWorker.this.fullScreenListener);
                // onAdLoaded is reported only after the ad and its listener are fully set up, so a
                // listener that shows the ad from this callback finds doShow ready.
                if (FullScreenVideoWorker.this.adListener != null) {
                    FullScreenVideoWorker.this.adListener.onAdLoaded();
                }

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onError(int code, String message) {
                String name = toString();
                String separator = StringDecoder.decode("");
                String logMessage = name + separator + FullScreenVideoWorker.this.sceneAdId + separator + FullScreenVideoWorker.this.positionId + separator + code + separator + message;
                // On error, hands over to the next loader, then records the failure reason as the
                // code and message joined by the decoded separator.
                FullScreenVideoWorker.this.loadNext();
                FullScreenVideoWorker.this.loadFailStat(code + separator + message);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }

            }

            @Override
            public void onFullScreenVideoCached() {
                String name = toString();
                String separator = StringDecoder.decode("");
                String logMessage = name + separator;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        };
        adNative.loadFullScreenVideoAd(slot, loadListener);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    private AdSlot buildFullScreenVideoSlot() {
        // Requests a 500 by 500 express view, deep-link support and orientation value 1 for the
        // configured position id.
        AdSlot.Builder builder = (new AdSlot.Builder()).setCodeId(this.positionId).setExpressViewAcceptedSize(500.0F, 500.0F).setSupportDeepLink(true).setOrientation(1);
        // The bid is attached only when bidId is non-empty, so loads without a bid get a plain
        // slot.
        if (!TextUtils.isEmpty(this.bidId)) {
            builder.withBid(this.bidId);
        }

        // Extra slot settings from the base class are applied before build, so they reach both
        // loadAd and getBidUrl.
        this.applyCsjPrimeConfig(builder);
        AdSlot slot = builder.build();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return slot;
    }

    @Override
    protected String getBidUrl() {
        // Returns the SDK bidding token computed for a freshly built slot, so it reflects the
        // current positionId and bidId.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(this.buildFullScreenVideoSlot(), true, 8);

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }


        return biddingToken;
    }
}
