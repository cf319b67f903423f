/*
 * Requests the float-window A/B settings from an endpoint path joined to the base URL by
 * NetworkUtils2.prependBaseUrl and runs the request through CacheHelper.fetchValue, reporting the
 * outcome to the caller's IResponse.
 */
package com.quavafen.stepaward.business.ab.floatwindow;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.CacheHelper;
import com.obraren.tool.network.NetworkUtils2;
import com.obraren.tool.network.response.IResponse;

public class FloatWindowABLoader {

    public static void fetch(IResponse<FloatWindowABBean> response) {
        CacheHelper.fetchValue(NetworkUtils2.prependBaseUrl(StringDecoder.decode(""))).execute(response);
    }
}
