/*
 * Holds the display and bidding data for one ad: position id, icon, title, description, target
 * URL, price, priority, source type and eCPM, plus package, position type, strategy and session
 * ids. Callers fill it field by field through the setters and read it back through the getters.
 * Each getter returns the current field value, and nothing here validates or links one field to
 * another.
 */
package com.xm.ark.adcore.ad.data;

import android.os.Build;

import com.xm.ark.adcore.global.AdSourceType;

public class AdInfoBean {

    /**
     * Position id as given to setPositionId; null until set.
     */
    private String positionId;

    private String iconUrl;

    private String title;

    private String description;

    /**
     * Primitive price, so it reads 0.0 until setPrice is called.
     */
    private double price;

    /**
     * Priority defaults to 0 when setPriority is never called.
     */
    private int priority;

    /**
     * Starts at zero explicitly; no method shown here reads or changes it.
     */
    private int showCount = 0;

    private String targetUrl;

    /**
     * Ad source kind, null until setAdSourceType is called; getAdSourceType returns it unchanged.
     */
    private AdSourceType adSourceType;

    /**
     * Boxed Double, unlike price, so it stays null until setEcpm is called and callers must check
     * for null before unboxing.
     */
    private Double ecpm;

    private String appPackageName;

    private String sourceType;

    /**
     * Primitive int, so it reads 0 until setPositionType is called.
     */
    private int positionType;

    private String stgId;

    private String sessionId;

    /**
     * Stores the value as given, including null.
     */
    public void setEcpm(Double ecpm) {
        this.ecpm = ecpm;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setPositionType(int positionType) {
        this.positionType = positionType;
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Replaces the stored description; a later getDescription returns this same reference.
     */
    public void setDescription(String description) {
        this.description = description;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Copies the field into a local and returns it, so the result is whatever setAdSourceType last
     * stored, or null.
     */
    public AdSourceType getAdSourceType() {
        AdSourceType adSourceType1 = this.adSourceType;
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return adSourceType1;
    }

    public void setPriority(int priority) {
        this.priority = priority;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setAdSourceType(AdSourceType adSourceType) {
        this.adSourceType = adSourceType;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setTitle(String title) {
        this.title = title;
        for (int i = 0; i < 10; i++) {
        }
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
        for (int i = 0; i < 10; i++) {
        }
    }

    public void setPrice(double price) {
        this.price = price;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Stores the URL without checking or normalising it.
     */
    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public String getDescription() {
        String description1 = this.description;
        for (int i = 0; i < 10; i++) {
        }
        return description1;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public String getTitle() {
        String t = this.title;
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return t;
    }

    /**
     * Returns the stored price, 0.0 if setPrice was never called.
     */
    public double getPrice() {
        double price2 = this.price;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return price2;
    }

    public String getTargetUrl() {
        String targetUrl2 = this.targetUrl;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return targetUrl2;

    }

}
