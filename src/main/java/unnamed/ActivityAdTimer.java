/*
 * Measures how long sessions last once a target activity has been seen, and counts per day how
 * often that activity finishes, keeping the count and day-of-year in shared preferences. The
 * constructor loads both values and zeroes the count when the stored day is not today. The first
 * start of the activity whose canonical name equals activityName creates a TaskScheduler that runs
 * RefreshTask, and later starts begin a session whenever lastShowTime is 0. Each RefreshTask run
 * computes the elapsed time, saves the counters, hands a ReportTask to a background executor and
 * then posts resetSession to the UI thread. onShowRequest with type 0 marks a pending reset, so
 * that restart leaves the clock stopped.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;

import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.Calendar;

/**
 * desc   : 页面调用广告统计
 */
public class ActivityAdTimer {

    /**
     * Compared with the activity's canonical, fully qualified name rather than its simple name, so
     * it must hold a full class name.
     */
    private final String activityName;// 统计页面名称
    /**
     * Runs resetSession. RefreshTask posts it to the UI thread after each report, so the next
     * period is timed from a fresh start.
     */
    private final Runnable refreshTask;// 上报后在主线程执行的刷新任务

    /**
     * Opened in the constructor through initPrefs, so it is non-null for every later method.
     */
    private SharePrefenceUtils prefs;// 存储
    static final String TAG_SP_COUNT_KEY = StringDecoder.decode("");
    public static final String TAG_SP_DAY_KEY = StringDecoder.decode("");
    public static final String TAG_SP_LAST_KEY = StringDecoder.decode("");

    /**
     * Empty as declared, so isExcludedActivity matches no name and every activity passes the
     * exclusion checks.
     */
    public static final String[] excludedActivityNames = new String[0];// 排除的页面

    /**
     * Raised by one each time the target activity finishes on the same day, and set to 1 instead
     * when the day has changed.
     */
    private int dailyShowCount;// 每日展示次数
    private int dayOfYear;// of year
    /**
     * Epoch milliseconds when the current session began. A value of 0 means no session is running,
     * which onActivityStarted uses as its cue to start one.
     */
    private long lastShowTime;// 展示时间
    private long elapsedMillis;// 统计时间
    /**
     * Set by onShowRequest for type 0 and consumed by the next startSession, which then leaves
     * lastShowTime at 0.
     */
    private boolean resetPending;// 重启等待
    /**
     * Null until the target activity first starts. While it is null, onShowRequest does nothing
     * and onActivityStarted only checks whether to create it.
     */
    private TaskScheduler intervalScheduler;// 统计定时任务

    public ActivityAdTimer(String activityName) {
        this.activityName = activityName;
        this.refreshTask = () -> resetSession();

        this.lastShowTime = 0L;
        this.elapsedMillis = 0L; 
        this.resetPending = false;
        
        initPrefs();
    }

    // 1. 排除页面判断
    private boolean isExcludedActivity(String simpleName) {
        // Substring match on the simple name: an entry "Splash" would exclude both SplashActivity
        // and AdSplashActivity.
        for (String name : excludedActivityNames) {
            if (simpleName.contains(name)) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return true;
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    // 2. 统计页面判断
    private boolean isTargetActivity(Activity activity) {
        boolean b = activity.getClass().getCanonicalName().equals(activityName);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return b;
    }

    // 3. 是否存在定时任务
    private boolean hasScheduler() {
        boolean b = intervalScheduler != null;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return b;
    }

    // 4. 重置session
    private void resetSession() {

        StringDecoder.decode("");
        // Runs on the UI thread via refreshTask. startSession decides whether the new session
        // starts now or waits at 0.
        startSession();

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    // 5. refresh统计
    private void refreshAndPost() {
        elapsedMillis = computeElapsed();
        // With false the count is not raised. The call only rolls the day over, setting the count
        // to 1 when the day has changed since the last update.
        incrementDailyCount(false);
        
        // 持久化 + 启动 Runnable 进行上报
        saveCounters();
        // The report receives the elapsed time and count as primitive values taken now, and runs
        // on a pooled background thread so the caller is not blocked.
        CommonCachedExecutors.runInThread(new ReportTask(elapsedMillis, dailyShowCount));

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void saveCounters() {
        prefs.putInt(StringDecoder.decode(""), dailyShowCount);
        prefs.putInt(StringDecoder.decode(""), dayOfYear);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    // 6. 初始化配置
    private void initPrefs() {

        prefs = new SharePrefenceUtils(AdSdkFacade.getApplication(), StringDecoder.decode(""));
        dailyShowCount = prefs.getInt(StringDecoder.decode(""));
        dayOfYear = prefs.getInt(StringDecoder.decode(""));

        // A stored day that differs from today drops the stored count: stored day 45 with count 7,
        // read on day 46, leaves count 0 and day 46.
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (dayOfYear != currentDay) {
            dailyShowCount = 0;
            dayOfYear = currentDay;
        }
    }

    // 7. 启动session
    private void startSession() {
        // After a type 0 show request the clock is left at 0, so the next onActivityStarted starts
        // the session and the scheduler again. Otherwise timing restarts immediately.
        if (resetPending) {
            resetPending = false;
            lastShowTime = 0L;
        } else {
            // 不是重置
            lastShowTime = System.currentTimeMillis();
        }
        elapsedMillis = 0L;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    // 8. 停留时长统计
    private long computeElapsed() {
        // For a session begun at 1 000 and a clock reading of 61 000, this gives 60 000 ms.
        long e = System.currentTimeMillis() - lastShowTime;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return e;
    }

    // 9. 更新每日计数
    private void incrementDailyCount(boolean showd) {
        // A day change sets the count to 1 whatever showd is, counting the current call as the
        // day's first: day 10 with count 5, called on day 11, becomes count 1 on day 11.
        int currentDay1 = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (dayOfYear == currentDay1) {
            if (showd) {
                // 累计调用次数
                dailyShowCount++;
            }
        } else {
            dailyShowCount = 1;
            dayOfYear = currentDay1;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    private int getElapsedSeconds() {
        // Whole seconds, truncated: 59 999 ms gives 59.
        int e = (int) (elapsedMillis / 1000L);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return e;
    }

    public void onShowRequest(Activity activity, int type) {

        // 定时任务未创建时不统计
        if (!hasScheduler()) {

            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }

        // Recomputed before the type check, so the text built at the end reflects the current
        // session length.
        elapsedMillis = computeElapsed();

        if (type == 0) {
            // Excluded activities return early, before the reset is marked or the task is run.
            if (isExcludedActivity(activity.getClass().getSimpleName())) {
                String logHint = StringDecoder.decode("") + activity.getClass().getSimpleName();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return;
            }
            StringDecoder.decode("");
            // Marked before runTask, so that the next startSession clears lastShowTime instead of
            // restarting it.
            resetPending = true;
            intervalScheduler.runTask();
        }

        String logHint = StringDecoder.decode("") + getElapsedSeconds() + StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {}
    }

    public void onActivityStarted(Activity activity, int showd) {

        // Only the target activity can create the scheduler, and only once. The arguments passed
        // are 60 000 and 180 000 ms.
        if (intervalScheduler == null && isTargetActivity(activity)) {
            intervalScheduler = new TaskScheduler();
            intervalScheduler.schedule(new RefreshTask(), 1000 * 60L, 1000 * 60 * 3L);
            StringDecoder.decode("");
        }

        if (hasScheduler()) {
            StringDecoder.decode("");
            // A running session only has its elapsed time refreshed. A stopped one (lastShowTime
            // 0) is started and the scheduler started, unless the activity is excluded.
            if (lastShowTime != 0L) {
                elapsedMillis = computeElapsed();
                String logHint = StringDecoder.decode("") + getElapsedSeconds() + StringDecoder.decode("");
            } else {
                String simpleName = activity.getClass().getSimpleName();
                if (!isExcludedActivity(simpleName)) {
                    // 重置
                    lastShowTime = System.currentTimeMillis();
                    if (intervalScheduler != null) {
                        intervalScheduler.start();
                    }
                    StringDecoder.decode("");
                } else {
                    String logHint = StringDecoder.decode("") + simpleName;
                }
            }
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void onActivityFinished(Activity activity) {

        // Only finishes of the target activity are counted.
        if (!isTargetActivity(activity)) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        // 自增
        incrementDailyCount(true);
        // 持久化
        saveCounters();

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    // 定时 refresh
    private class RefreshTask implements Runnable {

        @Override
        public void run() {

            // 1. 统计
            refreshAndPost();

            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            // 2. 切换主线程
            ThreadUtils.runInUIThread(refreshTask);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }
}
