/*
 * Screen-side operations for sign-in, extending BaseMvpView: toggling a loading state, showing an
 * error, showing the sign-in result, and showing the reward dialog data.
 */
package com.quavafen.stepaward.module.sign;

import com.quavafen.stepaward.base.activity.BaseMvpView;
import com.quavafen.stepaward.business.net.bean.sign.SignDialogRewardResData;
import com.quavafen.stepaward.business.net.bean.sign.SignResponseData;

public interface SignView extends BaseMvpView {
    void setSignLoading(boolean isFetching);

    void showSignError();

    void showSignResult(SignResponseData responseData);

    void showSignReward(SignDialogRewardResData signResultData);
}
