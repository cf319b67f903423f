/*
 * Sets up an ad SDK facade and, only in the app's main process, two device-identification
 * libraries (Main and FMAgent) plus risk reporting. init runs AdSdkFacade.init and, unless risk is
 * switched off, registers screen and app-state listeners, starts Main's query-ID request,
 * configures SdkHolder and starts FMAgent. Main's callback goes to handleQueryId, which stores the
 * cdid, counts down initLatch and asks for device state. Meanwhile syncCdid waits on initLatch on
 * a worker thread and uploads a changed cdid. FMAgent's token goes to uploadDeviceInfo, and
 * isRewardVideoAdPosition checks a position id against a stored JSON list or the defaults.
 */
package com.xm.ark.ext

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.text.TextUtils
import cn.shuzilm.core.Main
import cn.tongdun.android.shell.FMAgent
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ProcessUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.xm.ark.adcore.core.AdSdkFacade
import com.xm.ark.adcore.core.SceneAdParams
import com.xm.ark.base.net.NetSeverUtils
import com.xm.ark.base.net.SecurityNetRequest
import com.xm.ark.base.services.IModuleSceneAdService
import com.xm.ark.base.services.IUserService
import com.xm.ark.base.services.ModuleService
import com.xm.ark.base.utils.device.AppUtils
import com.xm.ark.base.utils.sp.SharePrefenceUtils
import com.xm.ark.base.utils.thread.CommonCachedExecutors
import com.xm.ark.base.utils.thread.ThreadUtils
import com.obraren.step_obraren.StringDecoder
import ark.ext.risk.core.DeviceStateHelper
import ark.ext.risk.core.InitState
import ark.ext.risk.core.ReportConfig
import ark.ext.risk.core.ReportHelper
import ark.ext.risk.core.ScreenStateReceiver
import ark.ext.risk.core.SdkHolder
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 数盟、同盾初始化，风控信息上报。
 */
object SceneAdSdkExt {
    /**
     * Fallback list for isRewardVideoAdPosition, used when the stored list is empty or has no
     * entries; set only through setDefaultRewardVideoAdPosition.
     */
    @JvmField
    var rewardVideoAdPositions: Array<String?>? = null
    /**
     * Awaited by syncCdid; in this file it is counted down only in handleQueryId, at most once,
     * guarded by the states entry at index 2.
     */
    @JvmField
    val initLatch = InitState(2)
    /**
     * Written by init: false only when riskParams explicitly disables risk, true on every other
     * path past the process check.
     */
    @JvmStatic
    var isRiskEnabled: Boolean = true

    /**
     * Runs as the callback of Main.getQueryID from initShuMeng, so it may arrive on a thread other
     * than the one that called init.
     */
    @JvmStatic
    fun handleQueryId(
        application: Application,
        shuMengDeviceStateListener: ShuMengDeviceStateListener?,
        sceneAdParams: SceneAdParams,
        queryId: String?
    ) {
        // The id counts as valid only if, once trimmed, it has at least one character other than
        // '0'. For example "000" gives false, " 0a0 " gives true, and null or empty gives false.
        var hasValidCdid = false
        if (!TextUtils.isEmpty(queryId)) {
            for (ch in queryId!!.trim { it <= ' ' }.toCharArray()) {
                if (ch != '0') {
                    hasValidCdid = true
                    break
                }
            }
        }

        StringDecoder.decode("") + queryId
        StringDecoder.decode("")
        // The device-state request goes out before the facade's cdid is set, so it uses the raw
        // queryId and the validity flag rather than the facade value.
        requestDeviceState(application, hasValidCdid, queryId, shuMengDeviceStateListener)
        StringDecoder.decode("")

        // An invalid id clears the facade cdid instead of leaving an earlier value in place.
        if (!hasValidCdid) {
            StringDecoder.decode("")
            AdSdkFacade.setCdid(null)
        } else {
            StringDecoder.decode("")
            AdSdkFacade.setCdid(queryId)
        }

        // The lock and the states check together mean a repeated callback counts the latch down
        // only once.
        synchronized(initLatch) {
            if (!initLatch.states[2]) {
                initLatch.states.put(2, true)
                initLatch.latch.countDown()
            }
        }

        // The listener gets the cdid read back from the facade after setCdid, not the raw queryId.
        val shuMengInitListener = sceneAdParams.shumengInitListener
        shuMengInitListener?.onInit(hasValidCdid, AdSdkFacade.getMdidInfo().cdid)
    }

    /**
     * Builds a new SimpleDateFormat on every read, so no formatter instance is shared between
     * threads; the result is a prefix followed by the current time in that pattern.
     */
    @JvmStatic
    val dateTimeKey: String
        get() = StringDecoder.decode("") + SimpleDateFormat(
            StringDecoder.decode(
                ""
            )
        ).format(
            Date(
                System.currentTimeMillis()
            )
        )


    /**
     * Main entry point. The three-argument overload passes null riskParams, which this method
     * treats as risk enabled.
     */
    @JvmStatic
    fun init(
        application: Application,
        sceneAdParams: SceneAdParams,
        riskParams: RiskParams?,
        shuMengDeviceStateListener: ShuMengDeviceStateListener?
    ) {
        // Any process whose name differs from the package name returns here, before even
        // AdSdkFacade.init.
        if (!TextUtils.equals(
                AppUtils.getCurProcessName(application),
                application.packageName
            )
        ) {
            return
        }
        AdSdkFacade.init(application, sceneAdParams)
        // Only debug builds with a non-empty stored value override the facade's device id.
        val cdid = SPUtils.getInstance().getString(StringDecoder.decode(""))
        if (sceneAdParams.isDebug() && !TextUtils.isEmpty(cdid)) {
            AdSdkFacade.setDeviceid(cdid)
        }

        // Only an explicit disable stops here; AdSdkFacade.init has already run, but no listeners,
        // Main or FMAgent are started.
        if (riskParams != null && !riskParams.isRiskEnabled) {
            isRiskEnabled = false
            StringDecoder.decode("")
            StringDecoder.decode("")
            return
        }

        isRiskEnabled = true
        // The order is listeners, then Main (which also starts syncCdid), then SdkHolder
        // configuration, then FMAgent.
        registerAppListeners(application)
        initShuMeng(application, sceneAdParams, shuMengDeviceStateListener)
        SdkHolder.sdk.configure(sceneAdParams.prdid, sceneAdParams.isSupportGroupPackages)
        initFMAgent(application)
    }

    /**
     * Started on a background thread by initShuMeng with the cdid stored at the previous sync; it
     * blocks, so it must not run on the main thread.
     */
    @JvmStatic
    fun syncCdid(lastCdid: String?, application: Application) {
        try {
            // Waits at most 20 seconds. If the wait times out, execution simply continues; an
            // interrupt or other exception is caught and execution also continues.
            initLatch.latch.await(20L, TimeUnit.SECONDS)
        } catch (e: Exception) {
            StringDecoder.decode("")
            StringDecoder.decode("")
        }
        // With no cdid available yet, nothing is sent and the stored value stays as it was.
        if (AdSdkFacade.getMdidInfo() == null || TextUtils.isEmpty(AdSdkFacade.getMdidInfo().cdid)) {
            StringDecoder.decode("")
            StringDecoder.decode("")
            return
        }
        val cdid = AdSdkFacade.getMdidInfo().cdid
        // Equal to the value saved after the last successful upload, so the server already has it
        // and no request is made.
        val unchanged = cdid == lastCdid
        StringDecoder.decode("")
        if (unchanged) {
            StringDecoder.decode("")
            return
        }

        StringDecoder.decode("")
        // The cdid is saved only in the success callback, so the next launch sees a matching
        // lastCdid and skips the upload. On error nothing is saved, and the upload is retried on
        // the next launch.
        ModuleService.getService(
            IUserService::class.java
        ).updateUserCdid(
            cdid, { response ->
                val sharePrefenceUtils = SharePrefenceUtils(
                    application,
                    StringDecoder.decode("")
                )
                sharePrefenceUtils.putString(StringDecoder.decode(""), cdid)
                StringDecoder.decode("")
                StringDecoder.decode("")
            }
        ) { volleyError ->
            StringDecoder.decode("") + volleyError.networkResponse
            StringDecoder.decode("")
        }
    }

    /**
     * FMAgent's init callback; an empty or null token returns before any request is built.
     */
    @JvmStatic
    fun uploadDeviceInfo(token: String?) {
        StringDecoder.decode("") + token
        StringDecoder.decode("")
        if (TextUtils.isEmpty(token)) {
            return
        }

        val reportConfig = ReportConfig(AdSdkFacade.getApplication())
        val jSONObject = JSONObject()
        jSONObject.put(StringDecoder.decode(""), 2)
        jSONObject.put(StringDecoder.decode(""), token)

        // The first URL part depends on the net mode: one value for NET_MODE_ONLINE and another
        // for every other mode.
        val reportUrl = NetSeverUtils.getUrl(
            if (ModuleService.getService(
                    IModuleSceneAdService::class.java
                ).netMode == SceneAdParams.NET_MODE_ONLINE
            ) {
                StringDecoder.decode("")
            } else {
                StringDecoder.decode("")
            },
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        // Sends a JSON body holding the integer 2 and the token; the response is not handled here.
        SecurityNetRequest.requestBuilder(AdSdkFacade.getApplication())
            .Url(reportUrl)
            .Json(jSONObject)
            .Method(1)
            .build().request()
    }

    /**
     * Blocking HTTP call; requestDeviceState runs it on a global worker thread.
     */
    @JvmStatic
    fun fetchDeviceState(
        queryId: String?,
        context: Context,
        shuMengDeviceStateListener: ShuMengDeviceStateListener?
    ) {
        try {
            // An empty id returns before the checked flag is set and without notifying the
            // listener.
            if (TextUtils.isEmpty(queryId)) {
                StringDecoder.decode("")
                StringDecoder.decode("")
                return
            }

            // Marked checked before the network call, so a later failure still counts as checked.
            DeviceStateHelper(context).setChecked(true)

            val url = String.format(
                StringDecoder.decode(""),
                queryId,
                context.packageName
            )
            val httpURLConnection = URL(url).openConnection() as HttpURLConnection
            httpURLConnection.requestMethod = StringDecoder.decode("")
            httpURLConnection.setRequestProperty(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            // The connect timeout is 5 s and the read timeout is 10 s. A non-200 status returns
            // without notifying the listener or reporting anything.
            httpURLConnection.connectTimeout = 5000
            httpURLConnection.readTimeout = 10000
            httpURLConnection.connect()
            if (httpURLConnection.responseCode != 200) {
                return
            }


            val sb = StringBuilder()
            try {
                // Lines are joined without separators, which is harmless for a JSON body.
                BufferedReader(InputStreamReader(httpURLConnection.inputStream)).use { bufferedReader ->
                    var readLine = bufferedReader.readLine()
                    while (readLine != null) {
                        sb.append(readLine)
                        readLine = bufferedReader.readLine()
                    }
                }
            } catch (e: Throwable) {
                // release the connection before passing the failure on
                httpURLConnection.disconnect()
                throw e
            }
            httpURLConnection.disconnect()

            StringDecoder.decode("")
            StringDecoder.decode("")
            // A missing int field becomes -1 and a missing string field becomes "", so the
            // listener always receives non-null values on this path.
            val response = JSONObject(sb.toString())
            val optInt = response.optInt(
                StringDecoder.decode(""),
                -1
            )
            val optString = response.optString(
                StringDecoder.decode(""),
                ""
            )
            // The listener is told the request succeeded before the value is checked, even when
            // the value is negative.
            shuMengDeviceStateListener?.onDeviceStateResult(true, optInt, optString)

            // A negative value, including the -1 default for an absent field, is passed to the
            // listener but never reported.
            if (optInt < 0) {
                return
            }

            val jSONObject = JSONObject()
            jSONObject.put(StringDecoder.decode(""), optInt)
            if (!TextUtils.isEmpty(optString)) {
                jSONObject.put(StringDecoder.decode(""), optString)
            }
            StringDecoder.decode("")
            StringDecoder.decode("") + jSONObject
            // The report carries only the JSON body; every other argument is false or null.
            ReportHelper(context).report(
                false,
                jSONObject.toString(),
                false,
                null,
                false,
                false,
                null,
                null
            )
        } catch (e: IOException) {
            // Only IO and JSON errors are caught here; a malformed URL is an IOException, so it
            // lands here too.
            e.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Fetches when there is no listener or when the id is valid and non-empty. Otherwise it fails
     * at once with (false, -1, null) and marks the state checked. For example, a listener with id
     * "000" takes the immediate-failure branch, while a null listener with an empty id fetches and
     * then returns at the empty check.
     */
    @JvmStatic
    fun requestDeviceState(
        context: Context,
        hasValidCdid: Boolean,
        queryId: String?,
        shuMengDeviceStateListener: ShuMengDeviceStateListener?
    ) {
        if (shuMengDeviceStateListener == null || (hasValidCdid && !TextUtils.isEmpty(queryId))) {
            ThreadUtils.runInGlobalWorkThread(Runnable {
                fetchDeviceState(
                    queryId,
                    context,
                    shuMengDeviceStateListener
                )
            })
        } else {
            shuMengDeviceStateListener.onDeviceStateResult(false, -1, null)
            DeviceStateHelper(context).setChecked(true)
        }
    }

    @JvmStatic
    fun registerAppListeners(application: Application) {
        // Repeats the main-process check, using ProcessUtils here instead of AppUtils.
        if (!(application.packageName == ProcessUtils.getCurrentProcessName())) {
            return
        }

        val sharePrefenceUtils = SharePrefenceUtils(
            application,
            StringDecoder.decode("")
        )
        sharePrefenceUtils.putBoolean(StringDecoder.decode(""), false)
        // The receiver is registered once at startup, registered again on each foreground and
        // unregistered on each background; a failure in either callback is caught and dropped.
        val screenStateReceiver = ScreenStateReceiver(application)
        val intentFilter = IntentFilter()
        intentFilter.addAction(StringDecoder.decode(""))
        screenStateReceiver.context.registerReceiver(screenStateReceiver, intentFilter)
        com.blankj.utilcode.util.AppUtils.registerAppStatusChangedListener(object :
            Utils.OnAppStatusChangedListener {
            override fun onForeground(activity: Activity?) {
                try {
                    val foregroundFilter = IntentFilter()
                    foregroundFilter.addAction(StringDecoder.decode(""))
                    screenStateReceiver.context.registerReceiver(screenStateReceiver, foregroundFilter)
                } catch (e: Exception) {
                    StringDecoder.decode("") + e.localizedMessage
                    StringDecoder.decode("")
                }
            }

            override fun onBackground(activity: Activity?) {
                try {
                    screenStateReceiver.context.unregisterReceiver(screenStateReceiver)
                } catch (e: Exception) {
                    StringDecoder.decode("") + e.localizedMessage
                    StringDecoder.decode("")
                }
            }
        })

        // Everything below runs on a worker thread, and the IP lookup completes later in its own
        // callback.
        ThreadUtils.runInGlobalWorkThread {
            NetworkUtils.getIPAddressAsync(
                true
            ) { address ->
                var ipChanged = false
                val ip = sharePrefenceUtils.getString(StringDecoder.decode(""))
                // ipChanged is true only for a non-empty address when no address is stored or the
                // stored one differs, and only then is the new address saved. The report is sent
                // in every case, carrying that flag.
                if (!TextUtils.isEmpty(address) && (TextUtils.isEmpty(ip) || !ip.equals(address))) {
                    ipChanged = true
                    sharePrefenceUtils.putString(StringDecoder.decode(""), address)
                }
                StringDecoder.decode("") + ipChanged
                StringDecoder.decode("")
                ReportHelper(application).report(
                    true,
                    null,
                    ipChanged,
                    null,
                    false,
                    false,
                    null,
                    null
                )
            }
            // The flag reset here gates the virtual-environment callback, so at most one detection
            // report is sent per launch unless other code sets the flag.
            sharePrefenceUtils.putBoolean(StringDecoder.decode(""), false)
            VirtualApkCheckUtil.getSingleInstance().checkByCreateLocalServerSocket {
                if (!sharePrefenceUtils.getBoolean(
                        StringDecoder.decode(
                            ""
                        ), false
                    )
                ) {
                    StringDecoder.decode("")
                    StringDecoder.decode("")
                    // The flag is set before reporting, so repeated callbacks skip the report and
                    // the changed-device event.
                    sharePrefenceUtils.putBoolean(
                        StringDecoder.decode(""),
                        true
                    )
                    ReportHelper(application).report(
                        false,
                        null,
                        false,
                        null,
                        true,
                        false,
                        null,
                        null
                    )
                    reportDeviceInfo(application, true)
                }
            }
            // Runs without waiting for the socket check, so the normal device event is sent on
            // every launch.
            reportDeviceInfo(application, false)
        }
    }

    @JvmStatic
    fun initShuMeng(
        application: Application,
        sceneAdParams: SceneAdParams,
        shuMengDeviceStateListener: ShuMengDeviceStateListener?
    ) {
        // An empty key in the params falls back to a built-in key.
        val shuMengAppKey = if (TextUtils.isEmpty(sceneAdParams.shuMengAppKey))
            StringDecoder.decode("")
        else
            sceneAdParams.shuMengAppKey
        val sharePrefenceUtils =
            SharePrefenceUtils(application, StringDecoder.decode(""))
        // Read before Main.init and before any callback can save a new cdid, so syncCdid compares
        // against the previous launch's value.
        val lastCdid = sharePrefenceUtils.getString(StringDecoder.decode(""))
        Main.init(application, shuMengAppKey)
        Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""))
        Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""))

        Main.getQueryID(
            application, sceneAdParams.activityChannel, null, 1
        ) { queryId ->
            handleQueryId(
                application,
                shuMengDeviceStateListener,
                sceneAdParams,
                queryId
            )
        }
        // Runs on its own thread because syncCdid blocks for up to 20 seconds on initLatch.
        CommonCachedExecutors.runInThread { syncCdid(lastCdid, application) }
    }

    @JvmStatic
    fun initFMAgent(context: Context) {
        val hashMap = HashMap<String, Any?>()
        // Turns off FMAgent's installed-packages and sensor options and selects the production
        // environment; the token from the callback goes to uploadDeviceInfo.
        hashMap[FMAgent.OPTION_INSTALLPACKAGES_ENABLE] = false
        hashMap[FMAgent.OPTION_SENSOR_ENABLE] = false
        FMAgent.initWithCallback(
            context,
            FMAgent.ENV_PRODUCTION,
            hashMap
        ) { s -> uploadDeviceInfo(s) }
        StringDecoder.decode("")
        StringDecoder.decode("")
    }

    /**
     * When isDeviceChanged is true, the event holds a single true flag. Otherwise it holds SIM
     * readiness, the USB-debug setting and getVersion(). Either way it is sent through
     * trackInnerEvent, and a JSON error only prints a stack trace.
     */
    @JvmStatic
    fun reportDeviceInfo(context: Context, isDeviceChanged: Boolean) {
        try {
            val jSONObject = JSONObject()
            if (isDeviceChanged) {
                jSONObject.put(StringDecoder.decode(""), true)
            } else {
                jSONObject.put(
                    StringDecoder.decode(""),
                    WCUtils.isSimCardReady()
                )
                jSONObject.put(
                    StringDecoder.decode(""),
                    WCUtils.isUSBDebugSetting(context)
                )
                jSONObject.put(StringDecoder.decode(""), getVersion())
            }
            AdSdkFacade.trackInnerEvent(jSONObject)
            StringDecoder.decode("")
            StringDecoder.decode("") + jSONObject
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Reads a single stored string from a named preferences file; nothing in this file writes it.
     */
    @JvmStatic
    fun getUserRiskInfo(context: Context?): String? {
        return SharePrefenceUtils(
            context,
            StringDecoder.decode("")
        ).getString(StringDecoder.decode(""))
    }

    @JvmStatic
    fun getVersion(): String {
        return StringDecoder.decode("")
    }

    @JvmStatic
    fun init(
        application: Application,
        sceneAdParams: SceneAdParams,
        shuMengDeviceStateListener: ShuMengDeviceStateListener?
    ) {
        init(application, sceneAdParams, null, shuMengDeviceStateListener)
    }

    @JvmStatic
    fun setDefaultRewardVideoAdPosition(rewardVideoAdPositionArr: Array<String?>?) {
        // Stores the caller's array reference as given.
        rewardVideoAdPositions = rewardVideoAdPositionArr
    }

    /**
     * The stored value is expected to be a JSON array of objects, each with a position field;
     * empty entries never match. The defaults are used only when the stored string is empty or
     * parses to an empty array. For example, stored "[]" with defaults ["a"] returns true for "a".
     * If parsing fails or an element is not an object, the exception is caught and the result is
     * false, with no fallback to the defaults.
     */
    @JvmStatic
    fun isRewardVideoAdPosition(rewardPositionId: String?): Boolean {
        val string = SharePrefenceUtils(
            AdSdkFacade.getApplication(),
            StringDecoder.decode("")
        ).getString(
            StringDecoder.decode("")
        )
        StringDecoder.decode("") + rewardPositionId
        StringDecoder.decode("")
        StringDecoder.decode("") + string
        StringDecoder.decode("")
        StringDecoder.decode("")
        StringDecoder.decode("") + rewardVideoAdPositions.contentToString()
        try {
            if (TextUtils.isEmpty(string)) {
                if (rewardVideoAdPositions != null && rewardVideoAdPositions!!.isNotEmpty()) {
                    for (i in rewardVideoAdPositions!!) {
                        if (!TextUtils.isEmpty(i) && i == rewardPositionId) {
                            return true
                        }
                    }
                }
            } else {
                val jSONArray = JSONArray(string)
                if (jSONArray.length() > 0) {
                    var i = 0
                    while (i < jSONArray.length()) {
                        val optString =
                            jSONArray.getJSONObject(i).optString(StringDecoder.decode(""))
                        if (!TextUtils.isEmpty(optString) && optString == rewardPositionId) {
                            return true
                        }
                        i++
                    }
                } else if (rewardVideoAdPositions != null && rewardVideoAdPositions!!.isNotEmpty()) {
                    for (i in rewardVideoAdPositions!!) {
                        if (!TextUtils.isEmpty(i) && i == rewardPositionId) {
                            return true
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
}
