/*
 * Builds and holds one process-wide map from ad source type to AdSource instance, filled when the
 * singleton is first created. The constructor runs registerAllSources, which registers each
 * platform only when all of its credential values from SceneAdParams are non-empty. createSource
 * asks AdComponentLoaderFactory for a real source and otherwise supplies a PlaceholderAdSource.
 * Types whose real source was created are recorded in loadedKeys, which registerConfiguredSources
 * checks before registering more sources from cached per-source configs. initAllSources
 * initialises the listed sources once, either right after registration when shouldAttribute allows
 * it or on a later call.
 */
package com.xm.ark.adcore.core;

import android.text.TextUtils;

import com.xm.ark.adcore.ad.loader.AdComponentLoaderFactory;
import com.xm.ark.adcore.ad.loader.AdSourceRegistry;
import com.xm.ark.adcore.ad.loader.config.AdSourceIDConfig;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.source.AdSourceFallback;
import com.xm.ark.adcore.ad.source.PlaceholderAdSource;
import com.xm.ark.base.services.ITuiaAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AdSourceIdConfigCache;

/**
 * 广告源管理器（单例模式）
 * <p>
 * 核心功能：
 * 1. 注册所有广告源（根据 SceneAdParams 中的 AppId/AppKey 判断是否注册）
 * 2. 根据广告源类型创建对应的 PlaceholderAdSource 或真实广告源
 * 3. 初始化已注册的广告源
 *
 * @see PlaceholderAdSource
 * @see AdSourceIDConfig
 */
public class AdSourceManager {

    // 单例实例
    private static AdSourceManager instance;


    /**
     * Types that initAllSources walks; an entry with no source in the map is skipped.
     */
    private final String[] sourceIds = {StringDecoder.decode("")};
    /**
     * Set once initAllSources finishes its loop, so any later call returns at once.
     */
    private boolean initialized = false;


    /**
     * 广告源实例映射表
     * Key: 广告源ID
     * Value: 广告源实例（PlaceholderAdSource 或 真实的 AdSource）
     */
    private Map<String, AdSource> sources;

    /**
     * 场景广告参数
     * 包含所有广告源的 AppId、AppKey 等配置信息
     */
    private SceneAdParams params;

    // 用于管理已经存在的广告平台，防止插件重复加载
    private Set<String> loadedKeys;

    /**
     * Maps a type to a class that registerConfiguredSources creates by reflection;
     * instantiateSource throws for a type with no entry.
     */
    private final static Map<String, Class<? extends AdSource>> sourceClasses = new HashMap<>();

    /**
     * Registration runs inside the constructor, so the params from the first getInstance call
     * decide which sources exist.
     */
    private AdSourceManager(SceneAdParams params) {
        this.params = params;
        loadedKeys = new HashSet<>();
        registerAllSources();
    }

    /**
     * 注册所有广告源
     * <p>
     * 根据 SceneAdParams 中的 AppId/AppKey：
     * - 如果 AppId/AppKey 有缺失 → 不注册该广告源
     * - 如果 AppId/AppKey 齐全 → 注册广告源，无法创建时注册 PlaceholderAdSource
     */
    private void registerAllSources() {
        // Reuses the map when it already exists, so a repeated run starts from an empty table.
        if (sources == null) {
            sources = new HashMap<>();
        } else {
            sources.clear();
        }
        // TUIA 单独注册
        try {
            // 配置了 Tuia AppKey 时注册 TuiaFox 广告源
            if (!TextUtils.isEmpty(params.getTuiaAppKey())) {
                // The TuiaFox source comes from a module service and is keyed by its own
                // getSourceType(); a result that is not an AdSource is dropped, and any exception
                // is only printed so the remaining platforms still register.
                Object tuiaFoxAdSource = ModuleService.getService(ITuiaAdService.class).generateTuiaFoxAdSource();
                if (tuiaFoxAdSource instanceof AdSource) {
                    AdSource source = (AdSource) tuiaFoxAdSource;
                    sources.put(source.getSourceType(), source);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each call registers a platform only if every credential passed is non-empty; one missing
        // AppId or AppKey leaves the type out of the map entirely.
        tryRegister(StringDecoder.decode(""), params.getGdtAppId());

        tryRegister(StringDecoder.decode(""), params.getCsjAppId());

        tryRegister(StringDecoder.decode(""), params.getCsjMediationAppId());

        // Platforms with two values need both; either one empty skips registration.
        tryRegister(StringDecoder.decode(""), params.getMobvistaAppId(), params.getMobvistaAppKey());

        tryRegister(StringDecoder.decode(""), params.getTongWanAppKey());

        tryRegister(StringDecoder.decode(""), params.getAdTalkAppKey());

        tryRegister(StringDecoder.decode(""), params.getKuaiShouAppId());

        tryRegister(StringDecoder.decode(""), params.getSigmobAppId(), params.getSigmobAppKey());

        tryRegister(StringDecoder.decode(""), params.getPlbAppKey());

        tryRegister(StringDecoder.decode(""), params.getVloveplayerAppId(), params.getVloveplayerApiKey());

        tryRegister(StringDecoder.decode(""), params.getHongYiAppId());

        tryRegister(StringDecoder.decode(""), params.getMercuryMediaId(), params.getMercuryMediaKey());

        tryRegister(StringDecoder.decode(""), params.getOneWayAppId());

        // If this type matches the type of the service-created TuiaFox source above, this later
        // put replaces that entry.
        tryRegister(StringDecoder.decode(""), params.getTuiaAppKey());

        tryRegister(StringDecoder.decode(""), params.getBaiduAppId());

        tryRegister(StringDecoder.decode(""), params.getWangMaiAppKey(), params.getWangMaiApptoken());

        tryRegister(StringDecoder.decode(""), params.getKleinAppId());

        tryRegister(StringDecoder.decode(""), params.getMustangAppId());

        tryRegister(StringDecoder.decode(""), params.getInmobiAppId());

        tryRegister(StringDecoder.decode(""), params.getBingomobiAppId());

        tryRegister(StringDecoder.decode(""), params.getIqiyiAppId());

        tryRegister(StringDecoder.decode(""), StringDecoder.decode(""));

        tryRegister(StringDecoder.decode(""), params.getUmAppKey(), params.getUmAppSecret());

        // Created directly from AdSourceFallback with no credential check; it is stored under its
        // own getSourceType() while the passed type goes into loadedKeys.
        instantiateAndRegister(StringDecoder.decode(""), AdSourceFallback.class);

        tryRegister(StringDecoder.decode(""), params.getMobTechAppKey(), params.getMobTechAppSecret());

        tryRegister(StringDecoder.decode(""), params.getOppoAppId());

        tryRegister(StringDecoder.decode(""), params.getVivoAppId());

        tryRegister(StringDecoder.decode(""), StringDecoder.decode(""));

        tryRegister(StringDecoder.decode(""), StringDecoder.decode(""));

        // 满足归因条件时立即初始化广告源
        if (shouldAttribute()) {
            // Otherwise initAllSources has to be called later for sources to be initialised.
            initAllSources();
        }
    }

    /**
     * 获取广告源管理器单例实例。
     *
     * <p>确保整个应用只有一个 AdSourceManager 实例。
     *
     * @param params 场景广告参数（包含各广告源的 AppId/AppKey 配置）
     * @return 广告源管理器实例
     */
    public static AdSourceManager getInstance(SceneAdParams params) {
        // Double-checked creation; every later call returns the first instance and ignores its
        // params argument.
        if (instance == null) {
            synchronized (AdSourceManager.class) {
                if (instance == null) {
                    instance = new AdSourceManager(params);
                }
            }
        }
        return instance;
    }

    /**
     * For callers that cannot supply params; throws if getInstance has not created the manager
     * yet.
     */
    public static AdSourceManager requireInstance() {
        if (instance == null) {
            throw new RuntimeException(StringDecoder.decode(""));
        }
        return instance;
    }

    /**
     * 根据广告源类型创建对应的广告源实例。
     *
     * <p>能通过 AdComponentLoaderFactory 创建时返回真实广告源；
     * 否则返回占位符广告源。
     *
     * @param sourceType 广告源类型
     * @return 广告源实例（真实或占位符）
     */
    public AdSource createSource(String sourceType) {
        // A null from the factory means no real implementation is available for this type.
        AdSource adSource = AdComponentLoaderFactory.tryCreateAdSource(sourceType);
        if (adSource == null) {
            adSource = new PlaceholderAdSource(sourceType);
        }
        return adSource;
    }

    /**
     * 根据广告源类型获取对应的广告源实例。
     *
     * @param sourceType 广告源类型
     * @return 广告源实例（真实或占位符），如果不存在则返回 null
     */
    public AdSource getSource(String sourceType) {
        // Returns null for types skipped because a credential was empty.
        return sources.get(sourceType);
    }

    /**
     * 初始化 sourceIds 中列出的广告源
     */
    public void initAllSources() {
        if (initialized) {
            return;
        }
        for (String id : sourceIds) {
            AdSource source = getSource(id);
            // Missing or already ready sources are skipped without locking; the ready check is
            // repeated inside the lock so two threads do not both call init.
            if (source == null || source.isReady()) {
                continue;
            }
            synchronized (id) {
                if (!source.isReady()) {
                    // Uses the application and params held by LoginHelper, not the params given to
                    // this manager.
                    source.init(LoginHelper.getApplication(), LoginHelper.getSceneParams());
                }
            }
        }
        // Set even when sources were skipped, so those are not retried by later calls.
        initialized = true;
    }

    /**
     * Registers sources described by the cached AdSourceIDConfig map, for ids not yet in
     * loadedKeys and with a non-null config. Only non-empty appId, appKey and appSecret values are
     * collected, in that order, so empty fields never fail hasEmptyParam; a config with appId and
     * appSecret but no appKey yields a two-element array. Ids found in sourceClasses are created
     * by reflection and the rest go through tryRegister, both using the config's platform as the
     * type.
     */
    public void registerConfiguredSources() {
        Map<String, AdSourceIDConfig> map = AdSourceIdConfigCache.getInstance().getConfigs();
        Set<String> sourceIds = map.keySet();
        for (String id : sourceIds) {
            AdSourceIDConfig idConfig = map.get(id);
            if (!loadedKeys.contains(id) && idConfig != null) {
                List<String> list = new ArrayList<>();
                if (!TextUtils.isEmpty(idConfig.appId)) {
                    list.add(idConfig.appId);
                }
                if (!TextUtils.isEmpty(idConfig.appKey)) {
                    list.add(idConfig.appKey);
                }
                if (!TextUtils.isEmpty(idConfig.appSecret)) {
                    list.add(idConfig.appSecret);
                }
                String[] ids = list.toArray(new String[0]);
                if (sourceClasses.containsKey(id)) {
                    instantiateSource(idConfig.platform, ids);
                } else {
                    tryRegister(idConfig.platform, ids);
                }
            }
        }

    }

    /**
     * Returns true as soon as any value is null or empty; a null or zero-length array counts as
     * having no empty value, so a call with no credentials goes on to register.
     */
    private boolean hasEmptyParam(String... params) {
        if (params == null || params.length == 0) {
            return false;
        }
        for (String param : params) {
            if (TextUtils.isEmpty(param)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only when credentials are complete and the factory made a real source; the
     * upper-cased type enters loadedKeys after checkVersion, which in debug mode may throw
     * instead.
     */
    private boolean tryRegister(String adSourceType, String... params) {
        boolean emptyParam = hasEmptyParam(params);
        if (!emptyParam) {
            boolean registerSource = registerSource(adSourceType);
            if (registerSource && checkVersion(adSourceType)) {
                loadedKeys.add(adSourceType.toUpperCase());
            }
            return registerSource;
        }
        return false;
    }

    private void instantiateAndRegister(String adSourceType, Class<? extends AdSource> adSourceClazz) {
        AdSource adSource = null;
        try {
            // A failure here is printed and leaves nothing registered.
            adSource = adSourceClazz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (adSource != null) {
            sources.put(adSource.getSourceType(), adSource);
            loadedKeys.add(adSourceType.toUpperCase());
        }
    }

    /**
     * Unlike tryRegister this bypasses the loader factory and builds the mapped class with its
     * no-argument constructor; an unknown type throws, and incomplete credentials register
     * nothing.
     */
    private void instantiateSource(String adSourceType, String... params) {
        Class<? extends AdSource> adSourceClazz = sourceClasses.get(adSourceType);
        if (adSourceClazz == null) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        boolean emptyParam = hasEmptyParam(params);
        if (!emptyParam) {
            AdSource adSource = null;
            try {
                adSource = adSourceClazz.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (adSource != null) {
                // Stored under the instance's own getSourceType(), while loadedKeys receives the
                // upper-cased adSourceType.
                sources.put(adSource.getSourceType(), adSource);
                loadedKeys.add(adSourceType.toUpperCase());
            }
        }
    }

    /**
     * The result is stored under the requested type even when it is a placeholder, so getSource
     * returns a placeholder for types with credentials but no implementation; the return value
     * says whether it is real.
     */
    private boolean registerSource(String adSourceType) {
        AdSource dashBaseSource = createSource(adSourceType);
        sources.put(adSourceType, dashBaseSource);
        return !(dashBaseSource instanceof PlaceholderAdSource);
    }


    // 调试模式下校验自定义插件的版本不低于要求的版本
    private boolean checkVersion(String adSourceType) {
        // Outside debug mode the check always passes; in debug mode, info from loadAdInfo with a
        // lower target code than the info from getAdInfo throws a RuntimeException naming the type
        // and the required target name.
        if (LoginHelper.isDebug()) {
            AdSourceRegistry.AdInfo2 config = AdSourceRegistry.loadAdInfo(adSourceType);
            AdSourceRegistry.AdInfo2 target = AdSourceRegistry.getAdInfo(adSourceType);
            if (config != null && config.getTargetCode() < target.getTargetCode()) {
                throw new RuntimeException(StringDecoder.decode("") + adSourceType + StringDecoder.decode("") + target.getTargetName());
            }
        }
        return true;
    }

    /**
     * With no scene params nothing qualifies. With inner attribution enabled, only devices that
     * DeviceActivateManager does not mark as nature qualify; otherwise every device qualifies
     * unless isForceNatureUser is set.
     */
    private boolean shouldAttribute() {
        SceneAdParams sceneParams = LoginHelper.getSceneParams();
        if (sceneParams == null) {
            return false;
        }
        if (LoginHelper.getSceneParams().isEnableInnerAttribution()) {
            if (DeviceActivateManager.getInstance().isNature()) {
                return false;
            }
            return true;
        }
        return !LoginHelper.getSceneParams().isForceNatureUser();
    }
}
