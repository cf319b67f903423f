package com.xm.ark.adcore.global;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 广告位类型（取值同 {@link AdSourceType#getType()}）
 */
@IntDef({-1, 0, 1, 2, 3, 4, 5, 6})
@Retention(RetentionPolicy.SOURCE)
public @interface AdPositionType {
}
