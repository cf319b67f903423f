/*
 * Reads and writes an activated flag, and reads an activation code, through static MmkvStore
 * calls. Pending means a non-empty stored code without activation, state is 1 or 0, and guest mode
 * is simply "not activated".
 */
package unnamed;

import com.obraren.tool.utils.MmkvStore;

/** Whether this device is activated with the server; kept in MmkvStore across runs. */
public class ActivationState {

    private static final String KEY_ACTIVATED = "activation_state_activated";
    private static final String KEY_CODE = "activation_state_code";

    public static void setActivated(boolean activated) {
        MmkvStore.putBoolean(KEY_ACTIVATED, activated);
    }

    public static boolean isActivated() {
        return MmkvStore.getBoolean(KEY_ACTIVATED, false);
    }

    public static String getActivationCode() {
        return MmkvStore.getString(KEY_CODE, "");
    }

    public static boolean isActivationPending() {
        return !isActivated() && !getActivationCode().isEmpty();
    }

    /** 1 when activated, 0 when not. */
    public static int getState() {
        return isActivated() ? 1 : 0;
    }

    public static int getStateCode() {
        return getState();
    }

    public static String getStateValue() {
        return String.valueOf(getState());
    }

    public static String getDetail() {
        return getStateValue();
    }

    public static boolean isGuestMode() {
        return !isActivated();
    }

    /**
     * This and the next two queries always return false, whatever is stored.
     */
    public static boolean isOfflineMode() {
        return false;
    }

    public static boolean isReviewMode() {
        return false;
    }

    public static boolean isRestrictedMode() {
        return false;
    }
}
