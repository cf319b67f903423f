/*
 * Reports the current connection kind, a network identifier and a remaining data allowance to a
 * listener, as one process-wide instance. start registers a usage observer and a network-change
 * receiver; the receiver runs updateUsage once immediately and again after each change.
 * updateUsage finds the identifier, asking for a runtime permission on wifi from Android O. When a
 * billing day from 1 to 31 is stored, it measures bytes used since the current billing period
 * began and subtracts them from stored gigabyte limits. Permission prompts go through
 * PermissionGuideActivity, gated by PermissionStore and the permissionRequested flag.
 */
package unnamed;

import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.permissionx.guolindev.PermissionX;
import com.quavafen.charge.module.networkDataUsage.NetworkStateReceiver;
import com.quavafen.charge.module.networkDataUsage.UsageObserver;
import com.quavafen.stepaward.base.utils.CommonApp;
import com.quavafen.stepaward.base.utils.NetworkIdUtils;
import com.quavafen.stepaward.base.utils.ToastUtils2;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.utils.MmkvStore;
import com.obraren.tool.utils.permission.PermissionGuideActivity;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;

public class CityDataUsageChecker {

    private static CityDataUsageChecker instance;
    private final String wifiTag = StringDecoder.decode("");
    private final String mobileTag = StringDecoder.decode("");
    /**
     * The application context is kept rather than the caller's, so the long-lived singleton holds
     * no activity.
     */
    private Context appContext;
    private StatCallback2 usageListener;
    /**
     * Set while a wifi permission prompt is pending so repeated updateUsage calls return early;
     * cleared when the prompt answers or cannot be shown.
     */
    private boolean permissionRequested;

    private CityDataUsageChecker(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * Writes the identifier into the one-element array captured by updateUsage's lambda and clears
     * the pending flag, whatever the grant result.
     */
    private void onPermissionResult(String[] strings, boolean granted, List<String> grantedList, List<String> list1) {
        PermissionStore.record(StringDecoder.decode(""));
        strings[0] = NetworkIdUtils.getNetworkId(appContext);
        permissionRequested = false;
    }

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static CityDataUsageChecker getInstance(Context context) {
        if (instance == null) {
            synchronized (CityDataUsageChecker.class) {
                if (instance == null) {
                    instance = new CityDataUsageChecker(context);
                }
            }
        }
        return instance;
    }

    private void onStop() {
    }

    private void refreshAfterNetworkChange(FragmentActivity activity) {
        updateUsage(activity);
    }

    /**
     * Completes the caller's task and then starts the observers, whether or not the permission was
     * granted.
     */
    private void onUsagePermissionResult(TaskCallback taskCallback, FragmentActivity fragmentActivity, boolean granted, List<String> list, List<String> deniedList) {
        PermissionStore.record(StringDecoder.decode(""));
        taskCallback.onComplete();
        start(fragmentActivity);
    }

    public void updateUsage(FragmentActivity fragmentActivity) {
        String connectionTag = StringDecoder.decode("");
        // A one-element array lets the permission callback lambda write the identifier, since a
        // captured local cannot be reassigned.
        String[] networkHolder = new String[]{""};

        if (NetworkUtils.isConnected()) {
            if (NetworkUtils.isWifiConnected()) {
                connectionTag = StringDecoder.decode("");
                // Below Android O no permission check is made and the identifier is read directly.
                boolean useOldMethod = Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
                if (!useOldMethod && ContextCompat.checkSelfPermission(appContext,
                        StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
                    if (permissionRequested) {
                        return;
                    }
                    permissionRequested = true;
                    // When PermissionStore refuses another request, the flag is reset and only a
                    // toast is shown, so a later call can try again.
                    if (PermissionStore.canRequest(StringDecoder.decode(""))) {
                        PermissionGuideActivity.requestWithGuide(fragmentActivity,
                                StringDecoder.decode(""),
                                (granted, list, deniedList) -> {
                                    onPermissionResult(networkHolder, granted, list, deniedList);
                        },
                                StringDecoder.decode(""));
                    } else {
                        permissionRequested = false;
                        ToastUtils2.showToastDefault(CommonApp.getInstance().getContext(),
                                StringDecoder.decode(""));
                    }
                } else {
                    networkHolder[0] = NetworkIdUtils.getNetworkId(appContext);
                }
            } else {
                connectionTag = StringDecoder.decode("");
                // On a non-wifi connection the identifier is the name of the network type enum
                // constant.
                networkHolder[0] = NetworkUtils.getNetworkType().name();
            }
        }

        // Nothing is reported when no listener is set, though identifier lookup and any permission
        // prompt above still happen.
        if (usageListener != null) {
            if (connectionTag.contains(StringDecoder.decode(""))) {
                float userDataLimit = MmkvStore.getFloat(StringDecoder.decode(""), 0f);
                int billingDay = MmkvStore.getInt(StringDecoder.decode(""), 0);

            // Days outside 1 to 31, including the stored default 0, take the branch that reports
            // with a false flag.
            if (billingDay > 0 && billingDay < 32) {
                // start of the current billing period
                Calendar now = Calendar.getInstance();
                int currentDay = now.get(Calendar.DATE);
                // The period starts on the billing day at midnight: today the 10th with billing
                // day 15 gives the 15th of last month, today the 20th gives the 15th of this
                // month. Month -1 in January rolls back to December of the previous year because
                // Calendar is lenient by default.
                now.set(Calendar.DATE, billingDay);
                now.set(Calendar.HOUR_OF_DAY, 0);
                now.set(Calendar.MINUTE, 0);
                now.set(Calendar.SECOND, 0);

                if (currentDay < billingDay) {
                    now.set(Calendar.MONTH, now.get(Calendar.MONTH) - 1);
                }

                long startTime = now.getTimeInMillis();
                long totalUsage = 0;

                // NetworkStatsManager exists only from Android M; below that the usage stays 0 and
                // the full limit counts as remaining.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    NetworkStatsManager manager = (NetworkStatsManager) appContext.getSystemService(StringDecoder.decode(""));
                    totalUsage = NetworkUsageQuery.create(manager).queryBytes(appContext, startTime);
                }

                float payfreeDataLimit = MmkvStore.getFloat(StringDecoder.decode(""), 0f);
                // The second stored gigabyte value is converted to bytes only when the first is
                // non-zero; otherwise nothing extra is subtracted.
                float extraAllowance = payfreeDataLimit != 0 ? MmkvStore.getFloat(StringDecoder.decode("")) * 1024f * 1024f * 1024f : 0f;

                // Remaining bytes are the limit in GB times 1024^3, minus usage and the extra
                // amount: 2 GB is 2147483648, so 500000000 used leaves 1647483648. A negative
                // result means usage exceeded the limit.
                long remaining = (long) (new BigDecimal(userDataLimit * 1024 * 1024 * 1024).longValue() - totalUsage - extraAllowance);
                boolean overLimit = remaining < 0;

                // The absolute value is formatted so the over-limit case shows a positive size,
                // marked instead by the prefix added below.
                String[] usageStrings = SizeFormatter.format(Math.abs(remaining), 1);
                float fullLimit = MmkvStore.getFloat(StringDecoder.decode(""), 0f);
                long limitInBytes = new BigDecimal(fullLimit * 1024 * 1024 * 1024).longValue();

                // The last argument is true when remaining bytes fall below the separately stored
                // limit, converted to bytes the same way.
                usageListener.onReport(connectionTag, networkHolder[0],
                        (overLimit ? StringDecoder.decode("") : "") + usageStrings[0] + usageStrings[1],
                        remaining < limitInBytes);
                } else {
                    usageListener.onReport(connectionTag, networkHolder[0], StringDecoder.decode(""), false);
                }
            } else {
                usageListener.onReport(connectionTag, networkHolder[0], "", false);
            }
        }
    }

    /**
     * Runs one update at once, then again on each network change reported by the receiver.
     */
    private void registerNetworkReceiver(FragmentActivity fragmentActivity) {
        updateUsage(fragmentActivity);
        NetworkStateReceiver.register(appContext, () -> refreshAfterNetworkChange(fragmentActivity));
    }

    private void registerUsageObserver(FragmentActivity fragmentActivity) {
        UsageObserverRegistry.getInstance(appContext).register(new UsageObserver() {

        });
    }

    /**
     * The grant check uses the current top activity, while the request is shown from the activity
     * passed in; an already granted permission completes the callback at once.
     */
    public void checkUsagePermission(FragmentActivity context, TaskCallback callback) {
        if (PermissionX.isGranted(ActivityUtils.getTopActivity(), StringDecoder.decode(""))) {
            callback.onComplete();
        } else {
            if (PermissionStore.canRequest(StringDecoder.decode(""))) {
                PermissionGuideActivity.requestWithGuide(context,
                        StringDecoder.decode(""),
                        (aBoolean, grantedList, deniedList) -> {
                    onUsagePermissionResult(callback, context, aBoolean, grantedList, deniedList);
                },
                        StringDecoder.decode(""));
            } else {
                permissionRequested = false;
                ToastUtils2.showToastDefault(CommonApp.getInstance().getContext(), StringDecoder.decode(
                        ""));
            }
        }
    }

    /**
     * Order: the no-op stop, the usage observer, then the network receiver, which also performs
     * the first update.
     */
    public void start(FragmentActivity activity) {
        onStop();
        registerUsageObserver(activity);
        registerNetworkReceiver(activity);
    }
}
