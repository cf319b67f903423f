/*
 * Merges loads of the same virtual ad position that run at the same time, so that later workers
 * share the first worker's result. A single process-wide instance keeps a concurrent map from
 * position id to a copy-on-write list of worker keys. The first enqueue for a position flags its
 * key as loading, attaches a listener and returns false; later workers are appended and get true.
 * When the first worker loads, every waiter gets its loader as a fallback and the loader's quote
 * count rises. On failure, or on cancelWorker, every waiter gets onAdFailed instead, and the
 * position's entry is then removed.
 */
package com.xm.ark.adcore.core;

import android.text.TextUtils;

import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 同时多个相同广告平台的相同广告位请求拦截<br>
 * 当有相同两个任务先后加载时，后面的任务需要等待前面的任务执行完毕，并拿到同样的加载结果，执行同样的操作<br/>
 * 当广告请求成功但缓存过时，走缓存请求时，只允许同时一条请求<br/>
 */
  class AdWorkerCache {


    /**
     * 存储最终广告对应的所有加载 广告组件工作线程
     * <p>
     * key:加载位置
     * value:广告工作线程队列
     */
    private final Map<String, CopyOnWriteArrayList<WorkerKey>> workerQueues = new ConcurrentHashMap<>();

    /**
     * The holder idiom builds the instance on first call, and class initialisation makes that
     * thread-safe.
     */
    public static AdWorkerCache getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 检查当前 广告加载 是否可显示
     * 当某个广告位的缓存正在做UI显示，或者广告组件加载正在被回调时，暂时属于不可显示状态，直到状态为空闲
     *
     * @param worker 检查的广告组件
     * @return 是否可显示
     */
    public boolean isWorkerShowable(AdWorker worker) {
        StringDecoder.decode("");
        String logMessage = this + StringDecoder.decode("");
        // A null worker, or one with no virtual position id, is never held back.
        String adPosId = worker != null ? worker.getVirtualAdPosId() : null;
        if (adPosId == null) {
            //非请求缓存的组件，直接返回true
            return true;
        }

        AdLoader loader = worker.getCurrentLoader();
        // A worker with no loader yet, or whose loader has already passed on its show, counts as
        // showable.
        if (loader == null || loader.isHasTransferShow()) {
            return true;
        }

        // The cache check comes before the shared-request check, and either one makes the worker
        // not showable.
        if (loader.isCache()) {
            //属于缓存广告，则需要防止多个相同场景缓存同时被回调显示
            StringDecoder.decode("");
            String cacheMessage = loader + StringDecoder.decode("");
            return false;
        }
        // onAdLoaded below sets this flag on the loader it hands to the waiters, so a shared
        // loader reports not showable here.
        if (loader.isVADPosIdRequest()) {
            //已属于加载状态
            StringDecoder.decode("");
            String requestMessage = loader + StringDecoder.decode("");
            return false;
        }

        return true;
    }

    /**
     * 获取worker广告位对应其他的对应的广告工作线程队列，不存在则返回null
     */
    private List<WorkerKey> getCachedList(AdWorker worker) {
        String posId = worker.getVirtualAdPosId();
        if (posId == null) {
            return null;
        }

        if (workerQueues.containsKey(posId)) {
            CopyOnWriteArrayList<WorkerKey> workers = workerQueues.get(posId);
            if (workers != null && !workers.isEmpty()) {
                // WorkerKey equality compares only the worker, so this removes the caller's own
                // key whatever its loading flag is, and leaves only the waiters.
                WorkerKey key = new WorkerKey();
                key.worker = worker;
                workers.remove(key);
                // This returns the live list, not a copy; because it is copy-on-write, loops over
                // it see a snapshot even if enqueue adds keys meanwhile.
                return workers;
            }
        }
        return null;
    }


    /**
     * 将广告工作线程入队，最终广告加载 则是复用第一条入队成功的广告组件
     *
     * @param posId  加载的广告位
     * @param worker 本次加载线程
     * @return posId对应的工作线程队列存在，且cache工作线程入队成功，返回true
     */
    public boolean enqueue(String posId, AdWorker worker) {
        // A null or empty id is never queued, and false is returned without touching the map.
        if (TextUtils.isEmpty(posId)) {
            return false;
        }

        CopyOnWriteArrayList<WorkerKey> workers;

        if (workerQueues.containsKey(posId)) {
            workers = workerQueues.get(posId);
            if (workers == null) {
                workers = new CopyOnWriteArrayList<>();
            }
        } else {
            workers = new CopyOnWriteArrayList<>();
            workerQueues.put(posId, workers);
        }

        WorkerKey key = new WorkerKey();
        key.worker = worker;

        // A non-empty list means a first worker already holds the loading key for this position.
        if (!workers.isEmpty()) {
            //防止同个worker的重复回调
            if (workers.contains(key)) {
               // equals delegates to AdWorker.equals, so a different but equal worker can match;
               // the identity check picks out the same instance.
               WorkerKey workerKey = workers.get(workers.indexOf(key));
               if (workerKey.worker == worker) {
                   //同一个worker已在队列中，不需要进行后续处理
                   return false;
               }

               if (workerKey.loading) {
                   //正在加载
                   StringDecoder.decode("");
                   StringDecoder.decode("");
                   return false;
               }
            }
            // For example, worker A enqueues on an empty list and gets false; worker B then finds
            // [A], is appended and gets true, and will later receive A's result.
            workers.add(key);
            return true;
        }

        //过滤同个请求
        key.loading = true;
        worker.addListener(new WorkerListener(worker) {
            @Override
            public void onAdFailed(String message) {
                List<WorkerKey> workerKeys = getCachedList(worker);
                if (workerKeys == null) {
                    return;
                }

                // Each waiter is notified through its own listener with the same message.
                for (WorkerKey dequeueKey : workerKeys)  {
                    dequeueKey.worker.getAdListener().onAdFailed(message);
                }

                //移除缓存队列
                workerQueues.remove(worker.getVirtualAdPosId());
            }

            @Override
            public void onAdLoaded() {
                List<WorkerKey> workerKeys = getCachedList(worker);
                if (workerKeys == null) {
                    return;
                }

                AdLoader loader = worker.getCurrentLoader();
                if (loader != null) {
                    //相同广告位，广告监听回调为该广告组件，广告加载器标记
                    loader.setVADPosIdRequest();
                    for(WorkerKey dequeueKey : workerKeys) {
                        // The count rises once per waiter, so two waiters add two.
                        loader.addCacheQuoteCount();
                        dequeueKey.worker.setFallbackLoader(loader);
                    }
                    workerQueues.remove(worker.getVirtualAdPosId());
                } else {
                    // A load with no loader is handled as a failure; getCachedList runs again, and
                    // the own key is already gone from the list.
                    onAdFailed(StringDecoder.decode(""));
                }
            }
        });
        worker.markCompleted();

        // The first worker's key goes in last, after its listener is attached, and this path
        // returns false even though the key is queued.
        workers.add(key);
        return false;
    }

    /**
     * 取消工作线程广告，并从缓存中移除，所有相同广告位的广告回调onFail
     *
     * @param worker 取消组件
     */
    public void cancelWorker(AdWorker worker) {
        String posId = worker != null ? worker.getVirtualAdPosId() : null;
        if (posId != null) {
            // getCachedList removes the cancelled worker's key first, so only the other workers
            // are told of the failure.
            List<WorkerKey> workerKeys = getCachedList(worker);
            if (workerKeys != null) {
                for(WorkerKey dequeueKey : workerKeys) {
                    dequeueKey.worker.getAdListener().onAdFailed(StringDecoder.decode(""));
                }
            }

            // The whole position is dropped even when no waiters were found.
            workerQueues.remove(posId);
        }
    }



    /**
     * worker是否在其广告位的等待队列中
     */
    public boolean contains(AdWorker worker) {
        String posId = worker != null ? worker.getVirtualAdPosId() : null;
        if (posId == null) {
            return false;
        }
        List<WorkerKey> workers = workerQueues.get(posId);
        if (workers == null) {
            return false;
        }
        WorkerKey key = new WorkerKey();
        key.worker = worker;
        // The match uses the worker's equals, not identity, and the loading flag plays no part.
        return workers.contains(key);
    }

    private static class SingletonHolder{
        private static final AdWorkerCache INSTANCE = new AdWorkerCache();
    }

    /**
     * key值为AdWorker，过滤同个ad worker对象的相同请求
     * 避免重复添加，后面加载成功后，会进行清除
     */
    private static class WorkerKey {
        private AdWorker worker;
        private boolean loading;

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (!(obj instanceof WorkerKey)) {
                return false;
            }

            WorkerKey workerKey = (WorkerKey) obj;
            // The loading flag is ignored, so a fresh key can find a stored key for the same
            // worker.
            return this.worker.equals(workerKey.worker);
        }

        @Override
        public int hashCode() {
            // The hash matches equals because both depend only on the worker.
            return worker.hashCode();
        }
    }

    /**
     * This holds the worker for the anonymous subclass in enqueue, which overrides the load
     * callbacks.
     */
    private static class WorkerListener extends AdEventListener {
        final AdWorker worker;

        public WorkerListener(AdWorker worker) {
            this.worker = worker;
        }
    }

}
