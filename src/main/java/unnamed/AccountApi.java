/*
 * Builds the account requests: each method joins a decoded path onto the base URL with
 * NetworkUtils2, gets a request builder from CacheHelper.fetchValue, may add form parameters, and
 * passes the caller's IResponse to execute. Results arrive only through that callback, and the
 * methods keep no state between calls.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSONObject;
import com.quavafen.stepaward.business.net.bean.account.Cash;
import com.quavafen.stepaward.business.net.bean.account.LoginResultBean;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.CacheHelper;
import com.obraren.tool.network.NetworkUtils2;
import com.obraren.tool.network.response.IResponse;

import java.util.Set;

/**
 * 涉及到个人账号信息进行的接口
 */
public class AccountApi {

    /**
     * Both keys are decoded once, when the class is initialized, and are not read by any method
     * here.
     */
    public static final String keyOne = StringDecoder.decode("");
    public static final String keyTwo = StringDecoder.decode("");


    /**
     * 获取用户信息
     */
    public static void getUserInfo(IResponse<UserInfo> callback) {
        String url = NetworkUtils2.prependBaseUrl(StringDecoder.decode(""));
        CacheHelper.fetchValue(url)
                .execute(callback);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 获取提现页需要的信息
     */
    public static void getCash(IResponse<Cash> callback) {
        String url = NetworkUtils2.prependBaseUrl(StringDecoder.decode(""));
        CacheHelper.fetchValue(url)
                .execute(callback);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 根据传入的参数登录账号
     */
    public static void login(JSONObject params, IResponse<LoginResultBean> callback) {
        // Only this method decodes the path into a separate variable; it is joined to the base URL
        // on the next step.
        final String url = StringDecoder.decode("");

        String postUrl = NetworkUtils2.prependBaseUrl(url);

        AdRequestBuilder adRequestBuilder = CacheHelper.fetchValue(postUrl);

        // Every top-level entry of params becomes one parameter, in keySet order, with its value
        // converted by getString; an empty params object sends the request with no fields.
        Set<String> keys = params.keySet();

        for (String key : keys) {
            adRequestBuilder.addParam(key,params.getString(key));
        }

        // Runs only after the loop, so every parameter is on the builder before the request is
        // sent.
        adRequestBuilder.execute(callback);
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * The two arguments are sent, in this order, as values under two decoded field names; the
     * callback is a raw IResponse, so the result type is not checked.
     */
    public static void postWithParams(String paramName1,String paramName2,IResponse callback) {
        String url = NetworkUtils2.prependBaseUrl(StringDecoder.decode(""));
        CacheHelper.fetchValue(url)
                .addParam(StringDecoder.decode(""),paramName1)
                .addParam(StringDecoder.decode(""),paramName2)
                .execute(callback);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

}
