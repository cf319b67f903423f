/*
 * Keeps one process-wide copy of the latest user account record and sends user, coin and task
 * requests through UserNetController. Each request method except fetchUserInfo posts a start
 * UserEvent on the default EventBus before calling the network. On success the JSON response is
 * parsed into UserInfoBean with fastjson, stored through setUserInfo and announced with a success
 * event; on error a failure event is posted. The event codes come in start, success and failure
 * triples: 1/2/3 for user info, 11/12/13 for coin updates and video rewards, and 21/22/23 for task
 * submission. fetchUserInfo posts no events and reports only to its listener.
 */
package com.xm.ark.coin.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.xm.ark.base.common.account.CoinBean;
import com.xm.ark.base.common.account.UserEvent;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetRequestNotify;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import unnamed.UserInfoCallback;

public class UserController {

    private UserNetController netController;
    /**
     * Volatile so that a record written by setUserInfo on a network thread is visible to other
     * threads; a null parse result never overwrites it.
     */
    private volatile UserInfoBean userInfo;
    private Context appContext;

    /**
     * Created lazily by getInstance; once it exists, the context passed to later calls is ignored.
     */
    private static UserController instance;

    private UserController(Context context) {
        // The application context is kept rather than the caller's, so this long-lived object does
        // not hold an Activity.
        appContext = context.getApplicationContext();
        netController = new UserNetController(appContext);
    }

    /**
     * 获取比入实例，只能通过此方法获取
     */
    public static UserController getInstance(Context context) {
        // Double-checked creation: the outer test skips the lock once the instance exists, and the
        // inner test stops two threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (UserController.class) {
                if (instance == null) {
                    instance = new UserController(context);
                }
            }
        }
        return instance;
    }

    /**
     * 获取用户乐币信息
     */
    public void requestUserInfo() {
        // 开始拉取用户信息
        EventBus.getDefault().post(new UserEvent(1));
        netController.requestUserInfo(response -> {
            handleUserInfo(response);
        }, errorResponse -> {
            // 拉取用户信息失败
            EventBus.getDefault().post(new UserEvent(3));
        });
    }

    /**
     * Unlike requestUserInfo, no UserEvent is posted; the outcome goes to the listener through
     * NetRequestNotify, with the error message on failure.
     */
    public void fetchUserInfo(ICommonRequestListener<UserInfoBean> listener) {
        netController.requestUserInfo(response -> {
            notifyUserInfoSuccess(listener, response);
        }, errorResponse -> {
            NetRequestNotify.error(listener, errorResponse.getMessage());
        });
    }

    /**
     * The record is stored first and then handed to the listener; a null parse result is still
     * passed on, though setUserInfo keeps the previous record.
     */
    private void notifyUserInfoSuccess(ICommonRequestListener<UserInfoBean> listener, JSONObject response) {
        UserInfoBean user = JSON.parseObject(response.toString(), UserInfoBean.class);
        setUserInfo(user);
        NetRequestNotify.success(listener, user);
    }

    /**
     * 获取全屏视频视频后发送奖励通知
     */
    public void requestAwardAd(SceneAdPath sceneAdPath) {
        EventBus.getDefault().post(new UserEvent(11));
        // Uses the fixed type 10036 and scene type 0, and shares the 11/12/13 event codes with
        // requestCoins.
        netController.addCoin(10036, 0, StringDecoder.decode(""), response -> {
            // 处理提交任务成功后后续逻辑
            handleAwardInfo(sceneAdPath, response);
        }, errorResponse -> {
            EventBus.getDefault().post(new UserEvent(13));
        });
    }

    private void handleAwardInfo(SceneAdPath sceneAdPath, JSONObject o) {
        //领取成功
        UserInfoBean user = JSON.parseObject(o.toString(), UserInfoBean.class);
        setUserInfo(user);
        EventBus.getDefault().post(new UserEvent(12, user));
        // The dialog opens only for a positive award; for example, an awardCoin of 0 still posts
        // the success event above but shows nothing.
        if (user != null && user.getAwardCoin() > 0) {
            ISupportService service = ModuleService.getService(ISupportService.class);
            //展示dialog
            service.openJddDialog(appContext, user.getAwardCoin(), user.getAwarDtime(), sceneAdPath);
        }
    }

    /**
     * 更新乐币信息
     */
    public void requestCoins(int type, int sceneType, String extra, UserInfoCallback callback) {
        //用户开始更新乐币信息
        EventBus.getDefault().post(new UserEvent(11));
        netController.addCoin(type, sceneType, extra, response -> {
            handleUserInfoWithCallback(callback, response);
        }, errorResponse -> {
            //更新乐币信息失败
            EventBus.getDefault().post(new UserEvent(13, errorResponse.getMessage()));
            if (callback != null) {
                // Both callback outcomes run through ThreadUtils.runInUIThread; a null callback is
                // allowed, and then only the event is posted.
                ThreadUtils.runInUIThread(() -> callback.onFail(errorResponse.getMessage()));
            }
        });
    }

    private void handleUserInfoWithCallback(UserInfoCallback callback, JSONObject response) {
        UserInfoBean user = JSON.parseObject(response.toString(), UserInfoBean.class);
        //更新用户信息
        setUserInfo(user);
        //用户更新乐币信息
        EventBus.getDefault().post(new UserEvent(12, user));
        if (callback != null) {
            // The parsed record may be null here and is passed to onSuccess as it is.
            ThreadUtils.runInUIThread(() -> callback.onSuccess(user));
        }
    }

    /**
     * 提交任务后更新信息
     */
    public void requestCoinTask(int type, int sceneType, String extra) {
        // Task submission has its own 21/22/23 codes, so its events are kept apart from the coin
        // updates above.
        EventBus.getDefault().post(new UserEvent(21));
        netController.submitCoinTask(type, sceneType, extra, response -> {
            // 成功后更新金币信息
            handleCoinInfo(response);
        }, errorResponse -> {
            // 处理失败
            EventBus.getDefault().post(new UserEvent(23));
        });
    }

    private void handleCoinInfo(JSONObject response) {
        UserInfoBean user = JSON.parseObject(response.toString(), UserInfoBean.class);
        // 更新用户信息
        setUserInfo(user);
        // 请求用户乐币信息成功
        EventBus.getDefault().post(new UserEvent(22, user));
    }

    /**
     * 成功获取用户信息后，更新本地
     */
    private void handleUserInfo(JSONObject response) {
        UserInfoBean user = JSON.parseObject(response.toString(), UserInfoBean.class);
        // 更新用户信息
        setUserInfo(user);
        // 拉取/更新用户信息成功
        EventBus.getDefault().post(new UserEvent(2, user));
    }

    /**
     * 更新用户信息
     */
    private void setUserInfo(UserInfoBean user) {
        // Null is skipped so that a failed parse never erases the last known record.
        if (user != null) {
            // The write is made under the CoinBean class lock, not this object's lock; together
            // with the volatile field, readers always see a whole reference.
            synchronized (CoinBean.class) {
                userInfo = user;
            }
        }
    }
}
