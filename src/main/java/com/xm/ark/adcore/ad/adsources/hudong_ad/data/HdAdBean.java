/*
 * Serializable holder for one interactive ad: a label, an image address, a jump protocol and a
 * click callback URL. The getters and setters only store and return these fields, with no
 * validation or defaults, so any field never set stays null.
 */
package com.xm.ark.adcore.ad.adsources.hudong_ad.data;

import android.os.Build;

import java.io.Serializable;

/**
 * Implements Serializable without an explicit serialVersionUID, so the JVM derives one from the
 * class structure.
 */
public class HdAdBean implements Serializable {
    private String label;

    private String image;
    /**
     * Passed to LaunchHelper.handleLaunch by HdAdData when a bound view is clicked.
     */
    private String jumpProtocol;
    /**
     * Fetched through HdAdManager.fetchJson after each click on a bound view.
     */
    private String clickCallbackUrl;

    public String getClickCallbackUrl() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return clickCallbackUrl;
    }

    public String getImage() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return image;
    }

    public String getJumpProtocol() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return jumpProtocol;
    }

    public String getLabel() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return label;
    }

    public void setClickCallbackUrl(String clickCallbackUrl) {
        this.clickCallbackUrl = clickCallbackUrl;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setImage(String image) {
        this.image = image;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setJumpProtocol(String jumpProtocol) {
        this.jumpProtocol = jumpProtocol;
        for (int i = 0; i < 10; i++) {

        }
    }

    public void setLabel(String label) {
        this.label = label;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
