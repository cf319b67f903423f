/*
 * Takes one JSON command, reads its action name and optional params object, and runs the first
 * branch of a long if/else chain whose decoded constant equals that action. Each branch has one
 * kind of effect: an ARouter navigation, a started web or dialog activity, an EventBus post, a
 * change to static state in helper classes, a sound or preference update, or a reply sent back
 * through AdSdkFacade.postEvent. openRoute is the shared helper that the first branch calls with a
 * path taken from params. The class keeps no state of its own besides the log tag, and any
 * exception thrown inside the chain is caught and logged, so a bad command does nothing instead of
 * crashing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.base.utils.CommonApp;
import com.quavafen.stepaward.business.event.CountEvent;
import com.quavafen.stepaward.business.event.FlagEvent;
import com.quavafen.stepaward.business.event.LoginEvent2;
import com.quavafen.stepaward.business.event.PayloadEvent;
import com.quavafen.stepaward.business.event.ProgressEvent;
import com.quavafen.stepaward.business.event.RefreshEvent;
import com.quavafen.stepaward.business.event.RewardEvent;
import com.quavafen.stepaward.business.event.SyncEvent;
import com.quavafen.stepaward.business.utils.DelayedNavigator;
import com.quavafen.stepaward.business.utils.DebugLog;
import com.quavafen.stepaward.business.utils.PrefsHelper;
import com.quavafen.stepaward.business.web.WebRouteLauncher;
import com.quavafen.stepaward.business.web.fake.FakeCommonWebActivity;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.core.launch.LaunchHelper;
import com.xm.ark.adcore.web.CommonWebViewStyle1Activity;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.statistics.UriParamAppender;
import com.obraren.step_obraren.StringDecoder;
import com.xm.ark.support.functions.WinningDialog.GeneralWinningDialog;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 命令路由（动作分发器）
 *
 * 根据 JSON 中的动作字段，将命令分发到不同的处理逻辑。
 */
public class CommandRouter {
    /**
     * Tag passed to every DebugLog call in this class: the counter messages and the log line in
     * the catch block.
     */
    private static final String logTag = StringDecoder.decode("");

    /**
     * 打开路由：通过 ARouter 跳转到固定路由，并把 path 作为参数传入
     *
     * @param context 上下文
     * @param path    传给路由的字符串参数，为空时使用空字符串
     */
    public static void openRoute(Context context, String path) {
        // A null or empty path is turned into an empty string, so withString below always gets a
        // non-null value.
        if (TextUtils.isEmpty(path)) path = "";

        // Navigates to one fixed decoded route and passes the path as a single string extra; the
        // target screen decides what the path means.
        ARouter.getInstance().
                build(StringDecoder.decode("")).
                withString(StringDecoder.decode(""), path)
                .navigation();
    }


    /**
     * 分发动作命令
     *
     * 根据 JSON 中的动作字段，将命令分发到对应的处理逻辑。
     * 所有分支统一包在 try-catch 中，异常不会导致崩溃。
     *
     * @param context 上下文
     * @param json    包含动作及其参数的 JSON 对象
     */
    public static void dispatchAction(Context context, JSONObject json) {
        try {
            // optString returns an empty string when the action key is missing, so a command
            // without an action reaches the early return below.
            String action = json.optString(StringDecoder.decode(""));

            if (TextUtils.isEmpty(action)) {
                // Nothing is dispatched for an empty action, and params is never read.
                return;
            }

            // optJSONObject gives null when the key is missing or its value is not an object.
            // Branches that check params != null skip themselves in that case. The others call
            // methods on params directly, and the resulting exception ends in the catch block at
            // the bottom.
            JSONObject params = json.optJSONObject(StringDecoder.decode(""));

            // Actions are compared in order, and the first equal constant wins. An action that
            // matches none of them falls through every branch and does nothing.
            if (action.equals(StringDecoder.decode(""))) {
                // A missing path becomes an empty string, which openRoute would also apply to
                // null.
                String path = params.optString(StringDecoder.decode(""), "");;
                openRoute(context, path);

            } else if (!TextUtils.isEmpty(action) && action.equals(StringDecoder.decode("")) && params != null) {
                // 打开网页 Activity
                int windowType = params.optInt(StringDecoder.decode(""));

                // The web branch copies most params fields into extras one by one, each read with
                // an opt call. A missing field therefore gives an empty string, false, true or 0
                // according to the fallback written beside it, and never an exception.
                Intent newIntent = new Intent();
                newIntent.putExtra(StringDecoder.decode(""), windowType);
                newIntent.putExtra(StringDecoder.decode(""), params.optString(StringDecoder.decode("")));
                String url = params.optString(StringDecoder.decode(""));
                newIntent.putExtra(StringDecoder.decode(""), url);
                // This boolean and the two near the end default to true when missing, while the
                // others default to false.
                newIntent.putExtra(StringDecoder.decode(""), params
                        .optBoolean(StringDecoder.decode(""), true));

                boolean json1 = params.optBoolean(StringDecoder.decode(""), false);
                newIntent.putExtra(StringDecoder.decode(""), json1);

                boolean json2 = params.optBoolean(StringDecoder.decode(""), false);
                newIntent.putExtra(StringDecoder.decode(""), json2);

                newIntent.putExtra(StringDecoder.decode(""), params.optString(StringDecoder.decode("")));


                newIntent.putExtra(StringDecoder.decode(""), params
                        .optBoolean(StringDecoder.decode(""), false));

                newIntent.putExtra(StringDecoder.decode(""), params
                        .optBoolean(StringDecoder.decode(""), false));

                newIntent.putExtra(StringDecoder.decode(""), params
                        .optBoolean(StringDecoder.decode(""), false));

                newIntent.putExtra(StringDecoder.decode(""), params
                        .optBoolean(StringDecoder.decode(""), false));

                newIntent.putExtra(StringDecoder.decode(""), params.optString(StringDecoder.decode("")));
                newIntent.putExtra(StringDecoder.decode(""), params.optBoolean(StringDecoder.decode(""), false));
                newIntent.putExtra(StringDecoder.decode(""), params.optString(StringDecoder.decode(""))); 

                String width = params.optString(StringDecoder.decode(""));
                newIntent.putExtra(StringDecoder.decode(""), width);
                String height = params.optString(StringDecoder.decode(""));
                newIntent.putExtra(StringDecoder.decode(""), height);

                String toast = params.optString(StringDecoder.decode(""));
                newIntent.putExtra(StringDecoder.decode(""), toast);

                String full = params.optString(StringDecoder.decode(""));
                newIntent.putExtra(StringDecoder.decode(""), full);

                newIntent.putExtra(StringDecoder.decode(""), params.optString(StringDecoder.decode("")));

                newIntent.putExtra(StringDecoder.decode(""), params
                        .optBoolean(StringDecoder.decode(""), true));
                newIntent.putExtra(StringDecoder.decode(""), params
                        .optBoolean(StringDecoder.decode(""), true));

                String pos1 = params.optString(StringDecoder.decode(""));
                String from1 = params.optString(StringDecoder.decode(""));
                newIntent.putExtra(StringDecoder.decode(""), pos1);
                newIntent.putExtra(StringDecoder.decode(""), from1);

                // The position and source strings read just above also form the scene path that is
                // appended to the URL.
                SceneAdPath sceneAd = new SceneAdPath(pos1, from1);
                // 将场景广告路径追加到 URL 中
                String sceneUrl = UriParamAppender.appendSceneParams(url, sceneAd);
                newIntent.putExtra(StringDecoder.decode(""), sceneUrl);

                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity,
                // such as an application context.
                newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                newIntent.putExtra(StringDecoder.decode(""), params
                        .optBoolean(StringDecoder.decode("")));

                // These helper calls come after all explicit extras and just before the activity
                // class is chosen.
                LaunchHelper.putJsonExtras(newIntent, params);
                LaunchHelper.putExtras(newIntent, StringDecoder.decode(""), url);

                // windowType 为 1 时使用 CommonWebViewStyle1Activity，否则使用 FakeCommonWebActivity
                if (windowType == 1) {
                    // windowType comes from optInt with a default of 0, so a missing or
                    // non-numeric value picks FakeCommonWebActivity. Only the value 1 picks this
                    // activity and sets the two extra flags below to false.
                    newIntent.setClass(context, CommonWebViewStyle1Activity.class);
                    newIntent.putExtra(StringDecoder.decode(""), false);
                    newIntent.putExtra(StringDecoder.decode(""), false);
                } else {
                    newIntent.setClass(context, FakeCommonWebActivity.class);
                }

                // The start is not wrapped here; a failure reaches the outer catch.
                context.startActivity(newIntent);

            } else if (action.equals(StringDecoder.decode(""))) {
                // Navigates to a fixed route with no extras.
                ARouter.getInstance()
                        .build(StringDecoder.decode(""))
                        .navigation();

            } else if (action.equals(StringDecoder.decode(""))) {
                // 发送数量事件到 EventBus
                EventBus.getDefault().post(new CountEvent(params.optInt(StringDecoder.decode(""))));
            } else if (action.equals(StringDecoder.decode("")) && params != null) {
                // Four int extras, one boolean and one string are copied from params. Missing ints
                // become 0 and a missing boolean becomes false.
                ARouter.getInstance()
                        .build(StringDecoder.decode(""))
                        .withInt(StringDecoder.decode(""), params.optInt(StringDecoder.decode("")))
                        .withInt(StringDecoder.decode(""), params.optInt(StringDecoder.decode("")))
                        .withInt(StringDecoder.decode(""), params.optInt(StringDecoder.decode("")))
                        .withInt(StringDecoder.decode(""), params.optInt(StringDecoder.decode("")))
                        .withBoolean(StringDecoder.decode(""), params.optBoolean(StringDecoder.decode("")))
                        .withString(StringDecoder.decode(""), params.optString(StringDecoder.decode("")))
                        .navigation();
            } else if (action.equals(StringDecoder.decode(""))) {
                // A missing or non-numeric id becomes Integer.MAX_VALUE rather than 0, so the
                // target can tell that no id was sent.
                int adId = params.optInt(StringDecoder.decode(""), Integer.MAX_VALUE);
                // With a null fallback, a missing scene reaches the route as a null string instead
                // of an empty one.
                String scene = params.optString(StringDecoder.decode(""), null);
                ARouter.getInstance()
                        .build(StringDecoder.decode(""))
                        .withInt(StringDecoder.decode(""), adId)
                        .withString(StringDecoder.decode(""), scene)
                        .navigation();
            } else if (action.equals(StringDecoder.decode(""))) {
                // Sets a static visibility flag in ScreenController. This branch has no
                // parameters.
                ScreenController.setVisible(true);
            } else if (action.equals(StringDecoder.decode("")) && params != null) {
                // The flag that is posted is the inverse of the value read. With "closed" true the
                // event carries false, and with the key missing optBoolean gives false, so the
                // event carries true.
                boolean closed = params.optBoolean(StringDecoder.decode(""));
                FlagEvent status = new FlagEvent();
                status.setFlag(!closed);
                EventBus.getDefault().post(status);
            } else if (action.equals(StringDecoder.decode(""))) {
                // Missing defaults to true, so DelayedNavigator.onStop runs unless the command
                // sends false explicitly.
                boolean unload = params.optBoolean(StringDecoder.decode(""), true);
                if (unload) {
                    DelayedNavigator.onStop();
                }

                // The pending flag is cleared in both cases, whether or not onStop ran.
                DelayedNavigator.pending = false;
            } else if (action.equals(StringDecoder.decode(""))) {
                // 把动作和参数原样转发到 EventBus
                PayloadEvent event = new PayloadEvent();
                // The stored action is the matched action string itself, so subscribers can tell
                // the command apart from other PayloadEvents.
                event.setAction(action);
                event.setPayload(params);
                EventBus.getDefault().post(event);
            } else if (action.equals(StringDecoder.decode(""))) {
                // The string read here is passed to the route under a single extra, with an empty
                // string when it is missing.
                String game = params.optString(StringDecoder.decode(""), "");
                ARouter.getInstance()
                        .build(StringDecoder.decode(""))
                        .withString(StringDecoder.decode(""), game)
                        .navigation();
            } else if (action.equals(StringDecoder.decode(""))) {
                // Both ids default to -1 and both strings to empty, so the target route always
                // gets all four extras.
                int taskType = params.optInt(StringDecoder.decode(""), -1);
                int taskId = params.optInt(StringDecoder.decode(""), -1);
                String helloAgain = params.optString(StringDecoder.decode(""), "");
                String openData = params.optString(StringDecoder.decode(""), "");
                ARouter.getInstance()
                        .build(StringDecoder.decode(""))
                        .withInt(StringDecoder.decode(""), taskType)
                        .withInt(StringDecoder.decode(""), taskId)
                        .withString(StringDecoder.decode(""), helloAgain)
                        .withString(StringDecoder.decode(""), openData)
                        .navigation();
            } else if (action.equals(StringDecoder.decode(""))) {
                // A missing value becomes an empty string before it is passed to the route.
                String video = params.optString(StringDecoder.decode(""), "");
                ARouter.getInstance()
                        .build(StringDecoder.decode(""))
                        .withString(StringDecoder.decode(""), video)
                        .navigation();
            } else if (action.equals(StringDecoder.decode(""))) {
                // A missing or non-numeric value becomes 0 before being passed as a long extra.
                long millis = params.optLong(StringDecoder.decode(""), 0);
                ARouter.getInstance()
                        .build(StringDecoder.decode(""))
                        .withLong(StringDecoder.decode(""), millis)
                        .navigation();
            } else if (action.equals(StringDecoder.decode(""))) {
                // This taskId is a string, unlike the int taskId in the branch above.
                String taskId = params.optString(StringDecoder.decode(""), "");
                ARouter.getInstance()
                        .build(StringDecoder.decode(""))
                        .withString(StringDecoder.decode(""), taskId)
                        .navigation();
            } else if (action.equals(StringDecoder.decode(""))) {
                // 只有正数进度才发送事件
                int progress = params.optInt(StringDecoder.decode(""), 0);
                // optInt defaults to 0, so a missing progress falls into the skipped case along
                // with negative values.
                if (progress > 0) {
                    ProgressEvent event = new ProgressEvent();
                    event.setProgress(progress);
                    EventBus.getDefault().post(event);
                }
            } else if (action.equals(StringDecoder.decode(""))) {
                // Posts a RewardEvent built with the constant 1 and takes nothing from params.
                EventBus.getDefault().post(new RewardEvent(1));
            } else if (action.equals(StringDecoder.decode(""))) {

                // name | data
                String name = params.optString(StringDecoder.decode(""), "");
                // An empty or missing name skips tracking entirely, and the data field is then
                // never parsed.
                if (!TextUtils.isEmpty(name)) {
                    String data = params.optString(StringDecoder.decode(""));

                    // Parsing throws JSONException when data is missing, empty or not a JSON
                    // object; the outer catch then logs it and no event is tracked.
                    JSONObject json1 = new JSONObject(data);
                    EventTracker2.trackSensors(name, json1);
                }

            } else if (action.equals(StringDecoder.decode(""))) {
                // name | data
                String name = params.optString(StringDecoder.decode(""), "");
                // Works like the branch above, except that one field may be rewritten before
                // tracking.
                if (!TextUtils.isEmpty(name)) {
                    String data = params.optString(StringDecoder.decode(""));
                    JSONObject json1 = new JSONObject(data);
                    // Only when that field is present is it replaced by a distance in whole
                    // seconds; otherwise the parsed data is tracked unchanged.
                    if (json1.has(StringDecoder.decode(""))) {

                        // 把时间戳换成与当前基准时间相差的秒数
                        long deadline = TimeSource.currentMillis();
                        // When the time source returns 0, the field is set to 0 instead of a
                        // difference from zero.
                        if (deadline == 0) {
                            json1.put(StringDecoder.decode(""), 0L);
                        } else {

                            // getLong throws if the field is not numeric, and the outer catch then
                            // skips the tracking call.
                            long timeS = json1.getLong(StringDecoder.decode(""));
                            // Math.abs ignores which side is later, and integer division
                            // truncates. With timeS 10000 and deadline 4000 the result is 6; a gap
                            // of 1999 ms gives 1.
                            long intervalS = Math.abs(timeS - deadline) / 1000;
                            json1.put(StringDecoder.decode(""), intervalS);

                        }


                    }


                    // The possibly rewritten object is what gets tracked.
                    EventTracker2.trackSensors(name, json1);
                }
            } else if (action.equals(StringDecoder.decode(""))) {
                // Turns on a static switch in AdReportSwitch and reads no parameters.
                AdReportSwitch.setEnabled(true);
            } else if (action.equals(StringDecoder.decode(""))) {
                // Posts a RefreshEvent with no payload.
                EventBus.getDefault().post(new RefreshEvent());
            } else if (action.equals(StringDecoder.decode(""))) {
                // Posts a SyncEvent with no payload.
                EventBus.getDefault().post(new SyncEvent());
            } else if (action.equals(StringDecoder.decode(""))) {
                // 类型为 1 时打开 GeneralWinningDialog，否则走路由
                int type = params.getInt(StringDecoder.decode(""));
                // getInt throws when the type key is missing or not a number, so this branch then
                // does nothing but log. Type 1 opens the dialog, and any other number takes the
                // route below.
                if (type == 1) {
                    Intent intent = new Intent();
                    intent.setClass(context, GeneralWinningDialog.class);
                    String data = params.optString(StringDecoder.decode(""));
                    intent.putExtra(StringDecoder.decode(""), data);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The dialog gets the raw data string and the new-task flag, and is started
                    // through AppUtils.startActivitySafely instead of context.startActivity.
                    AppUtils.startActivitySafely(context, intent);
                } else {

                    // Any type other than 1 passes a single string from params to a fixed route.
                    ARouter.getInstance()
                            .build(StringDecoder.decode(""))
                            .withString(StringDecoder.decode(""), params.optString(StringDecoder.decode("")))
                            .navigation();
                }
            } else if (action.equals(StringDecoder.decode(""))) {
                // 该命令不做处理

            } else if (action.equals(StringDecoder.decode(""))) {
                // Opens a default page through WebRouteLauncher and reads no parameters.
                WebRouteLauncher.openDefaultPage();
            } else if (action.equals(StringDecoder.decode(""))) {
                // Takes the task provider from the registry and calls addDrop with the given
                // context.
                ProviderRegistry.getInstance()
                        .getTaskProvider()
                        .addDrop(context);
            } else if (action.equals(StringDecoder.decode(""))) {
                // The start date defaults to 0, and the route always gets the constant int 1 along
                // with it.
                long startDate = params.optLong(StringDecoder.decode(""), 0);
                ARouter.getInstance()
                        .build(StringDecoder.decode(""))
                        .withInt(StringDecoder.decode(""), 1)
                        .withLong(StringDecoder.decode(""), startDate)
                        .navigation();
            } else if (action.equals(StringDecoder.decode(""))) {
                // 累加保存的计数
                int time = params.getInt(StringDecoder.decode(""));
                // Adds the incoming amount to a stored int that defaults to 0. With 5 stored and
                // time 3, the value 8 is written back. The read comes from getInt, so a missing
                // amount throws before anything is stored.
                int time1 = PrefsHelper.getInt(StringDecoder.decode(""), 0);
                PrefsHelper.putInt(StringDecoder.decode(""), time1 + time);
                DebugLog.debugWarn(logTag, StringDecoder.decode("") + time);
            } else if (action.equals(StringDecoder.decode(""))) {
                // Reads a stored int with default 0, wraps it in a one-field JSON object and sends
                // its string form through AdSdkFacade.postEvent.
                int time1 = PrefsHelper.getInt(StringDecoder.decode(""), 0);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringDecoder.decode(""), time1);
                AdSdkFacade.postEvent(StringDecoder.decode(""), jsonObject.toString());
                DebugLog.debugWarn(logTag, StringDecoder.decode("") + time1);
            } else if (action.equals(StringDecoder.decode(""))) {
                // getString and getBoolean both throw when a key is missing, so a preload needs
                // both fields.
                String key = params.getString(StringDecoder.decode(""));
                boolean isInner = params.getBoolean(StringDecoder.decode(""));
                SoundPlayerManager.preload(key, isInner);
            } else if (action.equals(StringDecoder.decode(""))) {
                String key = params.getString(StringDecoder.decode(""));
                boolean loop = false;
                // The has check makes the loop flag optional with a default of false. A value that
                // is present but not boolean still throws from getBoolean.
                if (params.has(StringDecoder.decode(""))) {
                    loop = params.getBoolean(StringDecoder.decode(""));
                }

                // When looping, play is called with true; otherwise playOnce is used.
                if (loop) {
                    SoundPlayerManager.play(key, true);
                } else {
                    SoundPlayerManager.playOnce(key);
                }
            } else if (action.equals(StringDecoder.decode(""))) {
                // Stops the sound for the given key; a missing key throws from getString before
                // stop is called.
                String key = params.getString(StringDecoder.decode(""));
                SoundPlayerManager.stop(key);
            } else if (action.equals(StringDecoder.decode(""))) {
                // Pauses the sound for the given key, with the same rule as stop for a missing
                // key.
                String key = params.getString(StringDecoder.decode(""));
                SoundPlayerManager.pause(key);
            } else if (action.equals(StringDecoder.decode(""))) {
                // Navigates to a fixed route with a constant int extra and reads no parameters.
                ARouter.getInstance()
                        .build(StringDecoder.decode(""))
                        .withInt(StringDecoder.decode(""), 23)
                        .navigation();
            } else if (action.equals(StringDecoder.decode(""))) {
                // A missing value turns the detector off, since the default is false.
                ShakeDetector.setActive(params.optBoolean(StringDecoder.decode(""), false));
            } else if (action.equals(StringDecoder.decode(""))) {
                // A missing or non-numeric threshold is passed as 0.
                ShakeDetector.setShakeThreshold(params.optInt(StringDecoder.decode(""), 0));
            } else if (action.equals(StringDecoder.decode(""))) {
                // Sends the two ClientStats values back as one JSON object through
                // AdSdkFacade.postEvent.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringDecoder.decode(""), ClientStats.getPrimaryValue());
                jsonObject.put(StringDecoder.decode(""), ClientStats.getSecondaryValue());
                AdSdkFacade.postEvent(StringDecoder.decode(""), jsonObject.toString());
            } else if (action.equals(StringDecoder.decode(""))) {
                // composition is required and throws when missing. The two task fields fall back
                // to empty strings through has checks.
                String composition = params.getString(StringDecoder.decode(""));
                String taskType = params.has(StringDecoder.decode("")) ? params.getString(StringDecoder.decode("")) : "";
                String taskInfo = params.has(StringDecoder.decode("")) ? params.getString(StringDecoder.decode("")) : "";
                // Besides the three values read above, a constant decoded string goes into the
                // first extra.
                ARouter.getInstance().
                        build(StringDecoder.decode("")).
                        withString(StringDecoder.decode(""), StringDecoder.decode("")).
                        withString(StringDecoder.decode(""), composition).
                        withString(StringDecoder.decode(""), taskType).
                        withString(StringDecoder.decode(""), taskInfo).
                        navigation();
            } else if (action.equals(StringDecoder.decode(""))) {
                // The result arrives through the callback, and both outcomes are sent back through
                // AdSdkFacade.postEvent. The callback bodies run whenever Adkit calls them, so the
                // outer catch covers them only if that happens during this vote call.
                Adkit.vote(new ActivityCallback2() {
                    @Override
                    public void onSuccess(Object o) {
                        // Casts the result to JSONObject and forwards its string form through
                        // handleResult.
                        handleResult((JSONObject) o);
                    }

                    public void handleResult(JSONObject o) {
                        AdSdkFacade.postEvent(StringDecoder.decode(""), o.toString());

                    }

                    @Override
                    public void onFailure(String s) {
                        // On failure, a JSON object is built with a constant field plus the
                        // failure message s, and it is posted. The local catch keeps a
                        // JSONException from escaping the callback.
                        JSONObject o = new JSONObject();
                        try {
                            o.put(StringDecoder.decode(""), StringDecoder.decode(""));
                            o.put(StringDecoder.decode(""), s);
                            AdSdkFacade.postEvent(StringDecoder.decode(""), o.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else if (action.equals(StringDecoder.decode(""))) {
                // requireNonNull throws if the app context is null, and the outer catch then stops
                // the branch before anything is posted.
                Context appContext = CommonApp.getInstance().getContext();
                Objects.requireNonNull(appContext);
                boolean alipay = AppUtils.isInstallAlipay(appContext);
                JSONObject o = new JSONObject();
                try {
                    // The result of AppUtils.isInstallAlipay only selects which constant value
                    // goes under the single key; the posted event name is the same either way.
                    if (alipay) {
                        o.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    } else {
                        o.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                    AdSdkFacade.postEvent(StringDecoder.decode(""), o.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (action.equals(StringDecoder.decode(""))) {
                // Posts a LoginEvent2 with no payload.
                EventBus.getDefault().post(new LoginEvent2());
            }
        } catch (Exception e) {
            // 任何异常都被捕获，避免影响主流程
            e.printStackTrace();
            // Logs the exception text with the class tag after printing the stack trace; the
            // caller gets no signal that the command failed.
            DebugLog.debugTrace(logTag, StringDecoder.decode("") + e.toString());
        }
    }
}
