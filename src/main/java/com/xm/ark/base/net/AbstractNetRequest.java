/*
 * Base for requests built by AbstractNetRequestBuilder. The constructor copies the builder's
 * fields. request() then builds a signed header string and a body, hands both to the subclass's
 * createRequest, and adds the result to the given Volley queue. Subclasses decide how the header
 * and body become a Volley Request.
 */
package com.xm.ark.base.net;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.xm.ark.encode.EncodeUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求基类：由构造器给出参数，请求时加上签名的公共头，交给 Volley 发出
 *
 * @param <T> 具体请求类型
 * @param <V> 成功回调的数据类型
 */
public abstract class AbstractNetRequest<T extends AbstractNetRequest, V> {

    protected JSONArray mRequestArray;
    protected JSONObject mRequestData;
    protected String mRequestUrl;
    protected Response.Listener<V> mListener;
    protected Response.ErrorListener mErrorListener;
    protected Context mContext;
    protected DefaultRetryPolicy mDefaultRetryPolicy;
    protected RequestQueue mRequestQueue;
    protected int mMethod;
    protected int mSuccessCode;

    protected AbstractNetRequest(AbstractNetRequestBuilder<T, V> builder) {
        mRequestData = builder.mRequestData;
        mRequestArray = builder.mRequestArray;
        mRequestUrl = builder.mRequestUrl;
        mListener = builder.mListener;
        mErrorListener = builder.mErrorListener;
        mContext = builder.mContext;
        mDefaultRetryPolicy = builder.mDefaultRetryPolicy;
        mRequestQueue = builder.mRequestQueue;
        mMethod = builder.mMethod;
        mSuccessCode = builder.mSuccessCode;
    }

    protected abstract Request<?> createRequest(String header, JSONObject body);

    /**
     * A JSONException while building the header is only printed. In that case nothing is queued
     * and neither listener is called.
     */
    public final void request() {
        try {
            String header = transformHeader();
            JSONObject body = transformJson();
            Request<?> request = createRequest(header, body);
            mRequestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected String transformHeader() throws JSONException {
        JSONObject phead = NetSeverUtils.getPheadJson(mContext);
        // Order matters here. The timestamp goes in first so the signFromJson value covers it, and
        // SecureVerifyAdHead then signs the whole header, including that signature.
        phead.put(StringDecoder.decode(""), System.currentTimeMillis());
        phead.put(StringDecoder.decode(""), EncodeUtils.signFromJson(phead));
        SecureVerifier.SecureVerifyAdHead(phead);
        return phead.toString();
    }

    protected JSONObject transformJson() {
        // A non-empty array body takes precedence over mRequestData; a null or empty array falls
        // back to the object.
        if (mRequestArray != null && mRequestArray.length() > 0) {
            return NetSeverUtils.getParamJsonArray(mRequestArray);
        }
        return NetSeverUtils.getParamJsonObject(mRequestData);
    }
}
