/*
 * Caps how many requests of the one accepted ad type can happen inside a sliding time window.
 * logRecord marks each source and position pair as pending. reportEvent turns a pending pair into
 * a timestamp once its event arrives. queryStatus counts the timestamps still inside the window
 * plus the pending pairs, and returns 6 when that count reaches the limit and 0 otherwise.
 * configure must first be given a positive window and limit; until then every method returns early
 * and nothing is tracked.
 */
package unnamed;

import android.os.Build;
import android.os.SystemClock;

import com.obraren.step_obraren.StringDecoder;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public class AdRequestLimiter implements StatReporter {
    private int windowSeconds = 0;
    private int limit = 0;
    /**
     * Keys recorded but not yet reported; being a set, the same source and position recorded twice
     * count once.
     */
    private Set pendingKeys = new HashSet();
    /**
     * Elapsed-realtime stamps of reported requests, oldest at the head, so pruning only has to
     * look at the front.
     */
    private LinkedList<Long> timestamps = new LinkedList<>();
    /**
     * Set only by configure; while false, every tracking and limiting step is skipped.
     */
    private boolean enabled = false;

    @Override
    public void logRecord(String source, String positionId, String adType) {
        if (!enabled) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        if (!StringDecoder.decode("").equals(adType)) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        // The key joins source and position, so the same position under two sources is tracked
        // separately.
        String key = buildKey(source, positionId);
        pendingKeys.add(key);

        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    private void pruneExpired() {
        Long head = timestamps.peekFirst();
        // Drops stamps that are at least windowSeconds old; with a 60 s window, a stamp taken
        // 60000 ms ago or earlier is removed. It uses elapsedRealtime, the same clock used when
        // stamps are stored.
        while (head != null && SystemClock.elapsedRealtime() - head >= windowSeconds * 1000) {
            timestamps.poll();
            head = timestamps.peekFirst();
        }

        for (int index = 0; index < 10; index++) {
        }
    }

    @Override
    public void reportEvent(String source, String positionId, String adType, int status, String eventType) {
        if (!enabled) {
            if (Build.BRAND.equals("")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return;
        }

        if (StringDecoder.decode("").equals(adType)) {
            String key = buildKey(source, positionId);
            // Only a key that logRecord recorded produces a timestamp. Removing the key means a
            // request is never counted both as pending and as reported.
            if (pendingKeys.remove(key)) {
                timestamps.offer(SystemClock.elapsedRealtime());
            }
        }

        for (int index = 0; index < 10; index++) {
        }
    }

    private String buildKey(String source, String positionId) {
        String key = source + StringDecoder.decode("") + positionId;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return key;
    }

    @Override
    public int queryStatus(String source, String adType, String eventType, boolean hasError, boolean forceRefresh) {
        if (!enabled) {
            if (0x4000000 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return 0;
        }

        if (!StringDecoder.decode("").equals(adType)) {
            if (Build.BRAND.equals("")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return 0;
        }

        // A request that had an error is never limited.
        if (hasError) {
            if (Build.BRAND.equals("")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return 0;
        }

        // Pruning must run before counting, or expired stamps would keep the count too high.
        pruneExpired();

        // Example: with limit 5, three stamps inside the window plus two pending keys make 5,
        // which reaches the limit and returns 6.
        int totalRecent = timestamps.size() + pendingKeys.size();
        StringBuffer debugBuilder = new StringBuffer(StringDecoder.decode(""));
        debugBuilder.append(source);
        debugBuilder.append(StringDecoder.decode(""));
        debugBuilder.append(timestamps.size());
        debugBuilder.append(StringDecoder.decode(""));
        debugBuilder.append(StringDecoder.decode(""));
        debugBuilder.append(pendingKeys.size());
        debugBuilder.append(StringDecoder.decode(""));

        // Reaching the limit blocks; the count does not have to exceed it.
        if (totalRecent >= limit) {
            debugBuilder.append(StringDecoder.decode(""));
            DebugLogger.getInstance().log(StringDecoder.decode(""), debugBuilder.toString());
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return 6;
        }

        DebugLogger.getInstance().log(StringDecoder.decode(""), debugBuilder.toString());
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return 0;
    }

    public void configure(int windowSeconds, int limit) {
        this.windowSeconds = windowSeconds;
        this.limit = limit;
        // Both values must be positive to enable limiting, so configure(0, 0) or any non-positive
        // value turns it off.
        this.enabled = windowSeconds > 0 && limit > 0;
        DebugLogger.getInstance().log(StringDecoder.decode(""), StringDecoder.decode("") + windowSeconds + StringDecoder.decode("") + limit + StringDecoder.decode("") + StringDecoder.decode(enabled ? "" : "") + StringDecoder.decode(""));

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
