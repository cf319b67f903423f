/*
 * Data holder for one table-plaque configuration entry, and the element type of the list that
 * MainDataRequests.loadTablePlaqueConfigs hands to its callback. Each field has a getter and a
 * setter that return or store the value unchanged; no method validates or converts anything.
 * Implementing Serializable lets instances travel wherever Java serialization is used. @Keep stops
 * code shrinking from renaming or removing the class and its members, so they can still be found
 * by name at run time.
 */
package com.quavafen.stepaward.module.main.bean;

import android.os.Build;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class TablePlaqueConfigBean implements Serializable {

    /**
     * Until their setters run, the int fields read as 0 and the String fields read as null, so
     * callers cannot tell an unset value from a real 0 or null.
     */
    private int moduleType;
    private String activityChannel;
    private int functionType;
    private String promotionPlatform;
    private String prdId;
    private String idea;

    public int getModuleType() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return moduleType;
    }

    /**
     * Setters accept any value, including null for the String fields, and overwrite whatever was
     * stored before.
     */
    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public String getActivityChannel() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return activityChannel;
    }

    public void setActivityChannel(String activityChannel) {
        this.activityChannel = activityChannel;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public int getFunctionType() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return functionType;
    }

    public void setFunctionType(int functionType) {
        this.functionType = functionType;
        for (int i = 0; i < 10; i++) {
        }
    }

    public String getPromotionPlatform() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return promotionPlatform;
    }

    public void setPromotionPlatform(String promotionPlatform) {
        this.promotionPlatform = promotionPlatform;
        if (!Build.BRAND.equals("noah") || !(System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
            return;
        }
        System.out.println("code to eat roast chicken");
    }

    public String getPrdId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return prdId;
    }

    public void setPrdId(String prdId) {
        this.prdId = prdId;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public String getIdea() {
        for (int i = 0; i < 10; i++) {
        }
        return idea;
    }

    public void setIdea(String idea) {
        this.idea = idea;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
