// Stand-in for the ByteDance UROI stats SDK (com.bytedance.uroi, not served): its nested enum UROIAdEnum.Operate as the
// code names it.
package com.bytedance.uroi.sdk.stats.sdk.ad.enums;

public enum UROIAdEnum$Operate {
    ad_request, ad_fill, ad_show, ad_click
}
