/*
 * Gates a runtime permission request behind a 24-hour cooldown and shows a statement banner while
 * the system prompt is up. The singleton loads two persisted timestamps when it is created, and
 * recordRequestTime writes them back and refreshes the cached copy. requestPermission reports its
 * result through caller-supplied grant and deny runnables, while checkAndRequest reports through
 * DeviceActivateManager stages. Both ask PermissionStatementLauncher to show the banner 500 ms
 * later before calling PermissionUtils. Each grant and denial callback clears that launch first,
 * so the banner is closed or never appears.
 */
package com.xm.ark.standard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.deviceActivate.DeviceActivateManager;

import java.util.List;

public class PermissionManager {

    private static final String sharedKey = com.obraren.step_obraren.o0O0o0oO.oOOo00oo("");

    // 请求权限记录
    private long lastRequestTime;
    // 拒绝权限请求
    private long lastDenyTime;

    /**
     * Shared by both request paths. scheduleLaunch and clearPendingLaunch only forward to it, and
     * because the launcher cancels before it schedules, at most one banner launch is pending at a
     * time.
     */
    private PermissionStatementLauncher launcher;

    private static PermissionManager instance;
    /**
     * Lazily creates the single instance under a class lock. The constructor reads storage through
     * AdSdkFacade.getApplication(), so the first call needs that method to return a usable
     * context.
     */
    public static PermissionManager getInstance() {
        if (instance == null) {
            synchronized (PermissionManager.class) {
                if (instance == null) {
                    instance = new PermissionManager();
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }

    /**
     * Loads the last request and denial times. Both request methods treat 0 as never recorded and
     * skip their cooldown check in that case.
     */
    private PermissionManager() {
        SharePrefenceUtils instance = new SharePrefenceUtils(AdSdkFacade.getApplication(),
                com.obraren.step_obraren.o0O0o0oO.oOOo00oo(""));
        lastRequestTime = instance.getLong(com.obraren.step_obraren.o0O0o0oO.oOOo00oo(""));
        lastDenyTime = instance.getLong(com.obraren.step_obraren.o0O0o0oO.oOOo00oo(""));

        launcher = new PermissionStatementLauncher();

    }

    public void clearPendingLaunch() {
        launcher.cancelLaunch();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void scheduleLaunch(String text) {
        launcher.scheduleLaunch(text);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Runs grantRun at once when the permission is already granted. Within 86,400,000 ms (24 h) of
     * lastDenyTime it runs denyRun, shows a toast and starts an intent carrying this package's URI
     * instead of prompting. Otherwise it records the time, schedules the banner with tips, or with
     * a default text when tips is empty, and asks PermissionUtils, answering through the
     * runnables.
     */
    public void requestPermission(Activity activity, String tips, Runnable grantRun, Runnable denyRun) {
        // 判断是否已授予权限
        if (ContextCompat.checkSelfPermission(activity, com.obraren.step_obraren.o0O0o0oO.oOOo00oo(""))
                == PackageManager.PERMISSION_GRANTED) {
            grantRun.run();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        // 距离上次拒绝的时间超过1天才可以继续进行权限请求
        if (lastDenyTime != 0 && System.currentTimeMillis() - lastDenyTime < 24 * 60 * 60 * 1000L) {
            // 1. 掉用拒绝回调
            // 2. 进入应用设置页
            com.obraren.step_obraren.o0O0o0oO.oOOo00oo("");
            // Example: a denial two hours ago gives 7,200,000 ms, which is under 86,400,000, so
            // this branch runs and no prompt is shown. denyRun is called before the intent is
            // started.
            denyRun.run();
            ToastUtils.showLong(com.obraren.step_obraren.o0O0o0oO.oOOo00oo(""));

            Intent intent = new Intent(com.obraren.step_obraren.o0O0o0oO.oOOo00oo(""));
            intent.setData(Uri.fromParts(com.obraren.step_obraren.o0O0o0oO.oOOo00oo(""), activity.getPackageName(), null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }


        // Which cached timestamp this refreshes depends on which of the two keys compared in
        // recordRequestTime this key matches.
        recordRequestTime(com.obraren.step_obraren.o0O0o0oO.oOOo00oo(""));

        scheduleLaunch(TextUtils.isEmpty(tips) ? com.obraren.step_obraren.o0O0o0oO.oOOo00oo(""): tips);
        // Captured before request() so that onDenied can measure how quickly the denial came back.
        long requestTime = System.currentTimeMillis();
        // When PermissionUtils asks for a rationale, the listener continues immediately with
        // again(true), so no explanation step runs between attempts.
        PermissionUtils.permission(PermissionConstants.getPermissions(com.obraren.step_obraren.o0O0o0oO.oOOo00oo("")))
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                        // 权限申请前直接同意
                        shouldRequest.again(true);
                        for (int i = 0; i < 10; i++) {}
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        // Cleared before grantRun, so the queued banner launch is dropped and any
                        // open banner is closed before caller code runs.
                        clearPendingLaunch();
                        grantRun.run();
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        clearPendingLaunch();
                        boolean permissionDeniedForever = (permissionsDeniedForever != null && permissionsDeniedForever.size() > 0);
                        boolean permissionDenied = (permissionsDenied != null && permissionsDenied.size() > 0);
                        // The intent is started only when both lists are non-empty and the denial
                        // arrives within 500 ms of requestTime, for example 320 ms. A denial after
                        // 2,000 ms, or one with either list empty, only runs denyRun.
                        if (permissionDeniedForever && permissionDenied) {
                            // 部分厂商会弹多个权限请求弹框, 从第一个拒绝到最后一个拒绝时间小于 500ms 则认定为弹窗被禁用, 则去应用设置页
                            if (System.currentTimeMillis() - requestTime < 500L) {
                                ToastUtils.showLong(com.obraren.step_obraren.o0O0o0oO.oOOo00oo(""));

                                Intent intent = new Intent(com.obraren.step_obraren.o0O0o0oO.oOOo00oo(""));
                                intent.setData(Uri.fromParts(com.obraren.step_obraren.o0O0o0oO.oOOo00oo(""), activity.getPackageName(), null));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                activity.startActivity(intent);
                            }
                        }
                        // Runs on every denial, including after the intent has been started.
                        denyRun.run();
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                })
                .theme(ScreenUtils::setFullScreen)
                .request();
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Walks its checks in order and stops at the first match. A matching channel, API below 23 or
     * an already granted permission posts stage 1. API 29 (Q) or higher, or a request within the
     * last 24 h, posts stage 2. Only API 23 to 28 with no recent request reaches the prompt, where
     * a grant posts stage 1 and a denial posts stage 2.
     */
    public void checkAndRequest(Context context) {
        // 指定渠道不请求权限，直接进入下一步
        if (com.obraren.step_obraren.o0O0o0oO.oOOo00oo("").equals(AdSdkFacade.resolveChannel(context))) {
            DeviceActivateManager.getInstance().postStage(1);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        // Android 6以下直接走下一步
        if (Build.VERSION.SDK_INT < 23) {
            com.obraren.step_obraren.o0O0o0oO.oOOo00oo("");
            DeviceActivateManager.getInstance().postStage(1);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        // Android 10 不走
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            com.obraren.step_obraren.o0O0o0oO.oOOo00oo("");
            DeviceActivateManager.getInstance().postStage(2);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }

        // 已经允许权限，直接走下一步
        if (ContextCompat.checkSelfPermission(context, com.obraren.step_obraren.o0O0o0oO.oOOo00oo("")) == PackageManager.PERMISSION_GRANTED) {
            com.obraren.step_obraren.o0O0o0oO.oOOo00oo("");
            DeviceActivateManager.getInstance().postStage(1);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }

        // 距离上次请求时间小于1天, 不在请求此权限
        if (lastRequestTime != 0 && System.currentTimeMillis() - lastRequestTime < 24 * 60 * 60 * 1000L) {
            com.obraren.step_obraren.o0O0o0oO.oOOo00oo("");
            // Example: a lastRequestTime from 23 h ago leaves 82,800,000 ms, which is under
            // 86,400,000, so the prompt is skipped. At 25 h the check fails and the request
            // proceeds.
            DeviceActivateManager.getInstance().postStage(2);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }


        // The time is recorded before the prompt is shown, so the 24-hour window starts at the
        // request, not at the answer.
        com.obraren.step_obraren.o0O0o0oO.oOOo00oo("");
        // 记录请求时间
        recordRequestTime(com.obraren.step_obraren.o0O0o0oO.oOOo00oo(""));

        // Empty text makes PermissionStatementActivity keep its layout's own text, because it sets
        // only a non-empty extra.
        scheduleLaunch("");
        PermissionUtils.permission(com.obraren.step_obraren.o0O0o0oO.oOOo00oo(""))
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                        // Continues straight to the system request without showing any rationale.
                        shouldRequest.again(true);
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        com.obraren.step_obraren.o0O0o0oO.oOOo00oo("");
                        com.obraren.step_obraren.o0O0o0oO.oOOo00oo("");
                        // The banner is cleared before the stage is posted.
                        clearPendingLaunch();
                        DeviceActivateManager.getInstance().postStage(1);
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        com.obraren.step_obraren.o0O0o0oO.oOOo00oo("");
                        com.obraren.step_obraren.o0O0o0oO.oOOo00oo("");
                        // Permanent and one-time denials are not told apart here; both end at
                        // stage 2 once the banner is cleared.
                        clearPendingLaunch();
                        DeviceActivateManager.getInstance().postStage(2);
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                })
                .theme(ScreenUtils::setFullScreen)
                .request();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }


    /**
     * Persists the current time under key. It mirrors the time into lastRequestTime or
     * lastDenyTime when key equals the first or the second compared key; the first comparison wins
     * if both match, and any other key is only persisted. Each call builds a new
     * SharePrefenceUtils with the same file-name expression the constructor uses.
     */
    public void recordRequestTime(String key) {
        long currentTime = System.currentTimeMillis();
        SharePrefenceUtils instance = new SharePrefenceUtils(AdSdkFacade.getApplication(),
                com.obraren.step_obraren.o0O0o0oO.oOOo00oo(""));
        instance.putLong(key, currentTime);
        if (com.obraren.step_obraren.o0O0o0oO.oOOo00oo("").equals(key)) {
            lastRequestTime = currentTime;
        } else if (com.obraren.step_obraren.o0O0o0oO.oOOo00oo("").equals(key)) {
            lastDenyTime = currentTime;
        }
        for (int i = 0; i < 10; i++) {}
    }

}
