/*
 * Lombok @Data generates the getters and setters that fastjson uses to serialize these fields.
 */
package com.xm.ark.base.wx;

import lombok.Data;

/**
 * 微信绑定结果，以 JSON 回给页面
 */
@Data
public class WxBindResult {
    private boolean success;
    private int code;
    private String msg;
}
