/*
 * Fluent builder that collects everything AbstractNetRequest copies in its constructor. The
 * context and queue come from the constructor, and every setter returns the builder so calls can
 * be chained. Setting a field again simply overwrites it. Subclasses implement build() to create
 * the concrete request.
 */
package com.xm.ark.base.net;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 网络请求构造器
 *
 * @param <T> 构造出的请求类型
 * @param <V> 成功回调的数据类型
 */
public abstract class AbstractNetRequestBuilder<T extends AbstractNetRequest, V> {

    protected JSONObject mRequestData;
    protected JSONArray mRequestArray;
    protected String mRequestUrl;
    protected Response.Listener<V> mListener;
    protected Response.ErrorListener mErrorListener;
    protected Context mContext;
    protected DefaultRetryPolicy mDefaultRetryPolicy;
    protected RequestQueue mRequestQueue;
    /**
     * Requests default to POST unless Method() is called.
     */
    protected int mMethod = Request.Method.POST;
    /**
     * Defaults to 0. The builder only stores this value; the concrete request decides how it is
     * used.
     */
    protected int mSuccessCode = 0;

    protected AbstractNetRequestBuilder(Context context, RequestQueue requestQueue) {
        mContext = context;
        mRequestQueue = requestQueue;
    }

    /**
     * Only used when no non-empty JsonArray is set, because transformJson prefers the array.
     */
    public AbstractNetRequestBuilder<T, V> Json(JSONObject val) {
        mRequestData = val;
        return this;
    }

    public AbstractNetRequestBuilder<T, V> JsonArray(JSONArray val) {
        mRequestArray = val;
        return this;
    }

    public AbstractNetRequestBuilder<T, V> Url(String val) {
        mRequestUrl = val;
        return this;
    }

    public AbstractNetRequestBuilder<T, V> Success(Response.Listener<V> val) {
        mListener = val;
        return this;
    }

    public AbstractNetRequestBuilder<T, V> Fail(Response.ErrorListener val) {
        mErrorListener = val;
        return this;
    }

    public AbstractNetRequestBuilder<T, V> retryPolicy(DefaultRetryPolicy retryPolicy) {
        mDefaultRetryPolicy = retryPolicy;
        return this;
    }

    public AbstractNetRequestBuilder<T, V> Method(int method) {
        mMethod = method;
        return this;
    }

    public AbstractNetRequestBuilder<T, V> SuccessCode(int val) {
        mSuccessCode = val;
        return this;
    }

    /**
     * The setters return the base builder type, so build() is where the concrete request type T is
     * recovered.
     */
    public abstract T build();
}
