/*
 * Builds the server addresses and request envelopes for network calls, using the net mode from the
 * scene-ad module service and device and app facts gathered at call time. Each host getter reads
 * the current mode through getService and returns a decoded constant for the matching branch, and
 * getWebUrl and getUrl build on those pieces. getPheadJson gathers identifiers, channel, version
 * and device fields into one header object. getRequsetJson attaches that header to a caller's body
 * and then wraps the body one level deep with getParamJsonObject. parseParamJsonObject reads one
 * such level back out. Nothing is cached, so every call sees the service's current values.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.encode.AESUtils;
import com.xm.ark.encode.EncodeUtils;
import com.obraren.step_obraren.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetSeverUtils {
    final static int SHANDLE = 0;
    @Deprecated final static int HANDLE = 0;//后续废弃，

    /**
     * Returns the mid-info device id from the scene-ad service, or Machine.getAndroidId when that
     * id is null or empty. Unlike getPheadJson, it does not check isDisableAndroidId first, so it
     * returns a real id even when that flag is set.
     */
    public static String getAndroidId(Context context) {
        String androidDeviceId = ModuleService.getService(IModuleSceneAdService.class).getMidInfoDeviceId();
        if (TextUtils.isEmpty(androidDeviceId)) {
            androidDeviceId = Machine.getAndroidId(context);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return androidDeviceId;
    }


    /**
     * Chooses the base host by net mode: NET_MODE_TEST, then 2, then 3, with any other value going
     * to the last branch. Each branch returns its own decoded constant.
     */
    public static String getBaseHost() {
        IModuleSceneAdService service = getService();
        // Each else-if calls getNetMode again rather than reusing one read, so a single lookup may
        // query the service up to three times.
        if (service.getNetMode() == SceneAdParams.NET_MODE_TEST) {
            String s = StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return s;
        } else if (service.getNetMode() == 2){
            String s = StringDecoder.decode("");
            for (int i = 0; i <10; i++) {}
            return s;
        } else if (service.getNetMode() == 3){
            String s = StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return s;
        }else{
            String s = StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return s;
        }
    }

    /**
     * Same four-way net-mode choice as getBaseHost (test, 2, 3, anything else), each branch
     * returning its own decoded constant.
     */
    public static String getHost2(){
        IModuleSceneAdService service = getService();
        if (service.getNetMode() == SceneAdParams.NET_MODE_TEST) {
            String s = StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return s;
        } else if (service.getNetMode() == 2){
            String s = StringDecoder.decode("");
            for (int i = 0; i<10; i++){}
            return s;
        } else if (service.getNetMode() == 3){
            String s = StringDecoder.decode("");
            for (int j = 0; j <10; j++) {}
            return s;
        }else{
            String s = StringDecoder.decode("");
            for (int k = 0; k <10; k++) {}
            return s;
        }
    }

    /**
     * Four-way net-mode choice with the same order of checks as the other host getters; an
     * unrecognized mode falls through to the final branch.
     */
    public static String getHost3() {
        IModuleSceneAdService service = getService();
        if (service.getNetMode() == SceneAdParams.NET_MODE_TEST) {
            String s = StringDecoder.decode("");
            for (int i = 0; i <10; i++) {}
            return s;
        } else if (service.getNetMode() == 2){
            String s = StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return s;
        } else if (service.getNetMode() == 3){
            String s = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return s;
        }else{
            String s = StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return s;
        }
    }

    /**
     * Picks this host by net mode in the usual order (test, 2, 3, default), returning the decoded
     * string for the branch taken.
     */
    public static String getHostSdkYingzhong() {
        IModuleSceneAdService service = getService();
        if (service.getNetMode() == SceneAdParams.NET_MODE_TEST) {
            String s = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return s;
        } else if (service.getNetMode() == 2){
            String s = StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return s;
        } else if (service.getNetMode() == 3){
            String s = StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return s;
        }else{
            String s = StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return s;
        }
    }

    /**
     * Net-mode lookup for this host; modes other than test, 2 and 3 share the final branch.
     */
    public static String getHostXmsensors() {
        IModuleSceneAdService service = getService();
        if (service.getNetMode() == SceneAdParams.NET_MODE_TEST) {
            String s = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return s;
        } else if (service.getNetMode() == 2){
            String s = StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return s;
        } else if (service.getNetMode() == 3){
            String s = StringDecoder.decode("");
            for (int j = 0; j <10; j++) {}
            return s;
        }else{
            String s = StringDecoder.decode("");
            for (int k = 0; k <10; k++) {}
            return s;
        }
    }

    /**
     * Net-mode lookup for this host, in the same branch order as the other getters.
     */
    public static String getHostCommerceNew() {
        IModuleSceneAdService service = getService();
        if (service.getNetMode() == SceneAdParams.NET_MODE_TEST) {
            String s = StringDecoder.decode("");
            for (int i = 0; i <10; i++) {}
            return s;
        } else if (service.getNetMode() == 2){
            String s = StringDecoder.decode("");
            for (int i = 0; i <10; i++) {}
            return s;
        } else if (service.getNetMode() == 3){
            String s = StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return s;
        }else{
            String s = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return s;
        }
    }

    /**
     * Only two cases here: NET_MODE_TEST gets one decoded constant, and every other mode,
     * including 2 and 3, gets the other.
     */
    public static String getHuSanHost(){
        IModuleSceneAdService service = getService();
        if (service.getNetMode() == SceneAdParams.NET_MODE_TEST) {
            String s = StringDecoder.decode("");
            for (int i = 0; i <10; i++) {}
            return s;
        } else {
            String s = StringDecoder.decode("");
            for (int i = 0; i <10; i++) {}
            return s;
        }
    }

    /**
     * Four-way net-mode choice for this address; the default branch covers any mode not matched
     * above it.
     */
    public static String getJPush() {
        IModuleSceneAdService service = getService();
        if (service.getNetMode() == SceneAdParams.NET_MODE_TEST) {
            String s = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return s;
        } else if (service.getNetMode() == 2){
            String s = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return s;
        } else if (service.getNetMode() == 3){
            String s = StringDecoder.decode("");
            for (int i = 0; i <10; i++) {}
            return s;
        }else{
            String s = StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return s;
        }
    }

    /**
     * Supplies the prefix that getWebUrl puts in front of page paths, chosen by net mode with the
     * usual four branches.
     */
    public static String getWebHost(){
        IModuleSceneAdService service = getService();
        if (service.getNetMode() == SceneAdParams.NET_MODE_TEST) {
            String s = StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {}
            return s;
        } else if (service.getNetMode() == 2) {
            String s = StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {}
            return s;
        } else if (service.getNetMode() == 3) {
            String s = StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return s;
        } else {
            String s = StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {}
            return s;
        }
    }

    /**
     * Joins getWebHost and url with plain concatenation and adds no separator, so url must already
     * start with whatever joining text the host needs.
     */
    public static String getWebUrl(String url){
        String webUrl = getWebHost() + url;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return webUrl;
    }

    /**
     * 拼接请求地址，并附加当前时间戳
     */
    public static String getUrl(String apiVersion, String model, String apiName){
        // Joins apiVersion, model and apiName with no separators between them; for example, "a",
        // "b" and "c" give "abc" before the suffixes are added.
        StringBuilder builder = new StringBuilder();
        builder.append(apiVersion);
        builder.append(model);
        builder.append(apiName);
        // If the joined path does not yet contain the decoded marker string, one decoded piece is
        // appended; if it does, a different one is. This lets the suffix adapt to text already
        // present in apiName.
        if(builder.indexOf(StringDecoder.decode(""))==-1){
            builder.append(StringDecoder.decode(""));
        }else{
            builder.append(StringDecoder.decode(""));
        }
        // Ends with another decoded piece and System.currentTimeMillis(), so two calls a
        // millisecond apart give different URLs.
        String r = builder.append(StringDecoder.decode("")).append(System.currentTimeMillis()).toString();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return r;
    }

    /**
     * Builds the header object for a request. A null context skips all the filling, so an empty
     * JSONObject comes back.
     */
    public static JSONObject getPheadJson(Context context) {
        JSONObject headJson = new JSONObject();
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        IUserService userService = ModuleService.getService(IUserService.class);
        if (context != null) {
            try {
                String androidId = "";
                // When the service reports the Android id as disabled, a decoded constant is used
                // in its place. Otherwise the mid-info id is tried first, with
                // Machine.getAndroidId as the fallback when it is empty.
                if(service.isDisableAndroidId()){
                    androidId = StringDecoder.decode("");
                }else{
                    androidId = service.getMidInfoDeviceId();
                    if (TextUtils.isEmpty(androidId)) {
                        androidId = Machine.getAndroidId(context);
                    }
                }
                // This has its own try so that a failure in AESUtils or EncodeUtils only skips the
                // id fields. If the first put succeeds and the second throws, the AES field stays.
                // An empty id is stored as "" under both keys and is not encrypted.
                try {
                    headJson.put(StringDecoder.decode(""), TextUtils.isEmpty(androidId) ? "" :
                            AESUtils.encrypt(androidId));
                    headJson.put(StringDecoder.decode(""),
                            (TextUtils.isEmpty(androidId) ? "": EncodeUtils.encryptMessage(androidId)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The IMEI is handled in a separate try for the same reason: a failure here leaves
                // the id fields in place and the rest of the header still gets filled.
                try {
                    String imei = Machine.getIMEI(context);
                    headJson.put(StringDecoder.decode(""), TextUtils.isEmpty(imei) ? "" :
                            AESUtils.encrypt(imei));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                headJson.put(StringDecoder.decode(""),StringDecoder.decode(""));
                headJson.put(StringDecoder.decode(""), service.getPrdId());
                headJson.put(StringDecoder.decode(""), service.getActivityChannel());
                headJson.put(StringDecoder.decode(""), service.getCurChannel());
                headJson.put(StringDecoder.decode(""), service.getSDKVersionName());
                headJson.put(StringDecoder.decode(""), service.getSDKVersionCode());
                headJson.put(StringDecoder.decode(""), AppUtils.getAppVersionName(context, context.getPackageName()));
                headJson.put(StringDecoder.decode(""), AppUtils.getAppVersionCode(context, context.getPackageName()));
                headJson.put(StringDecoder.decode(""), service.getAppPversionCode());
                headJson.put(StringDecoder.decode(""), service.getOaId());

                String startFrom = service.getStartFrom();
                // startFrom is URL-encoded with the charset named by the decoded string. An empty
                // value becomes "". An UnsupportedEncodingException jumps to the outer catch, and
                // every field after this one is then left out.
                headJson.put(StringDecoder.decode(""), (TextUtils.isEmpty(startFrom) ? "": URLEncoder.encode(startFrom, StringDecoder.decode(""))));
                headJson.put(StringDecoder.decode(""), android.os.Build.BRAND);
                headJson.put(StringDecoder.decode(""), android.os.Build.MANUFACTURER);
                headJson.put(StringDecoder.decode(""), android.os.Build.MODEL);
                headJson.put(StringDecoder.decode(""), android.os.Build.VERSION.RELEASE);
                headJson.put(StringDecoder.decode(""), context.getPackageName());
                // The cd id is added only when it is non-empty, so the key is absent rather than
                // blank for devices without one.
                if (!TextUtils.isEmpty(service.getCdId())) {
                    headJson.put(StringDecoder.decode(""), service.getCdId());
                }
                // The user id is included only when a user service is registered and it returns a
                // WeChat login result; otherwise the key is left out.
                if (userService != null) {
                    WxUserLoginResult user = userService.getWxUserInfo();
                    if (user != null) {
                        headJson.put(StringDecoder.decode(""), user.getUserId());
                    }
                }

                headJson.put(StringDecoder.decode(""), service.getShumeiDeviceId());



            } catch (JSONException e) {
                // Any failure in the outer block stops filling at that point. The fields already
                // put are kept and the partly built object is still returned, so callers cannot
                // assume every key is present.
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return headJson;
    }

    /**
     * Adds the header from getPheadJson into the caller's own json object, which is changed in
     * place, and then wraps the result. A failed put is only printed, and the body is wrapped
     * without the header.
     */
    static JSONObject getRequsetJson(JSONObject json, Context context) {
        try {
            json.put(StringDecoder.decode(""), getPheadJson(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Wrapping has to come after the header is added, so that the header sits inside the
        // wrapped body next to the caller's fields.
        JSONObject jsonObject = getParamJsonObject(json);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return jsonObject;
    }

    /**
     * Wraps json as the single value of a new object under a decoded key.
     */
    public static JSONObject getParamJsonObject(JSONObject json) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), json);
            // The input is replaced only after a successful put. If put throws, the caught
            // exception is dropped and the original object is returned unwrapped.
            json = jsonObject;
        } catch (Exception e) {
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return json;
    }

    /**
     * 解析出第一层包装里面的数据
     */
    @Nullable
    public static JSONObject parseParamJsonObject(JSONObject rootJson) {
        // Reads one level of nesting: returns the object stored under the decoded key. The result
        // is null when rootJson is null, when the key is missing, or when its value is not a
        // JSONObject, because optJSONObject does not throw.
        JSONObject dataJsonObject = rootJson == null ? null : rootJson.optJSONObject(StringDecoder.decode(""));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return dataJsonObject;
    }

    /**
     * Wraps an array under a decoded key. Unlike getParamJsonObject there is no fallback: if put
     * throws, an empty object is returned and the array is lost.
     */
    public static JSONObject getParamJsonArray(JSONArray json) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), json);
        } catch (Exception e) {
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return jsonObject;
    }

    /**
     * Fetches the scene-ad service from ModuleService on every call and keeps no reference, so the
     * host getters always read the service's current net mode.
     */
    private static IModuleSceneAdService getService(){
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        for (int i = 0; i <10; i++) {}
        return service;
    }

}
