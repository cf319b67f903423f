/*
 * Runs an in-app upgrade check from one shared instance. checkUpgrade fetches an UpgradeBean
 * through CacheHelper and drops it when the installed version code is above the bean's max
 * version; otherwise handleUpgradeCheck takes a forced or a normal path. Both paths subscribe to
 * top-activity events and download the APK, but a normal upgrade does this only while a stored
 * MMKV flag is unset; later checks rebuild the bean and file path from MMKV instead. A good
 * download is kept in downloadedFile and persisted, and a loading toast schedules installation two
 * seconds later. Top-activity events show a CheckUpgradeDialog on allowed activities, gated by the
 * shared fields needsFileCheck, dialogPending and the two reported flags.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.core.bus.EventBus;
import com.obraren.tool.forceupgrade.R;
import com.obraren.tool.forceupgrade.bean.UpgradeBean;
import com.obraren.tool.forceupgrade.dialog.CheckUpgradeDialog;
import com.obraren.tool.network.CacheHelper;
import com.obraren.tool.network.NetworkUtils2;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.utils.MmkvStore;
import com.obraren.tool.utils.ThreadUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UpgradeManager {

    /**
     * 版本更新请求地址
     */
    public static final String upgradeRequestUrl = StringDecoder.decode("");

    public static final String logTag = UpgradeManager.class.getSimpleName();

    /**
     * 已下载好的文件
     */
    private File downloadedFile = null;

    /**
     * 是否还需要对下载好的文件进行检查
     * 初始为true，为true时即使没有已下载的文件也会弹窗
     */
    private boolean needsFileCheck = true;

    /**
     * 升级更新接口bean
     */
    private UpgradeBean upgradeBean;

    /**
     * 是否即将弹出Dialog
     * 弹窗前置为true，自身检查防止多弹窗
     */
    private boolean dialogPending = false;

    /**
     * 用于记录弹窗的弹出，如果再次弹出，就不用进行上报
     */
    private boolean normalUpgradeReported = false;
    /**
     * The two reported flags are split by whether a downloaded file existed when the dialog was
     * shown, so each kind of dialog is reported at most once per process.
     */
    private boolean forceUpgradeReported = false;

    /**
     * 当前即将要依附的Activity
     */
    private Activity currentActivity;

    /**
     * 升级提示Dialog
     */
    private CheckUpgradeDialog upgradeDialog;

    /**
     * ActivityFilter接口，用来决定要不要拦截Activity做升级弹窗
     */
    private ActivityFilter activityFilter;

    /**
     * Activity类名集合，包含的Activity便不进行升级弹窗
     */
    private static final List<String> blockedActivityNames = new ArrayList<>();
    static {
        // Entries are matched by substring against Activity.toString() in isActivityIgnored, so
        // any activity whose string form contains an entry is skipped.
        blockedActivityNames.add(StringDecoder.decode(""));
        blockedActivityNames.add(StringDecoder.decode(""));
    }

    /**
     * The only instance is created by InstanceHolder, so all state below is shared by every static
     * entry point.
     */
    private UpgradeManager() {
    }

    /**
     * 安装已下载的文件，不回调结果
     */
    private void tryInstallDownloadedFile() {
        // Passes no callback, so install failures from the delayed task are not reported to any
        // caller.
        installDownloadedFile(null);
    }

    /**
     * 普通升级和强制升级分两个流程
     *
     * @param callback 升级结果回调
     */
    private void handleUpgradeCheck(UpgradeCallback callback) {
        // 根据是否强制升级走两个流程
        if (!upgradeBean.getIsNeedForceUpdate()) {
            // 普通升级弹窗，通过缓存标志管理
            boolean showNormalUpgradeDialog = MmkvStore.getBoolean(StringDecoder.decode(""));
            // The flag is set before the download starts, so any later normal-upgrade check goes
            // to loadCachedUpgrade even if this download fails.
            if (!showNormalUpgradeDialog) {
                MmkvStore.putBoolean(StringDecoder.decode(""), true);
                subscribeTopActivity();
                downloadUpgradeFile(callback);
            } else {
                // 从缓存里加载版本更新的信息
                loadCachedUpgrade();
            }
        } else {
            // 强制升级
            subscribeTopActivity();
            // The forced path ignores the MMKV flag, so each check subscribes again and downloads
            // again.
            downloadUpgradeFile(callback);
        }
    }

    /**
     * 对栈顶Activity的变化进行订阅
     * 只负责订阅，不进行取消订阅
     */
    private void subscribeTopActivity() {
        String event = null;
        // The method reference binds this singleton; nothing in this class ever unsubscribes it.
        EventBus.subscribe(event, this::onTopActivityChanged);
    }

    /**
     * 根据Activity状态进行升级弹窗
     *
     * @param type 栈顶Activity状态
     */
    private void onTopActivityChanged(Integer type) {

        // 栈顶Activity不在屏蔽列表时尝试弹出升级Dialog
        if (type.equals(3)) {
            // The activity is looked up when the event fires, not taken from the event, which
            // carries only the Integer state.
            Activity topActivity = ActivityUtils.getTopActivity();
            // currentActivity is updated only for allowed activities, so the dialog and toast
            // attach to the last activity that passed the filter.
            if (!isActivityIgnored(topActivity)) {
                currentActivity = topActivity;
                // No callback is passed, so dialog results from this event path reach no caller.
                showUpgradeDialog(null);
            }
        }
    }

    /**
     * 是否处于目前进行屏蔽的Activity
     *
     * @return true在屏蔽列表，false不在屏蔽列表
     */
    private boolean isActivityIgnored(Activity activity) {

        // With Object.toString the string starts with the fully qualified class name, which is
        // what the list entries are matched against.
        String name = activity.toString();
        for (String blockedName : blockedActivityNames) {
            if (name.contains(blockedName)) {
                return true;
            }
        }

        // The custom filter is asked only when no list entry matched; with no filter set, an
        // unlisted activity is never ignored.
        boolean customFilter = false;
        if (activityFilter != null) {
            customFilter = activityFilter.matches(activity);
        }
        return customFilter;
    }

    /**
     * Must run before checkUpgrade so the filter is set when top-activity events arrive and
     * ApkUtils has its context.
     */
    public static void init(Context context, ActivityFilter activityFilter) {
        ApkUtils.init(context);
        getInstance().setActivityFilter(activityFilter);
    }

    /**
     * 检查版本更新
     */
    public static void checkUpgrade() {
        // The public entry gives no callback; results show up only as dialogs, toasts and reports.
        getInstance().requestUpgradeInfo(null);
    }

    /**
     * 请求版本更新接口
     *
     * @param callback 请求回调函数
     */
    private void requestUpgradeInfo(UpgradeCallback callback) {
        // upgradeRequestUrl is a relative path, and the base URL is put in front of it here.
        final String url = NetworkUtils2.prependBaseUrl(upgradeRequestUrl);
        CacheHelper.fetchValue(url)
                .execute(new IResponse<UpgradeBean>() {
                    @Override
                    public void onSuccess(UpgradeBean data) {

                        // A null response clears the bean and the file, so later showUpgradeDialog
                        // calls stop at the null-bean check.
                        if (data == null) {
                            if (callback != null) {
                                callback.onResult(false, StringDecoder.decode(""));
                            }
                            upgradeBean = null;
                            downloadedFile = null;
                            StringDecoder.decode("");
                            return;
                        }

                        // Example: installed 120 and max 110 means 120 > 110, so state is cleared;
                        // installed 110 and max 110 passes, because only a strictly greater
                        // installed code is rejected.
                        if (ApkUtils.getVersionCode() > data.getMaxVersion()) {
                            if (callback != null) {
                                callback.onResult(false, StringDecoder.decode(""));
                            }
                            upgradeBean = null;
                            downloadedFile = null;
                            StringDecoder.decode("");
                            return;
                        }

                        // The field is set before handleUpgradeCheck because that method and both
                        // download methods read upgradeBean, not the parameter.
                        upgradeBean = data;
                        String beanMessage = StringDecoder.decode("") + data;
                        String forceMessage = StringDecoder.decode("") + upgradeBean.getIsNeedForceUpdate();
                        handleUpgradeCheck(callback);
                    }

                    @Override
                    public void onFailure(String failCode, String errMsg) {
                        // A failed request leaves any earlier bean and file untouched.
                        if (callback != null) {
                            callback.onResult(false, StringDecoder.decode("") + failCode + StringDecoder.decode("") + errMsg);
                        }
                        String failureMessage = StringDecoder.decode("") + failCode + StringDecoder.decode("") + errMsg;
                    }
                });
    }

    /**
     * 下载更新的文件
     * 需要将下载下来的文件设置到 downloadedFile
     */
    private void downloadUpgradeFile(UpgradeCallback callback) {
        // The bean is stored as JSON before the download starts, so loadCachedUpgrade can rebuild
        // it on a later check together with the stored file path.
        StringDecoder.decode("");

        // 缓存升级信息
        MmkvStore.putString(StringDecoder.decode(""), JSON.toJSONString(upgradeBean));

        ApkUtils.downloadApk(upgradeBean.getUrl(), new ApkUtils.DownloadCallback() {

            @Override
            public void onProgress(int progress) {
                ApkUtils.reportProgress(progress);
            }

            @Override
            public void onSuccess(File file) {
                // getFileVersionCode yields -1 for an unreadable file. Example: max 130 and file
                // 125 means it is deleted and fetched once more; file 131 moves on to the install
                // checks.
                int ver = ApkUtils.getFileVersionCode(file.getAbsolutePath());
                String versionMessage = StringDecoder.decode("") + ver;
                // 版本可解析且不高于服务端最大版本时，删除本地文件后静默重新下载
                if (ver != -1 && upgradeBean.getMaxVersion() >= ver) {
                    if (file.exists()) {
                        file.delete();
                    }
                    downloadUpgradeFileQuietly(callback);
                } else {
                    // The file must also be newer than the installed app. Example: installed 120
                    // and file 131 keeps it. A -1 that reached the else branch fails this test
                    // too, and the file is then left unused with nothing reported.
                    if (ver > ApkUtils.getVersionCode()) {
                        downloadedFile = file;
                        // 默认进行弹窗，也会走弹窗上报流程
                        if (upgradeDialog == null || (!upgradeDialog.isShowing() && upgradeBean.getIsNeedForceUpdate())) {
                            // The toast is shown when no dialog exists yet, or for a forced
                            // upgrade whose dialog is hidden. It is run on the main thread because
                            // Toast and view inflation need it and the download callback thread is
                            // not fixed here.
                            ThreadUtils2.runOnMainOrPost(() -> showLoadingToast());
                        }
                        StatisticsReporter.reportPair(StringDecoder.decode(""), ver + "");
                        // The absolute path is persisted so loadCachedUpgrade can rebuild
                        // downloadedFile on a later check.
                        MmkvStore.putString(StringDecoder.decode(""), downloadedFile.getAbsolutePath());
                        StringDecoder.decode("");
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                String errorMessage = StringDecoder.decode("") + t.toString();
                StatisticsReporter.reportBrandPair(StringDecoder.decode(""), t.toString());
                // A visible dialog is dismissed on error, since no file is left for it to install.
                if (upgradeDialog != null && upgradeDialog.isShowing()) {
                    upgradeDialog.dismiss();
                }
                if (callback != null) {
                    callback.onResult(false, StringDecoder.decode(""));
                }
            }
        });
    }

    /**
     * 静默下载更新的文件
     * 需要将下载下来的文件设置到 downloadedFile
     */
    private void downloadUpgradeFileQuietly(UpgradeCallback callback) {
        // Same flow as downloadUpgradeFile, but its success branch never retries, so one check
        // downloads at most twice.
        StringDecoder.decode("");

        ApkUtils.downloadApk(upgradeBean.getUrl(), new ApkUtils.DownloadCallback() {

            @Override
            public void onProgress(int progress) {
                ApkUtils.reportProgress(progress);
            }

            @Override
            public void onSuccess(File file) {
                int ver = ApkUtils.getFileVersionCode(file.getAbsolutePath());
                String versionMessage = StringDecoder.decode("") + ver;
                // 不高于服务端最大版本时回调失败
                if (upgradeBean.getMaxVersion() >= ver) {
                    // There is no -1 guard here: an unreadable file gives -1, which any max
                    // version of -1 or more satisfies, so it ends in this failure branch.
                    if (callback != null) {
                        callback.onResult(false, StringDecoder.decode(""));
                    }
                    StringDecoder.decode("");
                } else {
                    if (ver > ApkUtils.getVersionCode()) {
                        downloadedFile = file;
                        // 默认进行弹窗，也会走弹窗上报流程
                        if (upgradeDialog == null || (!upgradeDialog.isShowing() && upgradeBean.getIsNeedForceUpdate())) {
                            ThreadUtils2.runOnMainOrPost(() -> showLoadingToast());
                        }
                        MmkvStore.putString(StringDecoder.decode(""), downloadedFile.getAbsolutePath());
                        StatisticsReporter.reportPair(StringDecoder.decode(""), ver + "");
                        StringDecoder.decode("");
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                String errorMessage = StringDecoder.decode("") + t.toString();
                StatisticsReporter.reportBrandPair(StringDecoder.decode(""), t.toString());
                if (upgradeDialog != null && upgradeDialog.isShowing()) {
                    upgradeDialog.dismiss();
                }
                if (callback != null) {
                    callback.onResult(false, StringDecoder.decode(""));
                }
            }
        });
    }

    /**
     * 从缓存里加载待安装的升级信息
     */
    private void loadCachedUpgrade() {
        // Both the stored file path and the stored bean JSON must be non-empty; if either is
        // missing, nothing is restored and nothing is subscribed.
        String filePath = MmkvStore.getString(StringDecoder.decode(""));
        String upgradeInfo = MmkvStore.getString(StringDecoder.decode(""));
        if (!TextUtils.isEmpty(filePath)) {
            if (!TextUtils.isEmpty(upgradeInfo)) {
                upgradeBean = JSON.parseObject(upgradeInfo, UpgradeBean.class);
                // From here on, hasDownloadedFile counts the file as present, because it checks
                // only for a non-null reference. Package, version and signature are checked later
                // in installDownloadedFile.
                downloadedFile = new File(filePath);

                boolean showNormalUpgradeDialog = MmkvStore.getBoolean(StringDecoder.decode(""));
                // The subscription happens only while this flag is unset, and setting it stops
                // later loads from subscribing again.
                if (!showNormalUpgradeDialog) {
                    StringDecoder.decode("");
                    MmkvStore.putBoolean(StringDecoder.decode(""), true);
                    subscribeTopActivity();
                } else {
                    StringDecoder.decode("");
                }
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
        }
    }

    /**
     * 在当前Activity上弹出升级Dialog
     *
     * @param callback 回调函数
     */
    private void showUpgradeDialog(UpgradeCallback callback) {
        // While needsFileCheck is true, the dialog may show with no file; once it is false, a file
        // is needed. Short-circuiting means hasDownloadedFile runs here only when needsFileCheck
        // is already false.
        if (!needsFileCheck && !hasDownloadedFile()) {
            // 没有下载文件需要安装，返回
            return;
        }
        if (!isActivityAlive()) {
            return;
        }
        // Blocks a second event from building another dialog while one is being set up.
        if (dialogPending) {
            return;
        }
        // The finally block clears the old reference and sets dialogPending even when dismiss
        // throws, for example because the old window is gone.
        try {
            if (upgradeDialog != null && upgradeDialog.isShowing()) {
                upgradeDialog.dismiss();
            }
        } catch (Exception e) {
        } finally {
            upgradeDialog = null;
            dialogPending = true;
        }
        // dialogPending is reset on this early return so later events can try again once a bean
        // exists.
        if (upgradeBean == null) {
            dialogPending = false;
            return;
        }
        upgradeDialog = new CheckUpgradeDialog(currentActivity, upgradeBean);
        upgradeDialog.setDialogListener(new CheckUpgradeDialog.DialogListener() {
            @Override
            public void onConfirm() {
                StatisticsReporter.reportSingle(StringDecoder.decode(""));
                // Confirm and cancel both clear needsFileCheck, so later activity changes show the
                // dialog only once a file has been downloaded. Both report true to the callback.
                needsFileCheck = false;
                if (callback != null) {
                    callback.onResult(true, StringDecoder.decode(""));
                }
            }

            @Override
            public void onCancel() {
                StatisticsReporter.reportSingle(StringDecoder.decode(""));
                needsFileCheck = false;
                if (callback != null) {
                    callback.onResult(true, StringDecoder.decode(""));
                }
            }

            @Override
            public void onInstall() {
                // The install is started only when a file exists; installDownloadedFile gets no
                // callback, so its failures are not passed on.
                needsFileCheck = false;
                StatisticsReporter.reportSingle(StringDecoder.decode(""));
                if (hasDownloadedFile()) {
                    installDownloadedFile(null);
                }
            }
        });

        try {
            // Exceptions from show are swallowed, and dialogPending is still reset afterwards, so
            // a failed show does not block later attempts.
            upgradeDialog.show();
            // This call can clear needsFileCheck when a file exists, which picks the report kind
            // and also tightens the first guard for the next call.
            if (hasDownloadedFile()) {
                if (!forceUpgradeReported) {
                    StatisticsReporter.reportSingle(StringDecoder.decode(""));
                    forceUpgradeReported = true;
                }
            } else {
                if (!normalUpgradeReported) {
                    StatisticsReporter.reportSingle(StringDecoder.decode(""));
                    normalUpgradeReported = true;
                }
            }
        } catch (Exception e) {
        }
        // 弹窗完成，之后的页面切换可再次弹出
        dialogPending = false;
    }

    /**
     * 显示升级加载提示，随后安装已下载的文件
     */
    private void showLoadingToast() {
        if (!hasDownloadedFile()) {
            return;
        }
        // currentActivity stays null until an allowed top-activity event has arrived; until then
        // no toast is shown and no install is scheduled from here.
        if (currentActivity == null || isActivityIgnored(currentActivity)) {
            return;
        }

        Application app = Utils.getApp();
        // The custom-view toast is built on the application context, so it does not depend on the
        // current activity still being alive.
        Toast toast = new Toast(app);
        View layout = View.inflate(app, R.layout.huyi_dialog_app_upgrade_loading, null);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        // After the toast, the install is posted to a background thread after 2000 ms;
        // installDownloadedFile checks the file again, so clearing it in the meantime only leads
        // to an early return.
        toast.show();

        // 两秒后安装已下载的文件
        ThreadUtils2.postBackgroundDelayed(UpgradeManager.this::tryInstallDownloadedFile, 2000L);
        StringDecoder.decode("");
    }

    /**
     * Activity是否可用
     */
    private boolean isActivityAlive() {
        // A finishing activity is refused as well as a destroyed one, since a dialog attached to
        // either could not be shown.
        return currentActivity != null && !currentActivity.isDestroyed() && !currentActivity.isFinishing();
    }

    private boolean hasDownloadedFile() {
        // Calling this has a side effect: while needsFileCheck is true, a non-null file turns it
        // false for good. A null file leaves it true.
        boolean hasDownloadedFile = downloadedFile != null;
        if (needsFileCheck) {
            // 仍需检查时，只有没有文件才继续检查
            if (hasDownloadedFile) {
                needsFileCheck = false;
            } else {
                needsFileCheck = true;
            }
        }
        return hasDownloadedFile;
    }

    /**
     * This public query has the same side effect on needsFileCheck as the internal calls.
     */
    public static boolean isDownloadFileReady() {
        return getInstance().hasDownloadedFile();
    }

    public void setActivityFilter(ActivityFilter activityFilter) {
        this.activityFilter = activityFilter;
    }

    /**
     * 尝试安装已下载的文件
     */
    private void installDownloadedFile(UpgradeCallback callback) {
        if (!hasDownloadedFile()) {
            if (callback != null) {
                callback.onResult(false, StringDecoder.decode(""));
            }
            StringDecoder.decode("");
            return;
        }

        int ver = ApkUtils.getFileVersionCode(downloadedFile.getAbsolutePath());
        String packageName = ApkUtils.getPackageName(downloadedFile.getAbsolutePath());
        // The APK's package name must equal the running app's. An empty name from an unreadable
        // file goes to the last branch, which reports failure but keeps downloadedFile.
        if (!TextUtils.isEmpty(packageName) && packageName.equals(AppUtils.getAppPackageName())) {
            // Example: installed 120 and file 120 goes to the else branch, which dismisses the
            // dialog, shows a toast and clears the file; file 121 goes on to the signature check.
            if (ver > ApkUtils.getVersionCode()) {
                boolean verifySignature = ApkUtils.verifySignature(downloadedFile);
                // The report is sent before the branch, so it is sent whether or not the signature
                // check passed.
                StatisticsReporter.reportSingle(StringDecoder.decode(""));
                if (!verifySignature) {
                    if (callback != null) {
                        callback.onResult(false, StringDecoder.decode(""));
                    }
                    StringDecoder.decode("");
                    // A failed signature clears the file, so later dialogs see no download unless
                    // a new one succeeds.
                    downloadedFile = null;
                } else {
                    // The verified APK is passed to AppUtils, which hands it to the system
                    // installer.
                    AppUtils.installApp(downloadedFile);
                }
            } else {
                if (upgradeDialog != null && upgradeDialog.isShowing()) {
                    upgradeDialog.dismiss();
                }
                if (callback != null) {
                    callback.onResult(false, StringDecoder.decode(""));
                }
                ToastUtils.showShort(StringDecoder.decode(""));
                StringDecoder.decode("");
                downloadedFile = null;
            }
        } else {
            if (callback != null) {
                callback.onResult(false, StringDecoder.decode(""));
            }
            StringDecoder.decode("");
        }
    }

    /**
     * The holder class creates the instance on first use; class initialization in the JVM makes
     * that creation happen only once.
     */
    private static class InstanceHolder {
        private static final UpgradeManager instance = new UpgradeManager();
    }

    private static UpgradeManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * success is true only from dialog confirm or cancel; every failure path reports false with a
     * message.
     */
    public interface UpgradeCallback {
        void onResult(boolean success, String msg);
    }
}
