/*
 * Mutable pair of an integer code and a message. Instances come from either constructor, and the
 * setters can change them later.
 */
package com.xm.ark.adcore.core.bean;

import android.os.Build;

import androidx.annotation.Keep;

import com.obraren.step_obraren.StringDecoder;

@Keep
public class ErrorInfo {

    @Keep private String message;
    @Keep private int code;

    /**
     * Leaves code at 0 and message null until the setters run.
     */
    public ErrorInfo() {

    }

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Keep
    public int getCode() {
        int code = this.code;
        if (67108864 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return code;
    }

    @Keep
    public void setCode(int code) {
        this.code = code;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    @Keep
    public String getMessage() {
        String message = this.message;
        if (67108864 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return message;
    }

    @Keep
    public void setMessage(String message) {
        this.message = message;
        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Prints the code first and then the message. The output ends with a quote and a closing brace
     * right after the message, so a null message shows as null'}.
     */
    @Override
    public String toString() {
        return StringDecoder.decode("") + code + StringDecoder.decode("") + message + "'}";
    }
}
