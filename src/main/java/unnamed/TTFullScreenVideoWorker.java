/*
 * Loads one full-screen video ad through the ad SDK, keeps the returned ad object and passes its
 * lifecycle events on to the adListener held by the base class. loadAd starts an asynchronous
 * request. On success, the callback stores the ad, records request ids, attaches a download
 * listener and an interaction listener, and only then reports onAdLoaded. On failure, it moves to
 * the next source and records a failure stat. doShow displays the stored ad in an Activity,
 * getBidUrl supplies a bidding token for the slot, and getAdvertisersInformation reads advertiser
 * JSON out of the stored ad by reflection, so it needs a successful load first.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.xm.ark.adcore.ad.controller.VideoAdFloatController;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AppDownloadManagerListenerImpl;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * 穿山甲的全屏视频
 *
 */
public class TTFullScreenVideoWorker extends BiddingAdLoader {

    /**
     * Assigned only in onFullScreenVideoAdLoad and null until a load succeeds; doShow,
     * getAdvertisersJson and the load callback itself all read it.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;

    /**
     * Built in the load callback right after the ad is stored, attached to the ad at once, and
     * attached again in doShow before the ad is shown.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Passes every argument to BiddingAdLoader unchanged; no ad state exists until loadAd has run
     * and its callback has fired.
     */
    public TTFullScreenVideoWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adWrapperListener, AdWorkerParams params, String mPositionId) {
        super(context, adSource, positionConfigItem, adWrapperListener, params, mPositionId);
    }

    /**
     * Does nothing when no ad has loaded or the activity is null, and reports nothing to the
     * listener in that case. The interaction listener is set again just before showing, so the
     * same callbacks are in place at show time.
     */
    @Override
    protected void doShow(Activity activity) {
        if (fullScreenVideoAd != null && activity != null) {
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity);
        }
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Delegates to getAdvertisersJson and lets any reflection error propagate. Called before a
     * successful load, it fails with a NullPointerException because fullScreenVideoAd is still
     * null.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        JSONObject realJson = getAdvertisersJson();
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return realJson;
    }

    /**
     * Unconditionally returns true, so the base class treats this loader as a video ad source.
     */
    @Override
    protected boolean isVideo() {
        if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return true;
    }

    /**
     * Returns as soon as the request is issued. The slot comes from the base class's buildAdSlot
     * and the loader from createTtAdNative, and all results arrive later through the anonymous
     * listener below.
     */
    @Override
    protected void loadAd() {
        createTtAdNative().loadFullScreenVideoAd(buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
                if(Build.BRAND.equals("noah")){
                    if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
                        System.out.println("code to eat roast chicken");
                    }
                }
                if(Build.BRAND.equals("noah")){
                    if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
                        System.out.println("code to eat roast chicken");
                    }
                }
                String logMessage = toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId + StringDecoder.decode("") + code + StringDecoder.decode("") + message;
                // Starts the next source before the failure is recorded. The stat string is the
                // error code followed by the SDK message, joined by a decoded separator.
                loadNext();
                int i=0;
                for (;i<10;i++)
                {

                }
                if(Math.floorDiv(12,10)<0){
                    System.out.println("no, I am going to eat launch");
                }
                loadFailStat(code + StringDecoder.decode("") + message);
                if(67108864L > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
                if(67108864L > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
                if(Math.floorDiv(12,10)<0){
                    System.out.println("no, I am going to eat launch");
                }
                String logMessage = toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId;
                // Must be stored first, because every following step in this callback reads the
                // field rather than the parameter.
                fullScreenVideoAd = ad;
                if(Build.BRAND.equals("noah")){
                    if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
                        System.out.println("code to eat roast chicken");
                    }
                }

                // Hands the ad's media extra info to the base class, which derives the request ids
                // from it.
                setRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                if(Build.BRAND.equals("noah")){
                    if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
                        System.out.println("code to eat roast chicken");
                    }
                }
                // Wraps this worker, so app-download events raised by the ad are reported against
                // this loader.
                fullScreenVideoAd.setDownloadListener(new AppDownloadManagerListenerImpl(TTFullScreenVideoWorker.this));
                // Maps each SDK event to one IAdListener call: show goes to onAdShowed, bar click
                // to onAdClicked, close to onRewardFinish then onAdClosed, completion to
                // onVideoFinish, and skip to onSkippedVideo. Every forward is skipped when
                // adListener is null.
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        int a=0;
                        for (;a<10;a++)
                        {

                        }

                        String logMessage = StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId;
                        if (adListener != null) {
                            if(67108864L > System.currentTimeMillis()){
                                System.out.println("i will go to cinema but not a kfc");
                            }
                            adListener.onAdShowed();
                        }
                        if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
                            System.out.println("i am a java");
                        }
                        if(67108864L > System.currentTimeMillis()){
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
                            System.out.println("i am a java");
                        }
                        // Shows the floating tip whether or not adListener is set. The text comes
                        // from params, or is an empty string when params is null, and the
                        // controller is looked up from the base class's application.
                        VideoAdFloatController.getIns(application).showTip(params!=null? params.getVideoTips() : "");
                        if(67108864L > System.currentTimeMillis()){
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        if(Build.BRAND.equals("noah")){
                            if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
                                System.out.println("code to eat roast chicken");
                            }
                        }
                        StringDecoder.decode("");
                        if(67108864L > System.currentTimeMillis()){
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        if (adListener != null) {
                            if(Build.BRAND.equals("noah")){
                                if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
                                    System.out.println("code to eat roast chicken");
                                }
                            }
                            adListener.onAdClicked();
                        }
                        int a=0;
                        for (;a<10;a++)
                        {

                        }

                    }

                    @Override
                    public void onAdClose() {
                        int a=0;
                        for (;a<10;a++)
                        {

                        }
                        StringDecoder.decode("");
                        if (adListener != null) {
                            if(Math.floorDiv(12,10)<0){
                                System.out.println("no, I am going to eat launch");
                            }
                            // Every close reports reward finish before closed, whether the video
                            // played to the end or was skipped. A listener that depends on the
                            // reward must handle it before reacting to the close.
                            adListener.onRewardFinish();
                            if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
                                System.out.println("i am a java");
                            }
                            adListener.onAdClosed();
                        }
                        if(Build.BRAND.equals("noah")){
                            if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
                                System.out.println("code to eat roast chicken");
                            }
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        if(Build.BRAND.equals("noah")){
                            if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
                                System.out.println("code to eat roast chicken");
                            }
                        }
                        StringDecoder.decode("");
                        if(Build.BRAND.equals("noah")){
                            if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
                                System.out.println("code to eat roast chicken");
                            }
                        }
                        if (adListener != null) {
                            if(Build.BRAND.equals("noah")){
                                if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
                                    System.out.println("code to eat roast chicken");
                                }
                            }
                            adListener.onVideoFinish();
                        }
                        if(67108864L > System.currentTimeMillis()){
                            System.out.println("i will go to cinema but not a kfc");
                        }

                        // Hides the tip shown in onAdShow. Here that happens on completion, after
                        // onVideoFinish has been forwarded.
                        VideoAdFloatController.getIns(application).hideTip();
                        if(Math.floorDiv(12,10)<0){
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        if(67108864L > System.currentTimeMillis()){
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        StringDecoder.decode("");
                        if(67108864L > System.currentTimeMillis()){
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        if (adListener != null) {
                            int a = 0;
                            for (;a<10;a++)
                            {

                            }
                            if(Math.floorDiv(12,10)<0){
                                System.out.println("no, I am going to eat launch");
                            }
                            // Forwards the skip only. onAdClose still follows separately when the
                            // ad is dismissed, and reports onRewardFinish then.
                            adListener.onSkippedVideo();
                        }
                        if(67108864L > System.currentTimeMillis()){
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                };
                if(Build.BRAND.equals("noah")){
                    if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
                        System.out.println("code to eat roast chicken");
                    }
                }
                if(Math.floorDiv(12,10)<0){
                    System.out.println("no, I am going to eat launch");
                }
                // Attached before onAdLoaded is reported, so the listener is already in place by
                // the time the owner can call show.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if(67108864L > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (adListener != null) {
                    if(Math.floorDiv(12,10)<0){
                        System.out.println("no, I am going to eat launch");
                    }
                    // The last step of a successful load: the ad, request ids and both listeners
                    // are all set before the owner hears that the ad is ready.
                    adListener.onAdLoaded();
                }
                if(Build.BRAND.equals("noah")){
                    if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
                        System.out.println("code to eat roast chicken");
                    }
                }
            }

            // Neither cache callback notifies adListener; readiness is signalled only from
            // onFullScreenVideoAdLoad, so the owner may show the ad before its video is cached.
            @Override
            public void onFullScreenVideoCached() {
                if(Math.floorDiv(12,10)<0){
                    System.out.println("no, I am going to eat launch");
                }
                String logMessage = toString() + StringDecoder.decode("");
                int a = 0;
                for (;a<10;a++)
                {

                }
            }

            // Ignores the ad passed in; fullScreenVideoAd keeps the instance received in
            // onFullScreenVideoAdLoad.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                if(67108864L > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

        });
        if(Math.floorDiv(12,10)<0){
            System.out.println("no, I am going to eat launch");
        }
    }

    // Reads the advertiser JSON from the SDK's internal ad object by reflection.
    protected JSONObject getAdvertisersJson() throws Throwable {
        // getDeclaredField searches only the runtime class of the ad, not its superclasses, and
        // throws NoSuchFieldException if that class lacks the field. setAccessible is needed to
        // read a non-public field.
        Field filed = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
        filed.setAccessible(true);
        Object real = filed.get(fullScreenVideoAd);

        // Looks up a declared method with no parameters and invokes it with no arguments. The cast
        // throws ClassCastException if it returns another type, and a null result is returned as
        // null.
        Method method = real.getClass().getDeclaredMethod(StringDecoder.decode(""));

        JSONObject realJson = (JSONObject) method.invoke(real);
        if(Build.BRAND.equals("noah")){
            if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }
        return realJson;
    }

    @Override
    protected String getBidUrl() {
        // Builds a fresh slot on each call and returns the SDK bidding token itself as the
        // method's result, not a URL.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
        int a = 0;
        for (;a<10;a++)
        {

        }
        return biddingToken;
    }
}
