/*
 * Resolves an ad source's platform type to a class name and instantiates that class by reflection,
 * either as a loader generator that builds an AdLoader or as an AdSource itself. Both class names
 * start with the same package prefix, which is built from the lowercased source type. The source
 * type and decoded segments follow that prefix. Any reflection failure is swallowed and comes back
 * as null, so callers must null-check what createLoader and tryCreateAdSource return.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

public class AdComponentLoaderFactory {
    /**
     * A null source falls back to an empty type rather than throwing. Returns null when the
     * generator class cannot be found, instantiated or cast. Otherwise it passes every argument
     * unchanged to the generator's own createLoader.
     */
    static AdLoader
    createLoader(
            Context context,
            AdSource source,
            PositionConfigBean. PositionConfigItem positionConfigItem,
            IAdListener listener,
            AdWorkerParams adWorkerParams,
            String sceneAdId
    ) {
        String sourceType = source != null ? source.getSourceType() : "";
        String targetClassName = getTargetTypeNameBySourceType(sourceType);
        String LOG_TYPE = StringDecoder.decode("") + sceneAdId + StringDecoder.decode("");
        String LOG_CLASS = StringDecoder.decode("") + targetClassName;
        IAdComponentLoaderGenerator creator = reflectGenerateInterface(targetClassName);

        if (creator != null) {
            String LOG_TAG = StringDecoder.decode("") + targetClassName + StringDecoder.decode("") + creator.getClass().getSimpleName() ;

            return creator.createLoader(context, source, positionConfigItem, listener, adWorkerParams, sceneAdId);
        } else {
            return null;
        }
    }
    
    /**
     * 获取对应platform的类名包名部分
     * @return 特定部分
     */
    private static String getCommonComponentPackage(String sourceType) {
        // Precondition: sourceType must not be null. createLoader guards this, but
        // tryCreateAdSource passes its argument through unchecked.
        String sourceTypeLowerCase = sourceType.toLowerCase();
        return StringDecoder.decode("") + sourceTypeLowerCase + StringDecoder.decode("");
    }
    
    /**
     * 获取对应的类全名
     * @param sourceType ad平台类型
     * @return 类全名
     */
    private static String getTargetAdSourceFullName(String sourceType) {
        // Shares the package prefix with getTargetTypeNameBySourceType, so a platform's AdSource
        // and its loader generator are looked up in the same package.
        return getCommonComponentPackage(sourceType) + StringDecoder.decode("") + sourceType + StringDecoder.decode("");
    }

    /**
     * 根据Source类型，获取对应的载入器
     * @param sourceType ad平台类型
     * @return 载入器类名
     */
    private static String getTargetTypeNameBySourceType(String sourceType) {
        return getCommonComponentPackage(sourceType) + StringDecoder.decode("") + sourceType + StringDecoder.decode("");
    }

    /**
     * 通过反射获取对应的对象实例
     * @param className 类名
     * @return 对象实例
     */
    private static AdSource reflectAdSource(String className) {
        StringDecoder.decode("");
        String LOG_TAG = StringDecoder.decode("") + className;

        AdSource adSource = null;
        try {
            Class<?> clazz = Class.forName(className);

            // newInstance needs an accessible no-argument constructor. A ClassCastException on the
            // next line is also an Exception, so a class of the wrong type yields null as well.
            Object obj = clazz.newInstance();
            
            adSource = (AdSource) obj;
        } catch (Exception e) {

        }

        return adSource;
    }

    /**
     * 通过反射获取对应的载入实例
     * @param className 实例类名
     * @return 实例
     */
    private static IAdComponentLoaderGenerator reflectGenerateInterface(String className) {
        try {
            // The class must be loadable by name at runtime. Missing, abstract or wrongly typed
            // classes all end in the catch and return null.
            Class<?> clazz = Class.forName(className);

            Object obj = clazz.newInstance();

            return (IAdComponentLoaderGenerator) obj;
        } catch (Exception e) {

        }
        
        return null;
    }

    /**
     * 尝试创建对应的广告来源对象
     * @param sourceType 广告类型
     * @return 对应的AdSource对象，如果不存在则返回 null
     */
    public static AdSource tryCreateAdSource(String sourceType) {
        return reflectAdSource(getTargetAdSourceFullName(sourceType));
    }
}
