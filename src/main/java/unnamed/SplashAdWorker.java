/*
 * Loads, shows and reports one splash ad from the bytedance open ad SDK for the bidding loader it
 * extends. loadAd builds a slot and requests the ad; the render-success callback stores it in
 * splashAd, signals loaded and wires show, click and close events to adListener, while either
 * failure callback moves on with loadNext. doShow puts the stored ad into the banner container
 * and, when the position is configured to use an icon, binds a click-eye handler that shares state
 * with the SplashClickEyeController singleton. splashAd is also the source for the reflective
 * extra-JSON lookup and the reflection target.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AppDownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.obraren.step_obraren.StringDecoder;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * 穿山甲
 */
public class SplashAdWorker extends BiddingAdLoader {

    /**
     * Null until the render-success callback stores the ad, so doShow, getSplashExtraJson and
     * getReflectionTarget depend on that callback having run.
     */
    private CSJSplashAd splashAd;

    /**
     * Set only by bindClickEye, so both stay null unless doShow ran with useIcon true and a
     * non-null splash view.
     */
    private SplashClickEyeHandler clickEyeHandler;
    private SplashClickEyeController controller;
    /**
     * Read once from the position config in the constructor; it picks the slot-building path,
     * whether click-eye is bound, and whether close clears controller state.
     */
    private final boolean useIcon;

    public SplashAdWorker(Context context, AdSource loader,
                          PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener,
                          AdWorkerParams params, String sceneAdId) {
        super(context, loader, positionConfigItem, adListener, params, sceneAdId);
        this.useIcon = positionConfigItem.isUseIcon();
    }

    @Override
    protected void doShow(Activity activity) {
        // Showing is skipped silently if the ad never rendered or there is no container to draw
        // into.
        if (splashAd != null && params != null && params.getBannerContainer() != null) {
            splashAd.showSplashView(params.getBannerContainer());

            if (useIcon) {
                StringDecoder.decode("");
                bindClickEye(activity, splashAd, splashAd.getSplashView());
            } else {
                StringDecoder.decode("");
            }
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return getSplashExtraJson();
    }

    @Override
    protected void loadAd() {
        AdSlot splashAdSlot = buildSplashAdSlot();
        TTAdNative ttAdNative = createTtAdNative();
        // The last argument, 5000, is the load timeout handed to the SDK in milliseconds.
        ttAdNative.loadSplashAd(splashAdSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess() {
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                // Failure hands off to the next source first, then records a stat whose text is
                // the error code and message joined together.
                loadNext();

                loadFailStat(error.getCode() + StringDecoder.decode("") + error.getMsg());

                StringDecoder.decode("");
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd splashAd) {
                StringDecoder.decode("");

                SplashAdWorker.this.splashAd = splashAd;

                // Request ids are taken from the rendered ad's media extra info before listeners
                // are notified.
                setRequestIds(splashAd.getMediaExtraInfo());

                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                // 4: download interaction
                if (splashAd.getInteractionType() == 4) {
                    splashAd.setDownloadListener(new AppDownloadListener(SplashAdWorker.this));
                }

                splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd splashAd) {
                        StringDecoder.decode("");

                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd splashAd) {
                        StringDecoder.decode("");

                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd splashAd, int closeType) {
                        String closeLog = StringDecoder.decode("") + closeType;

                        // Runs before the close dispatch, so the debug toast reflects click-eye
                        // support as it stood at close time.
                        showAdTip();

                        // Close types 2 and 4 report onVideoFinish instead of onAdClosed; 1, 3 and
                        // any other value report onAdClosed.
                        if (closeType == 1) {
                            StringDecoder.decode("");

                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                        } else if (closeType == 2 || closeType == 4) {
                            StringDecoder.decode("");

                            if (adListener != null) {
                                adListener.onVideoFinish();
                            }

                        } else if (closeType == 3) {
                            StringDecoder.decode("");

                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                        } else {
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                        }

                        boolean isClose = SplashClickEyeController.getInstance().isSupportClickEye();

                        // With icons on but click-eye never marked supported, the singleton's
                        // stored splash data is cleared here because no click-eye view will
                        // consume it.
                        if (useIcon && !isClose) {
                            SplashClickEyeController.getInstance().clearStaticData();
                        }
                    }
                });
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd splashAd, CSJAdError error) {
                loadNext();

                loadFailStat(error.getCode() + StringDecoder.decode("") + error.getMsg());

                StringDecoder.decode("");
            }
        }, 5000);
    }

    /**
     * The handler is registered as the ad's click-eye listener and the controller singleton
     * receives the ad, its view and the activity's decor view for later animation.
     */
    private void bindClickEye(Activity activity, CSJSplashAd splashAd, View splashView) {
        if (splashAd == null || splashView == null) {
            return;
        }
        clickEyeHandler = new SplashClickEyeHandler(activity, splashAd, params.getBannerContainer(), splashView,
                params.isShouldShowTTSplashAnim());
        splashAd.setSplashClickEyeListener(clickEyeHandler);

        controller = SplashClickEyeController.getInstance();
        controller.setSplashInfo(splashAd, splashView, activity.getWindow().getDecorView());
    }

    private void showAdTip() {
        // controller is non-null only after bindClickEye; the toast appears only in debug builds
        // when click-eye is unsupported.
        if (useIcon && controller != null) {
            boolean isClose = controller.isSupportClickEye();
            String logContent = StringDecoder.decode("") + isClose;
            if (AdSdkFacade.isDebug() && !isClose) {
                Toast.makeText(context, logContent, Toast.LENGTH_SHORT).show();
            }
        } else if (!useIcon) {
            StringDecoder.decode("");
        }
    }

    private AdSlot buildSplashAdSlot() {
        AdSlot splashAdSlot;
        if (useIcon) {
            // Size falls back in steps: 1080x1920 by default, replaced by the container's size
            // when both dimensions are positive, otherwise by the app screen size; a null
            // container keeps 1080x1920.
            AdSlot.Builder builder = new AdSlot.Builder()
                    .setCodeId(positionId)
                    .setImageAcceptedSize(1080, 1920);

            ViewGroup bannerContainer = params.getBannerContainer();
            if (bannerContainer != null) {
                int width = bannerContainer.getWidth();
                int height = bannerContainer.getHeight();
                if (width > 0 && height > 0) {
                    builder.setImageAcceptedSize(width, height);
                } else {
                    builder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
            }

            // A bid id is attached only when non-empty, so a non-bidding load builds the same slot
            // without it.
            if (!TextUtils.isEmpty(bidId)) {
                builder.withBid(bidId);
            }

            applyCsjPrimeConfig(builder);
            splashAdSlot = builder.build();
        } else {
            // Without icons the base class builds the slot.
            splashAdSlot = buildAdSlot();
        }

        return splashAdSlot;
    }

    /**
     * Receives the SDK's click-eye callbacks and, when animation is enabled, shows the shrunken
     * splash view inside the container after the controller's animation.
     */
    public static class SplashClickEyeHandler implements CSJSplashAd.SplashClickEyeListener {
        private boolean showAnim = false;
        private static final String tag = StringDecoder.decode("");

        /**
         * Activity软引用
         */
        private SoftReference<Activity> activityRef;

        /**
         * 开屏实例
         */
        private CSJSplashAd splashAd;
        private ViewGroup container;
        private View clickEyeView;

        public SplashClickEyeHandler(Activity activity, CSJSplashAd splashAd, ViewGroup container, View clickEyeView,
                                     boolean showAnim) {
            activityRef = new SoftReference<>(activity);
            this.splashAd = splashAd;
            this.container = container;
            this.clickEyeView = clickEyeView;
            this.showAnim = showAnim;
        }

        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd ad) {
            StringDecoder.decode("");
            // Marking support here is what later stops the close callback from clearing controller
            // data.
            SplashClickEyeController.getInstance().setSupportClickEye(true);
            showClickEye(ad);
        }

        @Override
        public void onSplashClickEyeClick() {
            StringDecoder.decode("");
        }

        @Override
        public void onSplashClickEyeClose() {
            StringDecoder.decode("");

            SplashClickEyeController controller = SplashClickEyeController.getInstance();
            controller.isSupportClickEye();
            // Clears the singleton's stored splash data once the click-eye view closes.
            controller.clearStaticData();
        }

        private void showClickEye(CSJSplashAd ad) {
            Activity activity = activityRef.get();
            if (activity != null && splashAd != null && container != null) {
                // 是否展示开屏动画
                if (showAnim) {
                    SplashClickEyeController.getInstance().startClickEyeAnimation(clickEyeView,
                            container, new SplashClickEyeController.ClickEyeCallback() {
                                @Override
                                public void onShow() {
                                    ad.showSplashClickEyeView(container);
                                    // Stored data is cleared right after the view is shown, since
                                    // the animation no longer needs it.
                                    SplashClickEyeController.getInstance().clearStaticData();
                                }

                                @Override
                                public void onHide(int type) {
                                }
                            });
                }
            }
        }
    }

    /**
     * Reads a field declared on the ad's superclass, then calls a no-argument method on that
     * field's value and casts the result to JSONObject; if splashAd is still null or any lookup
     * fails, the exception propagates through the throws clause.
     */
    protected JSONObject getSplashExtraJson() throws Throwable {
        Field declaredField = splashAd.getClass().
                getSuperclass().
                getDeclaredField(StringDecoder.decode(""));

        declaredField.setAccessible(true);
        Object customerMediaExtraObj = declaredField.get(splashAd);

        Class<?> customerMediaExtraClass = customerMediaExtraObj.getClass();

        Method extraMethod = customerMediaExtraClass.
                getDeclaredMethod(StringDecoder.decode(""));

        return (JSONObject) extraMethod.invoke(customerMediaExtraObj);
    }

    @Override
    protected Object getReflectionTarget() {
        return splashAd;
    }

    @Override
    protected String getBidUrl() {
        // Builds a fresh slot each call, so the token reflects the current bidId and container
        // size.
        return TTAdSdk.getAdManager().getBiddingToken(buildSplashAdSlot(), true, 3);
    }
}
