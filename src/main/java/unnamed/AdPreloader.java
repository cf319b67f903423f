/*
 * Loads ads and keeps each placement's loader with its load time, so repeat requests within the
 * expiry window are skipped. At most five loads run at once, and extra requests wait in a queue.
 * Every success or failure callback clears the in-flight entry and drains the queue. Then, if
 * nothing is loading or queued and an expiry interval has passed, it reloads expired cached
 * placements. All this state lives in one lazily created singleton.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdPreloader {

    private static final String TAG = StringDecoder.decode("");

    /**
     * Serves both as the cache lifetime and as the minimum gap between idle preload passes; 45
     * minutes is 2,700,000 ms.
     */
    private static long EXPIRE = TimeUnit.MINUTES.toMillis(45);

    private static volatile AdPreloader sInstance;

    // 缓存：placementId -> Loader
    private ConcurrentMap<String, AdLoader> mLoaders = new ConcurrentHashMap<>();

    private ConcurrentMap<String, Long> mLoadTimes = new ConcurrentHashMap<>();

    /**
     * Holds requests with loads in flight; writes go through the lock below, and lookups in
     * isLoading match by ad product id, not by object.
     */
    private volatile Set<SceneAdRequest> mLoadingRequests = new HashSet<>();

    private volatile long mLastLoadTime;

    private ReadWriteLock lock = new ReentrantReadWriteLock();
    private Queue<SceneAdRequest> waitingQueue = new LinkedBlockingQueue<>();


    public static AdPreloader getInstance() {
        if (sInstance == null) {
            synchronized (AdPreloader.class) {
                if (sInstance == null) {
                    sInstance = new AdPreloader();
                }
            }
        }
        return sInstance;
    }

    private AdPreloader() {
    }

    private boolean isLoading(SceneAdRequest request) {
        lock.readLock().lock();
        try {
            for (SceneAdRequest item : mLoadingRequests) {
                if (item.getAdProductId().equals(request.getAdProductId())) {
                    return true;
                }
            }
            return false;
        } finally {
            lock.readLock().unlock();
        }
    }

    private void addLoading(SceneAdRequest request) {
        lock.writeLock().lock();
        try {
            mLoadingRequests.add(request);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Matches are gathered first and removed afterwards, because removing from a HashSet while
     * iterating it throws ConcurrentModificationException.
     */
    private void removeRequests(String placementId) {
        lock.writeLock().lock();
        try {
            List<SceneAdRequest> removeList = new ArrayList<>();
            for (SceneAdRequest req : mLoadingRequests) {
                if (req.getAdProductId().equals(placementId)) {
                    removeList.add(req);

                }
            }
            mLoadingRequests.removeAll(removeList);
        } finally {
            lock.writeLock().unlock();
        }
    }

    private void enqueue(SceneAdRequest request) {
        waitingQueue.add(request);
    }

    /**
     * 从队列中加载下一个广告，跳过已缓存或正在加载的请求，直到发起一个加载或请求重新排队
     */
    private void loadNextFromQueue() {
        Activity activity = AdSdkFacade.getTopActivity();
        if (activity != null) {
            SceneAdRequest request;
            // Requests skipped by loadAd as cached or already loading are dropped and the loop
            // moves on; one that started loading or was put back in the queue by the five-load
            // limit ends the loop.
            while ((request = waitingQueue.poll()) != null) {
                if (!TextUtils.isEmpty(request.getAdProductId())) {
                    loadAd(activity, request);
                }
                if (mLoadingRequests.contains(request) || waitingQueue.contains(request)) {
                    break;
                }
            }
        }


    }

    /**
     * 空闲时 检查缓存是否过期，执行预加载
     */
    private void preloadIfIdle() {
        // Example: with the 45-minute default and a pass at minute 0, a call at minute 30 returns
        // early, while one at minute 50 with nothing loading or queued proceeds.
        long current = System.currentTimeMillis();
        // 保护：空闲时，并且间隔大于指定时间则预取广告缓存
        if (current - mLastLoadTime < EXPIRE
                || mLoadingRequests.size() != 0
                || waitingQueue.size() != 0) {
            return;
        }
        StringDecoder.decode("");
        // The timestamp is taken before scanning, so the next pass waits a full interval even if
        // nothing here needs reloading.
        mLastLoadTime = current;

        // Only placements already in the map are refreshed, each through loadAd with its cached
        // loader's own request, so loadAd's checks still apply.
        for (String key : mLoaders.keySet()) {
            if (mLoaders.get(key) == null || isExpired(key)) {
                Activity activity = AdSdkFacade.getTopActivity();
                if (activity != null) {
                    AdLoader loader = mLoaders.get(key);
                    if (loader != null) {
                        loadAd(activity, loader.getSceneAdRequest());

                    }
                }
            }
        }
    }

    private boolean isExpired(String placementId) {
        Long loadTime = mLoadTimes.get(placementId);
        return loadTime == null || System.currentTimeMillis() - loadTime >= EXPIRE;
    }

    public void loadAd(Activity activity, SceneAdRequest request) {
        loadAdWithCache(activity, request, false);
    }

    /**
     * 加载广告并缓存，已缓存未过期或正在加载时跳过，超过并发数时排队
     */
    public void loadAdWithCache(Activity activity, SceneAdRequest request, boolean forceCache) {
        if (activity == null || activity.getApplicationContext() == null) {
            StringDecoder.decode("");
            return;
        }

        final String placementId = request.getAdProductId();

        // A stored loader younger than the expiry ends the call; an expired one is loaded again.
        if (mLoaders.get(placementId) != null && !isExpired(placementId)) {
            String message = StringDecoder.decode("") + placementId;
            return;
        }

        if (isLoading(request)) {
            String message = StringDecoder.decode("") + placementId;
            return;
        }

        // Example: with five loads in flight, a sixth placement is queued and only started by
        // loadNextFromQueue after one of the five finishes.
        if (mLoadingRequests.size() >= 5) {
            enqueue(request);
            String message = StringDecoder.decode("") + placementId;
            return;
        }

        String message = StringDecoder.decode("") + placementId;
        AdWorkerParams params = new AdWorkerParams();
        params.setUseCache(true);
        params.setForceCache(forceCache);

        AdWorker adWorker = new AdWorker(activity, request, params);
        adWorker.setAdListener(new AdEventListener() {
            @Override
            public void onAdLoaded() {
                final AdLoader loader = adWorker.getCurrentLoader();
                if (loader != null) {
                    // The cache copy and timestamp are stored before the in-flight entry is
                    // removed, so a queued request for the same placement drained next is skipped
                    // as cached.
                    mLoaders.put(placementId, loader.toCache());
                    mLoadTimes.put(placementId, System.currentTimeMillis());
                    StringDecoder.decode("");
                    String loadedMessage = StringDecoder.decode("") + placementId;
                    removeRequests(placementId);
                    loadNextFromQueue();
                    preloadIfIdle();
                }
            }

            @Override
            public void onAdFailed(String message) {
                removeRequests(placementId);
                loadNextFromQueue();
                StringDecoder.decode("");
                String failedMessage = StringDecoder.decode("") + placementId;
                preloadIfIdle();
            }
        });
        // Marking the request as loading before reloadAd lets a callback that arrives during
        // reloadAd find the entry to remove.
        addLoading(request);
        adWorker.reloadAd();
    }


    /**
     * 设置缓存时长，默认为45分钟触发一次广告加载，同时也有过期失效。
     *
     * @param minutes 分钟数
     */

    public void setExpireMinutes(int minutes) {
        // The new value applies to every placement and to the idle gap, including entries already
        // cached; with 0 minutes every entry counts as expired.
        EXPIRE = TimeUnit.MINUTES.toMillis(minutes);
    }

}
