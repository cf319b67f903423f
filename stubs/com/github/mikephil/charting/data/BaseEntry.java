package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

/** Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.1.0, not served): only the members the app calls. */
public abstract class BaseEntry {
    private float y;
    private Object data;
    private Drawable icon;

    public BaseEntry() {
    }

    public BaseEntry(float y) {
        this.y = y;
    }

    public BaseEntry(float y, Object data) {
        this.y = y;
        this.data = data;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public Object getData() {
        return data;
    }
}
