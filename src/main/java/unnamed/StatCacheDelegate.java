/*
 * Every database step runs as a task on one handler thread, so saves, flushes and success handling
 * happen one at a time in the order they were posted. flush sends pending rows to StatReporter2
 * and keeps their session ids in sendingSessions. handleSuccess takes that list, marks those
 * sessions uploaded and deletes uploaded rows.
 */
package unnamed;

import android.os.Handler;

import com.xm.ark.statistics.cache.repository.Stat;
import com.xm.ark.statistics.cache.repository.StatDatabaseManager;
import com.xm.ark.statistics.cache.repository.StatEventDao;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 统计缓存：事件先存入本地库，flush 时取出未上报的一批交给上报端，成功后标记并删除，
 * 失败的在下次 flush 前恢复为未上报
 */
public final class StatCacheDelegate {

    private final StatConfig statConfig;
    private final Handler handler = StatUtils.createHandler("stat-cache");
    /**
     * Holds only the latest flushed batch: each flush clears and refills it, and each success
     * empties it.
     */
    private final List<String> sendingSessions = new ArrayList<>();

    public StatCacheDelegate(StatConfig statConfig) {
        this.statConfig = statConfig;
    }

    public void saveStat(String eventName, JSONObject json) {
        Stat stat = StatUtils.createStat(eventName, json);
        // The Stat is built on the caller's thread; only the insert waits for the handler.
        post(() -> getDao().insertStat(stat));
    }

    public void flush() {
        post(() -> {
            StatEventDao dao = getDao();
            // Runs before getPendingStats, so rows an earlier flush left marked as uploading can
            // be picked up again.
            dao.resetUploadingFlags();
            List<Stat> stats = dao.getPendingStats();
            // A null or empty result ends the flush without touching sendingSessions.
            if (stats == null || stats.isEmpty()) {
                return;
            }
            List<String> sessions = new ArrayList<>(stats.size());
            for (Stat stat : stats) {
                sessions.add(stat.sessionId);
            }
            dao.markAsUploading(sessions);
            synchronized (sendingSessions) {
                sendingSessions.clear();
                sendingSessions.addAll(sessions);
            }
            new StatReporter2(statConfig).report(stats);
        });
    }

    public void handleSuccess(JSONObject response) {
        post(() -> {
            List<String> sessions;
            synchronized (sendingSessions) {
                sessions = new ArrayList<>(sendingSessions);
                sendingSessions.clear();
            }
            // A success with no batch in flight, such as a second success in a row, changes
            // nothing.
            if (sessions.isEmpty()) {
                return;
            }
            StatEventDao dao = getDao();
            // Marked first, then deleted; deleteUploaded removes only rows already in that state.
            dao.markUploaded(sessions);
            dao.deleteUploaded();
        });
    }

    /**
     * The DAO's SQL is hidden (""), so its statements can fail here: the cache then drops that stat or batch
     * instead of ending the app from its own thread.
     */
    private void post(Runnable task) {
        handler.post(() -> {
            try {
                task.run();
            } catch (RuntimeException ignored) {
            }
        });
    }

    private StatEventDao getDao() {
        return StatDatabaseManager.getStatEventDao();
    }
}
