/*
 * Support module service covering the agreement, policy and withdraw pages; coin, sign-in,
 * new-user, general and winning dialogs; and recording the last auto-shown reward dialog time by
 * key. Several dialogs have two entry points, one taking a JSON string and one taking a parsed
 * bean, and both carry a SceneAdPath for the calling scene. EmptyService ignores every call and
 * answers false to needShowPlayEndDialog.
 */
package com.xm.ark.base.services;

import android.content.Context;
import android.content.Intent;

import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.beans.sign.SignInDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;

import org.json.JSONObject;

/**
 * 支撑功能模块服务（签到、提现、协议页等）
 */
public interface ISupportService extends IModuleService {

    void launchAgreementPage(Context context);

    void launchPolicyPage(Context context);

    void launchWithdrawActivity(Context context);

    void openAddCoinDialog(Context activity, JSONObject jsonObject);

    void openJddDialog(Context context, int type, long delayMillis, SceneAdPath path);

    void openSignFuliActivity(Context context, Intent intent);

    void recordLastAutoShowRewardDialogTime(String key);

    /**
     * This overload takes raw JSON; the one taking SignInDialogBean takes the parsed form.
     * Implementations must handle both.
     */
    void showSignInDialog(String json, SceneAdPath sceneAdPath);

    void showZjtxNewUserDialog(String json);

    void showGeneralWinningDialog(String json, SceneAdPath sceneAdPath);

    void LaunchGeneralDialog(Context context, int style, String content, SceneAdPath path);

    boolean needShowPlayEndDialog(AdModuleExcitationBean moduleBean);

    /**
     * Same dialog as the JSON-string overload but takes a bean; showGeneralWinningDialog2 is a
     * separate entry point with the same arguments.
     */
    void showGeneralWinningDialog(GeneralWinningDialogBean bean, SceneAdPath sceneAdPath);

    void showGeneralWinningDialog2(GeneralWinningDialogBean bean, SceneAdPath sceneAdPath);

    void showQzxSignInDialog(QzxSignInDialogBean bean, SceneAdPath sceneAdPath);

    void showSignInDialog(SignInDialogBean bean, SceneAdPath sceneAdPath);

    /**
     * 未接入支撑模块时的默认实现
     */
    class EmptyService extends BaseModuleService implements ISupportService {

        /**
         * Page launches and dialogs in this class are no-ops: nothing opens and no error is
         * reported.
         */
        @Override
        public void launchAgreementPage(Context context) {
        }

        @Override
        public void launchPolicyPage(Context context) {
        }

        @Override
        public void launchWithdrawActivity(Context context) {
        }

        @Override
        public void openAddCoinDialog(Context activity, JSONObject jsonObject) {
        }

        @Override
        public void openJddDialog(Context context, int type, long delayMillis, SceneAdPath path) {
        }

        @Override
        public void openSignFuliActivity(Context context, Intent intent) {
        }

        @Override
        public void recordLastAutoShowRewardDialogTime(String key) {
        }

        @Override
        public void showSignInDialog(String json, SceneAdPath sceneAdPath) {
        }

        @Override
        public void showZjtxNewUserDialog(String json) {
        }

        @Override
        public void showGeneralWinningDialog(String json, SceneAdPath sceneAdPath) {
        }

        @Override
        public void LaunchGeneralDialog(Context context, int style, String content, SceneAdPath path) {
        }

        @Override
        public boolean needShowPlayEndDialog(AdModuleExcitationBean moduleBean) {
            // Always false, so the play-end dialog is never requested when the module is absent.
            return false;
        }

        @Override
        public void showGeneralWinningDialog(GeneralWinningDialogBean bean, SceneAdPath sceneAdPath) {
        }

        @Override
        public void showGeneralWinningDialog2(GeneralWinningDialogBean bean, SceneAdPath sceneAdPath) {
        }

        @Override
        public void showQzxSignInDialog(QzxSignInDialogBean bean, SceneAdPath sceneAdPath) {
        }

        @Override
        public void showSignInDialog(SignInDialogBean bean, SceneAdPath sceneAdPath) {
        }
    }
}
