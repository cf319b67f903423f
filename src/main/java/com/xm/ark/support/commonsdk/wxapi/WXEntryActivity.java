/*
 * Receives WeChat Open SDK callbacks and, for an authorization response, turns the returned code
 * into a login result by chaining two HTTPS requests on a background thread. onCreate and
 * onNewIntent pass the incoming intent to the IWXAPI, which calls back into onReq or onResp.
 * onResp picks the caller's origin from the static tempFrom into pendingFrom, then either reports
 * a failure at once or starts an HttpsThread tagged with what 1. Each HttpsThread posts its reply
 * to MyHandler, which parses the token JSON, requests the user profile as what 4, and finally
 * notifies IWeChatService. A what 11 message carries the origin value into MyHandler's fromType,
 * which those later notifications read.
 */
package com.xm.ark.support.commonsdk.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.obraren.step_obraren.StringDecoder;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信回调接受
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static String logTag = StringDecoder.decode("");
    /**
     * Origin marker set from outside before an authorization starts; onResp reads it once and
     * resets it to 0, so a value is consumed by one SendAuth response only.
     */
    public static int tempFrom;
    private IWXAPI wxApi;

    private MyHandler handler;
    /**
     * Origin of the response being handled; kept from the previous response when tempFrom is 0,
     * and cleared to 0 for any response that is not SendAuth.
     */
    private int pendingFrom;

    /**
     * Assembles text from the request's description and the extension object's extInfo and
     * filePath; the cast assumes the media object is a WXAppExtendObject, so any other media type
     * throws ClassCastException here.
     */
    private void logShowMessage(ShowMessageFromWX.Req req) {
        WXMediaMessage message = req.message;
        WXAppExtendObject obj = (WXAppExtendObject) message.mediaObject;
        StringBuffer msg = new StringBuffer();
        msg.append(StringDecoder.decode(""))
                .append(req.message.description).append("\n")
                .append(StringDecoder.decode(""))
                .append(obj.extInfo).append("\n")
                .append(StringDecoder.decode(""))
                .append(obj.filePath);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Builds one key/value text per entry in the bundle; MyHandler calls it with the token reply
     * bundle before parsing it.
     */
    private void logExtras(Bundle extras) {
        for (String key : extras.keySet()) {
            StringBuffer msg = new StringBuffer();
            msg.append(StringDecoder.decode(""))
                    .append(key)
                    .append(StringDecoder.decode(""))
                    .append(extras.get(key));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void launchAppAndFinish() {
        // Brings this app's own package to the front before closing the callback screen.
        AppUtils.launchApp(getApplicationContext(), getPackageName());
        finish();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Converts pendingFrom through WeChatService.toFrom, posts it as what 11 so MyHandler stores
     * it in fromType for later network replies, and returns the same converted value for callers
     * that notify right away.
     */
    private int sendFromMessage() {
        int from = WeChatService.toFrom(pendingFrom);
        Message message = Message.obtain();
        message.what = 11;
        Bundle data = new Bundle();
        data.putInt(StringDecoder.decode(""), from);
        message.setData(data);
        handler.sendMessage(message);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return from;
    }

    /**
     * 依次尝试候选字符集编码，返回第一个能让字符串无损往返转换的编码
     *
     * @param unknown_string 传入的未知字符集编码方式的字符串
     * @return 匹配的字符集名称，都不匹配时返回空串
     */
    private static String detectCharset(String unknown_string) {
        String[] charlist = {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode("")};
        // Each candidate encodes then decodes the string; a charset that cannot represent some
        // character replaces it, so the round trip no longer equals the input and the next
        // candidate is tried, while a name the runtime rejects throws and is skipped.
        for (int i = 0; i < charlist.length; i++) {
            try {
                if (unknown_string.equals(new String(unknown_string.getBytes(charlist[i]), charlist[i]))) {
                    return charlist[i];
                }
            } catch (Exception ex) {
                continue;
            }
        }
        return "";
    }

    /**
     * 在新线程中发起请求，结果通过 handler 回传
     *
     * @param url
     * @param messageWhat
     */
    public static void sendWxAPI(Handler handler, String url, int messageWhat) {
        // One new thread per request, never joined; the reply comes back only through the
        // handler's queue, tagged with messageWhat.
        HttpsThread httpsTh = new HttpsThread(handler, url, messageWhat);
        httpsTh.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        wxApi = WXAPIFactory.createWXAPI(this, AdSdkFacade.getSceneParams().getWxAppId(), false);
        // Created on the thread running onCreate, so network replies are handled on that thread's
        // looper; the handler holds the activity only weakly, so the activity can finish while
        // requests are still in flight.
        handler = new MyHandler(this);

        // A failure inside handleIntent is printed rather than thrown, so a malformed intent still
        // lets creation complete.
        try {
            Intent intent = getIntent();
            wxApi.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Lets the analytics helper track the new intent before it is handled.
        PushAutoTrackHelper.onNewIntent(this, intent);

        super.onNewIntent(intent);
        // Replaces the stored intent so a later getIntent returns this one rather than the one
        // that created the activity.
        setIntent(intent);
        wxApi.handleIntent(intent, this);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // A get-message request relaunches the app and a show-message request is logged; every
        // request type ends in finish below, so the get-message case calls finish twice.
        switch (baseReq.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                launchAppAndFinish();
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                logShowMessage((ShowMessageFromWX.Req) baseReq);
                break;
            default:
                break;
        }
        finish();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Default text for codes no case below matches; each recognised code overrides it.
        String errStr = StringDecoder.decode("");
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED: {
                errStr = StringDecoder.decode("");
                break;
            }
            case BaseResp.ErrCode.ERR_UNSUPPORT: {
                errStr = StringDecoder.decode("");
                break;
            }
            case BaseResp.ErrCode.ERR_USER_CANCEL: {
                errStr = StringDecoder.decode("");
                break;
            }
            case BaseResp.ErrCode.ERR_OK: {
                errStr = StringDecoder.decode("");
                break;
            }
        }

        String errDetail = errStr + StringDecoder.decode("") + baseResp.errCode;

        // Only SendAuth responses drive the login chain; every other type just clears the origin
        // and falls through to notifyOnResp.
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            String code = ((SendAuth.Resp) baseResp).code;
            // Example: tempFrom 3 sets pendingFrom to 3 and resets tempFrom to 0; a later response
            // arriving while tempFrom is still 0 keeps 3.
            int currFrom = tempFrom;
            if (currFrom != 0) {
                pendingFrom = currFrom;
            }
            tempFrom = 0;
            // Failure when no code came back or the error code is not ERR_OK, e.g. ERR_USER_CANCEL
            // yields a result carrying that code and its error text, reported at once without any
            // request.
            if (TextUtils.isEmpty(code) || baseResp.errCode != BaseResp.ErrCode.ERR_OK) {
                StringDecoder.decode("");
                WxLoginResult result = new WxLoginResult();
                result.setResultCode(baseResp.errCode);
                result.setErrMsg(errStr);
                // Posts what 11 and notifies directly with the same converted origin; the shared
                // call below then posts a second what 11 with the same value.
                int from = sendFromMessage();

                ModuleService.getService(IWeChatService.class).notifyResult(from, result);
            } else {
                String detail = StringDecoder.decode("") + code;
                // Fills the decoded URL template with app id, secret and code; the reply arrives
                // in MyHandler as what 1.
                String url = String.format(StringDecoder.decode(""), AdSdkFacade.getSceneParams().getWxAppId(), AdSdkFacade.getSceneParams().getWxSecret(), code);
                sendWxAPI(handler, url, 1);
            }
        } else {
            pendingFrom = 0;
        }
        // Every response, success or failure, also reaches notifyOnResp; the activity then
        // finishes while any started token request continues through the handler.
        int from = sendFromMessage();
        ModuleService.getService(IWeChatService.class).notifyOnResp(from, baseResp);
        finish();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Shared state across messages: what 11 sets fromType, what 1 creates loginResult, and what 4
     * adds the profile to that same object before reporting it.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<WXEntryActivity> activityRef;
        private WxLoginResult loginResult;
        private int fromType;

        public MyHandler(WXEntryActivity activity) {
            activityRef = new WeakReference<WXEntryActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            int msgWhat = msg.what;
            String pp = StringDecoder.decode("") + msgWhat;

            Bundle data = msg.getData();
            switch (msgWhat) {
                case 11:
                    try {
                        // getInt returns 0 when the key is absent, so fromType then falls back to
                        // whatever toFrom maps 0 to.
                        fromType = data.getInt(StringDecoder.decode(""));
                    } catch (Exception ex) {
                    }

                    break;
                case 1: {
                    StringDecoder.decode("");
                    // The reference is empty once the activity has been collected, and logging is
                    // then skipped.
                    if (activityRef.get() != null) {
                        activityRef.get().logExtras(data);

                    }
                    try {
                        // A failed request arrives as an empty message, so getString yields the
                        // default empty text, the JSONObject constructor throws, and the catch
                        // below reports a null result.
                        JSONObject json = new JSONObject(data.getString(StringDecoder.decode(""), ""));

                        int errCode = json.optInt(StringDecoder.decode(""), 0);
                        String errMsg = json.optString(StringDecoder.decode(""));
                        String openid = json.optString(StringDecoder.decode(""));
                        String accessToken = json.optString(StringDecoder.decode(""));
                        String refreshToken = json.optString(StringDecoder.decode(""));
                        String scope = json.optString(StringDecoder.decode(""));
                        String unionId = json.optString(StringDecoder.decode(""));
                        // When the reply has no expiry field the result carries 7200.
                        int expireSec = json.optInt(StringDecoder.decode(""), 7200);// 过期时间
                        loginResult = new WxLoginResult();
                        loginResult.setResultCode(errCode);
                        loginResult.setErrMsg(errMsg);
                        loginResult.setOpenId(openid);
                        loginResult.setAccessToken(accessToken);
                        loginResult.setRefreshToken(refreshToken);
                        loginResult.setScope(scope);
                        loginResult.setExpireIn(expireSec);
                        loginResult.setUnionId(unionId);
                        // A missing error field also reads as 0, so only an explicit nonzero code
                        // skips the profile request and reports the token-stage result as it is.
                        if (errCode == 0) {
                            String getUserInfoUrl = String
                                    .format(StringDecoder.decode(""), accessToken, openid);
                            // Sends the reply to this handler as what 4, reusing loginResult built
                            // above.
                            sendWxAPI(this, getUserInfoUrl, 4);
                        } else {
                            ModuleService.getService(IWeChatService.class).notifyResult(WeChatService.toFrom(fromType), loginResult);
                        }
                    } catch (JSONException e) {
                        ModuleService.getService(IWeChatService.class).notifyResult(WeChatService.toFrom(fromType), null);
                    }
                    break;
                }
                // 取用户信息
                case 4: {
                    try {
                        // An empty body, as after a failed request, skips parsing, and the finally
                        // block still reports loginResult without user info.
                        String strUserInfo = data.getString(StringDecoder.decode(""));
                        if (!TextUtils.isEmpty(strUserInfo)) {
                            JSONObject jsonObject = new JSONObject(strUserInfo);
                            // getString throws JSONException when a key is missing, so every
                            // profile field except the one read with optInt must be present or no
                            // user info is attached.
                            String headimgurl = jsonObject.getString(StringDecoder.decode(""));
                            // Picks the charset in which the nickname round-trips, takes its bytes
                            // in that charset, and decodes them with the fixed charset named on
                            // the next line.
                            String chs = detectCharset(jsonObject.getString(StringDecoder.decode("")));
                            String nickName = new String(jsonObject.getString(StringDecoder.decode("")).getBytes(chs),
                                    StringDecoder.decode(""));
                            int sex = jsonObject.optInt(StringDecoder.decode(""));
                            String province = jsonObject.getString(StringDecoder.decode(""));
                            String city = StringDecoder.decode("") + jsonObject.getString(StringDecoder.decode(""));
                            String country = jsonObject.getString(StringDecoder.decode(""));
                            String language = jsonObject.getString(StringDecoder.decode(""));

                            WxLoginResult.UserInfo userInfo = new WxLoginResult.UserInfo();
                            userInfo.setCity(city);
                            userInfo.setCountry(country);
                            userInfo.setNickName(nickName);
                            userInfo.setProvince(province);
                            userInfo.setSex(sex);
                            userInfo.setIconUrl(headimgurl);
                            userInfo.setLanguage(language);
                            loginResult.setUserInfo(userInfo);
                        }
                    } catch (JSONException e) {
                    } catch (UnsupportedEncodingException e) {
                    } finally {
                        // Runs whether parsing succeeded or threw, so each what 4 message produces
                        // one notifyResult call.
                        int type = WeChatService.toFrom(fromType);
                        ModuleService.getService(IWeChatService.class).notifyResult(type, loginResult);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Runs one request per thread: what 5 fetches raw bytes over any URL connection, every other
     * value does an HTTPS request and returns the body text.
     */
    static class HttpsThread extends Thread {
        private Handler callbackHandler;
        private String url;// Https的地址
        private int messageWhat;// Message里隐含传的参数

        public HttpsThread(Handler callbackHandler, String url, int messageWhat) {
            this.callbackHandler = callbackHandler;
            this.url = url;
            this.messageWhat = messageWhat;
        }

        /**
         * Copies the stream in 1024-byte chunks until read returns -1, then closes both streams.
         */
        private static byte[] readStream(InputStream inStream) throws IOException {
            byte[] buffer = new byte[1024];
            int len = -1;
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            while ((len = inStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
            }
            byte[] data = outStream.toByteArray();
            outStream.close();
            inStream.close();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return data;
        }

        /**
         * 通过URL获取原始字节数据，响应码不小于300时返回null。
         */
        private static byte[] downloadBytes(String uri) throws Exception {
            // 新建一个URL对象
            URL url = new URL(uri);
            // 打开一个HttpURLConnection连接
            HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
            if (urlConn == null) {
                StringDecoder.decode("");
            }
            // Status 300 or above disconnects and returns null, so run posts a bundle holding a
            // null byte array rather than an empty message.
            if (urlConn.getResponseCode() >= HttpURLConnection.HTTP_MULT_CHOICE) {
                urlConn.disconnect();
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return null;
            }
            // 通过getInputStream方法获取一个InputStream对象
            byte[] data = readStream(urlConn.getInputStream());
            // 关闭HttpURLConnection连接.
            urlConn.disconnect();

            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return data;
        }

        @Override
        public void run() {
            try {
                if (messageWhat == 5) {
                    byte[] bytes = downloadBytes(url);
                    Message message1 = Message.obtain();
                    message1.what = messageWhat;
                    Bundle data = new Bundle();
                    data.putByteArray(StringDecoder.decode(""), bytes);
                    message1.setData(data);
                    callbackHandler.sendMessage(message1);
                } else {
                    URL getUrl = new URL(url);
                    // The cast requires an HTTPS URL; any other scheme throws ClassCastException,
                    // caught below as a failed request.
                    HttpsURLConnection connection = (HttpsURLConnection) getUrl.openConnection();
                    connection.setAllowUserInteraction(false);
                    connection.setInstanceFollowRedirects(true);
                    // 设置请求方式
                    connection.setRequestMethod(StringDecoder.decode(""));
                    connection.connect();
                    // Only status 200 is read; any other status sends an empty message with the
                    // same what, so the handler still runs the matching case and reports failure.
                    if (connection.getResponseCode() == 200) {
                        InputStream input = connection.getInputStream();
                        // readLine drops line terminators and each line gets a newline appended,
                        // so the posted body ends with a newline, which JSON parsing ignores as
                        // whitespace.
                        BufferedReader in = new BufferedReader(new InputStreamReader(
                                input, StringDecoder.decode("")), 8);
                        StringBuilder sb = new StringBuilder();
                        String ln = null;
                        while ((ln = in.readLine()) != null) {
                            sb.append(ln).append("\n");
                        }
                        input.close();

                        String content = sb.toString();

                        Message message1 = Message.obtain();
                        message1.what = messageWhat;
                        Bundle data = new Bundle();
                        data.putString(StringDecoder.decode(""), content);
                        message1.setData(data);
                        callbackHandler.sendMessage(message1);
                    } else {
                        callbackHandler.sendEmptyMessage(messageWhat);
                    }
                }
            } catch (Exception ex) {
                // Any exception, including connection, cast and read errors, becomes an empty
                // message with the same what, so a failed request still produces a reply.
                callbackHandler.sendEmptyMessage(messageWhat);
            }

            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

        }

    }


}
