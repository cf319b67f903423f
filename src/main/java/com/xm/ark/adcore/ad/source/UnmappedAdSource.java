package com.xm.ark.adcore.ad.source;

/**
 * 没有对应广告源的类型：统计时不当作真实广告源
 */
public class UnmappedAdSource extends DefaultAdSource {
}
