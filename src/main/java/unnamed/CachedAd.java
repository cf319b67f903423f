/*
 * Wraps an ad loader with the time it was cached, so that cached ads can be checked for expiry,
 * marked as used and sorted. The constructor gives the loader the same elapsed-realtime timestamp
 * that this object keeps, and isExpired measures against the loader's expiry setting, which it
 * reads as minutes. compareWith puts higher eCPM first when both loaders sit in the same pool or
 * either has priority 0. Otherwise it falls back to ascending priority, then weight, then hash
 * code.
 */
package unnamed;

import static com.obraren.step_obraren.StringDecoder.decode;

import android.os.SystemClock;

import com.xm.ark.adcore.ad.loader.AdLoader;

public class CachedAd implements Comparable {


    public final AdLoader loader;

    /**
     * Milliseconds from SystemClock.elapsedRealtime, a monotonic clock, so changes to the wall
     * clock cannot shift expiry.
     */
    private final long loadTime;

    /**
     * 是否使用过
     */
    private boolean used;


    private CachedAd(AdLoader loader, long loadTime) {
        this.loader = loader;
        this.loadTime = loadTime;
        // The loader gets the same timestamp, so its own cache time matches the one used by
        // isExpired.
        this.loader.setCacheTime(loadTime);
        this.used = false;
    }

    public static CachedAd create(AdLoader result) {
        return new CachedAd(result, SystemClock.elapsedRealtime());
    }


    /**
     * A priority value of 0 counts as top priority; a null loader never does.
     */
    private boolean isTopPriority(AdLoader adLoader) {
        return adLoader != null && adLoader.getPriorityS() == 0;
    }

    @Override
    public int compareTo(Object o) {
        // Throws ClassCastException if o is not a CachedAd.
        return compareWith((CachedAd) o);
    }

    public boolean isExpired() {
        // The expiry setting is in minutes; for example, 30 gives 30 * 60 * 1000 = 1,800,000 ms.
        // The long literals keep the product in long arithmetic.
        return (SystemClock.elapsedRealtime() - loadTime) >= (loader.getCacheExpireTime() * 60L * 1000L);
    }

    public long getLoadTime() {
        return loadTime;
    }

    public boolean isUsed() {
        return used;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }

    /**
     * A negative result sorts this ad before the other. Two wrappers around the same loader
     * compare as equal.
     */
    public int compareWith(CachedAd cachedAd) {
        AdLoader adLoader = loader;
        AdLoader adLoader2 = cachedAd.loader;
        if (adLoader == adLoader2) {
            return 0;
        }
        // ad code share pool cache
        if (adLoader.isAdCodeSharePoolCache() && adLoader2.isAdCodeSharePoolCache()) {
            if (adLoader.getEcpm() > adLoader2.getEcpm()) {
                return -1;
            } else if (adLoader.getEcpm() < adLoader2.getEcpm()) {
                return 1;
            }
        }

        // high ecpm pool cache
        if (adLoader.isHighEcpmPoolCache() && adLoader2.isHighEcpmPoolCache()) {
            if (adLoader.getEcpm() > adLoader2.getEcpm()) {
                return -1;
            } else if (adLoader.getEcpm() < adLoader2.getEcpm()) {
                return 1;
            }
        }

        // when either loader has top priority, order by ecpm
        if ((isTopPriority(adLoader) || isTopPriority(adLoader2)) && adLoader.getEcpm() != adLoader2.getEcpm()) {
            return adLoader.getEcpm() > adLoader2.getEcpm() ? -1 : 1;
        }
        // priority
        if (adLoader.getPriorityS() < adLoader2.getPriorityS()) {
            return -1;
        } else if (adLoader.getPriorityS() > adLoader2.getPriorityS()) {
            return 1;
        }
        // if priority is same , we compare by weight
        if (adLoader.getWeightL() < adLoader2.getWeightL()) {
            return -1;
        } else if (adLoader.getWeightL() > adLoader2.getWeightL()) {
            return 1;
        }
        // finally, break the tie by hash code
        return Integer.compare(adLoader.hashCode(), adLoader2.hashCode());
    }

    public String toString() {
        return decode("")+ loader.getPriorityS() + decode("") + loader.getWeightL() + decode("") + loader.getPositionId() + decode("") + loader.getSource().getSourceType() + decode("") + loader.getEcpm() + '}' + decode("") + (loader.getTargetWorker() == null ? "" : loader.getTargetWorker().getLogText()) + decode("");
    }
}
