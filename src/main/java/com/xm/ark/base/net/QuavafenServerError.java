/*
 * Carries a business-level failure that the server reports inside a successful HTTP reply. It is a
 * VolleyError, so it travels through Volley's error listener. The JSON request classes fill in its
 * code and message from the reply envelope.
 */
package com.xm.ark.base.net;

import android.os.Build;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

public class QuavafenServerError extends VolleyError {
    /**
     * Defaults to 0 and changes only through setStatus.
     */
    private int mStatus;
    private String mMessage;
    private int mErrorCode;

    public QuavafenServerError() {

    }

    public QuavafenServerError(NetworkResponse response) {
        super(response);
    }

    public QuavafenServerError(String exceptionMessage, Throwable reason) {
        super(exceptionMessage, reason);
    }

    public QuavafenServerError(String exceptionMessage) {
        super(exceptionMessage);
    }

    public QuavafenServerError(Throwable cause) {
        super(cause);
    }

    public int getErrorCode() {
        int mErrorCode = this.mErrorCode;

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("code to eat roast chicken");
        }
        return mErrorCode;
    }

    /**
     * Returns only the field set by setMessage and ignores any message passed to the superclass
     * constructors. An instance built from a string or a cause therefore reports null until
     * setMessage is called.
     */
    @Override
    public String getMessage() {
        String mMessage = this.mMessage;
        for (int i = 0; i < 10; i++) ;
        return mMessage;
    }

    public int getStatus() {
        int mStatus = this.mStatus;

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("i am a java");
        }
        return mStatus;
    }

    public void setErrorCode(int mErrorCode) {
        this.mErrorCode = mErrorCode;

        if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setMessage(String mMessage) {
        this.mMessage = mMessage;

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("code to eat roast chicken");
        }
    }

    public void setStatus(int mStatus) {
        this.mStatus = mStatus;

        if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
        }
    }
}
