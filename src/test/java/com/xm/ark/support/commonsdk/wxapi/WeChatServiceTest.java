/*
 * Checks that WeChatService.pay reports payFail with code 2 when WeChat is not installed, which is
 * always the case under Robolectric.
 */
package com.xm.ark.support.commonsdk.wxapi;

import static org.junit.Assert.assertEquals;

import com.xm.ark.base.beans.wx.IWXPayCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WeChatServiceTest {

    @Test
    public void payWithoutWeChatInstalledEndsInPayFail() {
        // A one-element array, because the anonymous callback can only write into an effectively
        // final variable.
        int[] failCode = {0};
        new WeChatService().pay(RuntimeEnvironment.getApplication(), "{\"appid\":\"wx1\"}", new IWXPayCallBack() {
            @Override
            public void paySuccess() {
                // -100 marks an unexpected success so the assertion fails.
                failCode[0] = -100;
            }

            @Override
            public void payFail(int errCode, String errMsg) {
                failCode[0] = errCode;
            }
        });
        // The check runs right after pay() returns, so the failure must be reported synchronously.
        assertEquals(2, failCode[0]);
    }
}
