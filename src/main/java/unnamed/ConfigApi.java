/*
 * Each method builds a URL by passing a decoded path to NetworkUtils2.prependBaseUrl, runs a
 * CacheHelper request and hands the result to the given callback. The three state methods use
 * CacheHelper.getValue with a Boolean response. requestMyViewPopUps uses CacheHelper.fetchValue
 * with an ABTestMyViewPopUpsInfo response. The methods share no state and need no particular call
 * order.
 */
package unnamed;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.CacheHelper;
import com.obraren.tool.network.NetworkUtils2;
import com.obraren.tool.network.response.IResponse;
import com.quavafen.stepaward.business.net.bean.abtest.ABTestMyViewPopUpsInfo;

/**
 * 启动时的三个状态开关与“我的”页弹窗的 AB 配置：各自请求服务端接口，结果交给回调
 */
public class ConfigApi {

    public static void fetchFirstState(IResponse<Boolean> callback) {
        CacheHelper.getValue(NetworkUtils2.prependBaseUrl(StringDecoder.decode(""))).execute(callback);
    }

    public static void fetchSecondState(IResponse<Boolean> callback) {
        CacheHelper.getValue(NetworkUtils2.prependBaseUrl(StringDecoder.decode(""))).execute(callback);
    }

    public static void fetchThirdState(IResponse<Boolean> callback) {
        CacheHelper.getValue(NetworkUtils2.prependBaseUrl(StringDecoder.decode(""))).execute(callback);
    }

    public static void requestMyViewPopUps(IResponse<ABTestMyViewPopUpsInfo> callback) {
        CacheHelper.fetchValue(NetworkUtils2.prependBaseUrl(StringDecoder.decode(""))).execute(callback);
    }
}
