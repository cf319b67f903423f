/*
 * Data holder for the sign-in dialog: the reward as an int with its unit, an rmb amount as text,
 * the sign-in day, whether the double option is offered, plus source fields, a red pack url and a
 * window name. It has plain getters and setters with no checks, and unset primitives stay 0 or
 * false.
 */
package com.quavafen.stepaward.module.sign;

/**
 * 签到弹窗展示的数据
 */
public class SignInDialogBean {
    private String coinFrom;
    private String fromTitle;
    private String redPackUrl;
    /**
     * An int, so only whole rewards fit; rewardUnit names the unit.
     */
    private int reward;
    private String rewardUnit;
    /**
     * Kept as text, so the amount is displayed exactly as supplied.
     */
    private String rmb;
    /**
     * False unless set, so the double option is off by default.
     */
    private boolean showDouble;
    /**
     * 0 until set.
     */
    private int signDay;
    private String windowName;

    public String getCoinFrom() {
        return coinFrom;
    }

    public void setCoinFrom(String coinFrom) {
        this.coinFrom = coinFrom;
    }

    public String getFromTitle() {
        return fromTitle;
    }

    public void setFromTitle(String fromTitle) {
        this.fromTitle = fromTitle;
    }

    public String getRedPackUrl() {
        return redPackUrl;
    }

    public void setRedPackUrl(String redPackUrl) {
        this.redPackUrl = redPackUrl;
    }

    public int getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public String getRewardUnit() {
        return rewardUnit;
    }

    public void setRewardUnit(String rewardUnit) {
        this.rewardUnit = rewardUnit;
    }

    public String getRmb() {
        return rmb;
    }

    public void setRmb(String rmb) {
        this.rmb = rmb;
    }

    public boolean isShowDouble() {
        return showDouble;
    }

    public void setShowDouble(boolean showDouble) {
        this.showDouble = showDouble;
    }

    public int getSignDay() {
        return signDay;
    }

    public void setSignDay(int signDay) {
        this.signDay = signDay;
    }

    public String getWindowName() {
        return windowName;
    }

    public void setWindowName(String windowName) {
        this.windowName = windowName;
    }
}
