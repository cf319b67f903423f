package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.alibaba.fastjson.JSONObject;
import com.android.model.bean.GroupInfoBean;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.net.NetUtil;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.CacheHelper;
import com.obraren.tool.network.NetworkUtils2;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.MmkvStore;

import java.util.List;
import java.util.Random;

import org.json.JSONException;

public class ApiClient {
    private static ApiClient instance;

    private ApiClient() {
    }

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    public void fetchConfig(IResponse<JSONObject> callback) {
        CacheHelper.getValue(NetworkUtils2.prependBaseUrl(StringDecoder.decode(""))).execute(callback);
    }

    public void fetchSettings(IResponse<JSONObject> callback) {
        CacheHelper.getValue(NetworkUtils2.prependBaseUrl(StringDecoder.decode(""))).execute(callback);
    }

    public void fetchGroupList(IResponse<List<GroupInfoBean>> callback) {
        CacheHelper.getValue(NetworkUtils2.prependBaseUrl(StringDecoder.decode(""))).execute(callback);
    }

    public void fetchStatus(IResponse<Boolean> callback) {
        CacheHelper.getValue(NetworkUtils2.prependBaseUrl(StringDecoder.decode(""))).execute(callback);
    }

    public void reportEvent(boolean isSuccess, String postData, boolean cache, IResponse<Object> callback) {
        org.json.JSONObject postRawData = new org.json.JSONObject();
        try {
            postRawData.put(StringDecoder.decode(""), postData);
            postRawData.put(StringDecoder.decode(""), isSuccess);
            postRawData.put(StringDecoder.decode(""), System.currentTimeMillis());
            int type = cache ? 0 : 1;
            postRawData.put(StringDecoder.decode(""), type);
            String rawData = postRawData.toString();
            String token = AdSdkFacade.signRequest(rawData);
            CacheHelper.fetchValue(NetworkUtils2.prependBaseUrl(StringDecoder.decode("")))
                    .addParam(StringDecoder.decode(""), token).execute(callback);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void postLog(String logData) {
        CacheHelper.fetchValue(NetworkUtils2.prependBaseUrl(StringDecoder.decode(""))).addParam(StringDecoder.decode(""), logData).execute(new IResponse<JSONObject>() {

            @Override
            public void onSuccess(JSONObject data) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            @Override
            public void onFailure(String message, String code) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        });
    }


    public void fetchByKey(String key, IResponse<JSONObject> callback) {
        CacheHelper.getValue(NetworkUtils2.prependBaseUrl(StringDecoder.decode("") + key)).execute(callback);
    }

    // Device checking and reporting
    public void collectDeviceInfo(Context context, Action<kotlin.Unit> callback) {
        boolean simState =false;
        TelephonyManager tm = ((TelephonyManager) context.getSystemService(StringDecoder.decode("")));
        if (tm != null) {
            simState = tm.getSimState() != TelephonyManager.SIM_STATE_UNKNOWN && tm.getSimState() != TelephonyManager.SIM_STATE_ABSENT;
        }
        Random random = new Random();
        int adb = -1;
        try {
            adb = Settings.Global.getInt(context.getContentResolver(), StringDecoder.decode(""));

        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        boolean n = ProviderRouter.getInstance().getPushService().isNotificationEnabled();
        boolean l = ProviderRouter.getInstance().getPushService().isPushRegistered();
        CacheHelper.fetchValue(NetworkUtils2.prependBaseUrl(StringDecoder.decode(""))).addParam(StringDecoder.decode(""), NetUtil.isVPN() ? StringDecoder.decode("") : StringDecoder.decode("")).addParam(StringDecoder.decode(""), Machine.isOpenDevelopmentSettings(context) ? StringDecoder.decode("") :StringDecoder.decode("")).addParam(StringDecoder.decode(""), Machine.isOpenUsbDebug(context) ? StringDecoder.decode("") :StringDecoder.decode("")).addParam(StringDecoder.decode(""), String.valueOf(random.nextInt(2))).addParam(StringDecoder.decode(""), String.valueOf(random.nextInt(2))).addParam(StringDecoder.decode(""), String.valueOf(random.nextInt(2))).addParam(StringDecoder.decode(""), simState ? StringDecoder.decode("") : StringDecoder.decode("")).addParam(StringDecoder.decode(""), n ? StringDecoder.decode("") : StringDecoder.decode("")).addParam(StringDecoder.decode(""), l ? StringDecoder.decode("") : StringDecoder.decode("")).addParam(StringDecoder.decode(""),adb== 1?StringDecoder.decode(""): StringDecoder.decode("")).execute(
                new IResponse<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        if (callback != null) {
                            callback.invoke();
                        }
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        if (callback != null) {
                            callback.invoke();
                        }
                    }
                });
    }

    public void submitRecord(boolean n, String bool, IResponse<JSONObject> callback) {
        CacheHelper.fetchValue(NetworkUtils2.prependBaseUrl(StringDecoder.decode("")))
                .addParam(StringDecoder.decode(""), bool).addParam(StringDecoder.decode("")
                        , n).addParam(StringDecoder.decode(""), DeviceIdProvider.getDeviceId()).execute(callback);
    }

    // Requests only while no value has been stored yet
    public void initDeviceOnce() {
        long init = MmkvStore.getLong(StringDecoder.decode(""));
        if (init == 0) {
            CacheHelper.getValue(NetworkUtils2.prependBaseUrl(StringDecoder.decode("")))
             .execute(new IResponse<JSONObject>() {

                @Override
                public void onSuccess(JSONObject data) {
                }

                @Override
                public void onFailure(String message, String code) {
                    StringDecoder.decode("");
                }
            });
        }

    }

    public void fetchFlag(IResponse<Boolean> callback) {
        CacheHelper.getValue(NetworkUtils2.prependBaseUrl(StringDecoder.decode("")))
                        .execute(callback);
    }

    public void fetchInfo(IResponse<JSONObject> callback) {
        CacheHelper.getValue(NetworkUtils2.prependBaseUrl(StringDecoder.decode("")))
                        .execute(callback);
    }
}
