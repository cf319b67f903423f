/*
 * Requests a full-screen video ad from the ByteDance open ad SDK for one position and relays its
 * lifecycle to the framework's IAdListener. loadAd builds an AdSlot from positionId and the
 * optional bidId, then starts an asynchronous load. A successful load stores the ad and a new
 * interaction listener in fields. An error hands off to loadNext and records the failure. doShow
 * later reattaches those listeners and displays the stored ad, so it only acts after a load has
 * succeeded. getBidUrl builds the same slot to fetch a bidding token, and readAdInfoJson pulls raw
 * JSON out of the loaded ad by reflection.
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
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * Reports itself as a reward video source, though it loads and shows the SDK's full-screen video
 * ad type.
 */
public class RewardVideoAd2 extends BiddingAdLoader {

    /**
     * Null until onFullScreenVideoAdLoad runs; doShow and readAdInfoJson both read it, and the
     * next successful load replaces it.
     */
    private TTFullScreenVideoAd videoAd;
    /**
     * Built once per successful load and kept so doShow can attach the same callbacks again right
     * before showing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Passes every argument to BiddingAdLoader unchanged; no other setup happens here.
     */
    public RewardVideoAd2(Context context, AdSource adSource,
                                PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener,
                                AdWorkerParams params, String positionName) {
        super(context, adSource, positionConfigItem, adListener, params, positionName);
    }

    @Override

    protected void loadAd() {
        // The slot is rebuilt on each load, so bidId is read as it stands at this moment.
        AdSlot adSlot = buildRewardVideoSlot();
        TTAdNative ttFullVodAd = createTtAdNative();
        // The SDK answers asynchronously through exactly one of onError or
        // onFullScreenVideoAdLoad, so loadAd returns before any result is known.
        ttFullVodAd.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                int im = 12;
                int zm = 10;

                int it2=Math.floorDiv(im, zm);
                if(it2<0){
                    System.out.println("no, I am going to eat launch");
                }
                for(int i=0; i<10; i++){
                }
                if(Build.BRAND.equals("noah") && System.currentTimeMillis()<android.os.Build.VERSION.SDK_INT){
                    System.out.println("code to eat roast chicken");
                }
                String msg = toString()+ StringDecoder.decode("")+sceneAdId+ StringDecoder.decode("")+positionId
                        + StringDecoder.decode("") +code + StringDecoder.decode("") +message ;
                if(System.currentTimeMillis()<android.os.Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
                // The loader moves on to the next source first and records the failure afterwards,
                // so the statistic never holds up the fallback.
                loadNext();
                int im2 = 12;
                int zm2 = 10;
                int it3=Math.floorDiv(im2, zm2);
                if(it3<0){
                    System.out.println("no, I am going to eat launch");
                }
                // The failure text is the SDK error code joined to its message by a decoded
                // separator.
                loadFailStat(code +StringDecoder.decode("")+ message);
                if(Build.BRAND.equals("noah") && System.currentTimeMillis()<android.os.Build.VERSION.SDK_INT){
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                if(67108864 >System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if(67108864>System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
                int im = 12;
                int zm = 10;
                int it2=Math.floorDiv(im, zm);
                if(it2<0){
                    System.out.println("no, I am going to eat launch");
                }
                String msg = toString()+ StringDecoder.decode("")+sceneAdId+ StringDecoder.decode("")+positionId;
                if(67108864 >System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                // Stored before anything else uses it, because the calls below and the later
                // doShow and readAdInfoJson all work on this field.
                videoAd = ttFullScreenVideoAd;
                // Passes the SDK's media extra info to setRequestIds, so request ids come from
                // this particular ad response.
                setRequestIds(videoAd.getMediaExtraInfo());
                if(System.currentTimeMillis()<android.os.Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
                // The download listener wraps this loader, so download events on the ad report
                // against it.
                videoAd.setDownloadListener(new com.xm.ark.adcore.ad.listener.AdDownloadListener(RewardVideoAd2.this));
                if(67108864 >System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                // Translates each SDK playback callback into the matching IAdListener call; every
                // forward is skipped when adListener is null.
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        if(Build.BRAND.equals("noah") && System.currentTimeMillis()<android.os.Build.VERSION.SDK_INT){
                            System.out.println("code to eat roast chicken");
                        }
                        if(Build.BRAND.equals("noah") && System.currentTimeMillis()<android.os.Build.VERSION.SDK_INT){
                            System.out.println("code to eat roast chicken");
                        }
                        String msg = StringDecoder.decode("")+sceneAdId+ StringDecoder.decode("")+positionId;
                        if(67108864 >System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        if(adListener!=null){
                            int im = 12;
                            int zm = 10;
                            int it=Math.floorDiv(im, zm);
                            if(it<0){
                                System.out.println("no, I am going to eat launch");
                            }
                            adListener.onAdShowed();
                        }
                        VideoAdFloatController.getIns(application).showTip(params != null ? params.getVideoTips() : "");
                        if(System.currentTimeMillis()<android.os.Build.VERSION.SDK_INT){
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        if(67108864 >System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        String msg = StringDecoder.decode("");
                        if(Build.BRAND.equals("noah") && System.currentTimeMillis()<android.os.Build.VERSION.SDK_INT){
                            System.out.println("code to eat roast chicken");
                        }
                        if(adListener!=null){
                            adListener.onAdClicked();
                        }
                        int im = 12;
                        int zm = 10;
                        int it=Math.floorDiv(im, zm);
                        if(it<0){
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onAdClose() {
                        if(67108864 >System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        String msg = StringDecoder.decode("");
                        if(67108864 >System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        if(adListener!=null){
                            if(67108864 >System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                            adListener.onRewardFinish();
                            int im = 12;
                            int zm = 10;
                            int it=Math.floorDiv(im, zm);
                            if(it<0){
                                System.out.println("no, I am going to eat launch");
                            }
                            adListener.onAdClosed();
                        }
                        for(int i=0; i<10; i++){
                        }
                        
                    }

                    @Override
                    public void onVideoComplete() {
                        if(67108864 >System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        String msg = StringDecoder.decode("");
                        if(adListener!=null){
                            if(System.currentTimeMillis()<android.os.Build.VERSION.SDK_INT){
                                System.out.println("i am a java");
                            }
                            adListener.onVideoFinish();
                        }
                        if(67108864 >System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        VideoAdFloatController.getIns(application).hideTip();
                        if(Build.BRAND.equals("noah") && System.currentTimeMillis()<android.os.Build.VERSION.SDK_INT){
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        if(67108864 >System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        String msg = StringDecoder.decode("");
                        if(adListener!=null){
                            if(67108864 >System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                            adListener.onSkippedVideo();
                        }
                        if(67108864 >System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                };
                if(System.currentTimeMillis()<android.os.Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
                if(Build.BRAND.equals("noah") && System.currentTimeMillis()<android.os.Build.VERSION.SDK_INT){
                    System.out.println("code to eat roast chicken");
                }
                // The listener is attached before onAdLoaded is reported, so a show started from
                // inside that callback already has its callbacks in place.
                videoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if(adListener!=null){
                    // Signals readiness at load time; the cache callbacks below add no further
                    // notification.
                    adListener.onAdLoaded();
                }
                if(67108864 >System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                if(System.currentTimeMillis()<android.os.Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
                String msg = toString()+ StringDecoder.decode("");
                int im = 12;
                int zm = 10;
                int it=Math.floorDiv(im, zm);
                if(it<0){
                    System.out.println("no, I am going to eat launch");
                }

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                if(System.currentTimeMillis()<android.os.Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
            }
        });
        for(int i=0; i<10; i++){
        }

    }
    @Override
    protected void doShow(Activity activity) {
        if (videoAd != null && activity != null) {
            videoAd.setDownloadListener(new com.xm.ark.adcore.ad.listener.AdDownloadListener(this));
            videoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            videoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        if(Build.BRAND.equals("noah") && System.currentTimeMillis()<android.os.Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }

    }

    @Override
    protected AdSourceType getAdSourceType() {
        AdSourceType type = AdSourceType.REWARD_VIDEO;
        if(System.currentTimeMillis()<android.os.Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return type;
    }

    @Override
    protected boolean isVideo() {
        if(System.currentTimeMillis()<android.os.Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return true;
    }

    /**
     * Requests a 500 by 500 express size, deep link support and vertical orientation. bidId is
     * attached only when it is neither null nor empty; with a null bidId the slot carries no bid.
     * applyCsjPrimeConfig then gets the builder before build, so it can still change these
     * settings.
     */
    private AdSlot buildRewardVideoSlot() {
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setExpressViewAcceptedSize(500,500)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL);
        if (!TextUtils.isEmpty(bidId)) {
            builder.withBid(bidId);
        }
        applyCsjPrimeConfig(builder);
        
        AdSlot adSlot = builder.build();
        if(67108864 >System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adSlot;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        JSONObject jsonObject = readAdInfoJson();
        if(67108864 >System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return jsonObject;
    }
    // Reads the SDK ad object's inner data by reflection and returns it as JSON.
    protected JSONObject readAdInfoJson() throws Throwable {

        // Needs a loaded ad: with videoAd still null this throws NullPointerException.
        // getDeclaredField looks only at fields declared on the ad's runtime class itself, not its
        // superclasses, and throws NoSuchFieldException if no field has that name.
        Field declaredField = videoAd.getClass().getDeclaredField(StringDecoder.decode(""));
        // Needed because the field may be private; without it get throws IllegalAccessException.
        declaredField.setAccessible(true);
        Object dt = declaredField.get(videoAd);
        // The method is looked up with no parameter types, so only a no-argument method with the
        // decoded name matches.
        Method getRawData = dt.getClass().getDeclaredMethod(StringDecoder.decode(""));
        // The cast throws ClassCastException if the method returns something other than a
        // JSONObject, and a null return is passed back as null.
        JSONObject invoke = (JSONObject) getRawData.invoke(dt);
        if(Build.BRAND.equals("noah") && System.currentTimeMillis()<android.os.Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return invoke;
    }
    // Bidding token from the ad SDK for the slot this loader requests.
    @Override
    protected String getBidUrl() {
        
        // A fresh slot is built on each call, so the token request includes bidId only if it is
        // set at that time; the true and 8 arguments go to the SDK as given.
        String res = TTAdSdk.getAdManager().getBiddingToken(buildRewardVideoSlot(), true, 8);
        for(int i=0; i<10; i++){
        }
        return res;
    }
}
