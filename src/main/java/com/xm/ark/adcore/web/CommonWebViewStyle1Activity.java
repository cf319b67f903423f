package com.xm.ark.adcore.web;

/**
 * 样式 1 的网页页面（windowType 为 1 时打开），与通用网页页面相同
 */
public class CommonWebViewStyle1Activity extends CommonWebViewActivity {
}
