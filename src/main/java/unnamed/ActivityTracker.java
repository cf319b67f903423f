/*
 * Hooks the application's activity lifecycle so other code can react to it. init resets stored
 * state in the main process and registers one callback set. That set posts a numeric code (1 to 6,
 * plus 11 and 12) to EventBus for each event, and forwards create, destroy and some start and stop
 * events to the static listener list. Start and stop keep an int counter and a boolean flag in
 * MmkvStore: a stop that brings the count to zero fires onStopped, and a start that reads the flag
 * as true fires onStarted. init must run before activities are created, or earlier events are
 * missed.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.core.bus.EventBus;
import com.obraren.tool.utils.AppUtils2;
import com.obraren.tool.utils.DebugConfig;
import com.obraren.tool.utils.MmkvStore;

import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityTracker {

    /**
     * Key under which init stores a zero count in MmkvStore.
     */
    private static final String launchCountKey = StringDecoder.decode("");

    /**
     * Key under which init stores false in MmkvStore.
     */
    private static final String firstLaunchFlagKey = StringDecoder.decode("");

    /**
     * Copy-on-write, so the notify loops iterate over a snapshot while addListener may add entries
     * from another thread.
     */
    private static CopyOnWriteArrayList<ActivityListener> listeners = new CopyOnWriteArrayList<>();


    /**
     * Receives events from ActivityTracker: onCreated and onActivityDestroyed come for every
     * activity, while onStarted and onStopped come only on the flag path of start and the
     * zero-count path of stop.
     */
    public interface ActivityListener {
        void onActivityDestroyed(Activity activity);

        void onStopped(Activity activity);

        void onStarted(Activity activity);

        void onCreated(Activity activity);
    }

    /**
     * Meant to be called once; a second call registers a second callback set, so every event would
     * be counted, forwarded and posted twice.
     */
    public static void init(Application application) {

        // Reset the stored state only in the main process
        if (application.getPackageName().equals(AppUtils2.getCurrentProcessName())) {

            // The count restarts at zero on each main-process launch, so a value left by a process
            // that ended without stop callbacks does not carry over.
            MmkvStore.putInt(launchCountKey, 0);
            MmkvStore.putBoolean(firstLaunchFlagKey, false);
        }


        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                // Listeners hear of the creation before EventBus code 1 is posted.
                notifyCreated(activity);

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("");
                }

                EventBus.post(StringDecoder.decode(""),
                        1);

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("");
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Set on every start, whatever the counter says.
                FlagHolder.setCinemaFlag(true);

                StringDecoder.decode("");
                String activityName = StringDecoder.decode("");
                String logMsg = activityName + activity.getClass().getCanonicalName();

                EventBus.post(StringDecoder.decode(""),
                        2);

                String countKey = StringDecoder.decode("");
                String previousCountKey = StringDecoder.decode("");
                // The value read under previousCountKey plus one is written under countKey; for
                // example, a stored 0 or an absent value gives 1.
                int count = MmkvStore.getInt(previousCountKey, 0) + 1;
                MmkvStore.putInt(countKey, count);
                int launchCount = MmkvStore.getInt(StringDecoder.decode(""), 0);
                // Debug mode is switched on only when the count read back is exactly 1; a count of
                // 2 or more leaves it as it is.
                if (launchCount == 1) {
                    DebugConfig.setDebugEnabled(true);
                }

                boolean firstLaunchFla = MmkvStore.getBoolean(StringDecoder.decode(""),
                        false);
                // The flag is written back as false before handleStarted notifies listeners, and
                // code 11 is posted only after that notification.
                if (firstLaunchFla) {
                    String firstTag = StringDecoder.decode("");
                    StringDecoder.decode("");
                    MmkvStore.putBoolean(StringDecoder.decode(""), false);
                    handleStarted(activity);

                    EventBus.post(StringDecoder.decode(""),
                            11);
                }

                for (int i = 0; i < 10; i++) {

                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                StringDecoder.decode("");
                String msgSummary = StringDecoder.decode("");
                String statusMsg = msgSummary + activity.getClass().getCanonicalName();

                EventBus.post(StringDecoder.decode(""),
                        3);

                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("");
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                StringDecoder.decode("");
                String activityTag = StringDecoder.decode("");
                String activityDetail = activityTag + activity.getClass().getCanonicalName();

                EventBus.post(StringDecoder.decode(""),
                        4);

                for (int i = 0; i < 10; i++) {

                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                StringDecoder.decode("");
                String msg = StringDecoder.decode("");
                String stoppedActivity = msg + activity.getClass().getCanonicalName();

                EventBus.post(StringDecoder.decode(""),
                        5);

                // Decrements the stored count; if stops outnumber starts, the value goes below
                // zero and the zero branch is skipped.
                int currentCount = MmkvStore.getInt(StringDecoder.decode(""), 0);

                int newCount = currentCount - 1;
                MmkvStore.putInt(StringDecoder.decode(""), newCount);

                // The boolean written is true only when the count lands exactly on zero.
                MmkvStore.putBoolean(StringDecoder.decode(""), newCount == 0);

                // At zero, listeners get onStopped with the activity that stopped last, debug mode
                // is switched off, and code 12 is posted.
                if (newCount == 0) {
                    String tag = StringDecoder.decode("");
                    StringDecoder.decode("");
                    notifyStopped(activity);

                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("");
                    }
                    DebugConfig.setDebugEnabled(false);

                    EventBus.post(StringDecoder.decode(""),
                            12);
                }

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("");
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("");
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Listeners are notified before code 6 is posted.
                notifyDestroyed(activity);

                for (int i = 0; i < 10; i++) {

                }

                EventBus.post(StringDecoder.decode(""),
                        6);

                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("");
                }
            }
        });

    }


    /**
     * Package-private entry to the onStarted fan-out, called from the start callback when the
     * stored flag reads true.
     */
    static void handleStarted(Activity activity) {
        notifyStarted(activity);

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
    }

    /**
     * Each notify method walks the listener snapshot in insertion order and skips null entries; a
     * listener that throws stops the rest and the exception propagates into the lifecycle
     * callback.
     */
    private static void notifyStopped(Activity activity) {
        for (ActivityListener listener : listeners) {
            if (listener != null) {
                listener.onStopped(activity);
            }
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
    }

    private static void notifyCreated(Activity activity) {
        for (ActivityListener listener : listeners) {
            if (listener != null) {
                listener.onCreated(activity);
            }
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
    }

    private static void notifyDestroyed(Activity activity) {
        for (ActivityListener listener : listeners) {
            if (listener != null) {
                listener.onActivityDestroyed(activity);
            }
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
    }

    private static void notifyStarted(Activity activity) {
        for (ActivityListener listener : listeners) {
            if (listener != null) {
                listener.onStarted(activity);
            }
        }


        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
    }

    /**
     * Adds the listener only if no equal one is present; the class offers no way to remove it, so
     * it stays for the life of the process.
     */
    public static void addListener(ActivityListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }


        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
    }
}
