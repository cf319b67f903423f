/*
 * Keeps one process-wide FloatWindowABBean for the float-window A/B test and hands it to listeners
 * once it is known. init opens a preferences-backed cache. If that cache was not stamped today,
 * init fetches the bean over the network; otherwise it loads the bean from the cache. A failed
 * fetch also falls back to the cache. Until either path finishes, addCallback queues listeners;
 * flushCallbacks then delivers the bean to them, and later listeners get it at once. init must run
 * first, since the cache is null until then.
 */
package com.quavafen.stepaward.business.ab.floatwindow;

import android.content.Context;
import android.os.Build;

import com.quavafen.stepaward.base.utils.SharedPrefsHelper;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.response.IResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FloatWindowABManager {

    public static final String groupName = StringDecoder.decode("");

    /**
     * True until the first fetch or cache load finishes; while true, addCallback queues instead of
     * calling back.
     */
    private boolean pending = true;
    private List<FloatWindowCallback> pendingCallbacks = new ArrayList<>();
    /**
     * Null until init runs; every cache access depends on it.
     */
    private FloatWindowCache cache;

    /**
     * Holds what the last fetch or cache load produced, and callbacks receive it unchanged.
     */
    private FloatWindowABBean bean;

    private FloatWindowABManager() {
    }

    //设置存储bean
    private void saveBean(FloatWindowABBean bean) {
        String beanTxt = StringDecoder.decode("") + bean.toJsonString();
        // Stores the bean and then stamps today's day of year, so shouldRefresh is false for the
        // rest of the day and the next init reads from the cache.
        cache.saveBean(bean);
        cache.saveToday();
    }

    private void fetchBean(Context context) {
        StringDecoder.decode("");
        FloatWindowABLoader.fetch(new IResponse<FloatWindowABBean>() {
            @Override
            public void onSuccess(FloatWindowABBean bean) {
                // Assigned before flushing so that queued callbacks receive the new bean.
                FloatWindowABManager.this.bean = bean;


                saveBean(bean);

                //设置callback
                flushCallbacks();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {
                StringDecoder.decode("");
                String msg = StringDecoder.decode("") + errorCode + StringDecoder.decode("") + message;
                // On network failure the earlier cached bean is used, however old, so waiting
                // callbacks are still released.
                loadFromCache();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    //设置callback
    private void flushCallbacks() {
        // Cleared before delivery, so a callback that calls addCallback while the list is being
        // walked is invoked directly instead of being added to the list mid-loop; clearing
        // afterwards makes each queued callback run once.
        pending = false;
        if (pendingCallbacks.size() > 0) {
            for (FloatWindowCallback callback : pendingCallbacks) {
                callback.onBeanReady(bean);
            }
            pendingCallbacks.clear();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    //从缓存中取数据
    private void loadFromCache() {
        StringDecoder.decode("");
        bean = cache.loadBean();

        //设置callback
        flushCallbacks();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    //存储的日期不是今天则需要更新
    private boolean shouldRefresh() {
        // A refresh is needed whenever the stored day of year differs from today's or was never
        // stored.
        return !cache.isSavedToday();
    }


    //单例
    private static volatile FloatWindowABManager instance;

    /**
     * Because the field is volatile, a thread that sees a non-null instance in the unlocked check
     * also sees it fully constructed.
     */
    public static FloatWindowABManager getInstance() {
        if (instance == null) {

            //获取类锁，防止多线程同步问题
            synchronized (FloatWindowABManager.class) {

                //判空防止先前线程已经再次创建了
                if (instance == null) {
                    instance = new FloatWindowABManager();
                }
            }
        }
        FloatWindowABManager result = instance;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;

    }


    public void init(Context context) {
        // Uses the application context so that the singleton keeps no reference to a shorter-lived
        // context such as an Activity.
        cache = new FloatWindowCache(context.getApplicationContext());
        if (shouldRefresh()) {
            fetchBean(context);
        } else {
            loadFromCache();
        }
    }

    //判断组名是否相同
    public boolean isGroupMatch(FloatWindowABBean bean) {
        // A null bean counts as no match here, while isGroupMatchOrNull counts it as a match;
        // otherwise both compare the bean's group with a fixed name, ignoring case.
        if (bean == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return false;
        }
        boolean match = StringDecoder.decode("").equalsIgnoreCase(bean.getGroup());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return match;
    }

    public boolean isGroupMatchOrNull(FloatWindowABBean bean) {
        if (bean == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return true;
        }
        boolean match = StringDecoder.decode("").equalsIgnoreCase(bean.getGroup());
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return match;
    }

    /**
     * Before the first fetch or cache load finishes, the callback is queued; after that it is
     * called at once on the caller's thread with the current bean.
     */
    public void addCallback(FloatWindowCallback callback) {
        if (pending) {
            StringDecoder.decode("");
            pendingCallbacks.add(callback);
        } else {
            String bean_prefix = StringDecoder.decode("") + bean;
            callback.onBeanReady(bean);
        }
    }

    public interface FloatWindowCallback {
        void onBeanReady(FloatWindowABBean bean);
    }

    //内部类
    private static final class FloatWindowCache {

        private static final String dayKey = StringDecoder.decode("");
        private static final String beanKey = StringDecoder.decode("");
        private static final String cacheKey = StringDecoder.decode("");

        private SharedPrefsHelper prefs;

        //设置存储的日期
        private void saveToday() {
            // DAY_OF_YEAR runs from 1 to 366 in the default time zone; for example, 1 February is
            // stored as 32.
            Calendar calendar = Calendar.getInstance();
            int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
            prefs.putInt(dayKey, dayOfYear);
            prefs.apply();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        //设置存储bean
        private void saveBean(FloatWindowABBean bean) {
            // Stored as the bean's JSON string, which loadBean later turns back into a bean with
            // FloatWindowABBean.parse.
            prefs.putString(beanKey, bean.toJsonString());
            prefs.apply();
        }


        //如果存储的日期与目前日期不一致就返回false
        private boolean isSavedToday() {
            Calendar calendar = Calendar.getInstance();
            int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
            // The -1 default never equals a real day of year, so a missing stamp always triggers a
            // refresh.
            return dayOfYear == prefs.getInt(dayKey, -1);
        }

        private FloatWindowABBean loadBean() {
            // Whatever parse returns for a missing or unreadable entry is what waiting callbacks
            // receive.
            FloatWindowABBean bean = FloatWindowABBean.parse(prefs.getString(beanKey, ""));
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return bean;
        }

        private FloatWindowCache(Context context) {
            // The methods above use prefs without a null check, so they depend on open returning a
            // helper here.
            prefs = SharedPrefsHelper.open(context, StringDecoder.decode(""), Context.MODE_PRIVATE);
        }
    }
}
