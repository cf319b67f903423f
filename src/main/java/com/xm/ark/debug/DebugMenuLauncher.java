/*
 * Requests one runtime permission through PermissionUtils and, once it is granted, builds and
 * opens a debug panel holding five models: three entries that each open their own debug page, plus
 * the models from InformationDisplay and InformationEdit. The rationale callback tells
 * PermissionUtils to go on with the request. A denial only shows a toast. The activity passed to
 * the constructor is shared by every model and page created here. The panel reference is stored
 * only inside the grant callback.
 */
package com.xm.ark.debug;

import android.app.Activity;
import android.os.Build;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.DebugToolRegistry;
import com.xm.ark.debugtools.DebugToolHelper;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

public class DebugMenuLauncher {

    /**
     * Used as the context for every debug model and page this launcher creates, so it must outlive
     * the open panel.
     */
    private final Activity activity ;
    /**
     * Stays null until onGranted runs, so it is not set if the permission is denied.
     */
    private DebugToolRegistry debugPanel;

    public DebugMenuLauncher(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns as soon as request() has started; the panel opens later, from onGranted, after the
     * user answers the permission prompt.
     */
    public void showDebugMenu() {
        PermissionUtils.permission(new String[]{StringDecoder.decode("")})
                .rationale((transActivity, shouldRequest) -> {
                    // Passing true lets the permission request continue after the rationale
                    // instead of being cancelled.
                    shouldRequest.again(true);
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                })
                .callback(new PermissionUtils.FullCallback() {

                    @Override
                    public void onGranted(@NonNull List<String> granted) {
                        // Both information models are built on every grant, so each opening of the
                        // menu gets fresh instances seeded from current values.
                        DebugModel baseInformation = InformationDisplay.buildDebugModel(activity);
                        DebugModel infoEdit = InformationEdit.buildDebugModel(activity);

                        // The registry is fetched with the application context, while each entry
                        // gets the activity. The order of the addModel calls sets the panel order:
                        // log page, base information, information edit, ad debug, check debug. The
                        // method references capture this anonymous callback, whose private methods
                        // open the pages.
                        debugPanel = DebugToolHelper.getManager(AdSdkFacade.getApplication())
                                .addModel(DebugModel.newDebugModel(activity, StringDecoder.decode(""),this::showAdLogDebug))
                                .addModel(baseInformation)
                                .addModel(infoEdit)
                                .addModel(DebugModel.newDebugModel(activity, StringDecoder.decode(""),this::showAdDebug))
                                .addModel(DebugModel.newDebugModel(activity, StringDecoder.decode(""),this::showCheckDebug));
                        // Opened only after every model has been added, so the panel appears with
                        // all five entries.
                        debugPanel.open();
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onDenied(@NonNull List<String> deniedForever, @NonNull List<String> denied) {
                        // Reached for both permanent and ordinary denials; nothing is retried and
                        // no panel is built.
                        ToastUtils.showSingleToast(activity, StringDecoder.decode(""));
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    // A new page object is created on each tap, so no page state carries over
                    // between openings.
                    private void showAdDebug() {
                        AdShowDebug adShowDebug = new AdShowDebug(activity);
                        adShowDebug.showDebugPage();
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    // Like the ad debug entry, each tap builds a fresh page bound to the shared
                    // activity.
                    private void showCheckDebug(){
                        CheckShowDebug checkShowDebug = new CheckShowDebug(activity);
                        checkShowDebug.showCheckDebug();
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    // Opens the ad log page through its own showDebugModel call, again with a new
                    // instance per tap.
                    private void showAdLogDebug(){
                        ADLogPageDebug adLogPageDebug = new ADLogPageDebug(activity);
                        adLogPageDebug.showDebugModel();
                        for (int i = 0; i < 10; i++) {}
                    }
                })
                .theme(ScreenUtils::setFullScreen)
                .request();
        for (int i = 0; i < 10; i++) {}
    }
}
