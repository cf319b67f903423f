/*
 * Adds one more signature to an already built request header, computed by
 * EncodeUtils.signRequestBody over the header's full JSON text. It changes head in place, so it
 * must run last.
 */
package com.xm.ark.base.net;

import com.xm.ark.encode.EncodeUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求头校验：对已签名的公共头再做一次整体签名，放入头中
 */
public class SecureVerifier {

    public static void SecureVerifyAdHead(JSONObject head) throws JSONException {
        head.put(StringDecoder.decode(""), EncodeUtils.signRequestBody(head.toString()));
    }
}
