/*
 * Runs a group of ad loaders that bid against each other and picks one winner. performShow starts
 * every loader in the chain and arms an overall timeout. Each loader callback goes through
 * handleLoaderResult, which moves the best successful loader to the head and, once all parents are
 * processed, schedules dispatchBidding on the UI thread. dispatchBidding waits until the load
 * timeout, an S2S wait timeout or full parent processing. It then compares the local best against
 * the strategy host's recorded loaders or the parent's current loader, sends win and loss notices,
 * and keeps only the winner. The boolean fields carry state between these asynchronous steps, and
 * every delayed timer is posted on mainHandler.
 */
package com.xm.ark.adcore.ad.loader;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.Observable;
import java.util.Observer;

// 广告竞价排序对象,将ADLoader 串联起来统一排序请求
public abstract class AbstractBiddingAdController extends AbstractAdStratifyGroup implements Observer {

    /**
     * Every delayed timer goes here: the load timeout, the S2S wait and the bidding wait.
     * removeCallbacksAndMessages(null) cancels all of them at once, so cancelling for one case
     * also cancels the others.
     */
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Supplies the LoaderState (best and start loaders) for the layered comparison while no parent
     * is ready; performShow and releaseAll are forwarded to it.
     */
    protected AdChainLoader strategyHost;

    /**
     * Set by onParentAttached; tryNotifyAdLoaded reports fill only after this group has processed
     * all its parents.
     */
    protected AdChainLoader parentGroup;

    /**
     * Taken from the parent's current loader. When the layered check did not pass, the local
     * winner must match or beat its ecpm, and it is re-inserted as the result whenever the local
     * side loses.
     */
    protected AdLoader currentLoader;

    /**
     * An S2S loader that lost to the parent but was granted a cache win while still loading; while
     * it is non-null, handleLoaderResult skips all normal processing.
     */
    private AdLoader pendingS2sLoader;

    /**
     * Set true after a dispatch completes or while a won S2S loader is awaited; while set,
     * dispatchBidding only reports upstream and returns, and handleLoadResult clears it to allow a
     * new dispatch.
     */
    protected boolean isLoading;

    /**
     * Set by either S2S wait timer; it opens the dispatch gate and makes later results from
     * pendingBiddingLoader ignored.
     */
    protected boolean timeoutReached;

    /**
     * Winning S2S loader awaited after settleBidding; it is not cleared on timeout, so
     * timeoutReached is what stops its late result.
     */
    private AdLoader pendingBiddingLoader;
    /**
     * Once set by handleLoadResult, dispatchBidding skips finding a local winner, and
     * tryNotifyAdLoaded may report fill after a bidding win.
     */
    private boolean loadExhausted;
    /**
     * Makes settleBidding prune the chain at most once.
     */
    private boolean finished = false;
    /**
     * True once a parent attached or performShow found no strategy host; while false,
     * dispatchBidding uses the strategy host comparison instead of currentLoader.
     */
    protected boolean hasParentReady;
    protected boolean parentDone;
    /**
     * Set by onLoadTimeout; it opens the dispatch gate and makes handleLoaderResult ignore later
     * results.
     */
    protected boolean loadTimedOut;
    /**
     * True when the chosen winner is an S2S bidding loader, so its load must be confirmed before
     * fill is reported.
     */
    private boolean hasBiddingWin;


    public AbstractBiddingAdController(AdLoaderBundle ctx) {
        super(ctx);
    }

    /**
     * Tells every other bidding loader it lost to the winner, then empties the chain and
     * re-inserts only the winner. S2S loaders are always told; client-side loaders only if they
     * loaded. An empty chain or no winner returns without setting finished, so a later call can
     * still settle.
     */
    private void settleBidding() {
        if (finished) {
            return;
        }

        String log = logPrefix + StringDecoder.decode("");

        if (headLoader == null) {
            return;
        }

        // findSucceedLoader yields null unless loadFailed is set, so pruning only happens after a
        // path that set that flag.
        AdLoader topLoader = findSucceedLoader();
        if (topLoader == null) {
            return;
        }

        AdLoader index = headLoader;
        while (index != null) {
            if (index != topLoader && index.isBiddingMode()) {
                if (index.isBiddingModeS2s()) {
                    index.biddingECPMLoss(topLoader);
                } else if (index.mHasLoadResult && index.loadSucceed) {
                    index.biddingECPMLoss(topLoader);
                }
            }
            index = index.getNextLoader();
        }
        //清除所有的loader
        releaseHeadLoader(false);
        insertLoader(topLoader);

        log = logPrefix + StringDecoder.decode("");
        finished = true;
    }

    /**
     * Gives up on an awaited S2S loader after it fails or times out: removes it and clears
     * isLoading so dispatch can run again. Clearing loadFailed and setting loadExhausted make the
     * next dispatch find no local winner and fall back to the parent loader or report failure.
     */
    private void handleLoadResult(AdLoader loader) {
        if (loader != null) {
            removeLoader(loader);
        }
        this.isLoading = false;
        this.loadFailed = false;
        this.loadExhausted = true;
        scheduleDispatch();
    }

    /**
     * Logs the current winner's source details, then tells the listener the ad loaded; run on the
     * UI thread once an awaited S2S winner succeeds.
     */
    private void reportAdLoaded() {
        if (adWorker != null) {
            AdLoader loader = getCurrentLoader();
            if (loader != null) {
                adWorker.logLine(StringDecoder.decode("") + loader.getSource().getSourceType());
                adWorker.logLine(StringDecoder.decode("") + loader.getPriorityS());
                adWorker.logLine(StringDecoder.decode("") + loader.getWeightL());
                adWorker.logLine(StringDecoder.decode("") + adWorker.isTransferred());
                adWorker.logLine(StringDecoder.decode("") + loader.getPositionId());
            }
        }
        if (adListener != null) {
            String log = logPrefix + StringDecoder.decode("");
            adListener.onAdLoaded();
        }
    }

    /**
     * Runs lastLoadTime after an S2S loader got a cache win while still loading. Clearing
     * pendingS2sLoader lets handleLoaderResult resume normal work before the loader is dropped.
     */
    private void onS2sTimeout(AdLoader loader) {
        timeoutReached = true;
        pendingS2sLoader = null;
        String log = logPrefix + StringDecoder.decode("");
        handleLoadResult(loader);
    }

    /**
     * Finds the second price for biddingECPMWin: the highest curADSourceEcpmPrice among loaders
     * other than current that are S2S bidding or loaded successfully. Null prices are never
     * chosen, and strict comparison keeps the earlier loader on ties. Example: S2S at 3.0, a
     * loaded loader at 5.0 and current excluded gives 5.0.
     */
    private AdLoader findBestOtherLoader(AdLoader current) {
        AdLoader iterator = headLoader;
        AdLoader best = null;
        if (headLoader == null) {
            return null;
        } else {
            for (; iterator != null; iterator = iterator.getNextLoader()) {
                if (iterator == current) {
                    continue;
                }
                if (iterator.isBiddingMode() && iterator.isBiddingModeS2s()) {
                    if (best == null && iterator.curADSourceEcpmPrice != null) {
                        best = iterator;
                    }
                    // With a non-null price, best was set just above if it was null, so this never
                    // reads a null best.
                    if (iterator.curADSourceEcpmPrice != null && iterator.curADSourceEcpmPrice > best.curADSourceEcpmPrice) {
                        best = iterator;
                    }
                }

                if (iterator.mHasLoadResult && iterator.loadSucceed) {
                    if (best == null && iterator.curADSourceEcpmPrice != null || iterator.curADSourceEcpmPrice != null && iterator.curADSourceEcpmPrice > best.curADSourceEcpmPrice) {
                        best = iterator;
                    }
                }
            }
            return best;
        }
    }


    /*
     * 广告竞价结束后的排序
     * 需等到加载超时、S2S 等待超时或父层已全部处理之后再进行
     */

    private void dispatchBidding() {
        // A finished dispatch is not redone. If the current winner is still the parent-supplied
        // loader, nothing changes; otherwise that loader is reported to its own group and its
        // worker saves to cache.
        if (isLoading) {
            if (currentLoader != null) {
                AdLoader current = getCurrentLoader();
                if (current != null && current == currentLoader) {
                    return;
                }
                if (currentLoader.getParentAdLoaderStratifyGroup() != null) {
                    currentLoader.getParentAdLoaderStratifyGroup().reportEvent(workerKey, currentLoader);
                    if (currentLoader.getTargetWorker() != null) {
                        currentLoader.getTargetWorker().saveToCache(workerKey);
                    }
                }
            }
            return;
        }

        // Selection waits for one of three triggers: overall load timeout, an S2S wait timeout, or
        // all parents processed.
        if (!(loadTimedOut || timeoutReached || isAllParentProcessed())) {
            String log = logPrefix + StringDecoder.decode("");
            return;
        }

        String log = logPrefix + StringDecoder.decode("");

        // After handleLoadResult, loadExhausted forces the no-local-winner path even if a loaded
        // loader remains.
        AdLoader loader = this.loadExhausted ? null : findBestSucceedLoader();
        if (loader == null) {
            log = logPrefix + StringDecoder.decode("");
        } else {
            log = logPrefix + StringDecoder.decode("") + loader.getPositionId()
                    + StringDecoder.decode("") + loader.getEcpmByProperty();
        }

        //以下部分是分层竞价逻辑
        AdLoader compare = null;
        AdLoader best;
        // mark records that the local winner passed the layered comparison; if it stays false
        // while no parent is ready, the method returns without any change.
        boolean mark = false;

        // 父层尚未就绪时, 与父层记录的最优或起始广告进行分层比较
        if (!hasParentReady) {
            log = logPrefix + StringDecoder.decode("");
            if (loader != null && strategyHost != null) {

                AdChainLoader.LoaderState loaderState = strategyHost.getLoaderState();
                best = loaderState.bestLoader;
                compare = loaderState.startLoader;

                double curEcpm = loader.getEcpm();

                if (best != null) {
                    double bestEcpm = best.getEcpm();
                    log = logPrefix + StringDecoder.decode("") + best.getPositionId() + StringDecoder.decode("") + bestEcpm;
                    if (curEcpm >= bestEcpm) {
                        mark = true;
                        log = logPrefix + StringDecoder.decode("");
                    } else {
                        // 最优广告未加载成功时, 改为与起始广告比较
                        if (!best.loadSucceed) {
                            if (compare == null) {
                                mark = true;
                                best = null;
                                log = logPrefix + StringDecoder.decode("");
                            } else {
                                double startClassifyEcpm = compare.getEcpm();
                                log = logPrefix + StringDecoder.decode("") + compare.getPositionId()
                                        +  StringDecoder.decode("") + startClassifyEcpm;
                                if (curEcpm >= startClassifyEcpm) {
                                    log = logPrefix + StringDecoder.decode("");
                                    best = compare;
                                    mark = true;
                                } else {
                                    mark = false;
                                    best = null;
                                }
                            }
                        } else {
                            best = null;
                            mark = false;
                        }
                    }
                    // The loader that passed the comparison becomes the reference price handed to
                    // biddingECPMWin below.
                    compare = best;

                } else {// 没有最优广告时与起始广告比较
                    if (compare != null) {
                        double startClassifyEcpm = compare.getEcpm();
                        log = logPrefix + StringDecoder.decode("") + compare.getPositionId() + StringDecoder.decode("") + startClassifyEcpm;
                        if (curEcpm >= startClassifyEcpm) {
                            log = logPrefix + StringDecoder.decode("");
                            mark = true;
                        } else {
                            mark = false;
                            compare = null;
                        }
                    } else {
                        mark = false;
                        compare = null;
                    }
                }
            }
            if (!mark) {
                return;
            }
        }
        // A local winner exists; in cache mode it must still clear the worker's bid limit.
        if (loader != null) {


            log = logPrefix + StringDecoder.decode("");

            boolean canDispatch = true;
            // 检查是否超出缓存水平控制价
            if (adWorker.isCacheMode()) {
                Double controlPrice = adWorker.getBidLimitEcpm();
                // 低于缓存竞价线时本次竞价失败
                if (controlPrice != null && loader.getEcpmByProperty() < controlPrice) {
                    log = logPrefix + StringDecoder.decode("") + loader.positionId
                            + StringDecoder.decode("") + adWorker.getBidLimitEcpm() + StringDecoder.decode("");
                    // Starting from the local winner, each bidding loader from it onward is told
                    // it lost to that winner. Then the chain is cleared and the parent loader is
                    // moved here as the result.
                    best = loader;
                    while (best != null) {
                        if (best.isBiddingMode()) {
                            if (best.isBiddingModeS2s()) {
                                best.biddingECPMLoss(loader);
                            } else if (best.mHasLoadResult && best.loadSucceed) {
                                best.biddingECPMLoss(loader);
                            }
                        }
                        best = best.getNextLoader();
                    }
                    //清除所有的loader
                    releaseHeadLoader(false);
                    loadFailed = true;
                    hasBiddingWin = false;
                    if (currentLoader != null) {
                        AbstractAdStratifyGroup parentGroup = currentLoader.getParentAdLoaderStratifyGroup();
                        if (parentGroup != null) {
                            parentGroup.detachLoader(currentLoader, false);
                        }
                        insertLoader(currentLoader);
                    }
                    canDispatch = false;
                } else {
                    log = logPrefix + StringDecoder.decode("")
                            + adWorker.getBidLimitEcpm();
                }
            }


            if (canDispatch) {
                // Reference choice: compare is passed unless it is null, has no load result, or
                // another loader's price is not below it. Example: compare 9 and another loader at
                // 7 passes 9; compare 6 and another at 7 passes 7.
                if (mark || hasParentReady && parentDone) {//mark: 通过分层比较; parentDone: 父分层已经结束
                    if (mark) {
                        log = logPrefix + StringDecoder.decode("");
                    }
                    if (hasParentReady && parentDone) {
                        log = logPrefix + StringDecoder.decode("");
                    }
                    best = findBestOtherLoader(loader);
                    loader.biddingECPMWin(compare == null || !compare.mHasLoadResult
                            || best != null && !(compare.getEcpmByProperty() > best.getEcpmByProperty())
                            ? best
                            : compare);
                    if (loader.isBiddingMode() && loader.isBiddingModeS2s()) {
                        hasBiddingWin = true;
                    }
                    insertLoader(loader);
                } else {
                    // onParentAttached leaves parentDone false only when currentLoader was
                    // non-null, so here the local winner is measured against the parent's loader.
                    log = logPrefix + StringDecoder.decode("")
                            + loader.getEcpmByProperty() + StringDecoder.decode("") + currentLoader.getEcpmByProperty();
                    if (loader.getEcpmByProperty() >= currentLoader.getEcpmByProperty()) {
                        log = logPrefix + StringDecoder.decode("");
                        // Example: local 10, parent 7, another local loader 8 passes 8 as second
                        // price; with no other loader above 7, the parent's 7 is passed.
                        best = findBestOtherLoader(loader);
                        loader.biddingECPMWin(best == null || !(best.getEcpmByProperty() > currentLoader.getEcpmByProperty())
                                ? currentLoader
                                : best);
                        if (loader.isBiddingMode() && loader.isBiddingModeS2s()) {
                            hasBiddingWin = true;
                        }
                        insertLoader(loader);
                    } else {
                        log = logPrefix + StringDecoder.decode("");
                        loadFailed = true;
                        // The local side lost to the parent, but a price at or above the cache bid
                        // limit still earns a detached win with no second price.
                        if (adWorker.isCacheMode() && adWorker.getBidLimitEcpm() != null &&
                                loader.getEcpm() >= adWorker.getBidLimitEcpm()) {
                            log = logPrefix + StringDecoder.decode("") + adWorker.getBidLimitEcpm();
                            detachLoader(loader, false);
                            loader.biddingECPMWin(null);
                            if (loader.isBiddingModeS2s()) {
                                // A won S2S loader still loading is awaited with its own
                                // countdown, and onS2sTimeout gives up after lastLoadTime.
                                if (!loader.loadSucceed) {
                                    isLoading = true;
                                    AdLoader s2sLoader = loader;
                                    pendingS2sLoader = s2sLoader;
                                    mainHandler.postDelayed(() -> onS2sTimeout(s2sLoader), lastLoadTime);
                                    ((BiddingAdLoader) loader).startCountdown();
                                }
                            } else if (loader.loadSucceed) {
                                log = logPrefix + StringDecoder.decode("");
                                reportEvent(workerKey, loader);
                                notifyShowStart(loader);
                            }
                        }
                        if (currentLoader != null) {
                            AbstractAdStratifyGroup parentGroup = currentLoader.getParentAdLoaderStratifyGroup();
                            if (parentGroup != null) {
                                parentGroup.detachLoader(currentLoader, false);
                            }
                        }
                        // Whatever happened to the losing local loader, the parent's loader is
                        // inserted as this group's result.
                        insertLoader(currentLoader);
                    }
                }
            }
        } else {
            log = logPrefix + StringDecoder.decode("");
            // No local winner and the parent is done: the current loader decides between a loaded
            // and a failed notice, then fill is tried and the result saved, skipping settlement.
            if (parentDone) {
                tryUpgradeByEcpm(null);
                if (getCurrentLoader() != null) {
                    log = logPrefix + StringDecoder.decode("");
                    ThreadUtils.runInUIThread(this::notifyAdLoadedListener);
                } else {
                    log = logPrefix + StringDecoder.decode("") + groupName;
                    log = logPrefix + StringDecoder.decode("");
                    ThreadUtils.runInUIThread(this::notifyAdFailed);
                }
                tryNotifyAdLoaded();
                isLoading = true;
                if (adWorker != null) {
                    adWorker.saveToCache(workerKey);
                }
                return;
            } else {
                // No local winner while the parent is still active: the parent's loader becomes
                // the result and settlement continues.
                log = logPrefix + StringDecoder.decode("") + groupName;
                loadFailed = true;
                if (currentLoader != null) {
                    AbstractAdStratifyGroup parentGroup = currentLoader.getParentAdLoaderStratifyGroup();
                    if (parentGroup != null) {
                        parentGroup.detachLoader(currentLoader, false);
                    }
                }
                insertLoader(currentLoader);
            }
        }

        // Settlement runs on every path that reaches here, before the S2S wait check reads the
        // single remaining winner.
        settleBidding();
        // 竞价胜出的 S2S 广告尚未加载成功时, 先等待其加载完成
        if (hasBiddingWin) {
            AdLoader bestLoad = this.findSucceedLoader();
            if (bestLoad instanceof BiddingAdLoader
                    && bestLoad.isBiddingMode()
                    && bestLoad.isBiddingModeS2s()) {
                // Stopping here leaves fill to handleLoaderResult when the S2S winner loads, or to
                // onBiddingTimeout and a redispatch.
                if (!bestLoad.loadSucceed) {
                    pendingBiddingLoader = bestLoad;
                    isLoading = true;
                    mainHandler.postDelayed(this::onBiddingTimeout, lastLoadTime);
                    ((BiddingAdLoader) pendingBiddingLoader).startCountdown();
                    return;
                }
            }
        }

        AdLoader winLoader = getCurrentLoader();
        // Only bidding or multilevel winners are passed to the subclass, together with the
        // parent-supplied loader they were compared with.
        if (winLoader != null && (winLoader.isBiddingMode() || winLoader.isMultilevelMode())) {
            onBiddingResult(winLoader, currentLoader);
        }

        tryNotifyAdLoaded();

        tryUpgradeByEcpm(winLoader);
        log = logPrefix + StringDecoder.decode("");
        ThreadUtils.runInUIThread(this::reportLoadedStats);

        // Marks the dispatch done, so later dispatch calls take the early-return branch.
        isLoading = true;
        if (adWorker != null) {
            adWorker.saveToCache(workerKey);
        }
    }

    /**
     * Logs the winner's source details and then notifies the listener; posted to the UI thread at
     * the end of a dispatch.
     */
    private void reportLoadedStats() {
        AdLoader winLoader = getCurrentLoader();
        if (adWorker != null && winLoader != null) {
            adWorker.logLine(StringDecoder.decode("") + winLoader.getSource().getSourceType());
            adWorker.logLine(StringDecoder.decode("") + winLoader.getPriorityS());
            adWorker.logLine(StringDecoder.decode("") + winLoader.getWeightL());
            adWorker.logLine(StringDecoder.decode("") + adWorker.isTransferred());
            adWorker.logLine(StringDecoder.decode("") + winLoader.getPositionId());
        }

        String decodedLogPrefixDecode = logPrefix + StringDecoder.decode("");
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    /**
     * Gives up waiting for the winning S2S loader; handleLoadResult removes it and redispatches
     * with no local winner.
     */
    private void onBiddingTimeout() {
        timeoutReached = true;
        String log = logPrefix + StringDecoder.decode("");
        handleLoadResult(pendingBiddingLoader);
    }

    /**
     * Highest curADSourceEcpmPrice among loaders passing isLoaderSucceed; null prices are skipped
     * and ties keep the first. It returns null on an empty chain or when no priced loader
     * succeeded.
     */
    private AdLoader findBestSucceedLoader() {
        AdLoader iterator = headLoader;
        AdLoader best = null;
        if (headLoader == null) {
            return null;
        } else {
            for (; iterator != null; iterator = iterator.getNextLoader()) {
                if (isLoaderSucceed(iterator)) {
                    if (best == null && iterator.curADSourceEcpmPrice != null
                            || iterator.curADSourceEcpmPrice != null && iterator.curADSourceEcpmPrice > best.curADSourceEcpmPrice) {
                        best = iterator;
                    }
                }
            }
            return best;
        }
    }

    /**
     * A null parent counts as done; otherwise its current loader is adopted, and a missing one
     * also marks the parent done. Dispatch is scheduled only when all parents are processed.
     */
    private void onParentAttached(AdChainLoader parent) {
        this.parentGroup = parent;
        this.hasParentReady = true;
        if (parent == null) {
            this.parentDone = true;
        } else {
            currentLoader = parent.getCurrentLoader();
            this.parentDone = currentLoader == null;
        }
        if (isAllParentProcessed()) {
            scheduleDispatch();
        } else {
            String log = logPrefix + StringDecoder.decode("");
        }
    }

    private void notifyAdLoadedListener() {
        String log = logPrefix + StringDecoder.decode("");
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    /**
     * Uses the same rule as winner selection, so an S2S loader with a price but no callback counts
     * as success.
     */
    private boolean hasSucceedLoader() {
        return findBestSucceedLoader() != null;
    }

    /**
     * Logs to the worker and reports failure to the listener; posted to the UI thread when no
     * loader can be shown.
     */
    private void notifyAdFailed() {
        if (adWorker != null) {
            adWorker.logLine(StringDecoder.decode(""));
        }
        String log = logPrefix + StringDecoder.decode("");
        if (adListener != null) {
            adListener.onAdFailed(StringDecoder.decode(""));
        }
    }

    /**
     * True only when every loader has a result and none succeeded, and no S2S bidding loader
     * reports a price success. An empty chain returns true.
     */
    private boolean allLoadersFailed() {
        AdLoader iterator = headLoader;
        while (iterator != null) {
            if (iterator.isBiddingMode() && iterator.isBiddingModeS2s()) {
                if (iterator.isBiddingStatusS2sGetPriceSuccess()) {
                    return false;
                }
            }
            if (!iterator.mHasLoadResult) {
                return false;
            }
            if (iterator.loadSucceed) {
                return false;
            }
            iterator = iterator.getNextLoader();
        }
        return true;
    }

    /**
     * Fires lastLoadTime after loading started. loadFailed becomes true only if some loader
     * succeeded, which is what lets findSucceedLoader and getCurrentLoader return one.
     */
    private void onLoadTimeout() {
        loadTimedOut = true;
        String log = logPrefix + StringDecoder.decode("");
        this.loadFailed = hasSucceedLoader();
        scheduleDispatch();
    }

    public void setStrategyHost(AdChainLoader strategyHost) {
        this.strategyHost = strategyHost;
    }

    /**
     * Resets the result gate before asking for a fresh dispatch.
     */
    protected void restartDispatch() {
        this.loadFailed = false;
        this.scheduleDispatch();
    }


    @Override
    public void performShow() {
        // Without a strategy host, the group behaves as if its parent finished, so dispatch uses
        // the parentDone paths.
        if (strategyHost != null) {
            strategyHost.performShow();
        } else {
            parentDone = true;
            hasParentReady = true;
        }
        // An empty chain goes straight to dispatch. Otherwise every loader is started and counted
        // as a request before the overall timeout is armed.
        if (isEmpty()) {
            restartDispatch();
        } else {
            AdLoader iterator = headLoader;
            while (iterator != null) {
                String log = logPrefix + StringDecoder.decode("") + iterator.getIndex()
                        + StringDecoder.decode("") + iterator.getPositionId() + StringDecoder.decode("")
                        + iterator.getSource().getSourceType() + StringDecoder.decode("");
                iterator.load();
                getAdWorker().increaseRequestCount(positionId);
                iterator = iterator.getNextLoader();
            }
            mainHandler.postDelayed(this::onLoadTimeout, lastLoadTime);
        }
    }

    public AdChainLoader getStrategyHost() {
        return strategyHost;
    }

    protected boolean isLoaderSucceed(AdLoader loader) {
        // s2s 广告在正常的状态码且未收到当前loader的 onAdLoad或者onAdFailed回调时也认为加载成功
        if (loader.isBiddingMode() && loader.isBiddingModeS2s() && loader.isBiddingStatusS2sGetPriceSuccess()
                && !loader.hasCallBackADLoadORADFailed) {
            return true;
        }
        // Other loaders count only after a load result that succeeded.
        return loader.mHasLoadResult && loader.loadSucceed;
    }


    /**
     * Marks the loader as processed by its parent before its result is handled like any other
     * callback.
     */
    protected void onLoaderProcessed(AdLoader loader) {
        loader.markParentHasProcess();
        handleLoaderResult(loader);
    }

    @Override
    public void releaseAll() {
        super.releaseAll();
        if (strategyHost != null) {
            strategyHost.releaseAll();
        }
        // Cancels every pending timeout so none runs on a released group.
        mainHandler.removeCallbacksAndMessages(null);

    }

    @Override
    protected void onLoaderFailed(AdLoader loader) {

        StringBuilder sb = new StringBuilder();
        sb.append(logPrefix);
        sb.append(StringDecoder.decode(""));
        sb.append(loader.getIndex());
        sb.append(StringDecoder.decode(""));
        sb.append(loader.getPositionId());
        sb.append(StringDecoder.decode(""));
        String log = sb.toString();
        // Failure and success both go through handleLoaderResult, then try to report fill.
        handleLoaderResult(loader);
        tryNotifyAdLoaded();
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void onLoaderSucceed(AdLoader loader) {
        String log = String.format(StringDecoder.decode(""), logPrefix, loader.getIndex(),
                loader.curADSourceEcpmPrice, loader.getPositionId(), loader.getSource().getSourceType());
        handleLoaderResult(loader);
        tryNotifyAdLoaded();
    }

    /**
     * loadFailed gates the result: while it is false no winner is returned, even if the chain has
     * loaded loaders.
     */
    public AdLoader findSucceedLoader() {
        AdLoader succeedLoader = null;
        if (this.loadFailed && headLoader != null) {
            succeedLoader = this.headLoader.getSucceedLoaderConsiderS2S();
        }
        return succeedLoader;
    }

    /**
     * Receives the final winner and the parent-supplied loader it was compared against.
     */
    protected abstract void onBiddingResult(AdLoader winLoader, AdLoader lastLoader);

    protected void handleLoaderResult(AdLoader loader) {

        // An empty chain ignores late callbacks.
        if (isEmpty()) {
            return;
        }

        // The awaited S2S winner: success finishes the dispatch directly, failure drops it and
        // redispatches.
        if (pendingBiddingLoader != null && loader == pendingBiddingLoader) {
            if (timeoutReached) {
                String log = logPrefix + StringDecoder.decode("");
                return;
            }

            if (loader.isBiddingMode() && loader.isBiddingModeS2s()) {
                // Cancels the bidding timeout along with any other pending timer before the
                // outcome is decided.
                mainHandler.removeCallbacksAndMessages(null);
                if (loader.loadSucceed) {
                    notifyShowStart(loader);
                    onBiddingResult(loader, currentLoader);
                    tryUpgradeByEcpm(getCurrentLoader());
                    String log = logPrefix + StringDecoder.decode("");
                    ThreadUtils.runInUIThread(this::reportAdLoaded);
                    this.isLoading = true;
                    if (adWorker != null) {
                        adWorker.saveToCache(workerKey);
                    }
                    return;
                } else {
                    String log = logPrefix + StringDecoder.decode("")
                            + pendingBiddingLoader.getPositionId();
                    log = logPrefix + StringDecoder.decode("")
                            + pendingBiddingLoader.getPositionId();
                    handleLoadResult(pendingBiddingLoader);
                }
            }
        }

        if (pendingS2sLoader != null) {
            // 等待中的 S2S 广告加载成功后上报
            if (loader == pendingS2sLoader && loader.loadSucceed) {
                mainHandler.removeCallbacksAndMessages(null);
                reportEvent(workerKey, loader);
                pendingS2sLoader = null;
                String log = logPrefix + StringDecoder.decode("");
            } else {
                String log = logPrefix + StringDecoder.decode("");
            }
            // 等待 S2S 请求期间不执行正常的逻辑
            return;
        }

        // After the overall timeout, the dispatch scheduled by onLoadTimeout decides, so late
        // results are ignored.
        if (loadTimedOut) {
            String log = logPrefix + StringDecoder.decode("");
            return;
        }
        if (isLoaderSucceed(loader)) {
            if (loader.loadSucceed) {
                notifyShowStart(loader);
            }
            // Moving the best successful loader to the head keeps the chain ordered for later
            // head-based lookups.
            AdLoader best = findBestSucceedLoader();
            if (best != null) {
                String log = logPrefix + StringDecoder.decode("");
                detachLoader(best, false);
                insertLoader(best);
            }
            // 父层已全部处理时 1. 取消定时器 2. 开启选优
            if (isAllParentProcessed()) {
                mainHandler.removeCallbacksAndMessages(null);
                if (best != null) {
                    loadFailed = true;
                    String log = logPrefix + best.getPositionId() + StringDecoder.decode("")
                            + best.getSource().getSourceType();
                }
                scheduleDispatch();
            } else {
                String log = logPrefix + StringDecoder.decode("");
            }
        } else {
            // 全部loader加载失败时需要重头再来
            if (isAllParentProcessed() && hasSucceedLoader()) {
                // Another loader already succeeded, so dispatch starts at once instead of waiting
                // for the timeout.
                mainHandler.removeCallbacksAndMessages(null);
                loadFailed = true;
                scheduleDispatch();
            } else if (allLoadersFailed()) {
                mainHandler.removeCallbacksAndMessages(null);
                String log = logPrefix + StringDecoder.decode("");
                // Every loader failed: the chain is released and dispatch restarted with
                // loadFailed cleared.
                releaseHeadLoader(true);
                restartDispatch();
            }
        }
    }

    /**
     * With loadFailed false it returns null. With an empty chain it inserts a reusable loader and
     * recurses once to read the winner from the chain.
     */
    @Override
    public AdLoader getCurrentLoader() {
        AdLoader winner = null;

        if (this.loadFailed) {
            if (headLoader != null) {
                return headLoader.getSucceedLoader();
            }

            AdLoader reuse = obtainLoader(false);
            if (reuse != null) {
                String log = logPrefix + StringDecoder.decode("")
                        + reuse.getPositionId();
                insertLoader(reuse);
                winner = getCurrentLoader();
            }
        }
        return winner;
    }

    /**
     * Every trigger funnels through here, so dispatchBidding always runs on the UI thread.
     */
    public void scheduleDispatch() {
        ThreadUtils.runInUIThread(this::dispatchBidding, false);
    }

    /**
     * Reports fill only when a parent is ready and, if a parent group exists, that group processed
     * all its parents. After an S2S bidding win, fill is reported at once if dispatch finished
     * with a winner; otherwise it waits for loadExhausted. In every other case it also waits for
     * all parents to be processed.
     */
    protected void tryNotifyAdLoaded() {
        if (parentGroup != null) {
            if (!hasParentReady) {
                return;
            }
            if (!parentGroup.isAllParentProcessed()) {
                return;
            }
        } else {
            if (!hasParentReady) {
                return;
            }
        }

        if (hasBiddingWin) {
            if (isLoading && getCurrentLoader() != null) {
                getAdWorker().reportFill(positionId);
                return;
            }
            if (!loadExhausted) {
                return;
            }
        }

        if (!isAllParentProcessed()) {
            return;
        }
        getAdWorker().reportFill(positionId);
    }

    @Override
    public void update(Observable observable, Object object) {
        // One message re-runs dispatch and the fill check; the other attaches the event's owner as
        // parent.
        if (object instanceof AdChainLoader.LoadEvent) {
            AdChainLoader.LoadEvent loadEvent = (AdChainLoader.LoadEvent) object;
            String message = loadEvent.message;
            if (StringDecoder.decode("").equals(message)) {
                this.scheduleDispatch();

                this.tryNotifyAdLoaded();
            } else if (StringDecoder.decode("").equals(message)) {
                this.onParentAttached(loadEvent.owner);
            }
        }
    }
}
