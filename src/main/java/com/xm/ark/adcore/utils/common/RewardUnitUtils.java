/*
 * Resolves the reward unit text shown to users and puts it into text. getRewardUnit uses the scene
 * parameters' unit when one is set, otherwise a unit chosen by comparing the prdid, and caches the
 * result in a static field that later calls return directly. replaceUnitInView and
 * replaceUnitInText replace each match of placeholder with that unit. isSpecialCode separately
 * tests whether the prdid falls in a fixed numeric range.
 */
package com.xm.ark.adcore.utils.common;

import android.text.TextUtils;
import android.widget.TextView;

import com.xm.ark.adcore.core.AdSdkFacade;
import com.obraren.step_obraren.StringDecoder;

public class RewardUnitUtils {

    public static final String placeholder = StringDecoder.decode("");
    public static final String altPlaceholder = StringDecoder.decode("");
    /**
     * Set by the first getRewardUnit call that produces a non-empty unit; while it is empty, each
     * call recomputes the unit.
     */
    public static String cachedRewardUnit;

    public static String unitKey = StringDecoder.decode("");
    public static String unitKeyAlt = StringDecoder.decode("");
    public static String defaultUnit = StringDecoder.decode("");
    public static String fallbackUnit = StringDecoder.decode("");
    public static String fallbackKey = StringDecoder.decode("");

    /**
     * 判断prdid是否处于指定区间
     */
    public static boolean isSpecialCode() {
        String prdidStr = AdSdkFacade.getPrdid();
        int prdid;
        try {
            // A null, empty or non-numeric prdid throws NumberFormatException here, and the method
            // returns false.
            prdid = Integer.valueOf(prdidStr);
        } catch (NumberFormatException nfe) {
            return false;
        }

        /*
         * prdid（14000~14499）时候，返回true
         * prdid（非14000~14499）时候，返回false
         */
        return 14000 <= prdid && prdid <= 14499;
    }

    public static String getRewardUnit() {
        if (!TextUtils.isEmpty(cachedRewardUnit)) {
            return cachedRewardUnit;
        }

        String prdid = AdSdkFacade.getPrdid();
        String rewardUnit = StringDecoder.decode("");
        String sceneRewardUnit;

        if (AdSdkFacade.getSceneParams() != null) {
            sceneRewardUnit = AdSdkFacade.getSceneParams().getRewardUnit();
        } else {
            sceneRewardUnit = "";
        }

        // Scene parameters take precedence: when they give a non-empty unit, the prdid is never
        // compared.
        if (!TextUtils.isEmpty(sceneRewardUnit)) {
            rewardUnit = sceneRewardUnit;
        } else if (StringDecoder.decode("").equals(prdid)) {
            rewardUnit = StringDecoder.decode("");
        }

        cachedRewardUnit = rewardUnit;
        return cachedRewardUnit;
    }

    public static void replaceUnitInView(TextView view) {
        if (view == null) {
            return;
        }
        // 正则替换占位符
        CharSequence text = view.getText();
        if (text instanceof String) {
            // replaceAll treats placeholder as a regular expression. Only plain String text is
            // handled, so styled text such as a Spanned is left unchanged.
            String formatStr = ((String) text).replaceAll(placeholder, RewardUnitUtils.getRewardUnit());
            view.setText(formatStr);
        }
    }

    /**
     * 文本中替换
     *
     * @param content 需要替换的文本
     * @return 替换后的文本，为空时原样返回
     */
    public static String replaceUnitInText(String content) {
        // Null or empty content is returned as is, without resolving or caching a unit.
        if (TextUtils.isEmpty(content)) {
            return content;
        }
        return content.replaceAll(placeholder, RewardUnitUtils.getRewardUnit());
    }
}
