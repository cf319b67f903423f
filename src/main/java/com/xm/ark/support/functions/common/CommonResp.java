/*
 * Lombok @Data generates the accessors, equals, hashCode and toString for code and msg.
 */
package com.xm.ark.support.functions.common;

import lombok.Data;

/**
 * 功能接口的通用结果：code 和说明
 */
@Data
public class CommonResp {
    private int code;
    private String msg;
}
