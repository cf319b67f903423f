/*
 * Callbacks the sign-award presenter drives: a load-error notice, and parsed sign-ad data shown
 * with the caller's flag.
 */
package com.quavafen.stepaward.module.dialog.signAward;

import com.quavafen.stepaward.base.activity.BaseMvpView;
import com.xm.ark.base.beans.sign.SignInShowAdBean;

public interface SignAwardView extends BaseMvpView {
    void showLoadError();

    void showSignAd(SignInShowAdBean signInShowAdBean, boolean z);
}
