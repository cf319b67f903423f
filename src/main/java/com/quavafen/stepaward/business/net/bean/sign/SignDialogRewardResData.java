/*
 * Plain bean filled from the server's answer. The nested StepSignInResData holds the award amount
 * and the red-pack links.
 */
package com.quavafen.stepaward.business.net.bean.sign;

/** The server's sign-in dialog data: days signed, coins awarded, whether the award can be doubled. */
public class SignDialogRewardResData {

    /**
     * The primitive fields default to 0 and false when the answer leaves them out.
     */
    private int signCount;
    private int signInAwardCoin;
    private boolean doubleQualification;
    /**
     * Null when the answer has no step sign-in part, so callers must check it before reading it.
     */
    private StepSignInResData stepSignInInfo;

    public int getSignCount() {
        return signCount;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
    }

    public int getSignInAwardCoin() {
        return signInAwardCoin;
    }

    public void setSignInAwardCoin(int signInAwardCoin) {
        this.signInAwardCoin = signInAwardCoin;
    }

    public boolean isDoubleQualification() {
        return doubleQualification;
    }

    public void setDoubleQualification(boolean doubleQualification) {
        this.doubleQualification = doubleQualification;
    }

    public StepSignInResData getStepSignInInfo() {
        return stepSignInInfo;
    }

    public void setStepSignInInfo(StepSignInResData stepSignInInfo) {
        this.stepSignInInfo = stepSignInInfo;
    }
}
