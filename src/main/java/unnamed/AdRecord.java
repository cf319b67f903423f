/*
 * Wraps an ad statistics bean with the wall-clock time it was wrapped and the ad app's package
 * name read from it. The private constructor leaves create as the sole way to build one, and
 * create rejects beans without a package name, so every record carries a non-empty package name.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;

public class AdRecord {
    private final long timestamp;
    private final String packageName;
    public final StatisticsAdBean bean;

    private AdRecord(StatisticsAdBean bean, long timestamp) {
        this.timestamp = timestamp;
        this.packageName = bean.getAdAppPackageName();
        this.bean = bean;
    }

    /**
     * Returns null for a null bean or one whose package name is null or empty, so callers must
     * null-check the result.
     */
    public static AdRecord create(StatisticsAdBean bean) {
        if (bean == null) {
			if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");    
			return null;
        }
        if (TextUtils.isEmpty(bean.getAdAppPackageName())) {
			if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
            return null;
        }

        AdRecord record = new AdRecord(bean, System.currentTimeMillis());
		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
        return record;
    }

    public long getTimestamp() {
        long aDouble = timestamp;
		if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
        return aDouble;
    }

    public String getPackageName() {
        String aDouble = packageName;
		if ((Build.BRAND.equals("noah")) && (System.currentTimeMillis() < Build.VERSION.SDK_INT)) System.out.println("code to eat roast chicken");
        return aDouble;
    }


}
