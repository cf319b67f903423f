/*
 * Fluent withdraw request. newRequest starts a request, success and fail attach listeners and
 * return the interface so calls can be chained, and then withdraw, withdrawTasks or one of the
 * customizeWithdrawApply overloads sends it. The two overloads differ only in the leading tag.
 */
package com.xm.ark.support.functions.withdraw.controller;

import com.xm.ark.support.functions.withdraw.ResultListener;
import com.xm.ark.support.functions.withdraw.data.WithdrawError;

import org.json.JSONObject;

/**
 * 对外提供的提现接口：newRequest() 开始一个请求，设好回调后发出
 */
public interface IWithdraw {
    IWithdraw newRequest();

    IWithdraw success(ResultListener<JSONObject> listener);

    IWithdraw fail(ResultListener<WithdrawError> listener);

    void withdraw();

    void withdrawTasks();

    void customizeWithdrawApply(int poolStatus, double goldCoinNum, int scale);

    void customizeWithdrawApply(String tag, int poolStatus, double goldCoinNum, int scale);
}
