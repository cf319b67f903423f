/*
 * Builds the tree of ad loaders for one ad position from its configuration. Each bid item and each
 * fill item goes through createPlatformLoader, which finds the platform's AdSource and drops items
 * whose source is missing or only yields a ReportingAdLoader. Bid loaders are collected into one
 * bidding controller: EcpmFilterAdLoader when preloading, ChainedAdLoader otherwise. Fill loaders
 * go into a linked chain of priority groups (CacheCheckAdLoader or SequentialStratifyGroup) that
 * observe that controller. The head of the fill chain becomes the controller's strategy host, so
 * the root returned is the controller when one exists, else the first fill group, else null.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;
import android.os.Build;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdShareConfig;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.source.PlaceholderAdSource;
import com.xm.ark.adcore.core.AdSourceManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.SceneUtil;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdLoaderFactory3;
import unnamed.AdStatisticsReporter2;

/**
 * 按出价配置和填充配置构建分层广告加载链
 */
public class StratifyLoaderFactory {


  /**
   * Input for buildStratifyLoader. adWorker and positionConfig must be non-null, because the
   * product id, listener, params and position config are read without checks.
   */
  public static final class BuildParams {

    public String sceneId;
    public Context context;
    /**
     * Selects the preload variants: EcpmFilterAdLoader for bidding and CacheCheckAdLoader for fill
     * groups. It also drops any loader that reports no preload support.
     */
    public boolean preLoad;
    public PositionConfigBean positionConfig;
    public AdWorker adWorker;
    public SceneAdRequest sceneAdRequest;
    /**
     * Handed unchanged to every created loader through setRequestConfigTimeCost.
     */
    public long requestTimeCost;

  }


  /**
   * 判断数据配置的有效性, 过滤无效数据 构建AdLoader对象
   */

  public static AbstractAdStratifyGroup buildStratifyLoader(BuildParams buildParams) {
    // Fields are copied into locals once, so every loader and bundle built below shares the same
    // worker, listener, params and request.
    final String sceneId = buildParams.sceneId;
    final boolean preLoad = buildParams.preLoad;
    final Context context = buildParams.context;
    final PositionConfigBean positionConfig = buildParams.positionConfig;
    final AdWorker adWorker = buildParams.adWorker;
    final String productId = adWorker.getProductId();
    final IAdListener2 listener = adWorker.getAdListener();
    final AdWorkerParams params = adWorker.getParams();

    final SceneAdRequest sceneAdRequest = buildParams.sceneAdRequest;
    final long requestTimeCost = buildParams.requestTimeCost;

    // A single random id per build. It goes into the scene tag and into every loader that receives
    // the shared prime id, which ties those loaders to this build.
    final int randomId = SceneUtil.newRandomIdInt();
    final String sceneTag = StringDecoder.decode("") + productId
        + StringDecoder.decode("") + randomId;
    final int adPositionType = positionConfig.getAdPositionType();
    // The type config gives two timings. expireTime becomes each loader's cache expiry. overTime
    // becomes the last-load time of the bidding controller and of each fill group.
    final GlobalConfigBean.PositionAdTypeConfig adTypeConfig = AdShareConfig.getInstance()
        .getAdTypeConfig(adPositionType);
    final int expireTime = adTypeConfig.expireTime;
    final int overTime = adTypeConfig.overTime;
    // Bid items are processed fully before fill items, because fill groups need the bidding
    // controller to exist when they are created in order to observe it.
    final List<PositionConfigBean.PositionConfigItem> bidConfigs = positionConfig.getBidConfigs();
    final List<PositionConfigBean.PositionConfigItem> adConfigs = positionConfig.getAdConfig();

    //bid
    ChainedAdLoader biddingLoader = null;
    EcpmFilterAdLoader preloadBiddingLoader = null;
    //当前优先级的填充组
    AdChainLoader chainedAdLoader = null;
    //priority chain head
    AdChainLoader superHead = null;
    // Priority of the previous fill item; -1 before any fill item has been seen.
    int priority = -1;
    // Ad id of the first fill item whose platform matches the decoded constant. It is shared with
    // matching fill loaders as they are built and with matching bid loaders after both loops.
    String firCSJPrimeId = null;
    for (PositionConfigBean.PositionConfigItem item : bidConfigs) {
      AdLoader loader = createPlatformLoader(sceneId, context, item, listener, params,
          sceneAdRequest, requestTimeCost, productId, adWorker, expireTime);
      // A null loader means the source was missing or unsupported; createPlatformLoader has
      // already reported it, so the item is only skipped here.
      if (loader == null) {
        String platform = item.getAdPlatform();
        String msg = StringDecoder.decode("") + platform;
        String msg2 = platform + StringDecoder.decode("");
        continue;
      }
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      item.getAdId();
      // Each check reports the loader's statistics bean with its own code (1 platform, 2 platform
      // type, 3 time) before the item is skipped.
      final ItemSkipChecker skipChecker = new ItemSkipChecker();
      if (skipChecker.isBlockedByPlatform(item)) {
        AdStatisticsReporter2.reportAdRequest(loader.getStatisticsAdBean(), 1);
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        continue;
      }
      if (skipChecker.isBlockedByPlatformType(item)) {
        AdStatisticsReporter2.reportAdRequest(loader.getStatisticsAdBean(), 2);
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        continue;
      }
      if (skipChecker.isBlockedByTime(item)) {
        AdStatisticsReporter2.reportAdRequest(loader.getStatisticsAdBean(), 3);
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        continue;
      }
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      // The limit config is set only on bid loaders that passed the skip checks.
      loader.setLimitConfig(positionConfig);

      //判断是否支持比价
      if (loader.isSupportCalculateECPM()) {
        // The controllers are created lazily, so only the bundle built for the first eligible bid
        // loader is kept. Level 0 marks the bidding tier, unlike fill groups, which use their
        // priorityS as the level.
        final AdLoaderBundle newLoaderBundle = new AdLoaderBundle();
        newLoaderBundle.setAdWorker(adWorker);
        newLoaderBundle.setLevel(0);
        newLoaderBundle.setSlotId(productId);
        newLoaderBundle.setListener(listener);
        newLoaderBundle.setContext(context);
        newLoaderBundle.setParams(params);
        newLoaderBundle.setTag(positionConfig.getStgId());
        newLoaderBundle.setPriority(adPositionType);
        newLoaderBundle.setName(sceneId);

        // In this loop the preload check runs after the skip checks. A non-preloadable bid item is
        // therefore reported as unsupported only if it passed codes 1 to 3.
        if (preLoad) {
          if (!loader.isSupportPreLoad()) {
            AdStatisticsReporter2
                .reportSourceRequest(loader.getStatisticsAdBean(), AdLoader.SCENEAD_AD_NOT_SUPPORT_PRE_LOAD,
                    StringDecoder.decode(""));
            String msg = StringDecoder.decode("") + item.getAdPlatform();
            continue;
          }
          if (preloadBiddingLoader == null) {
            preloadBiddingLoader = new EcpmFilterAdLoader(newLoaderBundle);
            preloadBiddingLoader.setLastLoadTime(overTime);
          }
          preloadBiddingLoader.appendLoader(loader);
          // Each loader records its container's last-load time (overTime) as its stratify best
          // waiting.
          loader.getStatisticsAdBean().setStratifyBestWaiting(
              preloadBiddingLoader.getLastLoadTime());
        } else {
          if (biddingLoader == null) {
            biddingLoader = new ChainedAdLoader(newLoaderBundle);
            biddingLoader.setLastLoadTime(overTime);
          }
          biddingLoader.appendLoader(loader);
          loader.getStatisticsAdBean().setStratifyBestWaiting(
              biddingLoader.getLastLoadTime());
        }
      }
    }
    // Only the preload controller is kept here; non-preload fill groups observe biddingLoader
    // directly.
    AbstractBiddingAdController bestBiddingLoader = preloadBiddingLoader;

    for (PositionConfigBean.PositionConfigItem item : adConfigs) {
      Double thirdEcpm = item.getThirdEcpm();
      // Skips a fill item whose eCPM the worker's own bid already meets. For example, a bid price
      // of 5.0 against a thirdEcpm of 3.0 skips the item, while 8.0 keeps it. A null bid price or
      // thirdEcpm never skips.
      if (adWorker.isBidding()
          && adWorker.getBidPrice() != null && thirdEcpm != null
          && adWorker.getBidPrice() >= thirdEcpm) {
        //出价不低于该广告位的ecpm时跳过
      } else {
        final AdLoader loader = createPlatformLoader(sceneId, context, item, listener, params,
            sceneAdRequest, requestTimeCost, productId, adWorker, expireTime);
        if (loader == null) {
          String msg = StringDecoder.decode("") + item.getAdPlatform();
          continue;
        }
        // Unlike the bid loop, the preload check comes before the skip checks, so such items
        // report the not-supported code rather than codes 1 to 3.
        if (preLoad && !loader.isSupportPreLoad()) {
          //广告场景，当前广告源不支持预请求
          AdStatisticsReporter2
              .reportSourceRequest(loader.getStatisticsAdBean(), AdLoader.SCENEAD_AD_NOT_SUPPORT_PRE_LOAD,
                  StringDecoder.decode(""));
          String msg = StringDecoder.decode("") + item.getAdPlatform();
          continue;
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        item.getAdId();
        ItemSkipChecker skipChecker = new ItemSkipChecker();
        if (skipChecker.isBlockedByPlatform(item)) {
          AdStatisticsReporter2.reportAdRequest(loader.getStatisticsAdBean(), 1);
          StringDecoder.decode("");
          StringDecoder.decode("");
          StringDecoder.decode("");
          StringDecoder.decode("");
          continue;
        }
        if (skipChecker.isBlockedByPlatformType(item)) {
          AdStatisticsReporter2.reportAdRequest(loader.getStatisticsAdBean(), 2);
          StringDecoder.decode("");
          StringDecoder.decode("");
          StringDecoder.decode("");
          StringDecoder.decode("");
          continue;
        }
        if (skipChecker.isBlockedByTime(item)) {
          AdStatisticsReporter2.reportAdRequest(loader.getStatisticsAdBean(), 3);
          StringDecoder.decode("");
          StringDecoder.decode("");
          StringDecoder.decode("");
          StringDecoder.decode("");
          continue;
        }

        //填充限制配置
        loader.setNeedRecordShowCount(false);
        StringDecoder.decode("");
        StringDecoder.decode("");
        String keyName = item.getRecordShowCountKey();
        if (keyName == null) {
          StringDecoder.decode("");
          StringDecoder.decode("");
        } else {
          StringDecoder.decode("");
          String msg12 = StringDecoder.decode("") + keyName;
          int ecpmLimit = positionConfig.getEcpmLimit();
          StringDecoder.decode("");
          String msg15 = StringDecoder.decode("") + ecpmLimit;
          // Integer.MAX_VALUE means the position has no eCPM limit, so show counting is off.
          if (ecpmLimit == Integer.MAX_VALUE) {
            StringDecoder.decode("");
            StringDecoder.decode("");
          } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            String msg19 = StringDecoder.decode("") + thirdEcpm;
            if (thirdEcpm != null) {
              if (thirdEcpm >= ecpmLimit) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                int showLimit = item.getMaxShowCount();
                StringDecoder.decode("");
                String msg22 = StringDecoder.decode("") + showLimit;
                // The count is stored per record key, so fill items sharing a key share one show
                // count.
                int showCount = AdShowCounter.getInstance().getStringCount(keyName);
                StringDecoder.decode("");
                String msg23 = StringDecoder.decode("") + showCount;
                loader.setNeedRecordShowCount(true);
                // With maxShowCount 3, a stored count of 3 reports code 4 and skips the item. A
                // count of 2 keeps the item, and it still records its shows.
                if (showCount >= showLimit) {
                  //已达到最大展示次数
                  AdStatisticsReporter2
                      .reportAdRequest(loader.getStatisticsAdBean(), 4);
                  StringDecoder.decode("");
                  StringDecoder.decode("");
                  StringDecoder.decode("");
                  StringDecoder.decode("");
                  StringDecoder.decode("");
                  StringDecoder.decode("");
                  StringDecoder.decode("");
                  StringDecoder.decode("");
                  continue;
                }
              } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
              }
            } else {
              StringDecoder.decode("");
              StringDecoder.decode("");
            }
          }
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");

        //同平台的加载器共用首个匹配广告位的id
        if (StringDecoder.decode("").equals(item.getAdPlatform())) {
          if (firCSJPrimeId == null) {
            firCSJPrimeId = item.getAdId();
            String msg11 = StringDecoder.decode("") + productId
                + StringDecoder.decode("") + randomId
                + StringDecoder.decode("") + firCSJPrimeId;
          }
          loader.targetCSJPrimeId = firCSJPrimeId;
          loader.randomCsjSeqId = randomId;
        }

        loader.setLimitConfig(positionConfig);
        int priorityS = item.getPriorityS();
        //优先级变化时新建一个填充组
        if (priority != priorityS) {
          priority = priorityS;
          final AdLoaderBundle newLoaderBundle = new AdLoaderBundle();
          newLoaderBundle.setAdWorker(adWorker);
          newLoaderBundle.setLevel(priority);
          newLoaderBundle.setSlotId(productId);
          newLoaderBundle.setListener(listener);
          newLoaderBundle.setContext(context);
          newLoaderBundle.setParams(params);
          newLoaderBundle.setTag(positionConfig.getStgId());
          newLoaderBundle.setName(sceneId);
          newLoaderBundle.setPriority(adPositionType);
          AdChainLoader group;
          if (preLoad) {
            // A preload group observes the preload bidding controller when one was built.
            CacheCheckAdLoader cacheCheckAdLoader = new CacheCheckAdLoader(newLoaderBundle);
            if (bestBiddingLoader != null) {
              cacheCheckAdLoader.addObserver(bestBiddingLoader);
            }
            // Every fill group gets the same overTime as the bidding controller.
            cacheCheckAdLoader.setLastLoadTime(overTime);
            group = cacheCheckAdLoader;
          } else {
            final SequentialStratifyGroup sequentialStratifyGroup = new SequentialStratifyGroup(
                newLoaderBundle);
            if (biddingLoader != null) {
              sequentialStratifyGroup.addObserver(biddingLoader);
            }
            sequentialStratifyGroup.setLastLoadTime(overTime);
            group = sequentialStratifyGroup;
          }
          // The first group becomes the head of the chain. Later groups are linked from the
          // previous one, and chainedAdLoader always points at the tail.
          if (superHead == null) {
            superHead = group;
          } else {
            chainedAdLoader.setNextGroup(group);
          }
          chainedAdLoader = group;
        }
        // Appended to the current tail group, whose priority equals this item's priorityS.
        chainedAdLoader.appendLoader(loader);
        loader.getStatisticsAdBean()
            .setStratifyBestWaiting(chainedAdLoader.getLastLoadTime());
      }
    }
    // Runs after the fill loop because firCSJPrimeId is only set there. If no fill item matched,
    // matching bid loaders get a null id.
    applyCsjPrimeId(biddingLoader, bestBiddingLoader, firCSJPrimeId, randomId, productId);

    // The bidding controller wins when it exists and carries the fill chain as its strategy host.
    // Otherwise the fill chain head is returned.
    if (preLoad) {
      if (bestBiddingLoader != null) {
        if (superHead != null) {
          bestBiddingLoader.setStrategyHost(superHead);
        }
        if (Math.floorDiv(12, 10) < 0) {
          System.out.println("no, I am going to eat launch");
        }
        return bestBiddingLoader;
      }
    } else if (biddingLoader != null) {
      if (superHead != null) {
        biddingLoader.setStrategyHost(superHead);
      }
      for (int i = 0; i < 10; i++) {
        ;
      }
      return biddingLoader;
    }
    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }
    // Null when no bid or fill loader survived.
    return superHead;
  }


  /**
   * 根据广告源创建对应的广告加载器
   */

  public static AdLoader createSourceLoader(Context context, AdSource source,
      PositionConfigBean.PositionConfigItem config, IAdListener listener, AdWorkerParams params,
      String slotId) {
    // Factories are tried in order, and the first non-null loader wins: AdLoaderFactory3, then
    // AdComponentLoaderFactory, then a ReportingAdLoader. This method therefore never returns
    // null.
    AdLoader loader = AdLoaderFactory3
        .createLoader(context, source, config, listener, params, slotId);
    if (loader != null) {
      if (Math.floorDiv(12, 10) < 0) {
        System.out.println("no, I am going to eat launch");
      }
      return loader;

    }
    AdLoader loader2 = AdComponentLoaderFactory
        .createLoader(context, source, config, listener, params, slotId);
    if (loader2 != null) {
      if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
      }
      return loader2;
    }
    // The last-resort loader. createPlatformLoader treats it as "source not supported" and reports
    // 502.
    ReportingAdLoader reportingAdLoader = new ReportingAdLoader(context, source, config, listener,
        params, slotId);
    if (Math.floorDiv(12, 10) < 0) {
      System.out.println("no, I am going to eat launch");
    }
    return reportingAdLoader;
  }

  /**
   * 按广告平台创建加载器，广告源未注册或不支持时上报并返回null
   */

  private static AdLoader createPlatformLoader(String sceneAdId, Context context,
      PositionConfigBean.PositionConfigItem positionItemBean,
      IAdListener2 listener, AdWorkerParams params,
      SceneAdRequest sceneAdRequest, long configRequestTimeCost,
      String slotId, AdWorker adWorker,
      int expireTime) {

    final String adPlatform = positionItemBean.getAdPlatform();
    // The source is looked up by the item's platform string in AdSourceManager.
    final AdSource adSource = AdSourceManager.requireInstance().getSource(adPlatform);
    // An unregistered platform is reported with code 501. A ReportingAdLoader over a placeholder
    // source is built only to obtain a statistics bean for the report.
    if (adSource == null) {
      String msg = StringDecoder.decode("") + adPlatform;
      PlaceholderAdSource placeholderAdSource = new PlaceholderAdSource(adPlatform);
      AdStatisticsReporter2
          .reportSourceRequest(new ReportingAdLoader(context, placeholderAdSource,
                  positionItemBean, listener, params, slotId).getStatisticsAdBean(), 501,
              StringDecoder.decode(""));
      for (int i = 0; i < 10; i++) {
      }
      return null;
    }
    // Never null, since createSourceLoader always falls back to a ReportingAdLoader.
    final AdLoader loader = createSourceLoader(context, adSource, positionItemBean, listener,
        params, slotId);
    // Session and timing are set before the type check, so a 502 report already carries the
    // session id.
    loader.setSceneAdRequest(sceneAdRequest);
    loader.setRequestConfigTimeCost(configRequestTimeCost);
    loader.setTargetWorker(adWorker, sceneAdId);
    loader.setSessionId(sceneAdId);
    loader.setCacheExpireTime(expireTime);
    loader.getStatisticsAdBean().setSessionId(sceneAdId);
    // A ReportingAdLoader means no factory supports this source. It is reported with code 502 and
    // dropped.
    if (loader instanceof ReportingAdLoader) {

      AdStatisticsReporter2
          .reportSourceRequest(loader.getStatisticsAdBean(), 502,
              StringDecoder.decode(""));
      for (int i = 0; i < 10; i++) {
      }
      return null;
    }
    for (int i = 0; i < 10; i++) {
    }
    return loader;
  }

  /**
   * 为出价组内匹配的加载器设置目标主广告位id
   */

  private static void applyCsjPrimeId(ChainedAdLoader biddingLoader,
      AbstractBiddingAdController bestBiddingLoader,
      String targetCSJPrimeId,
      int randomCsjSeqId, String productId) {
    String s = StringDecoder.decode("") + productId
        + StringDecoder.decode("")
        + randomCsjSeqId + StringDecoder.decode("") + targetCSJPrimeId;
    // At most one controller exists, because preLoad decides which one buildStratifyLoader
    // creates.
    AdLoader next = null;
    if (biddingLoader != null) {
      next = biddingLoader.headLoader;
    } else if (bestBiddingLoader != null) {
      next = bestBiddingLoader.headLoader;
    }
    while (next != null) {
      // A loader without a source yields a null tag and is never matched.
      final String tag = next.getSource() != null ? next.getSource().getSourceType() : null;
      if (StringDecoder.decode("").equals(tag)) {
        next.targetCSJPrimeId = targetCSJPrimeId;
        next.randomCsjSeqId = randomCsjSeqId;
      }
      // Walks the controller's loaders from headLoader along getNextLoader until the end.
      next = next.getNextLoader();
    }
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
  }

  /**
   * Every path of its three methods returns false, so the skip branches in both loops are not
   * taken.
   */
  private static final class ItemSkipChecker {

    public boolean isBlockedByPlatform(PositionConfigBean.PositionConfigItem item) {
      StringDecoder.decode("");
      StringDecoder.decode("");
      if (item.getAdPlatform().equals(StringDecoder.decode(""))) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
          System.out.println("code to eat roast chicken");
        }
        return false;
      }
      if (Math.floorDiv(12, 10) < 0) {
        System.out.println("no, I am going to eat launch");
      }
      return false;
    }


    public boolean isBlockedByPlatformType(PositionConfigBean.PositionConfigItem item) {
      StringDecoder.decode("");
      StringDecoder.decode("");
      String adPlatform = item.getAdPlatform();
      item.getAdPositionType();
      if (adPlatform.equals(StringDecoder.decode(""))) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
          System.out.println("i will go to cinema but not a kfc");
        }
        return false;
      }
      if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
      }
      return false;
    }


    public boolean isBlockedByTime(PositionConfigBean.PositionConfigItem item) {
      if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
      }
      return false;
    }

  }
}
