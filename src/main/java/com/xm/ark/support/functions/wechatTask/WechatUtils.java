/*
 * Static helpers that send requests to the WeChat app through its open SDK. launchMiniProgram
 * opens a mini program directly. shareMiniProgram first loads a thumbnail, then builds a
 * mini-program card on a worker thread and sends it to a chat session. Both return early when the
 * mini-program id is empty, and both choose the release (0) or trial (2) build from the flag.
 */
package com.xm.ark.support.functions.wechatTask;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import unnamed.ImageLoadListener;

public class WechatUtils {
    public static void launchMiniProgram(Context context, String userId, String path, boolean isReleaseVersion) {
        if (TextUtils.isEmpty(userId)){
            return;
        }

        // A new API handle is created on every call from the host's WeChat app id; nothing is
        // cached between calls.
        IWXAPI api = WXAPIFactory.createWXAPI(context, AdSdkFacade.getWxAppId());

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userId;
        // An empty path is left unset, so the request carries no page path.
        if (!TextUtils.isEmpty(path)){
            req.path = path;
        }
        // 正式版:0，体验版:2
        req.miniprogramType = isReleaseVersion ? 0 : 2;
        api.sendReq(req);
    }

    public static void shareMiniProgram(Context context, String userId, String path, String thumbUrl, String title, boolean isReleaseVersion) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        // The card is sent only from onLoadingComplete, so sharing waits until the thumbnail has
        // loaded.
        ImageLoader.getInstance().loadImage(thumbUrl, ImageOptionUtils.getDefaultOption(), new ImageLoadListener() {

            @Override
            public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
                // Building and sending happen on the global worker thread rather than in the image
                // loader callback.
                ThreadUtils.runInGlobalWorkThread(new Runnable() {
                    @Override
                    public void run() {
                        //初始化一个WXMiniProgramObject
                        IWXAPI api = WXAPIFactory.createWXAPI(context, AdSdkFacade.getWxAppId());
                        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();

                        miniProgramObj.webpageUrl = StringDecoder.decode("");
                        miniProgramObj.miniprogramType = isReleaseVersion ? 0 : 2;// 正式版:0，测试版:1，体验版:2
                        miniProgramObj.userName     = userId;     // 小程序原始id
                        miniProgramObj.path         = path;            //小程序页面路径；
                        //用WXMiniProgramObject对象初始化一个WXMediaMessage对象
                        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                        msg.title = title;                    // 小程序消息title
                        msg.setThumbImage(loadedImage);                                                 // 小程序消息封面图片

                        //构造一个Req
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = "";        //transaction字段用于唯一标识一个请求
                        req.message = msg;
                        req.scene = SendMessageToWX.Req.WXSceneSession;  //会话
                        //调用api接口发送数据到微信
                        api.sendReq(req);
                    }
                });
            }
        });
    }
}
