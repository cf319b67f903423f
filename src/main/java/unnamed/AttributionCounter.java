/*
 * Counts reports made within one day after the user's attribution, passes each new count to a
 * callback and saves it in MMKV. The constructor loads the starting count from MMKV, so the count
 * survives restarts. Each collect call that passes the time check increments the count under a
 * write lock, calls the callback with it as a string, then writes it back. When more than 24 hours
 * have passed since attribution, collect returns without counting or calling back.
 */
package unnamed;

import android.os.Build;

import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.MMKVUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 用户归因后一天内累加计数，回调并保存到 MMKV
 */
public class AttributionCounter implements AdReporter {

    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final static String prefKey = StringDecoder.decode("");
    private final static String prefKeyTwo = StringDecoder.decode("");
    private final static String prefKeyThree = StringDecoder.decode("");
    private final MMKV mmkv;
    /**
     * Held in memory and seeded in the constructor; it changes only inside collect's write lock.
     */
    private int count;

    public AttributionCounter() {
        mmkv = MMKVUtils.mmkvWithID(StringDecoder.decode(""));
        count = mmkv.getInt(StringDecoder.decode(""), 0);
    }

    @Override
    public void collect(EcpmCallback callback) {
        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService != null) {
            long attributionTime = userService.getUserAttributionTime();
            long now = System.currentTimeMillis();
            // Example: 24h is 86400000 ms, so attribution at T with now at T+90000000 ms is
            // skipped. If no user service is registered, the check is bypassed and counting goes
            // ahead.
            if (now - attributionTime > (24L * 60 * 60 * 1000)) {
                StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return;
            }
        }
        // The lock keeps increment, callback and save together, so concurrent calls cannot lose an
        // increment or save an older count over a newer one.
        lock.writeLock().lock();
        int i = 0;
        try {
            count++;
            String json = StringDecoder.decode("") + count;
            callback.onEcpm(String.valueOf(count));
            mmkv.encode(prefKeyThree, count);
        } finally {
            lock.writeLock().unlock();
            for (; i < 10; i++) {
            }
        }
    }

    @Override
    public void collectFromLoader(AdLoader adLoader, EcpmCallback callback) {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public int getActivateCode() {
        for (int i = 0; i < 10; i++) {
        }
        return 10030;
    }
}
