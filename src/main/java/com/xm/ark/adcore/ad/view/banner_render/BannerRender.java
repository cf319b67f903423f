package com.xm.ark.adcore.ad.view.banner_render;

import com.xm.ark.adcore.ad.data.result.NativeAd;

/**
 * 将广告中的内容数据，加载到 banner 对应的 view 中
 */
public interface BannerRender {

    /**
     * 调起渲染，将广告数据渲染到 banner 容器中
     *
     * @param ad 广告数据
     */
    void render(NativeAd<?> ad);

}
