/*
 * Writes timestamped lines to a local log file on a repeating schedule. startLogTimer lazily
 * obtains a shared AlarmScheduler and schedules task 4 on it. Each run of task 4 dispatches
 * pending reports, sends an event with an empty JSON object, and writes a log line. writeLog
 * writes only when the SDK scene params allow log files.
 */
package unnamed;

import android.os.Build;

import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class AdLogHelper {


    /**
     * Null until the first startLogTimer call, then reused by every later call.
     */
    private static AlarmScheduler scheduler;


    private static final String logFileName = StringDecoder.decode("");

    /**
     * A new SimpleDateFormat is built on each call because SimpleDateFormat is not thread-safe and
     * this method is also called from the scheduled callback.
     */
    public static String getCurrentTimeText() {
        Date now = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));
        String s = sdf.format(now);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return s;
    }

    public static void startLogTimer() {
        // Cancelling task 4 before scheduling it again keeps repeated starts from running two
        // copies of the task.
        if (scheduler != null) {
            scheduler.cancel(4);
        } else {
            scheduler = SpCacheManager.getInstance(AdSdkFacade.getApplication()).getPrefs(StringDecoder.decode(""));
        }
        writeLog(getCurrentTimeText() + StringDecoder.decode(""));
        scheduler.schedule(4, 300000L, 1500000L, true, id -> {
            // The work is skipped while no application is available, but the trailing log line is
            // still written.
            if (AdSdkFacade.getApplication() != null) {
                AdReportDispatcher.getInstance().dispatchAll();
                JSONObject object = new JSONObject();

                AdStatisticsReporter2.sendEvent(StringDecoder.decode(""), object);
            }
            writeLog(getCurrentTimeText() + StringDecoder.decode(""));
        });
    }

    private static void writeLog(String text) {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        boolean canWrite = false;
        // If the scene params are null, canWrite stays false and nothing is written.
        if (AdSdkFacade.getSceneParams() != null) {
            canWrite = AdSdkFacade.getSceneParams().isCanWriteLogFile();
        }
        if (canWrite) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

            LogUtils.saveLocal(logFileName).writeContent(text);
        }
    }
}
