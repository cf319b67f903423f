/*
 * Answers yes/no questions about the app's distribution channel by comparing
 * AdSdkFacade.getChannel() with channel values from the SDK's SceneAdParams or with a fixed
 * decoded constant. Each check reads the current channel and params on every call and keeps no
 * state of its own. The channel is the receiver of every equals call, so callers rely on it being
 * non-null.
 */
package com.xm.ark.privacyAgreement;

import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.core.SceneAdParams;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

public class ChannelUtils {

    /**
     * True only when the channel equals the Xiaomi channel in the scene params; if that configured
     * value is null, equals returns false.
     */
    public static boolean isXiaomiChannel() {
        String channel = AdSdkFacade.getChannel();
        String xiaomiChannel = AdSdkFacade.getSceneParams().getXiaomiChannel();

        boolean isXiaomiChanenl = false;
        if (channel.equals(xiaomiChannel)) {
            isXiaomiChanenl = true;
        }
        return isXiaomiChanenl;
    }

    public static boolean isSpecialChannel() {
        String channel = AdSdkFacade.getChannel();
        boolean isSpecialChannel = false;
        // Compares against a fixed decoded value rather than a configured one;
        // PrivacyAgreementDialog uses this check to delay its agree callback.
        if (channel.equals(StringDecoder.decode("GwU="))) {
            isSpecialChannel = true;
        }
        return isSpecialChannel;
    }

    public static class ChannelChecks {

        public static boolean isYingyongbaoOrXiaomiChannel() {
            String channel = AdSdkFacade.getChannel();
            boolean isYingyongbaoChannel = false;
            SceneAdParams sceneAdParams = AdSdkFacade.getSceneParams();
            // A match with either configured value is enough, so despite the local flag's name the
            // result is also true for the Xiaomi channel.
            if (channel.equals(sceneAdParams.getYingyongbaoChannel()) || channel.equals(sceneAdParams.getXiaomiChannel())) {
                isYingyongbaoChannel = true;
            }
            return isYingyongbaoChannel;
        }

        //是否为禁止获取oaid的渠道
        public static boolean isForbiddenOaidChannel() {
            // The Xiaomi channel counts as forbidden before the configured list is consulted.
            if (isXiaomiChannel()) {
                return true;
            }
            String channel = AdSdkFacade.getChannel();
            SceneAdParams sceneAdParams = AdSdkFacade.getSceneParams();
            List<String> forbiddenOaidChannels = sceneAdParams.getForbiddenOaidChannels();
            // No configured list means no further forbidden channels.
            if (forbiddenOaidChannels == null) {
                return false;
            }
            boolean isForbiddenOaidChannel = false;
            // Returns at the first exact, case-sensitive match; an empty list falls through to
            // false.
            for (String s : forbiddenOaidChannels) {
                if (s.equals(channel)) {
                    return true;
                }
            }

            return isForbiddenOaidChannel;
        }

        public static boolean isXiaomiChannelOnly() {
            String channel = AdSdkFacade.getChannel();
            SceneAdParams sceneAdParams = AdSdkFacade.getSceneParams();
            boolean isXiaomiChannel = false;
            if (channel.equals(sceneAdParams.getXiaomiChannel())) {
                isXiaomiChannel = true;
            }
            return isXiaomiChannel;
        }


        /**
         * @return 渠道号在61到72之间(且非小米渠道)时为false，否则为true
         */
        public static boolean isChannelVersionInRange() {
            String channel = AdSdkFacade.getChannel();
            int channelValue = 0;
            // A non-numeric channel leaves channelValue at 0, which lies outside 61..72: "abc"
            // gives 0 and returns true, while "65" returns false unless it is also the Xiaomi
            // channel.
            try {
                channelValue = Integer.parseInt(channel);
            } catch (Exception e) {
            }
            if (isXiaomiChannel()) {
                return true;
            }

            if (channelValue >= 61 && channelValue <= 72) {
                return false;
            }
            return true;
        }

    }


}
