/*
 * Holds the Alipay user id from a login; Lombok generates its accessors.
 */
package com.xm.ark.base.beans.ali;

import lombok.Data;

/**
 * 支付宝登录结果
 */
@Data
public class AliLoginResult {
    private String aliUserId;
}
