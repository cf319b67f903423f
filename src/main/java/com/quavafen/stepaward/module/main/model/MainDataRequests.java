/*
 * Static entry points for the main module's remote data. Each method builds a full address by
 * prepending the base URL to a decoded path, gets a request from CacheHelper.fetchValue, and
 * executes it with the caller's callback. The class holds no state, and every method returns void,
 * so results reach the caller only through the callback's typed response.
 */
package com.quavafen.stepaward.module.main.model;

import com.quavafen.stepaward.business.net.bean.guide.GuideRewardInfo;
import com.quavafen.stepaward.module.main.bean.MainTabBean;
import com.quavafen.stepaward.module.main.bean.TablePlaqueConfigBean;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.CacheHelper;
import com.obraren.tool.network.NetworkUtils2;
import com.obraren.tool.network.response.IResponse;

import java.util.List;

public class MainDataRequests {
    /**
     * The callback's type parameter declares the result as a list of MainTabBean.
     */
    public static void loadMainTabs(IResponse<List<MainTabBean>> callback) {
        CacheHelper.fetchValue(NetworkUtils2.prependBaseUrl(StringDecoder.decode("")))
                .execute(callback);
        for (int i = 0; i < 10; i++) {
        }
    }

    public static void loadGuideReward(IResponse<GuideRewardInfo> callback) {
        CacheHelper.fetchValue(NetworkUtils2.prependBaseUrl(StringDecoder.decode("")))
                .execute(callback);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Built the same way as loadGuideReward and delivers the same GuideRewardInfo type to its
     * callback.
     */
    public static void loadGuideRewardAgain(IResponse<GuideRewardInfo> callback) {
        CacheHelper.fetchValue(NetworkUtils2.prependBaseUrl(StringDecoder.decode("")))
                .execute(callback);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /**
     * Delivers TablePlaqueConfigBean entries to the callback as a list.
     */
    public static void loadTablePlaqueConfigs(IResponse<List<TablePlaqueConfigBean>> callback) {
        CacheHelper.fetchValue(NetworkUtils2.prependBaseUrl(StringDecoder.decode("")))
                .execute(callback);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
