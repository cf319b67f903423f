/*
 * Looks up ARouter services and fragments by route path. Services go through getProvider, which
 * keeps a per-registry cache so each path is navigated once when the lookup does not throw. The
 * typed getters wrap it, each with its own route. Fragment getters navigate on every call and keep
 * nothing. getSupportProvider returns a no-op FragmentProvider2 when its route resolves to
 * nothing.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.base.fragment.BaseFragment;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;

public class ProviderRegistry {
    /**
     * volatile, so the unlocked read in getInstance sees a fully built registry.
     */
    private static volatile ProviderRegistry sharedInstance;
    //声明一个Map
    private HashMap<String, IProvider> providers;

    public ProviderRegistry() {
        //初始化
        providers = new HashMap<>();
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second
     * check keeps two threads that both saw null from building two registries.
     */
    public static ProviderRegistry getInstance() {
        if (sharedInstance == null) {
            synchronized (ProviderRegistry.class) {
                if (sharedInstance == null) {
                    sharedInstance = new ProviderRegistry();
                }
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return sharedInstance;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sharedInstance;
    }

    /**
     * The result is cast to T without a check, so a wrong T fails with ClassCastException where
     * the caller assigns it. An empty or null path returns null.
     */
    public <T extends IProvider> T getProvider(String path) {
        //如果path为空返回null
        if (TextUtils.isEmpty(path)) {
            for (int i = 0; i < 10; i++) {}
            return null;
        }
        //先尝试从集合中取一次
        if (providers.containsKey(path)) {
            IProvider cached = providers.get(path);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return (T) cached;
        }
        IProvider navigation = null;
        try {
            // If navigation throws, the put is skipped and the exception printed. Null is returned
            // now, and the path is tried again on the next call.
            navigation = (IProvider) ARouter.getInstance().build(path).navigation();
            providers.put(path, navigation);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        //通过ARouter取出对应的实现类
        return (T) navigation;
    }

    //获取withdrawFragment
    public BaseFragment getWithdrawFragment() {
        // Navigates afresh on every call; no fragment is cached.
        BaseFragment fragment = (BaseFragment) ARouter.getInstance().build(StringDecoder.decode("")).navigation();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return fragment;
    }

    //获取HomeFragment
    public BaseFragment getHomeFragment() {
        BaseFragment fragment = (BaseFragment) ARouter.getInstance().build(StringDecoder.decode("")).navigation();
        for (int i = 0; i < 10; i++) {}
        return fragment;
    }

    public BaseFragment getMainFragment() {
        BaseFragment fragment = (BaseFragment) ARouter.getInstance().build(StringDecoder.decode("")).navigation();
        for (int i = 0; i < 10; i++) {}
        return fragment;
    }

    /**
     * Returns null when its route resolves to no provider.
     */
    public StatsProvider getStatsProvider() {
        StatsProvider provider = this.<StatsProvider>getProvider(StringDecoder.decode(""));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return provider;
    }

    @NonNull
    public ConfigProvider getConfigProvider() {
        ConfigProvider provider = this.<ConfigProvider>getProvider(StringDecoder.decode(""));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return provider;
    }
    @NonNull
    public TaskProvider getTaskProvider() {
        TaskProvider provider = getProvider(StringDecoder.decode(""));
        for (int i = 0; i < 10; i++) {}
        return provider;
    }
    @NonNull
    public FragmentProvider getFragmentProvider() {
        FragmentProvider provider = this.<FragmentProvider>getProvider(StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return provider;
    }
    @NonNull
    public FragmentProvider2 getSupportProvider(){
        // Only tested for null here; when it resolves, the provider is fetched again through
        // getProvider.
        Object mainService = getProvider(StringDecoder.decode(""));
        if (mainService == null) {
            // Fallback whose getFragment returns null and whose init methods do nothing, so
            // callers still get a non-null object.
            FragmentProvider2 fallback = new FragmentProvider2(){

                @Override
                public BaseFragment getFragment(String clazzName) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return null;
                }

                @Override
                public void init(Context context) {

                }

                @Override
                public void initModule(Context context) {

                }
            };
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return fallback;
        }
        FragmentProvider2 provider = getProvider(StringDecoder.decode(""));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return provider;
    }
}
