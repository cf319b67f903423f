/*
 * Runs the Alipay authorization flow on behalf of the user module. If the user service already
 * holds an Alipay binding, the stored user id is reported as a success at once. Otherwise the
 * class fetches a login sign from the server, decompresses it, runs the Alipay AuthTask on a
 * worker thread, and binds the returned openId and userId back on the server. Each success or
 * failure goes to the caller's IAliCallback and is also recorded as a sensor event. init must run
 * before callAliLoginAuthorize, because init creates the net controller that the later steps use.
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.alipay.sdk.app.AuthTask;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.core.AdCore;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.services.IAliLoginService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.support.commonsdk.aliapi.util.CompressorUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class AliLoginService extends BaseModuleService implements IAliLoginService {

    private static final String TAG = StringDecoder.decode("");
    /**
     * Created in init; it is null until init has run.
     */
    private AliLoginNetController aliLoginNetController;
    /**
     * Time in milliseconds of the last sign request that was allowed through; 0 means none has
     * been sent yet.
     */
    private long aiLoginTime;

    @Override
    public void init(Application application) {
        super.init(application);
        aliLoginNetController = new AliLoginNetController(mApplication);
    }

    @Override
    public void callAliLoginAuthorize(Activity activity, IAliCallback iAliCallback) {
        IUserService service = ModuleService.getService(IUserService.class);
        // The shortcut path makes no network or SDK call: it records a successful bind event and
        // returns the stored Alipay user id.
        if (service.hasBindAliInfo()) {
            bindingAliUserIdTrack(true, StringDecoder.decode(""), service.getWxUserInfo().getAliUserId(), null);
            AliLoginResult aliLoginResult = new AliLoginResult();
            aliLoginResult.setAliUserId(service.getWxUserInfo().getAliUserId());
            iAliCallback.onLoginSuccessful(aliLoginResult);
            for (int i = 0; i < 10; i++) {}
            return;
        }
        getAiLoginSign(activity, iAliCallback);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }


    /**
     * 获取支付宝登录sign
     */
    private void getAiLoginSign(Activity activity, IAliCallback callback) {
        // ignore repeated requests within one second
        if (aiLoginTime != 0 && System.currentTimeMillis() - aiLoginTime < 1000L) {
            // A dropped call gets no callback at all. For example, calls at 5000 ms and 5600 ms
            // leave the second one silent, while a call at 6000 ms goes through, because 1000 is
            // not less than 1000.
            StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {}
            return;
        }
        // The timestamp is set before the request is sent, so the one-second window also covers a
        // request that is still in flight.
        aiLoginTime = System.currentTimeMillis();

        aliLoginNetController.getAiLoginSign(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // A null response, or one without the expected field, is treated as a
                            // failure. If the field is present, its value is decompressed and used
                            // as the auth string for the Alipay SDK.
                            if (response != null && response.has(StringDecoder.decode(""))) {
                                String data = response.getString(StringDecoder.decode(""));
                                String decompress = CompressorUtils.decompress(data);
                                aliLogin(activity, decompress, callback);
                            } else {
                                loginSignFailure(StringDecoder.decode(""), callback);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            loginSignFailure(StringDecoder.decode(""), callback);
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network or server error from Volley takes the same failure path as a
                        // bad response.
                        loginSignFailure(StringDecoder.decode(""), callback);
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 支付宝登录流程
     */
    private void aliLogin(final Activity activity, String endpoint, IAliCallback iAliCallback) {
        // The whole SDK exchange runs on a cached worker thread, because AuthTask.authV2 blocks
        // until the user returns from authorization.
        CommonCachedExecutors.runInThread(() -> {
            try {
                // If the named class cannot be loaded, control jumps to the catch, which reports a
                // step-3 failure; no authorization is attempted.
                Class.forName(StringDecoder.decode(""));
                //判断本地是否安装支付宝
                if (AppUtils.isInstallAlipay(activity.getApplicationContext())) {
                    // Step 1 is recorded either way; only the description differs, depending on
                    // whether Alipay is installed.
                    aliLoginTrack(1, StringDecoder.decode(""), null, null);
                } else {
                    aliLoginTrack(1, StringDecoder.decode(""), null, null);
                }
                AuthTask authTask = new AuthTask(activity);
                Map<String, String> authResultMap = authTask.authV2(endpoint, true);
                AuthResult authResult = new AuthResult(authResultMap, true);

                String resultStatus = authResult.getResultStatus();
                String resultStatusMsg = StringDecoder.decode("") + resultStatus;
                // Only a match with the decoded success status leads to binding; every other
                // status is reported as an authorization failure.
                if (StringDecoder.decode("").equals(resultStatus)) {
                    final String openId = authResult.getAlipayOpenId();
                    final String userId = authResult.getUserId();
                    aliLoginTrack(2, StringDecoder.decode(""), userId, openId);
                    aliLoginNetController.bindAli(openId, userId, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // The account is updated before the callback fires, and the bind is
                            // tracked last. These listener callbacks run outside the worker thread
                            // that started the request.
                            ModuleService.getService(IUserService.class).saveAliInfoToAccount(userId);
                            AliLoginResult aliLoginResult = new AliLoginResult();
                            aliLoginResult.setAliUserId(userId);
                            iAliCallback.onLoginSuccessful(aliLoginResult);
                            bindingAliUserIdTrack(true, StringDecoder.decode(""), userId, openId);
                            if (Math.floorDiv(12, 10) < 0) {
                                System.out.println("no, I am going to eat launch");
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // The caller receives the Volley error text behind a decoded prefix,
                            // and the same text is tracked along with both ids.
                            String errorInfo = StringDecoder.decode("") + error.toString();
                            iAliCallback.onLoginFailure(errorInfo);
                            bindingAliUserIdTrack(false, errorInfo, userId, openId);
                            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                        }
                    });


                } else {
                    // 其他状态值则为授权失败
                    String authFailureInfo = String.format(StringDecoder.decode(""), resultStatus,
                                            authResult.getMemo());
                    // The callback receives only the status, while the tracked event receives the
                    // formatted string that also includes the SDK memo.
                    iAliCallback.onLoginFailure(StringDecoder.decode("") + resultStatus);
                    aliLoginTrack(3, authFailureInfo, null, null);
                }
            } catch (ClassNotFoundException cnfe) {
                String errorText = StringDecoder.decode("");
                iAliCallback.onLoginFailure(errorText);
                aliLoginTrack(3, errorText, null, null);
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Step codes used in this class are 1 when authorization starts, 2 when it succeeds and 3 for
     * any failure. Empty or null ids are left out of the event.
     */
    private void aliLoginTrack(int step, String description, @Nullable String userId, @Nullable String openID) {
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(""), step);
            data.put(StringDecoder.decode(""), description);
            data.put(StringDecoder.decode(""), StringDecoder.decode(""));
            if (!TextUtils.isEmpty(userId)) {
                data.put(StringDecoder.decode(""), userId);
            }
            if (!TextUtils.isEmpty(openID)) {
                data.put(StringDecoder.decode(""), openID);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdCore.trackSensorEvent(StringDecoder.decode(""), data);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Records whether the server-side bind succeeded; it is also used on the already-bound
     * shortcut, where openID is null and therefore omitted.
     */
    private void bindingAliUserIdTrack(boolean success, String description, @Nullable String userId, @Nullable String openID) {
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(""), success);
            data.put(StringDecoder.decode(""), description);
            if (!TextUtils.isEmpty(userId)) {
                data.put(StringDecoder.decode(""), userId);
            }
            if (!TextUtils.isEmpty(openID)) {
                data.put(StringDecoder.decode(""), openID);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdCore.trackSensorEvent(StringDecoder.decode(""), data);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Pairs the caller's failure callback with a step-3 tracking event, so the two sign-fetch
     * failure paths report identically.
     */
    private void loginSignFailure(String error, IAliCallback iAliCallback) {
        iAliCallback.onLoginFailure(error);
        aliLoginTrack(3, error, null, null);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
