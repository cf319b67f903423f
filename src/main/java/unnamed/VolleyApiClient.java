/*
 * Implements BaseNetworkClient on top of Volley. enqueue turns AdExtras into a JSON-body request
 * built from a method code, URL, body map and headers, and adds it to one static queue. Each
 * response is parsed with fastjson into a ResponseBean, and its data is passed to the IResponse
 * callback. Volley errors and parse failures both go through VolleyErrorHelper into a code and
 * message pair for onFailure. CommonApp must be ready before this class loads, because the static
 * queue is built from its context.
 */
package unnamed;

import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.quavafen.stepaward.base.utils.CommonApp;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.core.BaseNetworkClient;
import com.obraren.tool.network.core.ResponseBean;
import com.obraren.tool.network.response.IResponse;

import java.lang.reflect.ParameterizedType;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VolleyApiClient extends BaseNetworkClient {
    /**
     * Created once when the class is loaded and shared by every client instance.
     */
    public static RequestQueue requestQueue = Volley.newRequestQueue(CommonApp.getInstance().getContext());

    private final RequestQueue.RequestFilter requestFilter = new RequestQueue.RequestFilter() {
        @Override
        public boolean apply(Request<?> request) {
            return true;
        }
    };

    /**
     * A null callback drops the result, and only bean.data reaches onSuccess.
     */
    private <T> void deliverSuccess(IResponse<T> response, ResponseBean<T> bean) {
        if (response != null) {
            response.onSuccess(bean.data);
        }
    }

    private void parseAndDeliver(IResponse response, JSONObject object) {
        // 解析数据
        ParameterizedType type;
        try {
            // If the decoded field holds a JSONArray, the list generic type is used; otherwise the
            // object type is used, so an array payload is parsed as a list.
            boolean value = object.has(StringDecoder.decode("")) && object.get(StringDecoder.decode("")) instanceof JSONArray;
            type = value ? getListType(response) : getObjectType(response);
            ResponseBean<Object> responseBean = JSON.parseObject(object.toString(), type);
            deliverSuccess(response, responseBean);
        } catch (Exception e) {
            e.printStackTrace();
            deliverError(response, new ParseError());
        }
    }

    private <T> void deliverError(IResponse<T> response, VolleyError error) {
        if (response != null) {
            Pair<String, String> pair = com.obraren.tool.network.volley.VolleyErrorHelper.parseError(error);
            response.onFailure(pair.first, pair.second);
        }
    }

    private void onVolleyError(IResponse response, VolleyError error) {
        deliverError(response, error);
    }

    private JSONObject toJsonObject(HashMap<String, Object> object) {
        // A null map gives an empty object. Each entry is put separately, so one rejected value
        // skips only that key.
        JSONObject extra = new JSONObject();
        if (object != null) {
            for (String key : object.keySet()) {
                try {
                    extra.put(key, object.get(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return extra;
    }

    @Override
    public <T> RequestCall enqueue(AdExtras adExtras, IResponse<T> response) {

        final com.obraren.tool.network.volley.JsonBodyRequest request = new com.obraren.tool.network.volley.JsonBodyRequest(
                toVolleyMethod(adExtras.getCode()),
                buildUrl(adExtras.getMessage()),
                toJsonObject(adExtras.getObjectExtras()),
                buildHeaders(adExtras.getStringExtras()),
                object -> parseAndDeliver(response, object),
                error -> onVolleyError(response, error)
        );

        requestQueue.add(request);

        return this;
    }

    private int toVolleyMethod(int code) {
        int method;
        // Codes 1 to 4 map to GET, POST, PUT and DELETE; any other code, such as 0, becomes TRACE.
        switch (code) {
            case 1:
                method = Request.Method.GET;
                break;

            case 2:
                method = Request.Method.POST;
                break;

            case 3:
                method = Request.Method.PUT;
                break;

            case 4:
                method = Request.Method.DELETE;
                break;

            default:
                method = Request.Method.TRACE;
                break;
        }

        return method;
    }
}
