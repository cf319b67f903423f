// Stand-in for the ByteDance UROI stats SDK (com.bytedance.uroi, not served): its nested enum UROIAdEnum.UnionType as the
// code names it.
package com.bytedance.uroi.sdk.stats.sdk.ad.enums;

public enum UROIAdEnum$UnionType {
    waterfall_target, unknown_price
}
