/*
 * Issues three requests to paths resolved against the network layer's base URL through
 * CacheHelper, delivering each result to the supplied IResponse typed as an integer, a string or a
 * JSON object.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSONObject;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.CacheHelper;
import com.obraren.tool.network.NetworkUtils2;
import com.obraren.tool.network.response.IResponse;

public class NetworkApi {

    public static void fetchCount(IResponse<Integer> response) {
        CacheHelper.fetchValue(NetworkUtils2.prependBaseUrl(StringDecoder.decode(""))).execute(response);
		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
    }

    public static void fetchString(IResponse<String> response) {
        CacheHelper.fetchValue(NetworkUtils2.prependBaseUrl(StringDecoder.decode(""))).execute(response);
		if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
    }

    public static void fetchJson(String name, IResponse<JSONObject> response) {
        // The name argument is sent as the only request parameter; the other two fetches send
        // none.
        CacheHelper.fetchValue(NetworkUtils2.prependBaseUrl(StringDecoder.decode("")))
                .addParam(StringDecoder.decode(""), name)
                .execute(response);
		if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
    }
}
