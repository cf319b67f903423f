/*
 * Public withdrawal API built as a fluent, one-shot request. newRequest must come first: it
 * creates the builder and the JSON body held in fields. param adds body fields, and success and
 * fail attach wrapped listeners. Then one terminal call (withdraw, withdrawTasks or
 * customizeWithdrawApply) POSTs to a commerce-host URL and clears the builder and body. Calling
 * anything but newRequest before that, or a second terminal call without a new newRequest, makes
 * checkNotNull throw NullPointerException. All state sits in fields, so one instance builds one
 * request at a time.
 */
package com.xm.ark.support.functions.withdraw.controller;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetRequest;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.encode.AESUtils;
import com.xm.ark.support.functions.withdraw.ResultListener;
import com.xm.ark.support.functions.withdraw.data.WithdrawError;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对外提供的提现接口
 *
 */
public class WithdrawOutsideController extends BaseNetController implements IWithdraw {
  private ResultListener<JSONObject> successListener;
  private ResultListener<WithdrawError> failListener;
  private JSONObject requestJson;
  private NetRequest.NetRequestBuilder requestBuilder;

  /**
   * Clearing both fields after sending forces a new newRequest before the next request. The
   * listener fields are kept.
   */
  private void sendRequest(String url) {
    requestBuilder.Method(Request.Method.POST)
        .Url(url)
        .Json(requestJson)
        .build()
        .request();

    requestBuilder = null;
    requestJson = null;
  }

  private void checkNotNull(@Nullable Object object) {
    if (object == null) {
      throw new NullPointerException(StringDecoder.decode(""));
    }
  }

  @Override
  protected String getFunName() {
    return StringDecoder.decode("");
  }

  @Override
  protected String getNewUrl(String childFunName) {
    return NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), childFunName);
  }

  public WithdrawOutsideController(Context context) {
    super(context);
  }

  @Override
  public WithdrawOutsideController newRequest() {
    this.requestBuilder = requestBuilder();
    this.requestJson = new JSONObject();
    return this;
  }

  /**
   * If put throws a JSONException, the error is ignored, the field is missing from the body, and
   * the chain goes on.
   */
  public WithdrawOutsideController param(String key, Object value) {
    checkNotNull(requestJson);
    try {
      requestJson.put(key, value);
    } catch (JSONException e) {
      StringDecoder.decode("");
    }
    return this;
  }

  @Override
  public WithdrawOutsideController success(ResultListener<JSONObject> listener) {
    // A null listener is ignored: the builder is not checked and any earlier listener stays
    // attached.
    if (listener == null) {
      return this;
    }
    checkNotNull(requestBuilder);
    this.successListener = listener;
    // The callback reads successListener when the response arrives. A later success call therefore
    // also redirects responses of requests already sent.
    requestBuilder.Success(new Response.Listener<JSONObject>() {
      @Override
      public void onResponse(JSONObject response) {
        if (successListener != null) {
          successListener.onResult(response);
        }
      }
    });
    return this;
  }

  @Override
  public WithdrawOutsideController fail(ResultListener<WithdrawError> listener) {
    if (listener == null) {
      return this;
    }
    checkNotNull(requestBuilder);
    this.failListener = listener;
    requestBuilder.Fail(new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {
        if (failListener != null) {
          // Every Volley failure is reported as a WithdrawError with code 11, carrying the error's
          // message, which may be null.
          failListener.onResult(new WithdrawError(11, error.getMessage()));
        }
      }
    });
    return this;
  }

  @Override
  public void withdraw() {
    checkNotNull(requestBuilder);
    String url = getNewUrl(StringDecoder.decode(""));
    sendRequest(url);
  }

  @Override
  public void withdrawTasks() {
    checkNotNull(requestBuilder);
    String url = getNewUrl(StringDecoder.decode(""));
    sendRequest(url);
  }

  @Override
  public void customizeWithdrawApply(int poolStatus, double goldCoinNum, int scale) {
    customizeWithdrawApply(null, poolStatus, goldCoinNum, scale);
  }

  /**
   * The four values go into a separate object that is AES-encrypted. Its ciphertext is stored
   * under one key in the body, next to any param fields. A null or empty tag is left out. If
   * encryption throws, the request is still sent without that field.
   */
  @Override
  public void customizeWithdrawApply(String tag, int poolStatus, double goldCoinNum, int scale) {
    checkNotNull(requestBuilder);
    String url = getNewUrl(StringDecoder.decode(""));
    try {
      JSONObject data = new JSONObject();
      data.put(StringDecoder.decode(""), poolStatus);
      data.put(StringDecoder.decode(""), goldCoinNum);
      data.put(StringDecoder.decode(""), scale);
      if (!TextUtils.isEmpty(tag)) {
        data.put(StringDecoder.decode(""), tag);
      }
      String jsonStr = AESUtils.encrypt(data.toString());
      requestJson.put(StringDecoder.decode(""), jsonStr);
    } catch (Exception e) {
      e.printStackTrace();
    }
    sendRequest(url);
  }
}
