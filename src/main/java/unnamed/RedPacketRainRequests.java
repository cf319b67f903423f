/*
 * Static helpers that send requests to URLs built by prefixing the base URL to decoded paths, and
 * pass the responses to the given IResponse callback.
 */
package unnamed;

import static com.obraren.step_obraren.StringDecoder.decode;

import com.quavafen.stepaward.module.redpacket_rain.model.bean.RespAwardInfo;
import com.quavafen.stepaward.module.redpacket_rain.model.bean.RespDouble;
import com.obraren.tool.network.CacheHelper;
import com.obraren.tool.network.NetworkUtils2;
import com.obraren.tool.network.response.IResponse;

/**
 * 红包雨相关网络请求
 */
public class RedPacketRainRequests {
    /**
     * 获取奖励信息
     *
     * @param response  回调
     */
    public static void fetchAwardInfo(int awardType, IResponse<RespAwardInfo> response) {
        // awardType is sent as the only request parameter.
        CacheHelper.fetchValue(NetworkUtils2.prependBaseUrl(decode("")))
                .addParam(decode(""), awardType)
                .execute(response);
    }

    /**
     * 获取双倍奖励
     *
     * @param response 回调
     */
    public static void fetchDoubleAward(IResponse<RespDouble> response) {
        // Sends no parameters; the result goes only to the callback.
        CacheHelper.fetchValue(NetworkUtils2.prependBaseUrl(decode("")))
                .execute(response);
    }
}
