/*
 * Fallback source that inherits the always-ready DefaultAdSource, with its type string produced
 * through StringDecoder.decode.
 */
package com.xm.ark.adcore.ad.source;

import com.obraren.step_obraren.StringDecoder;

/**
 * 兜底广告源：不依赖第三方组件，无需参数即注册
 */
public class AdSourceFallback extends DefaultAdSource {

    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }
}
