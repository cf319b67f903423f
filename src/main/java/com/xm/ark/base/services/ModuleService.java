/*
 * Builds and hands out one shared instance per module-service interface, keyed by the interface's
 * canonical name. init fills sModuleServiceMap from sServiceNameMap and falls back step by step
 * when the listed class cannot be created, calling each instance's init with the Application
 * before storing it. getService only reads that map, so init must run before any lookup.
 */
package com.xm.ark.base.services;

import android.app.Application;

import androidx.annotation.NonNull;

import com.xm.ark.base.services.base.IModuleService;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;

/**
 * des: 模块服务容器
 */

public class ModuleService {
    /**
     * Interface canonical name to the implementation class name tried first; filled once in the
     * static block and only read afterwards.
     */
    private static final Map<String, String> sServiceNameMap = new HashMap<>();

    static {
        sServiceNameMap.put(Objects.requireNonNull(IModuleSceneAdService.class.getCanonicalName()), StringDecoder.decode(""));
        sServiceNameMap.put(Objects.requireNonNull(ISdkConfigService.class.getCanonicalName()), StringDecoder.decode(""));
        sServiceNameMap.put(Objects.requireNonNull(IUserService.class.getCanonicalName()), StringDecoder.decode(""));
        sServiceNameMap.put(Objects.requireNonNull(ISupportService.class.getCanonicalName()), StringDecoder.decode(""));
        sServiceNameMap.put(Objects.requireNonNull(ITuiaAdService.class.getCanonicalName()), StringDecoder.decode(""));
        sServiceNameMap.put(Objects.requireNonNull(IWeChatService.class.getCanonicalName()), StringDecoder.decode(""));
        sServiceNameMap.put(Objects.requireNonNull(IAliLoginService.class.getCanonicalName()), StringDecoder.decode(""));
        sServiceNameMap.put(Objects.requireNonNull(IInnerBuyService.class.getCanonicalName()), StringDecoder.decode(""));
    }

    /**
     * Services built by init, keyed like sServiceNameMap; empty until init runs.
     */
    private static final Map<String, IModuleService> sModuleServiceMap = new HashMap<>();

    /**
     * Looks up by cls's canonical name, so cls must be one of the interfaces keyed in
     * sServiceNameMap; the cast is unchecked, so a mismatched instance only fails at the caller's
     * assignment.
     */
    @NonNull
    public static <T extends IModuleService> T getService(Class<T> cls) {
        IModuleService iService = sModuleServiceMap.get(cls.getCanonicalName());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return (T) iService;
    }

    public static void init(Application application) {
        // Once any entry is stored, later calls return here; if a fallback throws part-way, the
        // entries stored before it stay and the rest are not retried.
        if (!sModuleServiceMap.isEmpty()) {
            return;
        }
        for (Map.Entry<String, String> entry : sServiceNameMap.entrySet()) {
            String key = entry.getKey();
            String serviceName = entry.getValue();
            IModuleService iModuleService;
            try {
                // 获取实例
                iModuleService = (IModuleService) Class.forName(serviceName)
                        .newInstance();
            } catch (Exception e) {
                String errorInfo = StringDecoder.decode("") + serviceName + StringDecoder.decode("");
                // A missing class, a wrong type or a failed constructor all land here and go on to
                // the lookups by interface.
                iModuleService = findImplement(key);
                if (iModuleService == null) {
                    iModuleService = tryGenerateDefaultImplement(key);
                }
            }
            // The service is initialised before it is stored, so getService never returns an
            // instance whose init has not run.
            iModuleService.init(application);

            sModuleServiceMap.put(key, iModuleService);
        }
    }

    /**
     * 按接口查找实现：先找 META-INF/services 中登记的模块实现，没有时用接口内的默认实现
     */
    private static IModuleService findImplement(String key) {
        Class<?> serviceClass;
        try {
            // If the interface itself cannot be loaded, null sends init on to the last fallback.
            serviceClass = Class.forName(key);
        } catch (ClassNotFoundException e) {
            return null;
        }
        // Walks every provider registered for IModuleService and returns the first one that
        // implements the interface named by key.
        Iterator<IModuleService> iterator = ServiceLoader.load(IModuleService.class).iterator();
        while (true) {
            // A provider that cannot be loaded makes hasNext or next throw
            // ServiceConfigurationError; it is swallowed and the walk goes on.
            try {
                if (!iterator.hasNext()) {
                    break;
                }
                IModuleService service = iterator.next();
                if (serviceClass.isInstance(service)) {
                    return service;
                }
            } catch (ServiceConfigurationError e) {
                // 登记的模块未打包进来
            }
        }
        // With no matching provider, a nested class of the interface that implements it serves as
        // the default; one that fails to construct is logged and the next one is tried.
        for (Class<?> inner : serviceClass.getDeclaredClasses()) {
            if (serviceClass.isAssignableFrom(inner)) {
                try {
                    return (IModuleService) inner.newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    @NonNull
    private static IModuleService tryGenerateDefaultImplement(String key) {
        // The last fallback class name is key plus a fixed suffix.
        String defaultClassName = key + StringDecoder.decode("");

        IModuleService defaultModuleService;
        try {
            defaultModuleService = (IModuleService) Class.forName(defaultClassName)
                    .newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            // The message joins the tried class name, the key and the cause's message; the cause
            // itself is not attached.
            IllegalStateException exception = new IllegalStateException(StringDecoder.decode("") + defaultClassName
                    + StringDecoder.decode("") + key +
                    StringDecoder.decode("") + e.getMessage());
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            throw exception;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return defaultModuleService;
    }
}
