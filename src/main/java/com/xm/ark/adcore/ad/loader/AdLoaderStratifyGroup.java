/*
 * Drives one stratified group that owns a single attached loader and reports its load result and
 * show request to the worker's listener. create attaches the loader as both head and tail, and
 * performShow then routes the head loader through onLoaderSucceed into handleLoadResult on the UI
 * thread. That path sets the shared loadFailed flag, which showAd, canShowAd and getCurrentLoader
 * read to decide whether a loader is available. Before showing, a cached, VADPosId or
 * high-eCPM-pool loader whose show has already been transferred is swapped for one from
 * obtainLoader.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;

import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

/**
 * 展示控制
 *
 */
public class AdLoaderStratifyGroup extends AbstractAdStratifyGroup {

    /**
     * Uses adWorker, groupName and groupType after super(bundle), so the parent constructor must
     * fill them from the bundle before logPrefix is built.
     */
    public AdLoaderStratifyGroup(AdLoaderBundle bundle){
        super(bundle);
        logPrefix = StringDecoder.decode("") + groupName + StringDecoder.decode("") + bundle.getTag() + StringDecoder.decode("") + groupType + StringDecoder.decode("") + (adWorker.isPrefetch() ? StringDecoder.decode("") : StringDecoder.decode("")) + StringDecoder.decode("");
    }

    /**
     * The group is only usable after attachLoader, because performShow and showAd read headLoader.
     */
    public static AdLoaderStratifyGroup create(AdLoaderBundle loaderBundle,AdLoader loader){
        AdLoaderStratifyGroup loaderGroup=new AdLoaderStratifyGroup(loaderBundle);
        loaderGroup.attachLoader(loader);
        return loaderGroup;
    }

    /**
     * 分层广告加载成功
     */
    private void notifyLoaded() {
        String simpleSlotId= logPrefix + StringDecoder.decode("");
        if (null != adListener) {
            adListener.onAdLoaded();
        }
    }

    /**
     * 处理子集广告加载结果
     */
    private void handleLoadResult(AdLoader loader) {
        // With no loaders there is nothing to report, so the listener gets no callback.
        if (isEmpty()) {
            return;
        }
        // A successful loader sets loadFailed to true and a failed one sets it to false. showAd
        // and getCurrentLoader look for a loader only when it is true.
        if (loader.loadSucceed) {
            loadFailed=true;
            String simpleSlotId= logPrefix + StringDecoder.decode("")+ loader.getIndex()+ StringDecoder.decode("")+ loader.getPositionId() + StringDecoder.decode("") + loader.getPositionId();

            String simpleSlotId2= logPrefix +StringDecoder.decode("");
            // Both listener callbacks are posted to the UI thread, so they run after this method
            // returns.
            ThreadUtils.runInUIThread(()->notifyLoaded());

        } else {
            loadFailed=false;
            ThreadUtils.runInUIThread(()->notifyLoadFailed());
        }
    }

    /**
     * 分层广告加载失败
     */
    private void notifyLoadFailed() {
        if (null != adListener) {
            adListener.onAdFailed(StringDecoder.decode(""));
        }
    }

    /**
     * 处理头部加载器的加载结果
     */
    private void requestNextLoad() {
        // Has no null check of its own and relies on onLoaderSucceed ignoring a null head.
        onLoaderSucceed(headLoader);
    }

    private void attachLoader(AdLoader builder) {

        headLoader = builder;
        tailLoader = builder;

        // A loader with no parent, or whose parent is another group type, is first removed from
        // the inherited list. It is then set again as the only head and tail and adopted by this
        // group, so a later removeLoader cannot leave headLoader dangling.
        if (builder.getParentAdLoaderStratifyGroup() == null || !(builder.getParentAdLoaderStratifyGroup() instanceof AdLoaderStratifyGroup)) {
            //如果不是这个类型，就从链表中剔除掉
            this.removeLoader(builder);
            headLoader = builder;
            tailLoader = builder;
            builder.setParentAdLoaderStratifyGroup(this);
        }
    }

    @Override
    public void performShow() {
        if (isEmpty()) {
            return;
        }
        String simpleSlotId= logPrefix +StringDecoder.decode("") + headLoader.getPositionId();

        // The result is delivered asynchronously through requestNextLoad instead of being handled
        // inline.
        ThreadUtils.runInUIThread(()->requestNextLoad(),false);
    }

    /**
     * 广告任务加载失败
     *
     * @param loader 失败的广告任务加载器
     */
    @Override
    protected void onLoaderFailed(AdLoader loader) {
        String simpleSlotId= logPrefix +StringDecoder.decode("") +loader.getIndex()+StringDecoder.decode("") +loader.getPositionId()+StringDecoder.decode("");
        handleLoadResult(loader);
    }

    /**
     * 广告加载成功，处理后续回调
     *
     * @param loader 广告任务加载器
     */
    @Override
    protected void onLoaderSucceed(AdLoader loader) {
        if (loader == null) {
            return;
        }
        String simpleSlotId= logPrefix +StringDecoder.decode("") +loader.getIndex()+StringDecoder.decode("") +loader.getPositionId()+StringDecoder.decode("");
        handleLoadResult(loader);
    }

    @Override
    public void showAd(Activity activity, int delayMills){
        String simpleSlotId= logPrefix + StringDecoder.decode("");
        if (loadFailed) {
            AdLoader currentLoader=getCurrentLoader();
            // With no current loader, a prefetch worker that has a listener gets
            // SCENEAD_AD_SHOW_IS_LOADING. A prefetch worker without a listener, or any other
            // worker, falls through to FAILED_DEFAULT.
            if (currentLoader == null) {
                if (getAdWorker() != null && getAdWorker().isPrefetch()) {
                    if (null != adListener) {
                        adListener.onAdShowFailed(new ErrorInfo(AdLoader.SCENEAD_AD_SHOW_IS_LOADING, StringDecoder.decode("")));
                        return;
                    }
                }
                String simpleSlotId2= logPrefix + StringDecoder.decode("");
                notifyShowFailed(new ErrorInfo(AdLoader.FAILED_DEFAULT, StringDecoder.decode("")));
                return;
            }
            String simpleSlotId2= logPrefix + StringDecoder.decode("");

            // A loader that comes from a cache or pool, or from a VADPosId request, and whose show
            // has already been transferred cannot be shown again. It is replaced with a loader
            // from the matching pool, and showAd recurses until no such replacement is needed or
            // none is left.
            if((currentLoader.isCache()||currentLoader.isVADPosIdRequest()||currentLoader.isHighEcpmPoolCache()) && currentLoader.isHasTransferShow()){
                String simpleSlotId4= logPrefix + StringDecoder.decode("") + currentLoader.getPositionId();
                AdLoader loader=obtainLoader(currentLoader.isHighEcpmPoolCache());
                if(loader!=null){
                    String simpleSlotId3= logPrefix + StringDecoder.decode("")+ loader.getPositionId();
                    removeLoader(currentLoader);
                    //将加载器替换后再加入
                    insertLoader(loader);
                    showAd(activity,delayMills);
                }
                else{
                    // If no replacement exists, showFailStat is recorded in both branches.
                    // Prefetch workers with a listener get a loading error, and all others get
                    // FAILED_AD_HAS_SHOW.
                    String simpleSlotId3= logPrefix + StringDecoder.decode("");
                    if (getAdWorker() != null && getAdWorker().isPrefetch() && null != adListener) {
                        currentLoader.showFailStat(StringDecoder.decode(""));
                        adListener.onAdShowFailed(new ErrorInfo(AdLoader.SCENEAD_AD_SHOW_IS_LOADING, StringDecoder.decode("")));
                        return;
                    }
                    else{
                        currentLoader.showFailStat(StringDecoder.decode(""));
                        notifyShowFailed(new ErrorInfo(AdLoader.FAILED_AD_HAS_SHOW, StringDecoder.decode("")));
                    }

                }
                return;
            }
            else {
                // In the normal case the loader is converted into an entity with this group's
                // context, params and position id, and it shows itself.
                currentLoader.toEntity(context, getAdWorker(), workerParams, positionId, adListener).show(activity, delayMills);
            }

        }
        else{
            String simpleSlotId2= logPrefix + StringDecoder.decode("");
            notifyShowFailed(new ErrorInfo(AdLoader.FAILED_DEFAULT, StringDecoder.decode("")));
        }
    }

    @Override
    public boolean canShowAd(){

        AdLoader currentLoader=getCurrentLoader();
        if (currentLoader != null) {
            // Performs the same swap as showAd, so a check may change the loader list. If no
            // replacement exists, it still returns true even though showAd would then fail.
            if((currentLoader.isCache()||currentLoader.isVADPosIdRequest()||currentLoader.isHighEcpmPoolCache()) && currentLoader.isHasTransferShow()){
                AdLoader loader=obtainLoader(currentLoader.isHighEcpmPoolCache());
                if(loader!=null){
                    String simpleSlotId3= logPrefix + StringDecoder.decode("")+ loader.getPositionId();
                    removeLoader(currentLoader);
                    //将加载器替换后再加入
                    insertLoader(loader);
                    return canShowAd();
                }
            }
            return true;
        }
        else{
            return false;
        }
    }

    @Override
    public AdLoader getCurrentLoader() {
        // Only when loadFailed is true is a loader returned. If headLoader exists, its succeeded
        // loader is used.
        if(loadFailed) {
            if (headLoader != null) {
                return headLoader.getSucceedLoader();
            }
            // With no head, a non-pool loader is obtained and inserted, and the method recurses to
            // evaluate the list again. If obtainLoader returns null, the result is null.
            AdLoader loader=obtainLoader(false);
            if(loader!=null){
                String simpleSlotId3= logPrefix + StringDecoder.decode("")+ loader.getPositionId();
                insertLoader(loader);
                return getCurrentLoader();
            }
        }
        return null;
    }
}
