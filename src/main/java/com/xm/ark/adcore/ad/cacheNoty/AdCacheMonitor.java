/*
 * Keeps a shared list of listeners that want to know when a cached ad is taken for showing, and
 * runs a repeating one-minute timer that asks the dispatcher to check the ad cache. Calls to
 * register made before onForeground has run are parked in a pending list. processPending replays
 * them once onForeground has set the registered flag and subscribed this instance to EventBus.
 * Registration posts a BoolFlag that checkStartEvent receives on the main thread to start or stop
 * the timer. Ready ads come back through onCacheReady: each is marked used, listeners are told on
 * the UI thread, and the take is reported.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.core.manager.ProcessLifecycleObserver;
import com.xm.ark.adcore.global.AdPositionType;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdConfigCache;
import unnamed.AdEvent;
import unnamed.AdStatisticsReporter2;
import unnamed.CachedAd;

public class AdCacheMonitor implements AdEvent, CacheReadyListener {
    /**
     * Copy-on-write, so the loop in notifyListeners walks a snapshot even if listeners are added
     * or removed meanwhile.
     */
    private static final List<AdShowListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Set only by onForeground; until then register parks listeners in pendingEntries instead of
     * adding them.
     */
    private static volatile boolean registered = false;
    /**
     * Set by register once it gets past the pending stage and never set back to false here;
     * checkStartEvent starts the timer only when this and registered are both true.
     */
    private static volatile boolean foreground = false;
    /**
     * Calls to register waiting for onForeground; an entry is flagged handled when its owner is
     * destroyed before replay.
     */
    private static List<PendingEntry> pendingEntries = new ArrayList<>();

    /**
     * Passes this as the CacheReadyListener, so ready ads come back through onCacheReady.
     */
    private final AdCacheDispatcher cacheLoader = new AdCacheDispatcher(this);
    /**
     * One-minute rounds ticking every second, with the default count Integer.MAX_VALUE, so rounds
     * repeat until the timer is paused.
     */
    private final RefreshCountdownTimer refreshTimer = new RefreshCountdownTimer(1 * 60 * 1000, 1000) {

        @Override
        protected void onTickRemaining(int remaining) {
            StringDecoder.decode("");
            String format = StringDecoder.decode("") + (remaining == Integer.MAX_VALUE ? StringDecoder.decode("") : remaining) + StringDecoder.decode("") + Thread.currentThread().getName();


            // Runs the cache check on the global worker thread rather than inside the timer
            // callback.
            ThreadUtils.runInGlobalWorkThread(cacheLoader::dispatchCache);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            StringDecoder.decode("");
            // Only formats the seconds left, e.g. 59000 ms gives 59; nothing is dispatched per
            // tick.
            String format = StringDecoder.decode("") + (millisUntilFinished / 1000) + StringDecoder.decode("");

        }
    };

    /**
     * 注册广告展示监听。尚未启动时先加入等待列表，频次开关没开时不注册。
     *
     * @param owner 绑定的LifeCycleOwner，销毁时自动移除监听，可传null
     */
    public static void register(@Nullable LifecycleOwner owner, @NonNull AdShowListener listener) {

        // The queued call is replayed later by processPending, which calls back into this method
        // once registered is true.
        if (!registered) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            addEntry(owner, listener);
            return;
        }
        // Set before the switch check, so foreground becomes true even when the switch is off and
        // the listener is not kept.
        foreground = true;
        // 开关没开
        if (!isFrequencyLimitEnabled()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            return;
        }

        // Duplicates are not checked, so adding the same listener twice makes it hear each ad
        // twice.
        listeners.add(listener);

        StringDecoder.decode("");
        String format1 = StringDecoder.decode("") + listener;

        if (owner != null) {
            // Ties removal to the owner's destruction; with a null owner the caller must call
            // unregister itself.
            owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    StringDecoder.decode("");
                    String format = StringDecoder.decode("") + listener;


                    // If this was the last listener, unregister also posts the false event that
                    // pauses the timer.
                    unregister(listener);
                }
            });
        } else {
            StringDecoder.decode("");
            String format = StringDecoder.decode("") + listener;

        }

        // checkStartEvent receives this true flag and starts the timer only if registered and
        // foreground are both set.
        postForegroundEvent(true);
    }

    /**
     * Replays every entry not flagged handled; registered is already true here, so each replay
     * takes the full register path.
     */
    private synchronized void processPending() {
        if (pendingEntries.size() == 0) {
            return;
        }

        StringDecoder.decode("");
        StringDecoder.decode("");

        for (PendingEntry entry : pendingEntries) {
            if (!entry.handled) {
                register(entry.owner, entry.listener);
            }
        }

        // Clearing after the loop drops handled entries too, so a later owner destroy finds
        // nothing to flag.
        pendingEntries.clear();
    }


    /**
     * 频次策略是否打开
     */
    private static boolean isFrequencyLimitEnabled() {
        // Counts as on only when highPriceUnshowRecycleStatus is exactly 1; a missing config or
        // sub-config reads as off.
        GlobalConfigBean globalConfig = AdConfigCache.getGlobalConfig();
        return globalConfig != null &&
                globalConfig.adFrequencyConfig != null &&
                globalConfig.adFrequencyConfig.highPriceUnshowRecycleStatus == 1;
    }

    /**
     * 在UI线程通知所有监听者广告已展示
     */
    static void notifyListeners(@AdPositionType int positionType, double ecpm) {
        // With no listeners nothing is posted; otherwise one UI-thread task is queued per
        // listener, each with the same positionType and ecpm.
        if (listeners.size() == 0) {
            StringDecoder.decode("");
            StringDecoder.decode("");

        } else {
            for (AdShowListener listener : listeners) {
                ThreadUtils.runInUIThread(() -> {

                    listener.onAdShown(positionType, ecpm);

                });
            }
        }
    }

    public static void unregister(@NonNull AdShowListener listener) {
        // Removing a listener that is absent changes nothing, but the empty check still runs.
        listeners.remove(listener);

        // 没有监听者时停掉轮询
        if (listeners.size() == 0) {
            postForegroundEvent(false);
        }
    }

    /**
     * Matches owner and listener by identity and flags only the first match, so processPending
     * skips it.
     */
    private static synchronized void removeEntry(@Nullable LifecycleOwner owner, @NonNull AdShowListener listener) {
        for (PendingEntry entry : pendingEntries) {
            if (entry.owner == owner && entry.listener == listener) {
                entry.handled = true;
                entry.clear();
                break;
            }
        }
    }

    private static void postForegroundEvent(boolean isForeground) {

        // Reaches every AdCacheMonitor subscribed to EventBus; before onForeground has subscribed
        // one, the event has no effect here.
        BoolFlag boolEvent = new BoolFlag(isForeground);
        EventBus.getDefault().post(boolEvent);
    }

    private static void addEntry(@Nullable LifecycleOwner owner, @NonNull AdShowListener listener) {
        synchronized (AdCacheMonitor.class) {
            pendingEntries.add(new PendingEntry(owner, listener));
        }

        if (owner != null) {
            // An anonymous class rather than a lambda, so it can remove itself through this once
            // the owner is destroyed.
            owner.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        removeEntry(owner, listener);
                        owner.getLifecycle().removeObserver(this);
                    }
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkStartEvent(BoolFlag event) {
        // A true flag may start the timer; a false one pauses it through stopLoader.
        if (event.getFlag()) {
            if (registered && foreground) {
                // start returns early while the timer is already running, so repeated true events
                // do not stack timers.
                refreshTimer.start();
            } else if (!registered) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        } else {
            stopLoader();

            StringDecoder.decode("");
            StringDecoder.decode("");
        }
    }


    @Override
    public void onCacheReady(HashMap<Integer, CachedAd> datas) {
        // Otherwise each entry, in HashMap order, is marked used before listeners hear of it.
        if (datas.size() == 0) {

            return;
        }

        for (Map.Entry<Integer, CachedAd> entry : datas.entrySet()) {
            CachedAd value = entry.getValue();
            value.setUsed(true);


            StringDecoder.decode("");
            String format = StringDecoder.decode("") + value.loader.getPositionType() + StringDecoder.decode("") + value.loader.getPositionId() + StringDecoder.decode("") + value.loader.getEcpm();


            // 通知监听者广告已展示
            notifyListeners(value.loader.getPositionType(), value.loader.getEcpm());

            // Reports one take per ad, after the listeners have been queued.
            AdStatisticsReporter2.reportRequestTake(value.loader.getStatisticsAdBean());


        }
    }

    /**
     * 启动监听，并处理等待中的注册
     */
    public void onForeground() {
        // Must be set before processPending, or the replayed register calls would queue themselves
        // again.
        registered = true;
        // 注册生命事件监听
        ProcessLifecycleObserver.getInstance().addListener(this);
        // Subscribing before processPending lets the BoolFlag events posted by replayed
        // registrations reach checkStartEvent.
        EventBus.getDefault().register(this);
        processPending();
    }

    /**
     * 停掉轮询，进入后台时调用
     */
    public void stopLoader() {
        // Pauses the timer rather than resetting it, through resetCountdown.
        refreshTimer.resetCountdown();
    }

    /**
     * 前后台切换回调
     */
    @Override
    public void onForegroundChanged(boolean isForeground) {
        GlobalConfigBean globalConfig = AdConfigCache.getGlobalConfig();
        // When highPriceBackendNotify is 1, foreground changes are ignored and the timer keeps its
        // current state.
        boolean limitEnabled = globalConfig != null && globalConfig.adFrequencyConfig != null && globalConfig.adFrequencyConfig.highPriceBackendNotify == 1;
        StringDecoder.decode("");
        String format = StringDecoder.decode("") + isForeground + StringDecoder.decode("") + limitEnabled;


        if (limitEnabled) {
            return;
        }

        if (isForeground) {
            startLoaderIfEnabled();
        } else {
            stopLoader();
        }
    }

    /**
     * 启动广告加载
     */
    public void startLoaderIfEnabled() {
        // triggerStart checks the switch again and then feeds a true flag straight into
        // checkStartEvent, without EventBus.
        if (isFrequencyLimitEnabled()) {
            triggerStart();
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
    }

    /**
     * 取消生命周期和事件监听
     */
    public void detachListeners() {
        // Undoes the two subscriptions made by onForeground; registered stays true, so later
        // register calls still take the live path.
        ProcessLifecycleObserver.getInstance().removeListener(this);
        EventBus.getDefault().unregister(this);
    }

    public void triggerStart() {
        if (isFrequencyLimitEnabled()) {
            checkStartEvent(new BoolFlag(true));
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
    }

    /**
     * A parked register call; clear drops its references once handled is set.
     */
    private static final class PendingEntry {
        private LifecycleOwner owner;
        private AdShowListener listener;
        private boolean handled;

        public PendingEntry(LifecycleOwner owner, AdShowListener listener) {
            this.owner = owner;
            this.listener = listener;
        }


        private void clear() {
            this.owner = null;
            this.listener = null;
        }
    }

}
