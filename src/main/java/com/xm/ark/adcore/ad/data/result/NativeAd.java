/*
 * Abstract base for a native ad that wraps an ad SDK object of type T. Subclasses supply the
 * content getters and the two doRegister hooks, and this class handles listener callbacks and view
 * registration. Click, show and show-failure events are posted to the UI thread through
 * ThreadUtils, and the listener is read only when each posted task runs. registerView with a
 * single view calls the single-view hook at once, then posts a list-based registration 200 ms
 * later on a main-looper Handler. Registration with a list cancels that pending post and runs the
 * list hook only on the first call. toJSONData collects the content getters into one JSON object.
 */
package com.xm.ark.adcore.ad.data.result;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xm.ark.R;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class NativeAd<T> {
    /**
     * Decoded once when the class loads and shared by all subclasses.
     */
    protected static final String DEFAULT_BTN_TEXT = StringDecoder.decode("");

    protected T mNativeAdObj;

    protected INativeAdRender render;

    protected IAdListener mAdListener;

    protected List<String> mImageUrlList;

    protected Handler handler;

    /**
     * Set by the first list-based registration, so doRegister(container, views) runs at most once
     * per instance.
     */
    private boolean hasCallRegisterNew;

    @Nullable
    public IAdListener getAdListener() {
        return mAdListener;
    }

    public NativeAd(T nativeAdObj, @Nullable IAdListener adListener) {
        this.mNativeAdObj = nativeAdObj;
        setAdListener(adListener);
        // Bound to the main looper, so the delayed fallback registration runs on the main thread
        // whatever thread called registerView.
        handler = new Handler(Looper.getMainLooper());
        hasCallRegisterNew = false;

    }

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract String getSource();

    public abstract String getSourceType();

    public abstract String getIconUrl();

    public abstract List<String> getImageUrlList();

    @DrawableRes
    public abstract int getAdTag();

    /**
     * Tag URL, download URL, package name and tag container return null by default; subclasses
     * override them when their SDK provides the value.
     */
    public String getAdTagUrl() {
        return null;
    }

    public String getDownloadUrl() {
        return null;
    }

    public String getPackageName() {
        return null;
    }

    public abstract boolean isIsApp();

    public abstract String getBtnText();

    protected ViewGroup getAdTagVG(ViewGroup container) {
        return null;
    }

    public abstract View getAdvancedView();

    public abstract void unRegisterView();

    /**
     * Protected so that subclasses can return a different id.
     */
    protected int getRenderTagKey() {
        return R.id.tag_native_render;
    }

    public void notifyAdClick() {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                // The null check runs inside the posted task, so a listener set or cleared before
                // the task runs decides what happens.
                if (mAdListener != null) {
                    mAdListener.onAdClicked();
                }
            }
        }, false);

    }


    public void notifyAdShow() {

        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (mAdListener != null) {
                    mAdListener.onAdShowed();
                }
            }
        }, false);
    }

    public void notifyAdShowFailed(final ErrorInfo errorInfo) {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (mAdListener != null) {
                    // Listeners that implement IAdListener2 receive the ErrorInfo; plain
                    // IAdListener listeners get the call with no arguments.
                    if (mAdListener instanceof IAdListener2) {
                        ((IAdListener2) mAdListener).onAdShowFailed(errorInfo);
                    } else {
                        mAdListener.onAdShowFailed();
                    }
                }
            }
        }, false);
    }

    public void registerView(@NonNull ViewGroup container, @NonNull View view) {
        doRegister(container, view);
        // Falls back to the list-based registration unless it is called within 200 ms
        handler.postDelayed(() -> {
            List<View> views = new ArrayList<>();
            views.add(view);
            // Wraps the single view in a one-element list. Example: registerView(c, v) at t=0 with
            // no other call leads to registerView(c, [v]) at t=200.
            registerView(container, views);
            StringDecoder.decode("");

        }, 200);
    }

    protected void doRegister(@NonNull ViewGroup container, @NonNull View view) {
    }

    public void registerView(@NonNull ViewGroup container, @NonNull List<View> views) {
        // Clears every pending task on this handler, including any fallback posted by earlier
        // single-view calls.
        handler.removeCallbacksAndMessages(null);
        if (!hasCallRegisterNew) {
            hasCallRegisterNew = true;
            // On the first call only, the list hook runs. Example: registerView(c, v) followed by
            // registerView(c, list) 100 ms later cancels the fallback and runs doRegister(c, list)
            // once; any later list call does nothing.
            doRegister(container, views);
        } else {
            StringDecoder.decode("");
        }
    }

    protected void doRegister(@NonNull ViewGroup container, @NonNull List<View> views) {
    }

    public void setAdListener(IAdListener adListener) {
        mAdListener = adListener;
    }

    public void setRender(INativeAdRender render) {
        this.render = render;
    }


    /**
     * Puts title, description, icon URL, image URLs as a JSON array, and button text under decoded
     * keys.
     */
    public JSONObject toJSONData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), getTitle());
            jsonObject.put(StringDecoder.decode(""), getDescription());
            jsonObject.put(StringDecoder.decode(""), getIconUrl());
            jsonObject.put(StringDecoder.decode(""), new JSONArray(getImageUrlList()));
            jsonObject.put(StringDecoder.decode(""), getBtnText());
        } catch (JSONException e) {
        }
        // If put throws JSONException, the object is returned holding only the keys added before
        // the failure.
        return jsonObject;
    }
}
