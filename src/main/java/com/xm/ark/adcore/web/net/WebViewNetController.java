/*
 * Sends the award request for web pages. fetchAward posts through BaseNetController with getTag()
 * as the tag and a decoded request path. It asks for the reply to be parsed as Award wrapped in
 * DataResponse, which then reaches the caller's callback. getFunName fills the base class hook
 * with a decoded constant.
 */
package com.xm.ark.adcore.web.net;

import android.content.Context;
import android.os.Build;

import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import unnamed.DataResponse;
import unnamed.ResponseCallback;

public class WebViewNetController extends BaseNetController {

    public WebViewNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        String decode
                = StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT
                ) {
            System.out.println("i am a java");
        }
        return decode;
    }

    public void fetchAward(ResponseCallback<DataResponse<Award>> responseCallback) {
        // The callback gets the parsed DataResponse<Award> once the post finishes.
        post(getTag(), StringDecoder.decode(""), Award.class, null, responseCallback);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
