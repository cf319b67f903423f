/*
 * Runnable that sends one tracking event through SensorsDataTracker, carrying the timestamp and
 * count given at construction. The values are fixed at construction and only read when the task
 * runs.
 */
package unnamed;

import android.os.Build;

import com.xm.ark.sensorsdata.SensorsDataTracker;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportTask implements Runnable {
    private final long timestamp;
    private final int count;

    public ReportTask(long timestamp, int count) {
        this.timestamp = timestamp;
        this.count = count;
    }

    private void sendEvent() {
        JSONObject jsonData = new JSONObject();
        try {
            // Both values go into the JSON payload. If put fails, the track call is skipped and
            // only the stack trace is printed.
            jsonData.put(StringDecoder.decode(""), timestamp);
            jsonData.put(StringDecoder.decode(""), count);
            StringDecoder.decode("");
            String uniqueId = StringDecoder.decode("") + timestamp + StringDecoder.decode("") + count;
            SensorsDataTracker.getInstance().track(StringDecoder.decode(""), jsonData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("");
        }
    }

    @Override
    public void run() {
        // A negative timestamp makes the task do nothing, while zero still sends.
        if (timestamp >= 0) {
            sendEvent();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
    }
}
