/*
 * Implements the support-module service by turning each request into an Android Intent for a
 * dialog-style or full-screen activity, or by handing it to FunctionEntrance, AddCoinDialog,
 * JddFirstDialog or ExtraRewardController. Every launch sets FLAG_ACTIVITY_NEW_TASK, because the
 * context may be the application rather than an activity. Some paths start the activity through
 * AppUtils.startActivitySafely; others call startActivity on AdCore's application directly and add
 * no handling of their own. The overloads that take JSON parse the string first; if parsing fails
 * they print the stack trace and launch nothing.
 */
package com.xm.ark.support;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.xm.ark.adcore.core.AdCore;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.beans.sign.SignInDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.support.functions.FunctionEntrance;
import com.xm.ark.support.functions.WinningDialog.GeneralWinningDialog;
import com.xm.ark.support.functions.WinningDialog.GeneralWinningDialog2;
import com.xm.ark.support.functions.extra_reward.controller.ExtraRewardController;
import com.xm.ark.support.functions.jddFirstDialog.JddFirstDialog;
import com.xm.ark.support.functions.qzxSignInDialog.QzxSignInDialog;
import com.xm.ark.support.functions.signInDialog.SignInDialog;
import com.xm.ark.support.functions.sign_fuli.SceneSdkSignFuliActivity;
import com.xm.ark.support.functions.withdraw.WithdrawActivity;
import com.xm.ark.support.functions.zjtxNewUserDialog.ZjtxNewUserDialog;
import com.xm.ark.support.functions.zjtxSignInDialog.ZjtxSignInDialog;
import com.xm.ark.support.views.others.AddCoinDialog;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class SupportService extends BaseModuleService implements ISupportService{
    /**
     * Shared launcher used by the withdraw and sign-fuli entries. It reuses the caller's intent so
     * that its extras survive, or creates an empty one when null is passed, and then retargets it
     * at cls. setFlags replaces any flags the caller had set, leaving only NEW_TASK, which a start
     * from a non-activity context requires.
     */
    private void startActivityCommon(Context context, Class<?> cls, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(context, cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivitySafely(context, intent);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * A Style of 2 selects GeneralWinningDialog2; every other value, including 0 or a negative
     * number, falls back to GeneralWinningDialog. The content string and the scene path are
     * carried as intent extras for the dialog to read.
     */
    @Override
    public void LaunchGeneralDialog(Context context, int Style,String content,SceneAdPath path){
        Intent intent = new Intent();
        if (2 == Style){
            intent.setClass(context, GeneralWinningDialog2.class);
        }else {
            intent.setClass(context, GeneralWinningDialog.class);
        }
        intent.putExtra(StringDecoder.decode(""), content);
        intent.putExtra(StringDecoder.decode(""),path);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivitySafely(context, intent);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Both legal pages are opened entirely by FunctionEntrance; this method and launchPolicyPage
     * only delegate.
     */
    @Override
    public void launchAgreementPage(Context context) {
        FunctionEntrance.launchAgreementPage(context);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void launchPolicyPage(Context context) {
        FunctionEntrance.launchPolicyPage(context);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Passing null makes startActivityCommon build a fresh intent, so the withdraw screen starts
     * with no extras.
     */
    @Override
    public void launchWithdrawActivity(Context context) {
        startActivityCommon(context, WithdrawActivity.class, null);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The decision rests entirely with ExtraRewardController, which is obtained with AdCore's
     * application rather than a caller context, so no activity is needed to ask.
     */
    @Override
    public boolean needShowPlayEndDialog(AdModuleExcitationBean moduleBean) {
        boolean needShow = ExtraRewardController.getIns(AdCore.getApplication()).needShowPlayEndDialog(moduleBean);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return needShow;
    }

    /**
     * The parameter is named activity, but any Context is accepted and passed straight to
     * AddCoinDialog.open.
     */
    @Override
    public void openAddCoinDialog(Context activity, JSONObject jsonObject) {
        AddCoinDialog.open(activity, jsonObject);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * type, delayMillis and path are forwarded unchanged; any delay is handled by
     * JddFirstDialog.open, not here.
     */
    @Override
    public void openJddDialog(Context context, int type, long delayMillis, SceneAdPath path) {
        JddFirstDialog.open(context, type, delayMillis, path);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * The caller's intent keeps its extras, but startActivityCommon overwrites its target class
     * and its flags.
     */
    @Override
    public void openSignFuliActivity(Context context, Intent intent) {
        startActivityCommon(context, SceneSdkSignFuliActivity.class, intent);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Goes through ExtraRewardController.getIns, the same accessor that needShowPlayEndDialog
     * uses.
     */
    @Override
    public void recordLastAutoShowRewardDialogTime(String key) {
        ExtraRewardController.getIns(AdCore.getApplication()).recordLastAutoShowRewardDialogTime(key);
        for (int i = 0; i < 10; i++) {}
    }

    /***
     * 打开中奖弹窗
     */
    @Override
    public void showGeneralWinningDialog(String json, @NonNull SceneAdPath sceneAdPath) {
        JSONObject obj;
        try {
            obj = new JSONObject(json);
            // optString returns an empty string when the field is absent, so a well-formed JSON
            // string without it still opens the dialog with an empty config; only malformed JSON
            // stops the launch.
            String config = obj.optString(StringDecoder.decode(""));
            // The intent is built against the application context, which is why NEW_TASK must be
            // set before startActivity.
            Intent intent = new Intent(AdCore.getApplication(), GeneralWinningDialog.class);
            intent.putExtra(StringDecoder.decode(""), config);
            intent.putExtra(StringDecoder.decode(""), sceneAdPath);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AdCore.getApplication().startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Sends the whole bean, together with the scene path, to GeneralWinningDialog2.
     */
    @Override
    public void showGeneralWinningDialog2(GeneralWinningDialogBean bean, @NonNull SceneAdPath sceneAdPath) {
        Intent intent = new Intent(AdCore.getApplication(), GeneralWinningDialog2.class);
        intent.putExtra(StringDecoder.decode(""), bean);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringDecoder.decode(""), sceneAdPath);
        AdCore.getApplication().startActivity(intent);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Same pattern as the bean overloads: the bean and the path go as extras to QzxSignInDialog.
     */
    @Override
    public void showQzxSignInDialog(QzxSignInDialogBean bean, SceneAdPath sceneAdPath) {
        Intent intent = new Intent(AdCore.getApplication(), QzxSignInDialog.class);
        intent.putExtra(StringDecoder.decode(""), bean);
        intent.putExtra(StringDecoder.decode(""), sceneAdPath);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AdCore.getApplication().startActivity(intent);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void showSignInDialog(String json, SceneAdPath sceneAdPath) {
        JSONObject obj;
        try {
            obj = new JSONObject(json);
            String config = obj.optString(StringDecoder.decode(""));
            // A type of 1 selects ZjtxSignInDialog. Any other value, including the 0 that optInt
            // returns when the field is missing, selects SignInDialog. Both branches pass the same
            // config string and path.
            int type = obj.optInt(StringDecoder.decode(""));
            if (type == 1) {
                //zjtx风格弹窗
                Intent intent = new Intent(AdCore.getApplication(), ZjtxSignInDialog.class);
                intent.putExtra(StringDecoder.decode(""), config);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(StringDecoder.decode(""), sceneAdPath);
                AdCore.getApplication().startActivity(intent);
            } else {
                Intent intent = new Intent(AdCore.getApplication(), SignInDialog.class);
                intent.putExtra(StringDecoder.decode(""), config);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(StringDecoder.decode(""), sceneAdPath);
                AdCore.getApplication().startActivity(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The raw json string is passed on unparsed, so invalid JSON is not detected here. Unlike the
     * other show methods, this one launches through AppUtils.startActivitySafely.
     */
    @Override
    public void showZjtxNewUserDialog(String json) {
        Intent intent = new Intent();
        intent.setClass(AdCore.getApplication(), ZjtxNewUserDialog.class);
        intent.putExtra(StringDecoder.decode(""), json);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivitySafely(AdCore.getApplication(), intent);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Overload that takes a bean instead of a JSON string. It targets the same
     * GeneralWinningDialog but skips the parsing step.
     */
    @Override
    public void showGeneralWinningDialog(GeneralWinningDialogBean bean, @NonNull SceneAdPath sceneAdPath) {
        Intent intent = new Intent(AdCore.getApplication(), GeneralWinningDialog.class);
        intent.putExtra(StringDecoder.decode(""), bean);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringDecoder.decode(""), sceneAdPath);
        AdCore.getApplication().startActivity(intent);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * The bean overload always opens SignInDialog; it has no type branching like the string
     * overload.
     */
    @Override
    public void showSignInDialog(SignInDialogBean bean, SceneAdPath sceneAdPath) {
        Intent intent = new Intent(AdCore.getApplication(), SignInDialog.class);
        intent.putExtra(StringDecoder.decode(""), bean);
        intent.putExtra(StringDecoder.decode(""), sceneAdPath);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AdCore.getApplication().startActivity(intent);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
