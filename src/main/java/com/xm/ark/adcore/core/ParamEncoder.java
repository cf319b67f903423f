/*
 * Turns a map of business parameters into one string via buildQuery.
 */
package com.xm.ark.adcore.core;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * 根据参数表生成字符串的接口
 */
public interface ParamEncoder {

    String buildQuery(@NonNull Map<String, String> bizParams);
}
