/*
 * Bean for a sign-in's award. It holds the amount, two red-pack URLs for the closed and opened
 * states, and a new-version flag.
 */
package com.quavafen.stepaward.business.net.bean.sign;

/**
 * 签到接口的返回
 */
public class StepSignInResData {
    private int awardAmount;
    /**
     * Both URLs stay null when the answer leaves them out.
     */
    private String closeRedPackUrl;
    private String openRedPackUrl;
    /**
     * False unless the answer sets it.
     */
    private boolean newVer;

    public int getAwardAmount() {
        return awardAmount;
    }

    public void setAwardAmount(int awardAmount) {
        this.awardAmount = awardAmount;
    }

    public String getCloseRedPackUrl() {
        return closeRedPackUrl;
    }

    public void setCloseRedPackUrl(String closeRedPackUrl) {
        this.closeRedPackUrl = closeRedPackUrl;
    }

    public String getOpenRedPackUrl() {
        return openRedPackUrl;
    }

    public void setOpenRedPackUrl(String openRedPackUrl) {
        this.openRedPackUrl = openRedPackUrl;
    }

    public boolean isNewVer() {
        return newVer;
    }

    public void setNewVer(boolean newVer) {
        this.newVer = newVer;
    }
}
