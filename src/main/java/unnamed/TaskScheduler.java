/*
 * Runs a Runnable again and again on a Handler. The first run after a fresh install waits
 * initialDelay, and each later run waits period. A flag in shared preferences records that the
 * first delayed run has happened, and start uses it to choose between the two delays. TaskHandler
 * posts message 3 again after each run to keep the cycle going, and stop removes the pending run.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.StringDecoder;

/**
 * 基于Handler的定时任务
 */
class TaskScheduler {
    /**
     * A Handler built with no arguments binds to the constructing thread's Looper, so the
     * scheduler must be created on a thread that has one, and tasks run on that thread.
     */
    private Handler handler = new TaskHandler();
    private SharePrefenceUtils prefs = new SharePrefenceUtils(AdSdkFacade.getApplication(),
            StringDecoder.decode(""));
    /**
     * Read once at construction; markLaunched updates this field and the preference together.
     */
    private boolean launchRecorded = prefs.getBoolean(StringDecoder.decode(""), false);
    private Runnable task;
    private long initialDelay;
    private long period;
    /**
     * True means start may post; start clears it and stop sets it again, so a second start with no
     * stop between posts nothing.
     */
    private boolean running = true;

    public TaskScheduler() {
    }

    /**
     * Delays are in milliseconds, as Handler expects.
     */
    void schedule(Runnable task, long initialDelay, long period) {
        this.task = task;
        this.initialDelay = initialDelay;
        this.period = period;
        start();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    void start() {
        if (running) {
            if (!launchRecorded) {
                // Message 1 leads to a first run after initialDelay; message 2 goes straight to
                // the period cycle.
                handler.sendEmptyMessage(1);
            } else {
                handler.sendEmptyMessage(2);
            }
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        running = false;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    void stop() {
        handler.removeMessages(3);
        StringDecoder.decode("");
        StringDecoder.decode("");
        running = true;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Cancels the pending run, then runs the task at once on the calling thread and marks the
     * launch. It posts no next run, so the cycle resumes only after another start.
     */
    void runTask() {
        stop();
        task.run();
        if (!launchRecorded) {
            markLaunched();
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    private class TaskHandler extends Handler {
        // 0: 重新按周期排期  1: 首次按初始延迟执行  2: 按周期排期  3: 执行任务
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    removeMessages(3);
                    sendEmptyMessageDelayed(3, period);
                    break;
                case 1:
                    Message m = Message.obtain();
                    m.what = 3;
                    // arg1 tags this run as the initial one; case 3 compares it with initialDelay
                    // to know when to save the launch flag. Other posts leave arg1 at 0.
                    m.arg1 = (int) initialDelay;
                    sendMessageDelayed(m, initialDelay);
                    break;
                case 2:
                    sendEmptyMessageDelayed(3, period);
                    break;
                case 3:
                    task.run();
                    if (msg.arg1 == initialDelay) {
                        markLaunched();
                    }
                    // Posting again after every run keeps the task periodic until stop removes
                    // message 3.
                    sendEmptyMessageDelayed(3, period);
                    break;
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
    }

    /**
     * Saved so that later app launches skip initialDelay and use period.
     */
    private void markLaunched() {
        launchRecorded = true;
        prefs.putBoolean(StringDecoder.decode(""), true);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
