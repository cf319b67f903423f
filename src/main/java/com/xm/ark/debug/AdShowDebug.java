/*
 * Builds a debug page for trying out ads by hand: three text-entry rows and one copyable log row.
 * Two entry rows pass the entered text to the splash and feed test activities. The third uses the
 * text as the request identifier for a new AdWorker, loads it, and shows the ad once it has
 * loaded. The adWorker field is shared between the load row and the log row, so the log row always
 * shows the log of the most recently submitted worker. Load callbacks refresh that row through its
 * update listener.
 */
package com.xm.ark.debug;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.debugtools.DebugToolHelper;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.subitem.DebugModelItem;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;
import com.obraren.step_obraren.StringDecoder;

class AdShowDebug {

    private DebugModelItem splashItem;
    private DebugModelItem adLoadItem;
    /**
     * Null until the load row is first submitted, and replaced on every later submission.
     */
    private AdWorker adWorker;
    private DebugModelItem feedItem;
    private Activity hostActivity;
    /**
     * Kept as the concrete copy type so the load callbacks can call getUpdateListener and refresh
     * the displayed log.
     */
    private final DebugModelItemCopyFac.DebugModelItemCopy adInfoItem;

    AdShowDebug(Activity activity) {
        this.hostActivity = activity;
        // Splash row: the entered text goes unchanged to SplashTestActivity.start with the context
        // supplied by the debug tool. Any exception is printed and reported to the tool as false,
        // and success as true.
        splashItem = new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {
            @Override
            public String showTitle() {
                String title = StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {}
                return title;
            }

            @Override
            public String defaultValue() {
                String value = StringDecoder.decode("");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return value;
            }

            @Override
            public boolean onChangeValue(Context context, String newValue) {
                try {
                    SplashTestActivity.start(context, newValue);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return false;
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return true;
            }
        });

        // Ad-load row: each submission starts a new load for the entered identifier.
        adLoadItem = new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {
            @Override
            public String showTitle() {
                String title = StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return title;
            }

            @Override
            public String defaultValue() {
                String value = StringDecoder.decode("");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return value;
            }

            @Override
            public boolean onChangeValue(Context context, String newValue) {
                try {
                    // Uses the application context and wraps the entered text in a SceneAdRequest.
                    // Assigning the field here means the log row switches to this new worker even
                    // before it loads.
                    adWorker = new AdWorker(Utils.getApp(),
                            new SceneAdRequest(newValue),
                            null,
                            new AdEventListener() {

                                @Override
                                public void onAdFailed(String errMsg) {
                                    super.onAdFailed(errMsg);
                                    // The toast uses the activity passed to the constructor,
                                    // captured by this listener, and appends the error message to
                                    // the prefix.
                                    Toast.makeText(activity, StringDecoder.decode("") + errMsg,
                                            Toast.LENGTH_SHORT).show();
                                    // adInfoItem is assigned later in the constructor, but this
                                    // callback runs only after a submission, by which time the
                                    // field is set.
                                    adInfoItem.getUpdateListener()
                                            .update();
                                    if (67108864L > System.currentTimeMillis()) {
                                        System.out.println("i will go to cinema but not a kfc");
                                    }
                                }

                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                    // Shows the ad on whichever activity is on top when loading
                                    // completes, not necessarily the activity given to the
                                    // constructor.
                                    adWorker.showAd(ActivityUtils.getTopActivity());

                                    adInfoItem.getUpdateListener()
                                            .update();
                                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                        System.out.println("i am a java");
                                    }
                                }

                                @Override
                                public void onAdShowFailed() {
                                    super.onAdShowFailed();
                                    Toast.makeText(activity, StringDecoder.decode(""),
                                            Toast.LENGTH_SHORT).show();
                                    for (int i = 0; i < 10; i++) {}
                                }

                            });
                    // Starts the load; the result arrives later through the listener. The
                    // surrounding try therefore only catches failures while building the worker or
                    // starting the load, not anything thrown inside the callbacks.
                    adWorker.reloadAd();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    return false;
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return true;
            }
        });

        // Feed row: opens FeedTestDialogActivity from the constructor's activity instead of the
        // context the tool passes in, and returns false if the start throws.
        feedItem = new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {
            @Override
            public String showTitle() {
                String title = StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return title;
            }

            @Override
            public String defaultValue() {
                String value = StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return value;
            }

            @Override
            public boolean onChangeValue(Context context, String newValue) {
                try {
                    FeedTestDialogActivity.start(activity, newValue);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return false;
                }
                for (int i = 0; i < 10; i++) {}
                return true;
            }
        });

        // Copyable row that shows the current worker's log text.
        adInfoItem = (DebugModelItemCopyFac.DebugModelItemCopy) new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String showTitle() {
                String title = StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return title;
            }

            @Override
            public String defaultValue() {
                // Reads the shared field at the moment the row asks for its value, so it shows the
                // latest worker. Before any load submission it shows an empty string.
                if (adWorker != null) {
                    String logText = adWorker.getLogText();
                    for (int i = 0; i < 10; i++) {}
                    return logText;
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return "";
            }
        });
    }

 /**
  * Rows appear in the order splash, feed, ad load, log, then the debug tool is opened on the page.
  */
 public void showDebugPage() {
        DebugToolHelper.getManager(Utils.getApp())
                .addModel(DebugModel.newDebugModel(Utils.getApp(), StringDecoder.decode(""))
                        .appendItem(splashItem)
                        .appendItem(feedItem)
                        .appendItem(adLoadItem)
                        .appendItem(adInfoItem)
                )
                .open();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
