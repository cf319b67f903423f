/*
 * Fetches a timestamp through EcpmModel, then posts a JSON callback event to the WebView through
 * AdSdkFacade.postEvent. On success the timestamp is put into an EncryptBean, serialized to JSON
 * and encrypted to hex by CipherHelper together with the routed service's access token and user
 * id. The result goes into a LotteryCallbackBean with code 0. On failure the same bean gets code 1
 * and an error message instead. Both callback paths fill and serialize the two beans created
 * before the request is made.
 */
package com.quavafen.web.handle.lottery;

import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.google.gson.GsonBuilder;
import com.quavafen.web.handle.ecpm.model.EcpmModel;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.CipherHelper;

public class LotteryCallbackReporter {

    /**
     * Creates both beans once, outside the callback, so onSuccess, onFailure and signAndReport all
     * write into and serialize the same instances.
     */
    public static void reportLottery() {
        EncryptBean encryptBean = new EncryptBean();
        LotteryCallbackBean callbackBean = new LotteryCallbackBean();
        EcpmModel ecpmModel = new EcpmModel(Utils.getApp());
        ecpmModel.requestTimestamp(new IResponse() {
            @Override
            public void onSuccess(Object result) {
                // The result is cast to Long, so a result of any other type throws
                // ClassCastException here, before any event is posted.
                signAndReport((Long) result);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                callbackBean.setCode(1);
                callbackBean.setError_message(StringDecoder.decode(""));
                String eventName = StringDecoder.decode("");
                String callbackJson = new GsonBuilder().disableHtmlEscaping().create().toJson(callbackBean);
                // 发射一条消息至 WebView
                AdSdkFacade.postEvent(eventName, callbackJson);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            public void signAndReport(Long timestamp) {
                try {
                    encryptBean.setTimestamp(timestamp);
                    String accessToken = ProviderRouter.getInstance().getRouteService().getAccessToken();
                    String userId = ProviderRouter.getInstance().getRouteService().getUserId();
                    // Without both an access token and a user id nothing is encrypted, and the
                    // method returns before posting, so no event reaches the WebView on this path,
                    // unlike the failure path which always posts.
                    if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(userId)) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        return;
                    }
                    // Serializes the timestamp bean with HTML escaping off, then hands that JSON,
                    // a decoded string, the token and the user id to the cipher helper, which
                    // returns a hex string.
                    String encDat = CipherHelper.getInstance().encryptToHex(new GsonBuilder().disableHtmlEscaping().create().toJson(encryptBean),
                            StringDecoder.decode(""),
                            accessToken,
                            userId);
                    callbackBean.setSignE(encDat);
                    callbackBean.setCode(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String eventName = StringDecoder.decode("");
                String callbackJson = new GsonBuilder().disableHtmlEscaping().create().toJson(callbackBean);
                // 发射一条消息至 WebView
                AdSdkFacade.postEvent(eventName, callbackJson);
                for (int i = 0; i < 10; i++) {
                }
            }
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

}
