/*
 * Contract for an interactive ad display: supplies the image address and the label, and binds
 * click handling to a view.
 */
package com.xm.ark.adcore.ad.adsources.hudong_ad.data;

import android.view.View;

/**
 * @desc : 互动广告的显示和点击
 */
public interface HdAdDisplay {

    /**
     * 返回图片地址
     */
    String getImage();


    String getLabel();


    /**
     * 点击设置
     */
    void bindClickListener( View view );
}
