/*
 * Handles a launch request passed as a JSON string, and adds ad extras to Intents. handleLaunch
 * first reads an optional nested object to set a scene extra and a pending statistics extra, and
 * may start the main activity. It then tries two methods found by reflection, in order, and falls
 * back to LaunchChain when neither returns true. The reflection lookups run once when the class
 * loads; a failed lookup leaves its field null and that step is skipped.
 */
package com.xm.ark.adcore.core.launch;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.statistics.StatsReporter;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Method;

import org.json.JSONObject;

public class LaunchHelper {

    // 通过反射查找的拉起方法，找不到时为 null
    private static Method primaryLaunchMethod;
    /**
     * Tried only when the first method is null, throws, or returns false.
     */
    private static Method fallbackLaunchMethod;

    static {
        // Each lookup has its own try, so a failure in the first does not stop the second.
        // getMethod finds only public methods taking (Context, String). Because invoke later
        // passes null as the target, only a static method can succeed.
        try {
            Class<?> clazzSDK = Class.forName(StringDecoder.decode(""));
            Method openFundingMethod = clazzSDK.getMethod(StringDecoder.decode(""), Context.class, String.class);
            if (null != openFundingMethod) {
                primaryLaunchMethod = openFundingMethod;
            }
        } catch (Exception e) {
        }
        try {
            Class<?> clazzSDK = Class.forName(StringDecoder.decode(""));
            Method openFundingMethod = clazzSDK.getMethod(StringDecoder.decode(""), Context.class, String.class);
            if (null != openFundingMethod) {
                fallbackLaunchMethod = openFundingMethod;
            }
        } catch (Exception e) {
        }
    }

    /**
     * 向 intent 添加参数
     */
    public static void putExtras(Intent intent, String positionId, String adType) {
        // Does nothing when intent is null or positionId is empty. adType is added only when it is
        // non-empty, so it never appears without positionId.
        if (intent != null && !TextUtils.isEmpty(positionId)) {
            intent.putExtra(StringDecoder.decode(""), positionId);
            if (!TextUtils.isEmpty(adType)) {
                intent.putExtra(StringDecoder.decode(""), adType);
            }
            if (Math.floorDiv(12, 10) < 0){
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        if (67108864 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 向 intent 添加参数
     */
    public static void putJsonExtras(Intent intent, JSONObject jsonObject) {
        if (intent != null && jsonObject != null) {
            // optString returns an empty string for a missing key, so the extra is still put, with
            // an empty value.
            intent.putExtra(StringDecoder.decode(""), jsonObject.optString(StringDecoder.decode("")));
        }
        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }


    /**
     * A JSON parse error skips only the first phase. The launch attempts below still run with the
     * raw params.
     */
    public static void handleLaunch(Context context, String params) {
        //获取 string 中参数
        try {
            JSONObject jsonObject = new JSONObject(params);
            JSONObject adInfo = jsonObject.optJSONObject(StringDecoder.decode(""));
            if (adInfo != null) {
                String scene = adInfo.optString(StringDecoder.decode(""));
                if (!TextUtils.isEmpty(scene)){
                    // An empty scene leaves any earlier extra param unchanged.
                    AdSdkFacade.setExtraParam(scene);
                }
                StatsReporter.setPendingExtra(adInfo.optString(StringDecoder.decode("")));
                // Defaults to false, so the main activity is started only when the key is present
                // and true, and scene params give a main activity class.
                boolean injectStartup = adInfo.optBoolean(StringDecoder.decode(""), false);
                if (injectStartup && AdSdkFacade.getSceneParams() != null && AdSdkFacade.getSceneParams().getMainActivityClass() != null) {
                    Intent intent = new Intent(context, AdSdkFacade.getSceneParams().getMainActivityClass());
                    // NEW_TASK lets startActivity work when context is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        } catch (Exception e) {
        }


        boolean action = false;
        try {
            if (primaryLaunchMethod != null) {
                // The result is cast and unboxed. A null or non-boolean return throws, the catch
                // swallows it, and action stays false, so the next step still runs.
                action = (boolean) primaryLaunchMethod.invoke(null, context, params);
            }
        } catch (Exception e) {
        }

        if (!action) {
            try {
                if (fallbackLaunchMethod != null) {
                    action = (boolean) fallbackLaunchMethod.invoke(null, context, params);
                }
            } catch (Exception e) {
            }
        }

        // LaunchChain's result is not used. handleLaunch returns nothing either way.
        if (!action) {
            LaunchChain.launch(context, params);
        }
        if (67108864 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
