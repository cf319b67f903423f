// Stand-in for the ByteDance UROI stats SDK (com.bytedance.uroi, not served): its nested enum UROIAdEnum.ADN as the
// code names it.
package com.bytedance.uroi.sdk.stats.sdk.ad.enums;

public enum UROIAdEnum$ADN {
    baidu, bytedance_pangle, gdt, other
}
