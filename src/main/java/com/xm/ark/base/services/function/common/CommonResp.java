/*
 * Result code and message. Lombok @Data generates the getters, setters, equals, hashCode and
 * toString.
 */
package com.xm.ark.base.services.function.common;

import com.android.volley.VolleyError;

import lombok.Data;

/**
 * 功能接口的通用结果：code 和说明
 */
@Data
public class CommonResp {
    private int code;
    private String msg;

    public CommonResp(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /**
     * 网络错误转成结果：有应答时取 HTTP 状态码，否则为 -1
     */
    public static CommonResp dealByVolleyError(VolleyError error) {
        // A null error is also accepted: it yields code -1 and a null msg.
        int code = error != null && error.networkResponse != null ? error.networkResponse.statusCode : -1;
        return new CommonResp(code, error == null ? null : error.getMessage());
    }
}
