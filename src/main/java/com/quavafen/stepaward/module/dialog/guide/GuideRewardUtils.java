/*
 * Reads and writes one boolean under a fixed MmkvStore key. It reads false until
 * setIsFinishGuide(true) is called.
 */
package com.quavafen.stepaward.module.dialog.guide;

import com.obraren.tool.utils.MmkvStore;

/**
 * 新人引导奖励是否已完成（领过新人红包或服务端说已不是新人），存于 MmkvStore
 */
public class GuideRewardUtils {

    private static final String KEY_FINISH_GUIDE = "guide_reward_finished";

    public static boolean isFinishGuide() {
        return MmkvStore.getBoolean(KEY_FINISH_GUIDE, false);
    }

    public static void setIsFinishGuide(boolean finished) {
        MmkvStore.putBoolean(KEY_FINISH_GUIDE, finished);
    }
}
