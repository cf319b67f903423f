/*
 * Forwards the host Activity's lifecycle events to overridable no-op hooks. preDoShow binds a
 * lazily created observer to the activity through ActivityLifecycleHelper and drops any earlier
 * binding first. For listed source types, postDoShow unbinds once the ad's container view is
 * removed. The observer is created once and reused, so bind and unbind always refer to the same
 * instance.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleObserver;

import com.xm.ark.adcore.ad.controller.RemoveViewWatcher;
import com.xm.ark.adcore.ad.lifecycle.ActivityLifecycleHelper;
import com.xm.ark.adcore.ad.lifecycle.AutoUnregisterLifeObserver;
import com.xm.ark.adcore.global.AdSourceType;
import com.obraren.step_obraren.StringDecoder;

public abstract class LifeCycleLoader {
    /**
     * Fallback tag, used only when this object is not an AdLoader.
     */
    private String tag = StringDecoder.decode("");
    protected ActivityLifecycleHelper.LifecycleBinding observable;

    protected LifecycleObserver lifecycleObserver;

    /**
     * Each handler resolves the tag and then calls the matching hook; the observer below invokes
     * these handlers.
     */
    private void handlerOnCreate() {
        tag();
        String LOG_TAG = this + StringDecoder.decode("");
        onCreate();
    }

    private void handlerOnPause() {
        tag();
        String LOG_TAG = this + StringDecoder.decode("");
        onPause();
    }

    private void handlerOnResume() {
        tag();
        String LOG_TAG = this + StringDecoder.decode("");
        onResume();
    }

    private void handlerOnDestroy() {
        tag();
        String LOG_TAG = this + StringDecoder.decode("");
        onDestroy();
    }

    private void handlerOnStart() {
        tag();
        String LOG_TAG = this + StringDecoder.decode("");
        onStart();
    }

    private void handlerOnStop() {
        tag();
        String LOG_TAG = this + StringDecoder.decode("");
        onStop();
    }

    private String tag() {
        // AdLoader subclasses use their own AD_LOG_TAG instead of the fallback.
        if (this instanceof AdLoader) {
            return ((AdLoader) this).AD_LOG_TAG;
        }
        return tag;
    }

    /**
     * Empty defaults, so subclasses override only the lifecycle events they need.
     */
    protected void onCreate() {

    }

    protected void onDestroy() {

    }

    protected void onPause() {

    }

    protected void onResume() {

    }

    protected void onStart() {

    }

    protected void onStop() {

    }

    protected void postDoShow(ViewGroup mViewGroup, int adSourceId, AdSourceType[] specialEnableRemoveViewsAdSource) {
        checkAndRemoveInSpecialType(mViewGroup, adSourceId, specialEnableRemoveViewsAdSource);
    }

    protected void preDoShow(Activity activity) {
        reInitObservable(activity);
    }

    protected void checkAndRemoveInSpecialType(ViewGroup mViewGroup, int adSourceId, AdSourceType[] specialEnableRemoveViewsAdSource) {

        boolean typeBlock = false;

        // Linear scan that stops at the first type whose id matches. An empty array means no
        // removal watching.
        for (AdSourceType specialEnableRemoveViewsAdSource1 : specialEnableRemoveViewsAdSource) {
            if (specialEnableRemoveViewsAdSource1.getType() == adSourceId) {
                typeBlock = true;
                break;
            }
        }

        // A null container is skipped. Otherwise, removing the view from its parent unbinds the
        // lifecycle observer.
        if (typeBlock && mViewGroup != null) {
            RemoveViewWatcher.watchRemoval(mViewGroup, null, this::removeObserver);
        }
    }

    protected void reInitObservable(Activity activity) {
        // Unbinding first prevents the shared observer from staying bound to a previous activity.
        // A null or destroyed activity gets no new binding.
        removeObserver();

        if (activity != null && !activity.isDestroyed()) {
            observable = ActivityLifecycleHelper.bind(activity, getLifecycleObserver());
        }
    }

    protected void removeObserver() {
        if (observable != null) {
            String LOG_TAG = StringDecoder.decode("");
            observable.unbind(getLifecycleObserver());
        }
    }

    protected LifecycleObserver getLifecycleObserver() {
        // Lazy single instance: unbind must receive the exact object that was passed to bind.
        if (lifecycleObserver == null) {
            lifecycleObserver = new AutoUnregisterLifeObserver() {
                @Override
                public void onCreate() {
                    handlerOnCreate();
                }

                @Override
                public void onStart() {
                    handlerOnStart();
                }

                @Override
                public void onResume() {
                    handlerOnResume();
                }

                @Override
                public void onPause() {
                    handlerOnPause();
                }

                @Override
                public void onStop() {
                    handlerOnStop();
                }

                @Override
                public void onDestroy() {
                    handlerOnDestroy();
                }
            };
        }
        return lifecycleObserver;
    }
}
