/*
 * Presenter that logs a user in and reports the outcome to a LoginView. login builds the JSON
 * request and stores the account and password, then performLogin either saves a tokenless session
 * locally in offline or guest mode or calls AccountApi.login. loginWithPassword is a separate path
 * through AccountApi.postWithParams. Both remote paths post a LoginEvent of type 3 on success.
 * destroy sets a flag and drops the view, and every callback checks that flag before it touches
 * the view.
 */
package com.quavafen.stepaward.module.login;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.quavafen.stepaward.business.event.LoginEvent;
import com.quavafen.stepaward.business.net.bean.account.LoginResultBean;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.response.IResponse;

import org.greenrobot.eventbus.EventBus;

import unnamed.ActivationState;
import unnamed.AccountApi;
import unnamed.AppPrefsStore;
import unnamed.MainTabContract;

public class LoginPresenter implements MainTabContract {

    /**
     * Kept with account so callbacks that run later can save them with the session.
     */
    private String savedPassword;

    private String account;
    private LoginView view;
    /**
     * Rebuilt on every login call and read by performLogin.
     */
    private JSONObject requestJson;

    private boolean destroyed;


    public LoginPresenter(Context context, LoginView view) {
        this.view = view;
    }

    /**
     * Null or empty gives 0, the two decoded values give 1 and 2, and any other string gives 0.
     */
    private int parseLoginType(String loginType) {
        if (TextUtils.isEmpty(loginType)) {
            return 0;
        } else if (loginType.equals(StringDecoder.decode(""))) {
            return 1;
        } else if (loginType.equals(StringDecoder.decode(""))) {
            return 2;
        }
        return 0;
    }

    private void performLogin() {
        // In offline or guest mode no request is sent: a destroyed presenter saves nothing,
        // otherwise a session with a null token is saved and success is reported at once.
        if (ActivationState.isOfflineMode() || ActivationState.isGuestMode()) {
            if (destroyed) {
                return;
            }

            AppPrefsStore.saveSession(null, savedPassword, account);
            view.onLoginSuccess();
        } else {
            AccountApi.login(requestJson, new IResponse() {
                // The session is saved and the event posted even after destroy; only the view call
                // is guarded, because view is null then.
                public void handleLoginResult(LoginResultBean loginResultBean) {
                    AppPrefsStore.saveSession(loginResultBean.getToken(), savedPassword, account);
                    EventBus.getDefault().post(new LoginEvent(3, loginResultBean));

                    if (!destroyed) {
                        view.onLoginSuccess();
                    }
                }

                @Override
                public void onFailure(String errorMsg, String errorCode) {
                    if (destroyed) {
                        return;
                    }

                    // The shown message is a decoded prefix followed by the server's error code.
                    view.onLoginFailed(StringDecoder.decode("") + errorCode);
                }

                @Override
                public void onSuccess(Object s) {
                    handleLoginResult((LoginResultBean) s);
                }
            });
        }
    }


    @Override
    public void destroy() {
        destroyed = true;
        // Dropping the view means every later callback must check destroyed first, or it would hit
        // a NullPointerException.
        view = null;
    }

    /**
     * username is final because the anonymous callback reads it after the request completes.
     */
    public void loginWithPassword(final String username, String password) {
        AccountApi.postWithParams(username, password, new IResponse() {
            @Override
            public void onFailure(String errorMsg, String errorCode) {
                if (destroyed) {
                    return;
                }

                view.onLoginFailed(StringDecoder.decode("") + errorCode);
            }

            @Override
            public void onSuccess(Object response) {
                // The username is stored as the channel, and the event carries a new
                // LoginResultBean with 0 and the username. Both happen before the destroyed check,
                // so listeners learn of the login even after destroy.
                AppPrefsStore.setChannel(username);
                EventBus.getDefault().post(new LoginEvent(
                        3, new LoginResultBean(0, username)));
                if (destroyed) {
                    return;
                }

                view.onLoginSuccess();
            }

        });
    }

    public void login(String imei, String channel, String username, String password, String loginType) {
        try {
            requestJson = new JSONObject();
            requestJson.put(StringDecoder.decode(""), username);
            requestJson.put(StringDecoder.decode(""), password);
            requestJson.put(StringDecoder.decode(""), imei);
            requestJson.put(StringDecoder.decode(""), channel);
            requestJson.put(StringDecoder.decode(""), Integer.valueOf(parseLoginType(loginType)));

            // Set before performLogin because the offline branch and the success callback both
            // read these fields.
            account = username;
            savedPassword = password;

            performLogin();
        } catch (JSONException e) {
            // A JSONException stops the login here, so no request is sent and the view is not
            // told.
            e.printStackTrace();
        }
    }
}
