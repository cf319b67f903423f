/*
 * Gives subclasses header copying and a reflective way to build the type a response is parsed
 * into. dataType finds the T that the callback's class declares for IResponse<T>, and
 * getObjectType and getListType wrap it with fastjson's ParameterizedTypeImpl as ResponseBean<T>
 * or ResponseBean<List<T>>. The url passes through unchanged unless a subclass overrides buildUrl.
 */
package com.obraren.tool.network.core;

import com.alibaba.fastjson.util.ParameterizedTypeImpl;
import com.obraren.tool.network.response.IResponse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AdExtras;
import unnamed.RequestCall;

/** A network client: the url and headers of a request, and the ResponseBean type its callback wants. */
public abstract class BaseNetworkClient implements RequestOptions, RequestCall {

    @Override
    public abstract <T> RequestCall enqueue(AdExtras adExtras, IResponse<T> response);

    protected String buildUrl(String url) {
        return url;
    }

    protected Map<String, String> buildHeaders(HashMap<String, String> headers) {
        // Returns a new map, so later changes to the result leave the caller's map untouched; null
        // input gives an empty map.
        Map<String, String> result = new HashMap<>();
        if (headers != null) {
            result.putAll(headers);
        }
        return result;
    }

    protected ParameterizedType getObjectType(IResponse response) {
        // For example, a callback implementing IResponse<User> gives ResponseBean<User>.
        return new ParameterizedTypeImpl(new Type[]{dataType(response)}, null, ResponseBean.class);
    }

    protected ParameterizedType getListType(IResponse response) {
        Type type = dataType(response);
        // A T that is already a List is wrapped only once: IResponse<List<User>> and
        // IResponse<User> both give ResponseBean<List<User>>.
        if (type instanceof ParameterizedType && List.class.isAssignableFrom((Class<?>) ((ParameterizedType) type).getRawType())) {
            return new ParameterizedTypeImpl(new Type[]{type}, null, ResponseBean.class);
        }
        Type listType = new ParameterizedTypeImpl(new Type[]{type}, null, List.class);
        return new ParameterizedTypeImpl(new Type[]{listType}, null, ResponseBean.class);
    }

    private static Type dataType(IResponse response) {
        // A null callback parses data as Object.
        if (response == null) {
            return Object.class;
        }
        // Checks the interfaces each class declares directly, from the concrete class upward;
        // interfaces inherited through other interfaces are not searched.
        for (Class<?> c = response.getClass(); c != null; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == IResponse.class) {
                    Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                    // Type variables and wildcards fall back to Object, and so does a lambda
                    // callback, which carries no type argument at run time.
                    return arg instanceof Class || arg instanceof ParameterizedType ? arg : Object.class;
                }
            }
        }
        return Object.class;
    }
}
