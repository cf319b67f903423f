/*
 * Keeps one stratum of ad loaders as a doubly linked list from headLoader to tailLoader, joined by
 * pre and next links, and chains strata through nextGroup. Loaders enter through appendLoader,
 * insertLoader or resetWithLoader, which make this group their parent; removal goes through
 * detachLoader, which forwards to whichever group owns the loader. Load results reach the subclass
 * hooks through postLoadSucceed and postLoadFailed, and each loader's hasCallBackADLoadORADFailed
 * flag lets only its first result through. tryUpgradeByEcpm can replace the whole list with a
 * higher-ecpm loader taken from the shared AdPoolCache strategy.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import unnamed.AdPoolCache;

public abstract class AbstractAdStratifyGroup {
    protected final AdWorker adWorker;
    @Nullable
    protected IAdListener2 adListener;
    public String logPrefix;

    protected AdLoader tailLoader;
    protected String positionId;
    protected long lastLoadTime = 0L;
    protected boolean loadFailed;
    protected final int groupType;
    protected final String groupName;
    protected final String workerKey;
    protected boolean isFinished;
    protected AdLoader headLoader;
    protected final AdWorkerParams workerParams;
    protected final Context context;
    protected AbstractAdStratifyGroup nextGroup;
    protected final StratifyStrategyConfig strategyConfig;
    public String workerLogTag;
    private final int groupCapacity;

    public AbstractAdStratifyGroup(AdLoaderBundle adLoaderBundle) {
        this.adWorker = adLoaderBundle.getAdWorker();
        // positionId holds the bundle name and is the key for fill counts and cached-loader
        // lookup, while getPositionId returns groupName, the bundle's slot id.
        this.positionId = adLoaderBundle.getName();
        this.groupType = adLoaderBundle.getLevel();
        this.groupName = adLoaderBundle.getSlotId();
        this.workerKey = adWorker.getCurrentPositionKey();
        this.strategyConfig = new StratifyStrategyConfig(adWorker);
        this.adListener = adLoaderBundle.getListener();
        this.workerParams = adLoaderBundle.getParams();
        this.context = adLoaderBundle.getContext();
        this.groupCapacity = adLoaderBundle.getPriority();
        this.workerLogTag = adWorker.getTag() + StringDecoder.decode("");
    }

    /**
     * The flag is checked first and set after the hook, so a later success or failure for the same
     * loader is dropped. The loader is marked processed before the hook runs, and
     * isAllParentProcessed reads that mark.
     */
    private void dispatchLoadFailed(AdLoader adLoader) {
        if (adLoader.hasCallBackADLoadORADFailed) {
            return;
        }
        adLoader.markParentHasProcess();
        onLoaderFailed(adLoader);
        adLoader.hasCallBackADLoadORADFailed = true;
    }

    protected abstract void onLoaderFailed(AdLoader adLoader);

    protected abstract void onLoaderSucceed(AdLoader adLoader);

    /**
     * Shares the flag with dispatchLoadFailed, so whichever outcome arrives first is the only one
     * handled for that loader.
     */
    private void dispatchLoadSucceed(AdLoader adLoader) {
        if (adLoader.hasCallBackADLoadORADFailed) {
            return;
        }
        adLoader.markParentHasProcess();
        onLoaderSucceed(adLoader);
        adLoader.hasCallBackADLoadORADFailed = true;
    }

    /**
     * Counts steps from headLoader. It returns -1 for an empty list, and the list length if
     * adLoader is absent. Example: for A, B, C it gives 2 for C and 3 for a loader not in the
     * list.
     */
    protected int getLoaderIndex(AdLoader adLoader) {
        if (headLoader == null) {
            return -1;
        }

        int index = 0;
        AdLoader f = this.headLoader;
        while (f != null && f != adLoader) {
            f = f.getNextLoader();
            index++;
        }
        return index;
    }

    public void reportEvent(String sessionId, AdLoader adLoader) {
        adWorker.putLoader(sessionId, adLoader);
    }

    public abstract AdLoader getCurrentLoader();

    protected void notifyShowStart(AdLoader loader) {
        getAdWorker().increaseFillCount(positionId);
    }

    protected void notifyShowFailed(ErrorInfo errorInfo) {
        if (adListener == null) {
            return;
        }
        adListener.onAdShowFailed(errorInfo);
    }

    /**
     * Returns true only when the list was replaced by a pool loader. Nothing changes if the worker
     * is missing or not started, or if the pool's candidate for this ad type already belongs to
     * this worker. findLoader supplies the candidate for the checks; the installed loader comes
     * from a second call, getLoader, and a null result gives false. Without a callback loader the
     * pool loader is installed and loadFailed is set. Otherwise it replaces only on a strictly
     * lower callback ecpm: 50 against 80 upgrades, 80 against 80 keeps the callback.
     */
    protected boolean tryUpgradeByEcpm(AdLoader callbackLoader) {
        if (adWorker == null) {
            return false;
        }
        if (!adWorker.isStarted()) {
            return false;
        }
        AdLoader highEcpmLoader = AdPoolCache.getStrategy().findLoader(adWorker.getAdPositionTypeCode());
        if (highEcpmLoader == null || highEcpmLoader.getTargetWorker() == adWorker) {
            // 缓存池中没有可用广告，或其属于当前组件
            return false;
        }
        String l = this.logPrefix + StringDecoder.decode("");
        if (callbackLoader == null) {
            highEcpmLoader = AdPoolCache.getStrategy().getLoader(adWorker.getAdPositionTypeCode());
            if (highEcpmLoader != null) {
                l = this.logPrefix + StringDecoder.decode("");
                resetWithLoader(highEcpmLoader);
                loadFailed = true;
                return true;
            }
        } else if (callbackLoader.getEcpm() < highEcpmLoader.getEcpm()) {
            l = this.logPrefix + StringDecoder.decode("");
            highEcpmLoader = AdPoolCache.getStrategy().getLoader(adWorker.getAdPositionTypeCode());
            if (highEcpmLoader != null) {
                // The losing callback loader is unlinked and disconnected, recorded on the worker
                // under workerKey, and its statistics are filled into its own target worker before
                // the pool loader takes over.
                removeLoader(callbackLoader);
                reportEvent(workerKey, callbackLoader);

                if (callbackLoader.getTargetWorker() != null) {
                    callbackLoader.getTargetWorker().fillStatisticsFromLoader(callbackLoader.getSessionId(), callbackLoader);
                }
                resetWithLoader(highEcpmLoader);
                return true;
            }
        }
        return false;
    }

    /**
     * Only the head reference is dropped; tailLoader and the links of the other loaders stay as
     * they are.
     */
    public void releaseHeadLoader(boolean releaseCache) {
        if (headLoader == null) {
            return;
        }
        if (releaseCache) {
            headLoader.destroy();
        }
        headLoader = null;
    }

    public void detachLoader(AdLoader adLoader, boolean destroy) {
        removeLoaderRecursive(adLoader, destroy);
    }

    /**
     * A loader owned by another group is handed to that group, so callers may pass any loader; one
     * with no parent group is ignored. If the loader is not found in this list, only the optional
     * disconnect happens.
     */
    private void removeLoaderRecursive(AdLoader adLoader, boolean destroy) {
        if (adLoader == null) {
            return;
        }
        AbstractAdStratifyGroup parentAdLoaderGroup = adLoader.getParentAdLoaderStratifyGroup();
        if (parentAdLoaderGroup == this) {
            // 该AdLoader属于本层级，从链表中摘除
            AdLoader f = headLoader;
            if (adLoader != headLoader) {
                // 不是首节点时，从首节点遍历查找该节点
                while (f != null && f != adLoader) {
                    f = f.getNextLoader();
                }
                if (f == headLoader) {
                    f = null;
                }
            }

            if (f != null) {

                if (f == headLoader) {
                    headLoader = f.getNextLoader();
                } else if (f == tailLoader) {
                    tailLoader = f.getPreLoader();
                    f.getPreLoader().setNextLoader(null);
                } else {
                    f.getPreLoader().setNextLoader(f.getNextLoader());
                    f.getNextLoader().setPreLoader(f.getPreLoader());
                }
                // Clearing the removed node's own links lets it be linked into another list.
                f.setPreLoader(null);
                f.setNextLoader(null);
            }

            if (destroy) {
                adLoader.disconnect();
            }
        } else if (parentAdLoaderGroup != null) {
            // 交给所属层级处理
            parentAdLoaderGroup.removeLoaderRecursive(adLoader, destroy);
        }
    }

    /**
     * Clears the listener down the whole chain so no further callbacks reach it; loaders are left
     * in place.
     */
    public void releaseAll() {
        adListener = null;
        if (nextGroup != null) {
            nextGroup.releaseAll();
        }
    }

    /**
     * 从链表中移除该节点并断开连接
     */
    public void removeLoader(AdLoader adLoader) {
        detachLoader(adLoader, true);
    }

    /**
     * @return 下一层级
     */
    public AbstractAdStratifyGroup getNextGroup() {
        return nextGroup;
    }

    public void setLastLoadTime(long time) {
        this.lastLoadTime = time;
    }

    /**
     * 执行加载成功回调
     */
    protected void postLoadSucceed(AdLoader adLoader) {
        // The dispatch is handed to ThreadUtils.runInUIThread instead of running on the reporting
        // thread.
        ThreadUtils.runInUIThread(() -> dispatchLoadSucceed(adLoader), false);
    }

    /**
     * 执行加载失败回调
     */
    protected void postLoadFailed(AdLoader loader) {
        ThreadUtils.runInUIThread(() -> dispatchLoadFailed(loader), false);
    }

    public AdWorker getAdWorker() {
        return adWorker;
    }

    public int countLoaders() {
        AdLoader f = this.headLoader;
        int i = 0;
        while (f != null) {
            f = f.getNextLoader();
            i++;
        }
        return i;
    }

    protected boolean isEmpty() {
        return headLoader == null;
    }

    public void setNextGroup(AbstractAdStratifyGroup group) {
        // Only a group of exactly the same runtime class may follow; a subclass or sibling class
        // throws IllegalArgumentException, and a null group fails on getClass.
        if (group.getClass() != getClass()) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        this.nextGroup = group;
    }

    /**
     * Makes adLoader the only member without unlinking or destroying earlier members. A loader
     * owned elsewhere is removed and disconnected there, then head and tail are set again and this
     * group becomes its parent.
     */
    public void resetWithLoader(AdLoader adLoader) {
        this.headLoader = adLoader;
        this.tailLoader = adLoader;
        // 重新建立与parent的联系
        if (adLoader.getParentAdLoaderStratifyGroup() != this) {
            // 尚未归属本层级的节点，从原层级中摘除
            removeLoader(adLoader);
            this.headLoader = adLoader;
            this.tailLoader = adLoader;
            adLoader.setParentAdLoaderStratifyGroup(this);
        }
    }

    public long getLastLoadTime() {
        return lastLoadTime;
    }

    public String getPositionId() {
        return groupName;
    }

    /**
     * 全部广告加载失败
     */
    public boolean isAllFailed() {
        AdLoader f = this.headLoader;
        while (f != null) {
            if (f.mHasLoadResult) {
                if (f.loadSucceed) {
                    return false;
                }
            } else {
                return false;
            }
            f = f.getNextLoader();
        }
        return true;
    }

    /**
     * Detaches al from its owning group without disconnecting it, then links it at the front. The
     * check on the old head's next link sets tailLoader when the old head was alone. Only al's
     * index is recomputed; indexes stored on the other loaders are not shifted.
     */
    public void insertLoader(AdLoader al) {
        if (al == headLoader) {
            return;
        }
        detachLoader(al, false);
        if (headLoader != null) {
            headLoader.setPreLoader(al);
            al.setNextLoader(headLoader);
            if (null == headLoader.getNextLoader()) {
                tailLoader = headLoader;
            }
        } else {
            al.setPreLoader(null);
            al.setNextLoader(null);
            tailLoader = al;
        }
        headLoader = al;
        al.setParentAdLoaderStratifyGroup(this);
        al.setCurrentIndex(getLoaderIndex(al));

    }

    /**
     * Returns false at the first earlier loader that is pending or succeeded. The walk ends early
     * with true once the next loader is missing or weighs more than loader. Example: for A(1),
     * B(2), C(1) with loader C, only A is checked. With head equal to loader it returns true at
     * once.
     */
    protected boolean isPrecedingAllFailed(AdLoader loader) {
        AdLoader f = headLoader;
        while (f != loader) {
            if (f.mHasLoadResult) {
                if (f.loadSucceed) {
                    return false;
                }
            } else {
                return false;
            }
            f = f.getNextLoader();
            if (f == null || f.getWeightL() > loader.getWeightL()) {
                break;
            }
        }
        return true;
    }

    /**
     * Adds at the tail and sets parent and index, but unlike insertLoader does not first detach
     * the loader from another group.
     */
    public void appendLoader(AdLoader adLoader) {
        if (headLoader == null) {
            headLoader = adLoader;
        } else {
            tailLoader.setNextLoader(adLoader);
            adLoader.setPreLoader(tailLoader);
        }
        tailLoader = adLoader;
        adLoader.setParentAdLoaderStratifyGroup(this);
        adLoader.setCurrentIndex(getLoaderIndex(adLoader));
    }

    protected AdLoader findLoader(String sessionId) {
        return adWorker.findCachedLoader(sessionId, positionId);
    }

    /**
     * True when every loader was marked processed by a dispatch; an empty list gives true.
     */
    public boolean isAllParentProcessed() {
        AdLoader f = this.headLoader;
        while (f != null) {
            if (!f.isParentHasProcess()) {
                return false;
            }
            f = f.getNextLoader();
        }
        return true;
    }

    public abstract void showAd(Activity activity, int index);

    public abstract boolean canShowAd();

    public abstract void performShow();

    protected AdLoader obtainLoader(boolean needEcpm) {
        return adWorker.pickLoader(needEcpm);
    }

}
