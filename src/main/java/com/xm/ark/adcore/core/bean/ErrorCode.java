/*
 * Integer codes for ad display outcomes, plus one message constant. @Keep makes shrinking tools
 * keep these names.
 */
package com.xm.ark.adcore.core.bean;

import androidx.annotation.Keep;

import com.obraren.step_obraren.StringDecoder;

@Keep
public class ErrorCode{

    /**
     * The only negative code here. All the others are in the 500s.
     */
    @Keep
    public static final int SCENEAD_AD_SHOW_UNKNOWN_ERROR = -500;

    /**
     * 广告已展示
     */
    @Keep
    public static final int SCENEAD_AD_SHOW_IS_HAS_SHOW = 503;

    @Keep
    public static final int SCENEAD_AD_SHOW_IS_LOADING = 506;
    public static final String SCENEAD_AD_SHOW_IS_HAS_SHOW_MSG = StringDecoder.decode("");

    @Keep
    public static final int SCENEAD_AD_SHOW_CODE_ERROR = 507;
}
