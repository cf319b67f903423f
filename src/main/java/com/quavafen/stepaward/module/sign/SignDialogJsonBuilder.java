/*
 * Turns sign-in reward data into the JSON string that drives the sign-in reward dialog. A
 * SignInDialogBean is first filled from the reward data and serialized to text with fastjson. That
 * text is then nested inside two org.json objects: an inner one holds it under a single key, and
 * an outer wrapper adds the inner object, the integer 2 and one more string.
 */
package com.quavafen.stepaward.module.sign;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.quavafen.stepaward.business.net.bean.sign.SignDialogRewardResData;
import com.quavafen.stepaward.business.net.bean.sign.StepSignInResData;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

class SignDialogJsonBuilder {

    // Builds the JSON message for the sign-in reward dialog; returns null if the JSON cannot be built
    protected static String buildSignDialogJson(SignDialogRewardResData dialogData, String fromTitle) {
        String jsonStr;
        try {
            // dialogData must be non-null, because a null here throws NullPointerException, which
            // the JSONException catch does not handle. The sign count doubles as the day shown in
            // the dialog.
            int showDay = dialogData.getSignCount();
            SignInDialogBean signInDialogBean = new SignInDialogBean();
            signInDialogBean.setShowDouble(dialogData.isDoubleQualification());
            signInDialogBean.setSignDay(showDay);
            signInDialogBean.setFromTitle(fromTitle + StringDecoder.decode(""));
            signInDialogBean.setRewardUnit(StringDecoder.decode(""));
            signInDialogBean.setWindowName(StringDecoder.decode(""));
            // The coin award is the default reward; only the day-7 new-version branch below
            // overwrites it.
            signInDialogBean.setReward(dialogData.getSignInAwardCoin());
            signInDialogBean.setCoinFrom(StringDecoder.decode(dialogData.isDoubleQualification() ? "" : ""));
            StepSignInResData stepSignInResData = dialogData.getStepSignInInfo();
            // The extra fields are set only when step sign-in info exists and is the new version;
            // otherwise rmb and redPackUrl stay unset. Example: a sign count of 7 replaces the
            // reward with the award amount and uses the open red-packet URL, while a count of 3
            // keeps the coin reward and uses the closed URL.
            if (stepSignInResData != null && stepSignInResData.isNewVer()) {
                signInDialogBean.setRmb(String.valueOf(stepSignInResData.getAwardAmount()));
                if (showDay == 7) {
                    signInDialogBean.setReward(stepSignInResData.getAwardAmount());
                    signInDialogBean.setRedPackUrl(stepSignInResData.getOpenRedPackUrl());
                    signInDialogBean.setRewardUnit(StringDecoder.decode(""));
                } else {
                    signInDialogBean.setRedPackUrl(stepSignInResData.getCloseRedPackUrl());
                }
            }

            JSONObject json = new JSONObject();
            // The bean is stored as a JSON text string, not as a nested object.
            json.put(StringDecoder.decode(""), JSON.toJSON(signInDialogBean).toString());
            JSONObject notifyJson = new JSONObject();
            notifyJson.put(StringDecoder.decode(""), json);
            notifyJson.put(StringDecoder.decode(""), 2);
            notifyJson.put(StringDecoder.decode(""), StringDecoder.decode(""));
            jsonStr = notifyJson.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return jsonStr;
    }
}
