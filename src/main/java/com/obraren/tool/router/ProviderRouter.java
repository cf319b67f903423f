/*
 * Looks up ARouter-registered service providers by route path and caches each successful lookup,
 * so navigation normally runs once per path. Each typed getter decodes its own route path and
 * hands it to getProvider, which casts the result to the type the caller expects. The launch and
 * startup getters fall back to do-nothing implementations when no provider is found, so their
 * callers can call methods on the result without a null check. The other getters can return null.
 */
package com.obraren.tool.router;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;

import unnamed.ActivityFilter;
import unnamed.AccountProvider;
import unnamed.StartupProvider;
import unnamed.LoginProvider;
import unnamed.ChannelProvider;
import unnamed.AppInfoProvider;
import unnamed.ProductProvider;
import unnamed.ServiceProvider;
import unnamed.LaunchProvider;

public class ProviderRouter {
    /**
     * volatile is what makes the double-checked locking in getInstance work: without it, another
     * thread could see a non-null reference to an object that is not fully constructed.
     */
    private static volatile ProviderRouter instance;
    /**
     * Maps each route path to the provider it resolved to, and entries are never removed. A
     * navigation that returned null is stored as null, so containsKey short-circuits later calls
     * and they return null without retrying.
     */
    private HashMap<String, IProvider> providerCache = new HashMap<>();

    public static ProviderRouter getInstance() {
        // The first check runs without the lock as a fast path. The second check, under the lock,
        // ensures that when two threads both pass the first check, only one instance is created.
        if (instance == null) {
            synchronized (ProviderRouter.class) {
                if (instance == null) {
                    instance = new ProviderRouter();
                }
            }
        }
        return instance;
    }

    /**
     * 获取公共配置信息
     */
    @Nullable
    public unnamed.AppInfoProvider getAppConfigService() {
        return getProvider(StringDecoder.decode(""));
    }

    /**
     * 获取渠道服务
     */
    @Nullable
    public unnamed.ChannelProvider getChannelService() {
        return getProvider(StringDecoder.decode(""));
    }

    /**
     * 获取账户信息
     */
    @Nullable
    public unnamed.AccountProvider getAccountService() {
        return getProvider(StringDecoder.decode(""));
    }

    /**
     * 登录服务
     */
    @Nullable
    public unnamed.LoginProvider getRouteService() {
        return getProvider(StringDecoder.decode(""));
    }

    /**
     * 获取产品服务
     */
    @Nullable
    public ProductProvider getProductService() {
        return getProvider(StringDecoder.decode(""));
    }

    /**
     * 公共启动流程服务
     * @return 公共启动流程服务，如果未实现，返回一个不做任何事情的{@link LaunchProvider}
     */
    @Nullable
    public LaunchProvider getLaunchService() {
        LaunchProvider service = getProvider(StringDecoder.decode(""));
        if (service != null) {
            return service;
        }

        // A new no-op object is built on every call when no provider resolves, and it is not
        // cached.
        return new LaunchProvider() {
            @Override
            public void init(Context context) {
            }

            @Override
            public void launch(Context context) {
            }
        };
    }

    /**
     * 公共启动流程服务
     * @return 公共启动流程服务，如果未实现，返回一个不做任何事情的{@link StartupProvider}
     */
    @Nullable
    public StartupProvider getStartupService() {
        StartupProvider service = getProvider(StringDecoder.decode(""));
        if (service != null) {
            return service;
        }

        return new StartupProvider() {
            @Override
            public void start() {
            }

            @Override
            public void init(Context context) {
            }

            @Override
            public void setActivityFilter(Context context, ActivityFilter filter) {
            }
        };
    }

    /**
     * 获取推送服务
     */
    @Nullable
    public ServiceProvider getPushService() {
        return getProvider(StringDecoder.decode(""));
    }

    /**
     * The cast to T is unchecked, so a mismatched type fails with ClassCastException at the
     * caller's assignment, not inside this method. A null or empty path returns null without
     * touching the cache.
     */
    public <T extends IProvider> T getProvider(final String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        if (providerCache.containsKey(url)) {
            return (T) providerCache.get(url);
        }

        IProvider provider = null;
        // When navigation throws, nothing is cached and null is returned, so the next call with
        // the same path tries navigation again.
        try {
            provider = (IProvider) ARouter.getInstance().build(url).navigation();
            providerCache.put(url, provider);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return (T) provider;
    }
}
