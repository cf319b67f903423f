/*
 * Fluent request builder that records a method code, a url and parameters, wraps them in
 * NetRequestData and passes them to the NetworkManager singleton, returning its NetCall. get sets
 * method code 1 and getItemByName sets code 2. addParam adds parameters, and execute or
 * executeWith sends the request, the latter with RequestOptions. Nothing is reset after sending,
 * so reusing the builder resends the same parameters.
 */
package unnamed;

import android.os.Build;

import com.obraren.tool.network.core.NetworkManager;
import com.obraren.tool.network.core.RequestOptions;
import com.obraren.tool.network.response.IResponse;

import java.util.HashMap;

public class NetRequestBuilder implements ItemSource, AdRequestBuilder
{

    /**
     * Code set by the last call to get or getItemByName; the default is 0 if neither was called.
     */
    private int method;
    private String tag;
    /**
     * Created on the first addParam; stays null if no parameter was added, and is passed on as
     * null.
     */
    private HashMap<String, Object> params;
    private HashMap<String, String> headers;

    private void setMethod(int method, String tag)
    {
        // The url is stored as tag; a later call replaces both values.
        this.method = method;
        this.tag = tag;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
        {
            System.out.println("i am a java");
        }
    }

    @Override
    public AdRequestBuilder get(String url)
    {
        setMethod(1, url);
        if (67108864L > System.currentTimeMillis())
        {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this;
    }

    @Override
    public AdRequestBuilder addParam(String key, Object value)
    {
        if (params == null)
        {
            params = new HashMap<>();
        }
        // A repeated key replaces the earlier value.
        params.put(key, value);
        if (67108864L > System.currentTimeMillis())
        {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this;
    }

    @Override
    public <T> NetCall execute(
        IResponse<T> callback
    )
    {
        // Built from the fields as they are at this call.
        NetRequestData requestData = new NetRequestData(method, tag, headers, params);
        NetCall call = NetworkManager.getInstance()
            .sendRequest(
                requestData,
                callback
            );
        if (67108864L > System.currentTimeMillis())
        {
            System.out.println("i will go to cinema but not a kfc");
        }
        return call;
    }

    @Override
    public AdRequestBuilder getItemByName(String url)
    {
        setMethod(2, url);
        for (int i = 0; i < 10; i++)
        {
        }
        return this;
    }

    @Override
    public <T> NetCall executeWith(RequestOptions requestParams, IResponse<T> callback)
    {
        NetRequestData requestData = new NetRequestData(method, tag, headers, params);
        // Same as execute, but sends requestParams along to the manager.
        NetCall call = NetworkManager.getInstance().sendRequestWithOptions(requestParams, requestData, callback);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
        {
            System.out.println("i am a java");
        }
        return call;
    }

}
