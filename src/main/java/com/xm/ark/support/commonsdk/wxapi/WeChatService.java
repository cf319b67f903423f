/*
 * Starts WeChat login authorization and app payments, and routes the WeChat responses back to the
 * right listeners. A login call files its callback in one of two lists by source, answers at once
 * from the cached bound account when it can, and otherwise sends an auth request. The source is
 * kept on WXEntryActivity so the reply can later come back through notifyOnResp or notifyResult.
 * Those two methods hand results to the callback chosen by CallbackSelector. Payment keeps a
 * single pending pay callback that notifyOnResp consumes and then clears.
 */
package com.xm.ark.support.commonsdk.wxapi;

import android.content.Context;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

@Keep
public class WeChatService extends BaseModuleService implements IWeChatService {

    /**
     * Callbacks from login calls whose source is not 1; CallbackSelector holds this same list
     * instance, so later adds are visible to it.
     */
    private final List<IWxCallback> mWebCallback = new ArrayList<>();

    /**
     * Callbacks from login calls with source 1, shared by reference with CallbackSelector.
     */
    private final List<IWxCallback> mLoginCallbackList = new ArrayList<>();

    /**
     * Forwards to whatever callback setWebWxLoginCallback installs. The selector keeps this exact
     * instance, so the installed callback is reached through it.
     */
    private WebApplicationCallbackProxy mWebApplicationCallbackProxy = new WebApplicationCallbackProxy();

    /**
     * Must stay below the three fields it uses: field initializers run in textual order, and
     * moving it up would pass nulls to the selector.
     */
    private final CallbackSelector mSelector = new CallbackSelector(mWebCallback, mLoginCallbackList, mWebApplicationCallbackProxy);
    /**
     * The one pending payment listener. It is set just before a pay request is sent and cleared
     * once a pay response or send failure has been reported, so a new pay() overwrites any earlier
     * one still waiting.
     */
    private IWXPayCallBack mIWXPayCallback;


    @Override
    public void callWxLoginAuthorize(Context context, int tempFrom, IWxCallback callBack) {
        // Source 1 goes to the login list and every other value goes to the web list, the same
        // 1-versus-rest split that toFrom makes.
        if (tempFrom == 1) {
            mLoginCallbackList.add(callBack);
        } else {
            mWebCallback.add(callBack);
        }

        IUserService service = ModuleService.getService(IUserService.class);
        //是否绑定过微信
        if (service.hasBindWxInfo()) {
            //缓存中获取微信信息
            WxUserLoginResult cacheWxInfo = service.getWxUserInfo();
            // A bound account with no cached info falls through to a fresh authorization instead
            // of failing.
            if (cacheWxInfo != null) {
                //通知结果回调
                notifySuccess(tempFrom,cacheWxInfo);
                return;
            }
        }
        // Without the WeChat app installed, a result code of -1 is reported through notifyResult
        // and no request is sent.
        if (!AppUtils.isAppInstall(context, StringDecoder.decode(""))) {
            WxLoginResult result = new WxLoginResult();
            result.setResultCode(-1);
            result.setErrMsg(StringDecoder.decode(""));
            notifyResult(tempFrom, result);
            return;
        }

        // The app id comes from the SDK scene parameters.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, AdSdkFacade.getSceneParams().getWxAppId(), true);

        SendAuth.Req req = new SendAuth.Req();
        req.scope = StringDecoder.decode("");
        req.state = StringDecoder.decode("");
        msgApi.sendReq(req);
        //客流跳转用于微信回调结果时使用
        WXEntryActivity.tempFrom = tempFrom;


    }

    /**
     * Builds a success result (code 0) from cached account fields and marks it as bound before. It
     * goes through notifyResult, so it reaches the same callback a live authorization would.
     */
    private void notifySuccess(int tempFrom,WxUserLoginResult cacheWxInfo){
            WxLoginResult result = new WxLoginResult();
            result.setResultCode(0);
            WxLoginResult.UserInfo userInfo = new WxLoginResult.UserInfo();
            userInfo.setSex(cacheWxInfo.getSex());
            userInfo.setIconUrl(cacheWxInfo.getHeadImgUrl());
            userInfo.setNickName(cacheWxInfo.getWeixinName());
            result.setUserInfo(userInfo);
            result.setAccessToken(cacheWxInfo.getAccessToken());
            result.setUnionId(cacheWxInfo.getWeixinUnionId());
            result.setOpenId(cacheWxInfo.getWeixinOpenId());
            result.setHasBindBefore(true);
            notifyResult(tempFrom, result);
    }

    // 返回 1 或者 2
    public static int toFrom(int from) {
        // 默认返回2
        int goalFrom = 2;

        // For example, 1 stays 1, while 0, 3 or -1 all become 2.
        if (from == 1) {
            goalFrom = 1;
        }

        return goalFrom;
    }

    @Override
    public void setWebWxLoginCallback(IWxCallback callback) {
        mWebApplicationCallbackProxy.setIWxCallback(callback);
    }


    @Override
    public void notifyOnResp(int fromH5, BaseResp resp) {
        // Only a pay-type response with a waiting pay callback is treated as a payment. Any other
        // response, including a pay response after the callback was cleared, is routed to a
        // login-side callback by source.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && mIWXPayCallback != null) {
            // Starts at 3 so that any unlisted error code ends up as a failure with code 3.
            int errCode = 3;
            String errStr = StringDecoder.decode("");
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    errStr = StringDecoder.decode("");
                    errCode = 1;
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    errStr = StringDecoder.decode("");
                    errCode = 2;
                    break;

                case BaseResp.ErrCode.ERR_OK:
                    errCode = 0;
                    break;
                default:
                    // Uses the response's own error text only when it is non-null and non-empty.
                    errStr = resp.errStr != null && !"".equals(resp.errStr) ? resp.errStr : StringDecoder.decode("");
                    break;

            }
            if (errCode == 0) {
                mIWXPayCallback.paySuccess();
            } else {
                mIWXPayCallback.payFail(errCode, errStr);
            }
            // Cleared after reporting so one response completes one payment.
            mIWXPayCallback = null;
        } else {
            mSelector.select(fromH5).onResp(resp);
        }

    }

    @Override
    public void notifyResult(int from, WxLoginResult result) {
        // A null result becomes a failure with code -1, so the selected callback never receives
        // null.
        if (result == null) {
            result = new WxLoginResult();
            result.setResultCode(-1);
            result.setErrMsg(StringDecoder.decode(""));
        }
        mSelector.select(from).onWxLoginAuthorizeResult(result);
    }

    @Override
    public void pay(Context context, String weChatInfo, IWXPayCallBack wxPayCallBack) {
        // The JSON string is parsed into AppWXPayBean, whose fields fill the PayReq below.
        AppWXPayBean wxPayBean = JSON.parseObject(weChatInfo, AppWXPayBean.class);
        boolean hasInstalled = AppUtils.isAppInstall(context, StringDecoder.decode(""));
        // Not installed and too old an app version both report failure code 2.
        if (!hasInstalled) {
            wxPayCallBack.payFail(2, StringDecoder.decode(""));
            return;
        }
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, wxPayBean.appid, false);
        // The installed app's reported API level must reach this fixed threshold before a pay
        // request is sent.
        if (msgApi.getWXAppSupportAPI() >= 570425345) {
            // Stored before sendReq so that notifyOnResp can find it when the response arrives.
            mIWXPayCallback = wxPayCallBack;
            PayReq request = new PayReq();
            request.appId = wxPayBean.appid;
            request.partnerId = wxPayBean.partnerId;
            request.prepayId = wxPayBean.prepayId;
            request.packageValue = wxPayBean.replacePackage;
            request.nonceStr = wxPayBean.nonceStr;
            request.timeStamp = wxPayBean.timestamp;
            request.sign = wxPayBean.sign;
            boolean success = msgApi.sendReq(request);
            // A request that could not be sent is reported as code 3 and the callback is dropped
            // at once, since no response will follow.
            if (!success) {
                mIWXPayCallback.payFail(3, StringDecoder.decode(""));
                mIWXPayCallback = null;
            }
        } else {
            wxPayCallBack.payFail(2, StringDecoder.decode(""));
        }
    }
}
