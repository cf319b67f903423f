/*
 * Builds a bid-style request describing the running app, its screen and the device, serializes it
 * with fastjson, and posts it to a URL built on the third configured host, passing the parsed
 * DeviceInfoResponse to the caller's listener. One shared instance is created lazily through the
 * holder idiom, bound to the application context from AdSdkFacade. postDeviceInfo fills the
 * impression, app, device and request-extension objects before serializing, so every field is set
 * before the JSON is produced.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;
import com.xm.ark.base.utils.device.Machine;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备信息请求
 *
 */
public final class DeviceInfoController extends BaseNetController {

    /**
     * Private so callers go through getInstance; the base controller is given the application
     * context from AdSdkFacade.
     */
    private DeviceInfoController() {
        super(AdSdkFacade.getApplication());
    }

    /**
     * The holder class is initialized only on the first getInstance call, so the JVM creates the
     * instance once, lazily, without explicit locking.
     */
    private static class InstanceHolder {
        private final static DeviceInfoController INSTANCE = new DeviceInfoController();
    }

    public static DeviceInfoController getInstance() {
        return DeviceInfoController.InstanceHolder.INSTANCE;
    }

    @Override
    protected String getFunName() {
        // Returns null; postDeviceInfo builds its URL directly and does not use this name.
        return null;
    }



    /**
     * appid fills the app section, requestId becomes the impression tag id and buyerId goes into
     * the request extension; the listener receives either the parsed response or the failure
     * message.
     */
    public final void postDeviceInfo(final String appid, final String requestId, final String buyerId, final ICommonRequestListener<DeviceInfoResponse> listener) {

        BidRequest p = new BidRequest();
        BidRequest.Impression impression = new BidRequest.Impression();
        impression.bidFloorCurrency = StringDecoder.decode("");
        BidRequest.Impression.VideoSpec video = new BidRequest.Impression.VideoSpec();
        // Video size uses the app's usable screen area, while the device section below reports the
        // full screen height.
        video.height = ScreenUtils.getAppScreenHeight();
        video.width = ScreenUtils.getAppScreenWidth();
        impression.video = video;
        impression.tagId = requestId;
        List<BidRequest.Impression> impressions = new ArrayList<>();
        impressions.add(impression);
        p.impressions = impressions;

        BidRequest.App app = new BidRequest.App();
        app.appId = appid;
        app.bundle = AppUtils.getAppPackageName();
        app.appName = AppUtils.getAppName();
        p.app = app;

        BidRequest.Device device = new BidRequest.Device();
        device.userAgent = Machine.getUserAgentWeb();
        device.height = ScreenUtils.getScreenHeight();
        device.width = ScreenUtils.getAppScreenWidth();
        // Maps the network type to a numeric code: ethernet 1, Wi-Fi 2, 2G 4, 3G 5, 4G 6; on
        // Wi-Fi, for example, the request carries 2, and any type not listed, including no
        // connection, falls through to 0.
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            device.connectionType = 1;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            device.connectionType = 2;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            device.connectionType = 4;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            device.connectionType = 5;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            device.connectionType = 6;
        } else {
            //未知
            device.connectionType = 0;
        }

        //设备唯一标识
        device.ifa = Machine.getIMEI(AdSdkFacade.getApplication());
        //geo
        BidRequest.Device.Geo geo = new BidRequest.Device.Geo();
        geo.country = StringDecoder.decode("");
        device.geo = geo;
        device.make = android.os.Build.MANUFACTURER;
        device.model = android.os.Build.MODEL;
        device.os = StringDecoder.decode("");
        device.osVersion = android.os.Build.VERSION.RELEASE;

        device.deviceType = StringDecoder.decode("");
        device.language = StringDecoder.decode("");
        // OAID and Android ID travel in the device ext object, separate from the ifa field set
        // above.
        BidRequest.Device.DeviceIds deviceIds = new BidRequest.Device.DeviceIds();
        deviceIds.oaid = AdSdkFacade.getMdidInfo().getOaid();
        deviceIds.androidId = NetSeverUtils.getAndroidId(AdSdkFacade.getApplication());
        device.ext = deviceIds;
        p.device = device;


        BidRequest.RequestExt ext = new BidRequest.RequestExt();
        ext.buyerId = buyerId;
        p.ext = ext;



        // The target URL combines the third configured host with two path parts.
        String  postUrl = NetSeverUtils.getUrl(NetSeverUtils.getHost3(), StringDecoder.decode(""), StringDecoder.decode(""));
        try {
            // fastjson turns the BidRequest into text, which is reparsed into an org.json
            // JSONObject because the request builder takes that type; a JSONException here lands
            // in the catch below and neither listener callback runs.
            JSONObject jsonObject = new JSONObject(JSON.toJSONString(p));


            SecurityNetRequest request =
                    SecurityNetRequest.requestBuilder(mContext).Url(postUrl).Json(jsonObject).Method(Request.Method.POST).Success(response -> {

                        // The raw response text is parsed into DeviceInfoResponse with fastjson
                        // before being handed on.
                        listener.onSuccess(JSON.parseObject(response.toString(), DeviceInfoResponse.class));

                    }).Fail(error -> {
                        // Only the error's message string reaches the listener, not the error
                        // object.
                        listener.onFail(error.getMessage());
                    }).build();
            // Sending happens only after the builder has the URL, JSON body, POST method and both
            // callbacks.
            request.request();
        } catch (JSONException e) {
        }
    }
}
