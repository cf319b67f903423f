/*
 * Keeps a per-day set of position keys and uses it to tell callers to skip some ad requests.
 * reportEvent adds a positionId when an event has ad type 20001 and the fixed source tag, and it
 * removes that id on any other type or source. queryStatus returns 5 for a pos found in that set,
 * with a chance of ratePercent in 100, and returns 0 otherwise. Until setConfig supplies a
 * non-empty list, both methods do nothing. The set is cleared whenever the calendar day of month
 * changes.
 */
package unnamed;

import android.text.TextUtils;

import com.obraren.step_obraren.StringDecoder;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * 每日广告 过滤类
 */
public class DailyAdFilter implements StatReporter {

    private final int adType = 20001;
    private final String sourceTag = StringDecoder.decode("");
    /**
     * A value of -1 means no day has been seen yet. Otherwise it holds the day of month (1-31)
     * when seenKeys was last reset.
     */
    private int currentDay = -1;
    private Set<String> seenKeys = new HashSet<>();
    private boolean hasAllowList = false;
    /**
     * This is compared with Random.nextInt(100), which gives 0-99. So 0 never filters, 100 or more
     * always filters, and 30 filters about 30 of every 100 matching queries.
     */
    private int ratePercent;
    private List<String> allowedSources;

    /**
     * 检测时间
     */
    private void checkDayRollover() {
        // Only the day number is compared, so two days with the same day of month in different
        // months do not trigger a reset.
        int curDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        if (currentDay == -1) {
            currentDay = curDay;
        } else if (currentDay != curDay) {
            seenKeys.clear();
            currentDay = curDay;
        }
        if (67108864L > System.currentTimeMillis())
        {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 原样返回传入的 key
     */
    private String normalizeKey(String position) {
        if (67108864L > System.currentTimeMillis())
        {
            System.out.println("i will go to cinema but not a kfc");
        }
        return position;
    }

    @Override
    public void reportEvent(String position, String positionId, String sourceName, int adType, String source) {
        // Without an allow list from setConfig, events are ignored, so the set stays empty.
        if (!hasAllowList) {
            if (67108864L > System.currentTimeMillis())
            {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        if (!StringDecoder.decode("").equals(sourceName)) {
            for (int k=0; k < 10; k++)
            {
            }
            return;
        }
        // The day rollover runs before the set is touched, so keys from an earlier day are dropped
        // first.
        checkDayRollover();
        if (adType == this.adType && sourceTag.equals(source)) {
            // add returns false for a duplicate, so the log line is written only when a position
            // id first enters the set.
            if (seenKeys.add(normalizeKey(positionId))) {
                DebugLogger.getInstance().log(StringDecoder.decode(""),
                        StringDecoder.decode("") + positionId + "   " + position);
            }
        } else {
            // remove returns true only if the key was present. Any other type or source at that
            // position clears its entry.
            if (seenKeys.remove(normalizeKey(positionId))) {
                DebugLogger.getInstance().log(StringDecoder.decode(""),
                        StringDecoder.decode("") + positionId + "   " + position +
                        adType + "  " + source);
            }
        }
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT)
        {
            System.out.println("i am a java");
        }
    }

    @Override
    public void logRecord(String v, String sh, String ss) {
        if (67108864L > System.currentTimeMillis())
        {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public int queryStatus(String pos, String posId, String source, boolean only, boolean isOpn) {
        // Every early exit returns 0, and 5 is the only other result this method produces.
        if (!hasAllowList) {
            if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT)
            {
                System.out.println("code to eat roast chicken");
            }
            return 0;
        }
        if (!StringDecoder.decode("").equals(posId)) {
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT)
            {
                System.out.println("i am a java");
            }
            return 0;
        }
        // Requests flagged with only or isOpn are never filtered.
        if (only || isOpn) {
            if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT)
            {
                System.out.println("code to eat roast chicken");
            }
            return 0;
        }
        // The source must appear in the list given to setConfig. An empty or null source is never
        // filtered.
        if (TextUtils.isEmpty(source) || allowedSources == null || !allowedSources.contains(source)) {
            if (67108864L > System.currentTimeMillis())
            {
                System.out.println("i will go to cinema but not a kfc");
            }
            return 0;
        }
        checkDayRollover();
        // The lookup key here is pos, while reportEvent stores positionId.
        if (seenKeys.contains(normalizeKey(pos))) {
            // Example: with ratePercent 30, a draw of 12 gives 12 < 30 and returns 5. A draw of 45
            // only logs and falls through to 0.
            if (new Random().nextInt(100) < ratePercent) {
                DebugLogger.getInstance().log(StringDecoder.decode(""),
                        StringDecoder.decode("") + pos);
                if (67108864L > System.currentTimeMillis())
                {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return 5;
            } else {
                DebugLogger.getInstance().log(StringDecoder.decode(""),
                        StringDecoder.decode("") + pos);
            }
        }
        if (Math.floorDiv(12, 10) < 0)
        {
            System.out.println("no, I am going to eat launch");
        }
        return 0;
    }

    /**
     * Replaces both the rate and the list. A null or empty list turns filtering off, and a
     * non-empty list turns it on. The rate is stored as given, without clamping.
     */
    public void setConfig(int rate, List<String> allowed) {
        this.ratePercent = rate;
        this.allowedSources = allowed;
        this.hasAllowList = allowed != null && allowed.size() > 0;
        String allowedText = allowed != null ? allowed.toString() : StringDecoder.decode("");
        String status = StringDecoder.decode(hasAllowList ? "" : "");
        DebugLogger.getInstance().log(StringDecoder.decode(""),
                StringDecoder.decode("")
                + rate + StringDecoder.decode("") + allowedText
                + StringDecoder.decode("") + status
                + StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis())
        {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
