package com.qq.e.comm.util;


/** Stand-in for the Tencent GDT (Youlianghui) ad SDK class com.qq.e.comm.util.AdError: only the members this app calls; a plain ad. */
public class AdError {
    private final int code;
    private final String msg;

    public AdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMsg() {
        return msg;
    }
}
