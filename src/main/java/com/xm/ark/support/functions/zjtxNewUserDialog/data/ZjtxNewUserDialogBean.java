/*
 * Maps the configuration of the new-user dialog. It arrives either as a JSON string parsed by
 * fastjson through these setters, or whole as a Serializable extra. It holds the dialog's titles,
 * exchange text, reward amount and unit, and coin source, all exposed through plain getters and
 * setters.
 */
package com.xm.ark.support.functions.zjtxNewUserDialog.data;

import android.os.Build;

import java.io.Serializable;

/**
 * 新用户弹窗：Intent数据的映射Bean
 */
public class ZjtxNewUserDialogBean implements Serializable {

    /**
     * Starts as an empty string rather than null, so reportEvent puts "" into the stats map when
     * the config leaves it out. The other string fields start as null.
     */
    private String coinFrom = "";

    private String exchange;

    private String fromTitle;

    private String redpackTitle;

    /**
     * A primitive, so a reward missing from the JSON reads as 0.
     */
    private int reward;

    private String rewardUnit;

    /**
     * Sent as one of the stats fields in reportEvent.
     */
    public String getCoinFrom() {
        String coinFrom1 = coinFrom;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return coinFrom1;
    }

    /**
     * Shown in the dialog's exchange TextView by bindData.
     */
    public String getExchange() {
        String exchange1 = exchange;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return exchange1;
    }

    public String getFromTitle() {
        String fromTitle1 = fromTitle;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return fromTitle1;
    }

    /**
     * Shown as the dialog's red packet title by bindData.
     */
    public String getRedpackTitle() {
        String redpackTitle1 = redpackTitle;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return redpackTitle1;
    }

    /**
     * Turned into text by reportEvent before it goes into the stats map.
     */
    public int getReward() {
        int reward1 = reward;
        for (int n = 0; n < 10; n++) {
        }

        return reward1;
    }

    public String getRewardUnit() {

        String rewardUnit1 = rewardUnit;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return rewardUnit1;
    }

    /**
     * Accepts null, which replaces the empty-string default.
     */
    public void setCoinFrom(String coinFrom) {

        this.coinFrom = coinFrom;
        for (int n = 0; n < 10; n++) {
        }

    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    public void setFromTitle(String fromTitle) {
        this.fromTitle = fromTitle;
        for (int n = 0; n < 10; n++) {
        }

    }

    public void setRedpackTitle(String redpackTitle) {
        this.redpackTitle = redpackTitle;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    /**
     * Any int is stored, including zero or a negative value.
     */
    public void setReward(int reward) {

        this.reward = reward;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    public void setRewardUnit(String rewardUnit) {
        this.rewardUnit = rewardUnit;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }
}
