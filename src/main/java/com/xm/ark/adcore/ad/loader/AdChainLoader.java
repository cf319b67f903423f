/*
 * Runs one tier of an ad waterfall. performShow starts every loader in the group at once and posts
 * a timeout on the main thread. Each loader's success or failure goes through onLoadResult, which
 * dispatches a winner, keeps the lightest success as pending, or moves to nextGroup once all have
 * failed. The timeout and the loader callbacks read and write the same flags (isFinished,
 * loadFailed, fallbackDone) and pendingLoader. While observers are registered, results go out as
 * LoadEvent notifications instead of listener calls.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringFog;

import java.util.Observable;

/**
 * Ad group that starts all of its loaders at once, picks a result once they report
 * or the timeout fires, and otherwise falls through to the next group.
 */
public abstract class AdChainLoader extends AbstractAdStratifyGroup {

    /**
     * A success held back because earlier loaders had not all failed yet; it is replaced only by a
     * loader with a strictly smaller getWeightL().
     */
    private AdLoader pendingLoader;
    /**
     * Created lazily by addObserver. While it has observers, dispatch, result and finish are sent
     * as LoadEvents and adListener is not called.
     */
    protected ChainObservable observable;
    private final LoaderState loaderState = new LoaderState();
    /**
     * Owns the load timeout. Every path that settles the group clears all of its callbacks with
     * removeCallbacksAndMessages(null), so onLoadTimeout cannot run after a result.
     */
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set once this group has dispatched a winner or finished the chain, so a later callback
     * cannot dispatch a second result.
     */
    protected boolean fallbackDone;

    /**
     * bestLoader is the first succeeded loader among the finished prefix of the chain, or the last
     * finished one if none succeeded. startLoader is where a later load would resume.
     */
    public static final class LoaderState {
        public AdLoader startLoader;
        public AdLoader bestLoader;
    }

    public AdChainLoader(AdLoaderBundle loaderConfig) {
        super(loaderConfig);
    }

    private void notifyAdLoaded() {
        String message = workerLogTag + StringFog.decrypt("");
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    /**
     * A later group's state wins when its recursive lookup has a bestLoader. With A→B→C where only
     * A and C have one, A returns C's state.
     */
    private LoaderState findLoaderState() {
        if (nextGroup != null) {
            if (nextGroup instanceof AdChainLoader) {
                LoaderState state = ((AdChainLoader) nextGroup).findLoaderState();
                if (state.bestLoader != null) {
                    return state;
                }
            }
        }
        return loaderState;
    }

    /**
     * Logs source type, group type, weight, transfer flag and position to adWorker before telling
     * the listener.
     */
    private void notifyLoaderLoaded(AdLoader loader) {
        if (adWorker != null) {
            adWorker.logLine(StringFog.decrypt("") + loader.getSource().getSourceType());
            adWorker.logLine(StringFog.decrypt("") + groupType);
            adWorker.logLine(StringFog.decrypt("") + loader.getWeightL());
            adWorker.logLine(StringFog.decrypt("") + adWorker.isTransferred());
            adWorker.logLine(StringFog.decrypt("") + loader.getPositionId());
        }
        String message = workerLogTag + StringFog.decrypt("");
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    private void notifyAdFailed() {
        if (adWorker != null) {
            adWorker.logLine(StringFog.decrypt(""));
        }
        String message = workerLogTag + StringFog.decrypt("");
        if (adListener != null) {
            adListener.onAdFailed(StringFog.decrypt(""));
        }
    }

    /**
     * Runs after lastLoadTime if nothing settled first. isFinished makes later successes be
     * reported but not dispatched.
     */
    private void onLoadTimeout() {
        isFinished = true;
        loadFailed = false;
        AdLoader loader = findLoader(workerKey);
        if (loader != null) {
            String message = workerLogTag + StringFog.decrypt("") + loader.getPositionId();
            insertLoader(loader);
            // Set before dispatching, because findSucceedLoader returns nothing while loadFailed
            // is false.
            loadFailed = true;
            dispatchLoadSucceed2(loader);
            tryNotifyResult();
        } else {
            String message = workerLogTag + StringFog.decrypt("");
            // Only the last group reports fill here. loadNextChain then starts the next group or
            // calls finishLoading.
            if (nextGroup == null) {
                tryNotifyResult();
            }
            loadNextChain();
        }
    }

    /**
     * Walks loaders from the head only while they have a result, so an unfinished loader stops the
     * scan and later results are picked up on a later call.
     */
    private void updateLoaderState() {
        AdLoader head = headLoader;
        while (head != null && head.mHasLoadResult) {
            if (loaderState.bestLoader != null) {
                if (!loaderState.bestLoader.loadSucceed) {
                    loaderState.bestLoader = head;
                }
            } else {
                loaderState.bestLoader = head;
            }
            head = head.getNextLoader();
        }
        // Resume point, in order of preference: the pending loader, then the loader after
        // bestLoader, then the next group's head. If none exists, the old value stays.
        if (loaderState.bestLoader != null) {
            if (pendingLoader != null) {
                loaderState.startLoader = pendingLoader;
                return;
            }
            AdLoader next = loaderState.bestLoader.getNextLoader();
            if (next != null) {
                loaderState.startLoader = next;
                return;
            }
            if (nextGroup != null && nextGroup.headLoader != null) {
                loaderState.startLoader = nextGroup.headLoader;
            }
        }
    }

    /**
     * May return a later group's state, not this group's own.
     */
    protected LoaderState getLoaderState() {
        return findLoaderState();
    }

    /**
     * With no next group the whole chain settles here. fallbackDone is set after finishLoading so
     * late callbacks cannot dispatch again.
     */
    protected void loadNextChain() {
        if (nextGroup != null) {
            String message = workerLogTag + StringFog.decrypt("");
            nextGroup.performShow();
            return;
        }
        String message = workerLogTag + StringFog.decrypt("");
        finishLoading();
        fallbackDone = true;
    }

    @Override
    public void performShow() {
        // An empty group passes straight on without posting a timeout.
        if (isEmpty()) {
            loadNextChain();
            return;
        }
        AdLoader head = headLoader;
        while (head != null) {
            String message = workerLogTag + StringFog.decrypt("") + head.getIndex()
                    + StringFog.decrypt("") + head.getPositionId()
                    + StringFog.decrypt("") + head.getSource().getSourceType()
                    + StringFog.decrypt("");
            head.load();
            // One request is counted per started loader, so a group of three adds three.
            getAdWorker().increaseRequestCount(positionId);
            head = head.getNextLoader();
        }
        // The timeout is posted only after every loader has started. startLoader is reset to the
        // head on each show.
        mainHandler.postDelayed(this::onLoadTimeout, lastLoadTime);
        loaderState.startLoader = headLoader;
    }

    protected void onLoadResult(AdLoader loader) {
        if (isEmpty()) {
            String message = workerLogTag + StringFog.decrypt("");
            return;
        }
        // The state is updated before branching, so bestLoader and startLoader already include
        // this result.
        updateLoaderState();
        if (loader.loadSucceed) {
            notifyShowStart(loader);
            // After the timeout, a late success is taken out of the chain and reported, never
            // dispatched.
            if (isFinished) {
                String message = workerLogTag + StringFog.decrypt("") + loader.getIndex()
                        + StringFog.decrypt("") + loader.getPositionId()
                        + StringFog.decrypt("")
                        + loader.getPositionId();
                removeLoader(loader);
                reportEvent(workerKey, loader);
                return;
            }
            // Dispatch immediately only if every loader ahead of this one has failed and nothing
            // was dispatched yet. Otherwise the success waits as pending.
            boolean fallback = isPrecedingAllFailed(loader);
            if (!fallbackDone && fallback) {
                mainHandler.removeCallbacksAndMessages(null);
                loadFailed = true;
                String message = workerLogTag + StringFog.decrypt("") + loader.getIndex()
                        + StringFog.decrypt("") + loader.getPositionId()
                        + StringFog.decrypt("")
                        + loader.getPositionId();
                dispatchLoadSucceed2(loader);
                fallbackDone = true;
            } else {
                // Keeps the lighter success. With pending weight 5, a new weight 3 replaces it,
                // while a new weight 5 does not.
                if (pendingLoader == null || pendingLoader.getWeightL() > loader.getWeightL()) {
                    pendingLoader = loader;
                }
                String message = workerLogTag + StringFog.decrypt("") + loader.getIndex()
                        + StringFog.decrypt("") + loader.getPositionId()
                        + StringFog.decrypt("")
                        + loader.getPositionId();
                // The pending loader leaves the chain here; insertLoader puts it back if it later
                // wins.
                removeLoader(loader);
                reportEvent(workerKey, loader);
            }
        } else if (isFinished) {
            // Failures after the timeout are only logged.
            String message = workerLogTag + StringFog.decrypt("");
        } else if (pendingLoader != null
                && !fallbackDone
                && isPrecedingAllFailed(pendingLoader)) {
            // A failure can unblock the pending loader: once all loaders ahead of it have failed,
            // it is reinserted and dispatched.
            mainHandler.removeCallbacksAndMessages(null);
            loadFailed = true;
            String message = workerLogTag + StringFog.decrypt("") + pendingLoader.getIndex()
                    + StringFog.decrypt("") + pendingLoader.getPositionId()
                    + StringFog.decrypt("")
                    + pendingLoader.getPositionId();
            insertLoader(pendingLoader);
            dispatchLoadSucceed2(pendingLoader);
            fallbackDone = true;
        } else if (isAllFailed() && pendingLoader == null) {
            // Everything failed with nothing pending. The timeout is cancelled and the loaders
            // released before handing over to the next group.
            mainHandler.removeCallbacksAndMessages(null);
            loadFailed = false;
            releaseHeadLoader(true);
            if (!isFinished) {
                String message = workerLogTag + StringFog.decrypt("");
                loadNextChain();
            }
        }
    }

    protected void dispatchLoadSucceed2(AdLoader loader) {
        // With observers, one event naming this group as owner replaces the listener call, ECPM
        // upgrade and cache save.
        if (hasObservers()) {
            LoadEvent event = new LoadEvent(StringFog.decrypt(""));
            event.owner = this;
            observable.notifyObservers(event);
            return;
        }
        // The upgrade runs before the listener is told. The listener call is posted to the UI
        // thread, so saveToCache may run before it.
        tryUpgradeByEcpm(getCurrentLoader());
        String message = workerLogTag + StringFog.decrypt("");
        ThreadUtils.runInUIThread(() -> notifyLoaderLoaded(loader));
        if (adWorker != null) {
            adWorker.saveToCache(workerKey);
        }
    }

    public AdLoader findSucceedLoader() {
        // Returns nothing until a result was chosen. If the head is gone, a loader from
        // obtainLoader(false) is inserted and the lookup retries through the head.
        if (loadFailed) {
            if (headLoader != null) {
                return headLoader.getSucceedLoader();
            }
            AdLoader loader = obtainLoader(false);
            if (loader != null) {
                String message = workerLogTag + StringFog.decrypt("") + loader.getPositionId();
                insertLoader(loader);
                return findSucceedLoader();
            }
        }
        return null;
    }

    @Override
    public void releaseAll() {
        // The timeout is cancelled first so it cannot fire on released loaders.
        mainHandler.removeCallbacksAndMessages(null);
        super.releaseAll();
    }

    @Override
    protected void onLoaderFailed(AdLoader loader) {
        String message = workerLogTag + StringFog.decrypt("") + loader.getIndex()
                + StringFog.decrypt("") + loader.getPositionId()
                + StringFog.decrypt("");
        // Failure and success share onLoadResult. tryNotifyResult runs afterwards so fill
        // reporting sees the updated flags.
        onLoadResult(loader);
        tryNotifyResult();
    }

    @Override
    protected void onLoaderSucceed(AdLoader loader) {
        String message = workerLogTag + StringFog.decrypt("") + loader.getIndex()
                + StringFog.decrypt("") + loader.getPositionId()
                + StringFog.decrypt("");
        onLoadResult(loader);
        tryNotifyResult();
    }

    protected boolean hasObservers() {
        return observable != null && observable.countObservers() > 0;
    }

    protected void tryNotifyResult() {
        if (hasObservers()) {
            LoadEvent event = new LoadEvent(StringFog.decrypt(""));
            observable.notifyObservers(event);
            return;
        }
        // If all loaders failed, only the last group reports fill. Otherwise fill is reported when
        // a current loader exists after the timeout, or when isAllParentProcessed holds.
        if (isAllFailed()) {
            if (nextGroup == null) {
                getAdWorker().reportFill(positionId);
            }
        } else {
            // When all parents are processed and no result is marked, only the last group reports.
            if (isAllParentProcessed() && !loadFailed) {
                if (nextGroup == null) {
                    getAdWorker().reportFill(positionId);
                }
                return;
            }
            if (isFinished) {
                if (getCurrentLoader() != null) {
                    getAdWorker().reportFill(positionId);
                    return;
                }
                if (nextGroup == null) {
                    getAdWorker().reportFill(positionId);
                    return;
                }
            }
            if (isAllParentProcessed()) {
                getAdWorker().reportFill(positionId);
            }
        }
    }

    /**
     * Registering an observer switches this group from listener callbacks to LoadEvents.
     */
    public void addObserver(AbstractBiddingAdController supplier) {
        if (observable == null) {
            observable = new ChainObservable();
        }
        observable.addObserver(supplier);
    }

    @Override
    public AdLoader getCurrentLoader() {
        // Looks at this group first and then down the nextGroup links, returning the first
        // succeeded loader.
        AdLoader loader = findSucceedLoader();
        if (loader != null) {
            return loader;
        }
        if (nextGroup != null) {
            return nextGroup.getCurrentLoader();
        }
        return null;
    }

    public static final class ChainObservable extends Observable {

        @Override
        public void notifyObservers(Object arg) {
            // java.util.Observable notifies nobody unless the changed flag is set, and it clears
            // the flag after each call, so it must be set every time.
            setChanged();
            super.notifyObservers(arg);
            String ex = "";
            if (Build.BRAND.equals(ex) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
                return;
            }
        }
    }

    /**
     * owner is filled only by dispatchLoadSucceed2; result and finish events leave it null.
     */
    public final static class LoadEvent {
        public final static String EVENT_TAG = StringFog.decrypt("");
        public final static String EVENT_TAG_ALT = StringFog.decrypt("");

        public final String message;
        public AdChainLoader owner;

        public LoadEvent(final String message) {
            this.message = message;
        }

    }

    protected void finishLoading() {
        if (hasObservers()) {
            LoadEvent event = new LoadEvent(StringFog.decrypt(""));
            observable.notifyObservers(event);
            return;
        }
        // The upgrade is tried with no current loader. If it reports true, the group is marked so
        // that findSucceedLoader can return a loader.
        boolean failed = tryUpgradeByEcpm(null);
        if (failed) {
            loadFailed = true;
        }
        // This group's own loaders are seen only when loadFailed is true; otherwise later groups
        // are searched. The listener calls are posted to the UI thread.
        if (getCurrentLoader() != null) {
            loadFailed = true;
            String message = workerLogTag + StringFog.decrypt("");
            ThreadUtils.runInUIThread(this::notifyAdLoaded);
        } else {
            String message = workerLogTag + StringFog.decrypt("");
            ThreadUtils.runInUIThread(this::notifyAdFailed);
        }
        if (adWorker != null) {
            adWorker.saveToCache(workerKey);
        }
    }
}
