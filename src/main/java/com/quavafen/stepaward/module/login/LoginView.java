/*
 * Callbacks that LoginPresenter uses to report a login outcome to its screen.
 */
package com.quavafen.stepaward.module.login;

/**
 * 登录页：LoginPresenter 把登录结果交给它
 */
public interface LoginView {

    void onLoginSuccess();

    void onLoginFailed(String msg);
}
