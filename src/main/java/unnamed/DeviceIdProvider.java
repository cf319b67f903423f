/*
 * Keeps the device's activation, channel and consent flags in MmkvStore, with each getter reading
 * one key with a fixed default and each setter overwriting that key. The only in-memory state is
 * initDone, which becomes true once setActivated runs in this process and is never reset.
 * needsActivation and getUserStatus are derived from the stored flags, and getDeviceId defers to
 * DeviceIdHelper with the context from CommonApp.
 */
package unnamed;

import com.obraren.tool.utils.MmkvStore;
import com.quavafen.stepaward.base.utils.CommonApp;

/** The device's activation record (activated, channel, first launch, privacy consent...), kept in MmkvStore. */
public class DeviceIdProvider {

    /**
     * Renaming any key orphans the values already stored under it, and the getters then return
     * their defaults.
     */
    private static final String KEY_ACTIVATED = "device_activated";
    private static final String KEY_ACTIVITY_CHANNEL = "device_activity_channel";
    private static final String KEY_NATURE_CHANNEL = "device_nature_channel";
    private static final String KEY_FIRST_LAUNCH = "device_first_launch";
    private static final String KEY_PRIVACY_AGREED = "device_privacy_agreed";
    private static final String KEY_PRIVACY_PASSED = "device_privacy_passed";
    private static final String KEY_REMOTE_FLAG = "device_remote_flag";
    private static final String KEY_WINNING_IDEA = "device_winning_idea";
    private static final String KEY_REPORTED = "device_reported";

    /**
     * Not persisted: it turns true on any setActivated call, even setActivated(false), and reads
     * false after every restart until that call is made again.
     */
    private static volatile boolean initDone;

    public static String getDeviceId() {
        return DeviceIdHelper.getDeviceId(CommonApp.getInstance().getContext());
    }

    public static boolean isActivated() {
        return MmkvStore.getBoolean(KEY_ACTIVATED, false);
    }

    public static void setActivated(boolean activated) {
        MmkvStore.putBoolean(KEY_ACTIVATED, activated);
        initDone = true;
    }

    public static boolean needsActivation() {
        return !isActivated();
    }

    public static boolean isInitDone() {
        return initDone;
    }

    public static String getActivityChannel() {
        return MmkvStore.getString(KEY_ACTIVITY_CHANNEL, "");
    }

    public static void setActivityChannel(String channel) {
        MmkvStore.putString(KEY_ACTIVITY_CHANNEL, channel);
    }

    public static boolean isNatureChannel() {
        return MmkvStore.getBoolean(KEY_NATURE_CHANNEL, false);
    }

    public static void setNatureChannel(boolean nature) {
        MmkvStore.putBoolean(KEY_NATURE_CHANNEL, nature);
    }

    /**
     * Defaults to true, so a device with nothing stored counts as a first launch until
     * setFirstLaunch(false) is written.
     */
    public static boolean isFirstLaunch() {
        return MmkvStore.getBoolean(KEY_FIRST_LAUNCH, true);
    }

    public static void setFirstLaunch(boolean first) {
        MmkvStore.putBoolean(KEY_FIRST_LAUNCH, first);
    }

    public static void setPrivacyAgreed(boolean agreed) {
        MmkvStore.putBoolean(KEY_PRIVACY_AGREED, agreed);
    }

    public static void setPrivacyPassed(Boolean passed) {
        // Boolean.TRUE.equals stores null as false, so a missing server value marks the check as
        // not passed.
        MmkvStore.putBoolean(KEY_PRIVACY_PASSED, Boolean.TRUE.equals(passed));
    }

    /** Audit mode: the server has not passed this device's privacy check. */
    public static boolean isAuditMode() {
        // With nothing stored this reads as passed, so audit mode stays off until false or null is
        // saved.
        return !MmkvStore.getBoolean(KEY_PRIVACY_PASSED, true);
    }

    public static void setRemoteFlag(Boolean flag) {
        MmkvStore.putBoolean(KEY_REMOTE_FLAG, Boolean.TRUE.equals(flag));
    }

    /** Safe mode: the server flagged this device. */
    public static boolean isSafeMode() {
        return MmkvStore.getBoolean(KEY_REMOTE_FLAG, false);
    }

    public static void setWinningIdea(String idea) {
        MmkvStore.putString(KEY_WINNING_IDEA, idea);
    }

    public static String getUserStatus() {
        // For example, an activated device on a nature channel gives "activated,nature", and a
        // device that is not activated and not on a nature channel gives "inactive".
        return (isActivated() ? "activated" : "inactive") + (isNatureChannel() ? ",nature" : "");
    }

    public static boolean isReported() {
        return MmkvStore.getBoolean(KEY_REPORTED, false);
    }

    public static void setReported(boolean reported) {
        MmkvStore.putBoolean(KEY_REPORTED, reported);
    }
}
