/*
 * Declares a shared key constant whose value is decoded when the interface initialises.
 */
package com.xm.ark.model;

public interface IBusinessConsts {

    /**
     * 业务跳转后返回页面对应的路由的key
     */
    String KEY_BACK_ROUTE = com.obraren.step_obraren.StringDecoder.decode("");
}
