/*
 * Keeps the app's view of the logged-in user's bind state and passes bind and lookup requests to a
 * WxBindNetController. The constructor loads ctime and timestamp from an MMKV store. Later login
 * and bind responses overwrite them, and non-zero values are written back through saveCtime and
 * setTimestamp. fetchLoginResult answers from the cached loginResult when one exists. Otherwise it
 * issues one fetchBindState request and queues each caller's listeners, so callers that arrive
 * while it is pending share it, and handleLoginResponse or handleLoginError drains both queues.
 * queryByKey, queryByValue and bindAli do nothing useful until a login or bind response has set
 * loginResult.
 */
package com.xm.ark.coin.controller;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.utils.MMKVUtils;
import com.xm.ark.base.utils.TimeCompat;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class UserBindManager {
    /**
     * Name of the MMKV store that saveCtime and setTimestamp write into.
     */
    private static final String cacheId = StringDecoder.decode("");
    /**
     * Key under which saveCtime persists ctime.
     */
    private static final String ctimeKey = StringDecoder.decode("");
    /**
     * Key under which setTimestamp persists timestamp.
     */
    private static final String timestampKey = StringDecoder.decode("");
    private final WxBindNetController bindController;
    /**
     * Last parsed login or bind response; null until one arrives, and checked by queryByKey,
     * queryByValue, bindAli and the cached path of fetchLoginResult.
     */
    private WxUserLoginResult loginResult;


    /**
     * Callers waiting on the pending fetchBindState request; copy-on-write lists let the response
     * handlers iterate a snapshot while fetchLoginResult may still be adding to them.
     */
    private final List<Response.Listener<WxUserLoginResult>> successListeners;
    private final List<Response.ErrorListener> errorListeners;
    /**
     * Set from the login response or when a bind response reports the flag; once true, bindWx
     * returns without sending anything.
     */
    private boolean wxBound;
    /**
     * Set by the login response or locally by bindAli; no network call changes it otherwise.
     */
    private boolean aliBound;
    /**
     * 用户生成时间
     */
    private long ctime;

    /**
     * Restores the persisted ctime and timestamp; MMKV's decodeLong yields 0 for a missing key,
     * which getTimestamp and saveCtime treat as unset.
     */
    public UserBindManager(Context context) {
        this.bindController = new WxBindNetController(context);
        this.successListeners = new CopyOnWriteArrayList<>();
        this.errorListeners = new CopyOnWriteArrayList<>();

        MMKV mmkv = MMKVUtils.mmkvWithID(StringDecoder.decode(""));
        ctime = mmkv.decodeLong(StringDecoder.decode(""));
        timestamp = mmkv.decodeLong(StringDecoder.decode(""));
    }

    /**
     * Returns the in-memory ctime, 0 if nothing was ever stored or received.
     */
    public long getCtime2() {
        long ctime = this.ctime;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return ctime;
    }

    /**
     * 是否支付宝绑定了
     */
    public boolean isAliBound() {
        boolean aliBound = this.aliBound;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return aliBound;
    }

    public void bindWx(String iconUrl, String nickName,
                       String openId, String unionID) {
        // Already bound: no request is sent and no callback exists to report it.
        if (wxBound) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        // Success goes through handleBindResponse to update local state; the failure lambda only
        // builds a log string, so a failed bind leaves state unchanged and nobody is notified.
        bindController.bindWx(iconUrl, nickName, openId, unionID, this::handleBindResponse, error -> {
            StringDecoder.decode("");
            String logMessage = StringDecoder.decode("") + error.getMessage();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Replaces loginResult with the parsed bind response and persists its ctime; wxBound is only
     * ever raised here, never cleared, even if the response says unbound.
     */
    private void handleBindResponse(JSONObject response) {
        StringDecoder.decode("");
        String logMessage = StringDecoder.decode("") + response;
        loginResult = JSON.parseObject(response.toString(), WxUserLoginResult.class);
        saveCtime(loginResult.getCtime());
        if (loginResult != null && loginResult.isBindWeixinFlag()) {
            wxBound = true;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 微信登录 是否绑定了微信
     */
    public boolean isWxBound() {
        boolean wxBound = this.wxBound;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return wxBound;
    }

    /**
     * 提交单个键值对，未登录时直接回调失败
     */
    public void queryByKey(String openId, Response.Listener<JSONObject> successListener, Response.ErrorListener listener) {
        if (loginResult == null) {
            listener.onErrorResponse(new VolleyError(StringDecoder.decode("")));
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        Map<String, String> map = new HashMap<>();
        // One entry in the map means bindWxEntries posts a one-element JSON array.
        map.put(StringDecoder.decode(""), openId);
        bindController.bindWxEntries(map, successListener, listener);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 提交单个键值对，未登录时直接回调失败
     */
    public void queryByValue(String openId, Response.Listener<JSONObject> successListener, Response.ErrorListener listener) {
        // Same guard and request shape as queryByKey; only the map key expression is its own.
        if (loginResult == null) {
            listener.onErrorResponse(new VolleyError(StringDecoder.decode("")));
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode(""), openId);
        bindController.bindWxEntries(map, successListener, listener);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Loaded in the constructor and set by setTimestamp; getTimestamp falls back to ctime while
     * this is not positive.
     */
    private long timestamp;

    /**
     * Marks the user as Ali-bound in memory only, with no network request; ignored when the id is
     * null or empty or when no login result exists yet.
     */
    public void bindAli(String alipayUserId) {
        if (TextUtils.isEmpty(alipayUserId) || loginResult == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        // Mutates the shared loginResult object, so callers holding it from getLoginResult or
        // fetchLoginResult see the new id and flag.
        loginResult.setAliUserId(alipayUserId);
        loginResult.setBindAliFlag(true);
        aliBound = true;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public WxUserLoginResult getLoginResult() {
        WxUserLoginResult loginResult = this.loginResult;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return loginResult;
    }

    /**
     * A ctime of 0 means the response carried none, so the previous in-memory and stored value is
     * kept.
     */
    private void saveCtime(long ctime) {
        if (ctime == 0) {
            for (int i = 0; i < 10; i++) {
            }
            return;
        }
        this.ctime = ctime;
        // Written through so the constructor can restore it on the next start.
        MMKVUtils.mmkvWithID(cacheId).encode(ctimeKey, this.ctime);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Zero is ignored so a missing value never wipes a stored timestamp.
     */
    public void setTimestamp(long timestamp) {
        if (timestamp == 0) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        this.timestamp = timestamp;
        MMKVUtils.mmkvWithID(cacheId).encode(timestampKey, this.timestamp);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Prefers timestamp and otherwise falls back to ctime; for example timestamp 0 and ctime 5000
     * returns 5000, while timestamp 7000 returns 7000 regardless of ctime.
     */
    public long getTimestamp() {
        if (this.timestamp > 0) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return timestamp;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return ctime;
    }

    /**
     * Fetches user info and hands the parsed object to the listener without touching loginResult,
     * wxBound or aliBound; either listener may be null.
     */
    public void fetchUserInfo(Response.Listener<WxUserLoginResult> successListener, Response.ErrorListener ErrorListener) {
        bindController.fetchInfo(response -> {
            if (successListener != null) {
                successListener.onResponse(JSON.parseObject(response.toString(), WxUserLoginResult.class));
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }, error -> {
            if (ErrorListener != null) {
                StringDecoder.decode("");
                String logMessage = StringDecoder.decode("") + error.getMessage();
                ErrorListener.onErrorResponse(error);
            }
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Cached loginResult is answered synchronously and no request is made; note a null
     * successListener then gets nothing.
     */
    public void fetchLoginResult(Response.Listener<WxUserLoginResult> successListener, Response.ErrorListener errorListener) {
        if (loginResult != null) {
            if (successListener != null) {
                successListener.onResponse(loginResult);
            }
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        // 检测一次登录
        if (successListeners.isEmpty() && errorListeners.isEmpty()) {
            if (successListener != null) {
                this.successListeners.add(successListener);
            }
            if (errorListener != null) {
                this.errorListeners.add(errorListener);
            }
            // The handlers below answer every queued listener, including those added by later
            // calls before the response arrives.
            bindController.fetchBindState(response -> handleLoginResponse(response), error -> handleLoginError(error));
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        } else {
            // A request is already pending, so this caller only joins the queues and is answered
            // by it.
            if (successListener != null) {
                this.successListeners.add(successListener);
            }
            if (errorListener != null) {
                this.errorListeners.add(errorListener);
            }
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }

    /**
     * Updates state before notifying listeners so they observe the new flags; unlike the bind
     * handlers, wxBound and aliBound are assigned directly and can become false here.
     */
    private void handleLoginResponse(JSONObject response) {
        loginResult = JSON.parseObject(response.toString(), WxUserLoginResult.class);
        if (loginResult != null) {
            DeviceActivateManager.getInstance().onLoginStateChanged(true);
            wxBound = loginResult.isBindWeixinFlag();
            aliBound = loginResult.isBindAliFlag();
            // Feeds the server's current time into TimeCompat along with the login data.
            TimeCompat.updateCurrentTime(loginResult.getCurrentTimeStamp());
            saveCtime(loginResult.getCtime());
        }
        // Listeners receive loginResult even when parsing returned null.
        for (Response.Listener<WxUserLoginResult> listener : successListeners) {
            if (listener != null) {
                listener.onResponse(loginResult);
            }
        }
        // Emptying both queues lets the next fetchLoginResult start a new request if loginResult
        // is still null, or use the cache if it is set.
        successListeners.clear();
        errorListeners.clear();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Reports a logged-out state, notifies every queued error listener, then clears both queues so
     * success listeners from this batch are dropped unanswered and the next fetchLoginResult
     * retries.
     */
    private void handleLoginError(VolleyError error) {
        DeviceActivateManager.getInstance().onLoginStateChanged(false);
        for (Response.ErrorListener errorListener : errorListeners) {
            if (errorListener != null) {
                errorListener.onErrorResponse(error);
            }
        }
        successListeners.clear();
        errorListeners.clear();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Binds using a login result object and reports back to the caller; unlike bindWx it does not
     * skip when wxBound is already true.
     */
    public void bindWxLogin(WxLoginResult wrappedWx, Response.Listener<WxUserLoginResult> successListener, Response.ErrorListener errorListener) {

        // A null result fails immediately through the error listener without a request.
        if (wrappedWx == null) {
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(StringDecoder.decode("")));
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        WxLoginResult.UserInfo userInfo = wrappedWx.getUserInfo();
        // Missing user info sends empty strings for nickname and icon instead of failing.
        String nickName = userInfo != null ? userInfo.getNickName() : "";
        String icon = userInfo != null ? userInfo.getIconUrl() : "";
        bindController.bindWx(icon, nickName, wrappedWx.getOpenId(), wrappedWx.getUnionId(), response -> {
            handleBindResult(successListener, response);
        }, error -> {
            StringDecoder.decode("");
            String logMessage = StringDecoder.decode("") + error.getMessage();
            if (errorListener != null) {
                errorListener.onErrorResponse(error);
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Applies the same state update as handleBindResponse, then passes the parsed result to the
     * caller's listener if one was given.
     */
    private void handleBindResult(Response.Listener<WxUserLoginResult> successListener, JSONObject response) {
        StringDecoder.decode("");
        String logMessage = StringDecoder.decode("") + response;
        loginResult = JSON.parseObject(response.toString(), WxUserLoginResult.class);
        saveCtime(loginResult.getCtime());
        if (loginResult != null && loginResult.isBindWeixinFlag()) {
            wxBound = true;
        }
        if (successListener != null) {
            successListener.onResponse(loginResult);
        }
        for (int i = 0; i < 10; i++) {
        }
    }
}
