/*
 * Supplies a device ID from the SmAntiFraud SDK, cached in memory and persisted in a
 * KeyValueStore, so a value stored on an earlier run is returned immediately. init, with a
 * non-empty app ID, configures and creates the SDK, registers a callback that stores new valid
 * server IDs and marks the manager started. Each later getDeviceId call may start a background
 * fetch. A fetch is skipped within 2000 ms of init, while another fetch is running, or once a
 * fetch has seen a valid ID.
 */
package unnamed;

import static com.obraren.step_obraren.StringDecoder.decode;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ishumei.smantifraud.SmAntiFraud;
import com.xm.ark.adcore.utils.common.KeyValueStore;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;

import java.util.HashSet;
import java.util.Set;

/**
 * 设备id管理类
 **/
public class DeviceIdManager {

    private static volatile DeviceIdManager instance;
    // 本地保存设备id的key
    private static final String DEVICE_ID_KEY = decode("");
    // 数美提供的organization
    private static final String ORGANIZATION = decode("");
    // 数美提供的publicKey
    private static final String PUBLIC_KEY = decode("");
    /**
     * Volatile because the worker thread and the SDK callback write it while other threads read
     * it.
     */
    private volatile String deviceId = "";
    /**
     * Set only by init. Until then getDeviceId returns the stored value without starting a fetch.
     */
    private boolean started = false;
    /**
     * Written only in init, so the 2000 ms check delays polling only during the first two seconds
     * after init.
     */
    private long lastRequestTime;
    private volatile boolean fetching = false;
    private volatile boolean deviceIdReady = false;

    public DeviceIdManager() {
        deviceId = KeyValueStore.getInstance(decode("")).getString(decode(""), "");
    }

    private void requestDeviceIdIfDue() {
        long sinceBoot = SystemClock.elapsedRealtime();
        // Example: if init ran at 10000 ms elapsed, a call at 11500 ms returns here (1500 < 2000),
        // while a call at 12000 ms goes on.
        if (sinceBoot - lastRequestTime < 2000) {
            return;
        }

        if (fetching) {
            return;
        }

        if (deviceIdReady) {
            return;
        }

        // Set before the task is submitted, so a caller arriving meanwhile sees the flag and
        // starts no second fetch.
        fetching = true;
        CommonCachedExecutors.runInThread(() -> {
            fetchDeviceId();
        });
    }

    /**
     * Runs on a worker thread. Seeing a valid ID sets deviceIdReady, which ends polling. Only an
     * ID that differs from the current one is written to memory and to storage.
     */
    private void fetchDeviceId() {
        String newDeviceId = SmAntiFraud.getDeviceId();
        boolean isValid = isValidDeviceId(newDeviceId);
        if (isValid) {
            deviceIdReady = true;
        }
        if (isValid && !newDeviceId.equals(deviceId)) {
            deviceId = newDeviceId;
            // 持久化设置devicdId
            KeyValueStore.getInstance(decode("")).putString(DEVICE_ID_KEY, newDeviceId);
        }

        // Cleared last, so if no valid ID was found, the next getDeviceId call can start another
        // fetch.
        fetching = false;
    }

    /**
     * Rejects a null or empty ID and any ID that starts with the decoded prefix.
     */
    private boolean isValidDeviceId(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return false;
        } else if (deviceId.startsWith(decode(""))) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to other
     * threads.
     */
    public static DeviceIdManager getInstance() {
        if (instance == null) {
            synchronized (DeviceIdManager.class) {
                if (instance == null) {
                    instance = new DeviceIdManager();
                }
            }
        }

        return instance;
    }

    /**
     * 初始化数美监听
     *
     * @param context  上下文
     * @param tongUdun 数美appId
     */
    public void init(Context context, String tongUdun) {
        // Without an app ID the SDK is not created and started stays false.
        if (TextUtils.isEmpty(tongUdun)) {
            return;
        }
        SmAntiFraud.SmOption option = new SmAntiFraud.SmOption();
        option.setOrganization(ORGANIZATION);
        option.setAppId(tongUdun);
        option.setPublicKey(PUBLIC_KEY);
        Set<String> notCollect = new HashSet<>();
        notCollect.add(decode(""));
        notCollect.add(decode(""));
        option.setNotCollect(notCollect);

        SmAntiFraud.create(context, option);
        SmAntiFraud.registerServerIdCallback(new SmAntiFraud.IServerSmidCallback() {
            @Override
            public void onSuccess(String s) {
                // Applies the same validity rule as fetchDeviceId but does not set deviceIdReady,
                // so polling continues until a fetch itself sees a valid ID.
                boolean isValid = isValidDeviceId(s);
                if (isValid && !s.equals(deviceId)) {
                    deviceId = s;
                    // 持久化设置devicdId
                    KeyValueStore.getInstance(decode("")).putString(decode(""), s);
                }
            }

            @Override
            public void onError(int i) {
            }
        });
        // Starts the 2000 ms window that must pass before the first fetch.
        lastRequestTime = SystemClock.elapsedRealtime();
        started = true;
    }

    /**
     * Returns the cached value at once; a fetch it starts updates deviceId later, so early calls
     * may return an empty or older ID.
     */
    public String getDeviceId() {
        if (started) {
            requestDeviceIdIfDue();
        }
        return deviceId;
    }
}
