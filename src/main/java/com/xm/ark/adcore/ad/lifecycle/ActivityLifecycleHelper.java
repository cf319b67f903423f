/*
 * Attaches a lifecycle observer to any Activity. If the activity is a LifecycleOwner, its own
 * Lifecycle is used. Otherwise a LifecycleRegistry is created and driven from Application activity
 * callbacks that are filtered to that one activity. The returned LifecycleBinding owns the
 * registration, and unbind removes the observer and any callbacks it registered.
 */
package com.xm.ark.adcore.ad.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * 把观察者绑定到一个 Activity 的生命周期（非 LifecycleOwner 的 Activity 由应用的回调驱动）
 */
public final class ActivityLifecycleHelper {

    private ActivityLifecycleHelper() {
    }

    public static LifecycleBinding bind(Activity activity, LifecycleObserver observer) {
        LifecycleBinding binding;
        if (activity instanceof LifecycleOwner) {
            binding = new LifecycleBinding(((LifecycleOwner) activity).getLifecycle(), null);
        } else {
            binding = new LifecycleBinding(null, activity);
        }
        // The observer is added after the binding has set its state. A LifecycleRegistry replays
        // the earlier events to a newly added observer, so it still receives ON_CREATE, ON_START
        // and, if reached, ON_RESUME.
        binding.lifecycle.addObserver(observer);
        return binding;
    }

    /**
     * 一次绑定：可解绑其观察者
     */
    public static final class LifecycleBinding implements LifecycleOwner {
        private final Lifecycle lifecycle;
        /**
         * Only set in the non-owner case. Null means there is nothing to unregister from the
         * Application.
         */
        private Application.ActivityLifecycleCallbacks callbacks;
        private Application application;

        LifecycleBinding(Lifecycle ownerLifecycle, Activity activity) {
            if (ownerLifecycle != null) {
                lifecycle = ownerLifecycle;
                return;
            }
            LifecycleRegistry registry = new LifecycleRegistry(this);
            lifecycle = registry;
            // The activity already exists when bind is called, so the registry is moved to STARTED
            // at once. It goes on to RESUMED only if the activity has a window with focus, which
            // stands in for being in the foreground.
            registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
            if (activity.getWindow() != null && activity.hasWindowFocus()) {
                registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
            }
            application = activity.getApplication();
            callbacks = new ActivityCallbacks(activity, registry);
            // From here on, real activity callbacks keep the registry in step with this activity.
            application.registerActivityLifecycleCallbacks(callbacks);
        }

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return lifecycle;
        }

        public void unbind(LifecycleObserver observer) {
            lifecycle.removeObserver(observer);
            // Callbacks is nulled after unregistering, so a second unbind does not unregister
            // again. In the LifecycleOwner case it is always null, and unbind only removes the
            // observer.
            if (callbacks != null) {
                application.unregisterActivityLifecycleCallbacks(callbacks);
                callbacks = null;
            }
        }
    }

    private static final class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
        private final Activity activity;
        private final LifecycleRegistry registry;

        ActivityCallbacks(Activity activity, LifecycleRegistry registry) {
            this.activity = activity;
            this.registry = registry;
        }

        private void on(Activity a, Lifecycle.Event event) {
            // Comparing by identity ignores callbacks for every other activity in the application.
            if (a == activity) {
                registry.handleLifecycleEvent(event);
            }
        }

        /**
         * Created and save-state callbacks are ignored, because the registry was already moved to
         * CREATED when the binding was made.
         */
        @Override
        public void onActivityCreated(@NonNull Activity a, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(@NonNull Activity a) {
            on(a, Lifecycle.Event.ON_START);
        }

        @Override
        public void onActivityResumed(@NonNull Activity a) {
            on(a, Lifecycle.Event.ON_RESUME);
        }

        @Override
        public void onActivityPaused(@NonNull Activity a) {
            on(a, Lifecycle.Event.ON_PAUSE);
        }

        @Override
        public void onActivityStopped(@NonNull Activity a) {
            on(a, Lifecycle.Event.ON_STOP);
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity a, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity a) {
            if (a == activity) {
                registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
                // Once destroyed, the callbacks unregister themselves, so the application stops
                // forwarding events for a dead activity even if unbind is never called.
                a.getApplication().unregisterActivityLifecycleCallbacks(this);
            }
        }
    }
}
