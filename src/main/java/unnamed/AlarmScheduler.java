/*
 * Schedules one-shot or repeating wake-up alarms keyed by an int id and hands each firing to a
 * callback. The constructor registers an inner receiver for the given action. schedule builds a
 * broadcast PendingIntent that carries the id and records an AlarmTask in the shared SparseArray.
 * The receiver looks that id up when the broadcast arrives. On newer platform levels only a single
 * exact alarm is set, so repeating tasks are re-armed from the receiver each time they fire, while
 * one-shot tasks are dropped before their callback runs.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseArray;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.step_obraren.StringDecoder;

public class AlarmScheduler {

    /**
     * Extra key under which schedule stores the task id; the receiver must read the same extra
     * name, or every lookup yields -1 and no task is found.
     */
    private static final String EXTRA_ID = StringDecoder.decode("");

    private Context context;
    private AlarmManager alarmManager = null;
    private AlarmReceiver receiver = null;
    /**
     * Tasks by id, shared between schedule, cancel and the receiver; scheduling an id already
     * present replaces its entry.
     */
    private SparseArray<AlarmTask> alarmTasks = new SparseArray<>();
    private String action;

    /**
     * The receiver is registered at construction, so alarms set by schedule can be delivered from
     * the first call on.
     */
    public AlarmScheduler(Context context, String action) {
        this.context = context;
        this.alarmManager = (AlarmManager) context.getSystemService(StringDecoder.decode(""));
        this.receiver = new AlarmReceiver();
        this.action = action;
        registerReceiver();
    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        // The filter matches only the instance's action, so each scheduler receives just the
        // broadcasts its own PendingIntents send.
        context.registerReceiver(receiver, filter);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 调起定时任务
     * @param id 任务唯一id标识
     * @param duration 多久后执行任务
     * @param interval 重复间隔时间
     * @param repeating 是否重复
     */
    public void schedule(int id, long duration, long interval,
                         boolean repeating, AlarmCallback listener) {
        // A null listener is rejected before any alarm is set, since the receiver calls the
        // listener unconditionally when the task fires.
        if (listener == null) {
            IllegalArgumentException illegalArgumentException = new IllegalArgumentException(StringDecoder.decode(""));
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            throw illegalArgumentException;
        }
        try {
            // The id doubles as the request code, so equal ids map to the same PendingIntent and
            // FLAG_UPDATE_CURRENT refreshes its extras instead of creating a second alarm.
            Intent intent = new Intent(action);
            intent.putExtra(EXTRA_ID, id);
            PushAutoTrackHelper.hookIntentGetBroadcast(context, id, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent operation = PendingIntent.getBroadcast(context, id, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(operation, context, id, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            // Absolute wall-clock trigger time; for example, a duration of 5000 fires about five
            // seconds after the call.
            long time = System.currentTimeMillis() + duration;

            int wakeType;
            if (repeating) {
                wakeType = AlarmManager.RTC_WAKEUP;
            } else {
                wakeType = AlarmManager.RTC;
            }

            // On M and later one exact alarm is set even for repeating tasks, and the receiver
            // re-arms it. From KitKat up to M, setWindow uses interval as the window length. Older
            // versions use setRepeating with interval as the period.
            int sdkVersionCode = Build.VERSION.SDK_INT;
            if (sdkVersionCode >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, operation);
            } else if (sdkVersionCode >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setWindow(AlarmManager.RTC_WAKEUP, time, interval, operation);
            } else {
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, time, interval, operation);
            }

            // The task is stored only after the alarm call succeeds; any exception above is
            // printed and swallowed, leaving no entry and giving the caller no failure signal.
            alarmTasks.put(id, new AlarmTask(operation, listener, repeating, wakeType, interval));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 注销定时任务
     */
    public void cancel(int id) {
        // Unknown ids are ignored; cancelling through the stored PendingIntent matches exactly the
        // alarm that schedule set.
        AlarmTask alarmTask = alarmTasks.get(id);
        if (alarmTask != null) {
            PendingIntent operation = alarmTask.pendingIntent;
            alarmManager.cancel(operation);
            alarmTasks.remove(id);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private class AlarmReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(AlarmReceiver.this, context, intent);
            String action = intent.getAction();

            // Broadcasts for any other action are ignored.
            if (AlarmScheduler.this.action.equals(action)) {
                // A missing extra gives -1, which finds no task unless -1 itself was scheduled.
                int id = intent.getIntExtra(StringDecoder.decode(""), -1);
                AlarmTask alarmTask = alarmTasks.get(id);

                if (alarmTask != null) {
                    // One-shot tasks are removed before the callback, so the callback may schedule
                    // the same id again without it being removed afterwards.
                    if (!alarmTask.repeating) {
                        alarmTasks.remove(id);
                    } else {
                        // The next firing is now plus interval, measured from delivery; with 60000
                        // it comes a minute after this broadcast, so delivery delays accumulate.
                        // Errors are swallowed so the callback below still runs.
                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + alarmTask.interval, alarmTask.pendingIntent);
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                alarmManager.setWindow(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + alarmTask.interval, alarmTask.interval, alarmTask.pendingIntent);
                            }
                        } catch (Throwable e) {
                        }
                    }
                    // Runs on the thread that delivers the receiver's broadcasts, which is the
                    // main thread for a receiver registered without a handler.
                    alarmTask.listener.onAlarm(id);
                }
            }

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }

    /**
     * Holds what the receiver and cancel need later: the PendingIntent to re-arm or cancel, the
     * callback, and the repeat settings.
     */
    private class AlarmTask {
        PendingIntent pendingIntent;
        AlarmCallback listener;
        boolean repeating;
        int wakeType;
        long interval;

        AlarmTask(PendingIntent pendingIntent, AlarmCallback listener,
                  boolean repeating, int wakeType, long interval) {
            this.pendingIntent = pendingIntent;
            this.listener = listener;
            this.repeating = repeating;
            this.wakeType = wakeType;
            this.interval = interval;
        }
    }

    public interface AlarmCallback {
        void onAlarm(int id);
    }
}
