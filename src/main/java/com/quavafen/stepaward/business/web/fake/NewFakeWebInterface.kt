/*
 * Connects JavaScript calls from a web page, delivered through DSBridge with a CompletionHandler
 * for replies, to native actions: opening app pages, storing and reading traffic limits, querying
 * network statistics, running a speed test and saving a remote image into the device's DCIM
 * folder. Methods that return data build an org.json JSONObject and pass its string to the
 * handler. The speed test keeps state between calls: the start request creates a SpeedTester whose
 * callbacks write the speed fields and the state flag, and later poll and stop requests read them
 * back through buildSpeedTestResult. Image saving runs in a fixed order: permission request, then
 * a Glide download into its cache, then a copy into DCIM, with an AtomicBoolean letting only one
 * download run at a time.
 */
package com.quavafen.stepaward.business.web.fake

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.webkit.JavascriptInterface

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.quavafen.stepaward.base.utils.PermissionHelper2
import com.xm.ark.support.functions.FunctionEntrance
import com.xm.netstat.NetStatsManager
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.utils.ThreadUtils2

import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

import org.json.JSONObject

import unnamed.NumberFormatUtils
import com.bumptech.glide.request.target.Target
import unnamed.PageRouter
import unnamed.SpeedFormatUtils
import unnamed.SpeedTester
import unnamed.TrafficLimitStore

import wendu.dsbridge.CompletionHandler

/**
 * One instance's fields are shared by every bridge call the page makes, so speed test and download
 * state carries over between calls.
 */
class NewFakeWebInterface(private val appContext: Context) {
    /**
     * Stays null until the first start request and is replaced on each later start, so a stop
     * request sent before any start only returns the current values.
     */
    private var speedTester: SpeedTester? = null

    /**
     * Set by compareAndSet when permission is granted, and cleared on an empty URL, on a failed
     * load, or once Glide hands back the cached file.
     */
    private val downloadInProgress = AtomicBoolean(false)

    // 0 before any test, 1 while a test runs, 2 once it has finished
    @Volatile
    private var speedTestState = 0
    /**
     * Reset by startSpeedTest, written from the tester callbacks and read by buildSpeedTestResult.
     */
    private var downloadSpeed = StringDecoder.decode("")
    private var uploadSpeed = StringDecoder.decode("")
    private var currentNetSpeed = StringDecoder.decode("")

    @JavascriptInterface
    fun openAboutUs(jsonObject: JSONObject) {
        PageRouter.launchAboutUs()
    }

    @JavascriptInterface
    fun openPrivacySecurityPage(jsonObject: JSONObject) {
        PageRouter.launchPrivacySecurityPage(appContext)
    }

    @JavascriptInterface
    fun openPrivacyPage(jsonObject: JSONObject?, handler: CompletionHandler<String?>?) {
        FunctionEntrance.launchPolicyPage(appContext)
    }

    @JavascriptInterface
    fun openUserAgreement(jsonObject: JSONObject?, handler: CompletionHandler<String?>?) {
        FunctionEntrance.launchAgreementPage(appContext)
    }

    @JavascriptInterface
    fun userFeedback(jsonObject: JSONObject) {
        PageRouter.launchFeedback(appContext, StringDecoder.decode(""))
    }

    @JavascriptInterface
    fun checkHasUsagePermission(jsonObject: JSONObject, handle: CompletionHandler<String?>) {
        // The reply holds a single boolean entry taken from NetStatsManager.hasUsagePermission.
        val jsonObject = JSONObject()
        jsonObject.put(
            StringDecoder.decode(""),
            NetStatsManager.hasUsagePermission(appContext)
        )
        handle.complete(jsonObject.toString())
    }

    @JavascriptInterface
    fun requestUsagePermission(jsonObject: JSONObject) {
        NetStatsManager.requestUsagePermission()
    }

    @JavascriptInterface
    fun recordMobileTrafficLimit(jsonObject: JSONObject) {
        // Both values are read before anything is stored, so a missing key makes getLong throw a
        // JSONException and leaves both stored limits unchanged.
        val month = jsonObject.getLong(StringDecoder.decode(""))
        val day = jsonObject.getLong(StringDecoder.decode(""))
        val trafficLimitHelper = TrafficLimitStore
        trafficLimitHelper.setMonthLimit(appContext, month)
        trafficLimitHelper.setDayLimit(appContext, day)
    }

    @JavascriptInterface
    fun getMobileTrafficLimit(jsonObject: JSONObject, handle: CompletionHandler<String?>) {
        val jsonObject2 = JSONObject()
        val trafficLimitHelper = TrafficLimitStore
        // Example: a stored month limit of 0 and a day limit of 500 are sent back as -1 and 500.
        var mobileMonthLimit = trafficLimitHelper.getMonthLimit(appContext)
        var mobileDayLimit = trafficLimitHelper.getDayLimit(appContext)
        // a stored 0 is reported as -1
        if (mobileMonthLimit == 0L) {
            mobileMonthLimit = -1
        }
        if (mobileDayLimit == 0L) {
            mobileDayLimit = -1
        }
        jsonObject2.put(StringDecoder.decode(""), mobileMonthLimit)
        jsonObject2.put(StringDecoder.decode(""), mobileDayLimit)
        handle.complete(jsonObject2.toString())
    }

    @JavascriptInterface
    fun getAppTrafficByTimestamp(jsonObject: JSONObject?, handle: CompletionHandler<String?>) {
        // The work goes through ThreadUtils2.postBackgroundIfMain, and the handler is completed
        // inside the Runnable, so the page gets its answer asynchronously.
        ThreadUtils2.postBackgroundIfMain(
            Runnable {
                val result = JSONObject()
                if (jsonObject != null) {
                    val start = jsonObject.getLong(StringDecoder.decode(""))
                    val end = jsonObject.getLong(StringDecoder.decode(""))
                    val appTrafficAry = NetStatsManager
                        .getAppTrafficList(appContext, start, end)
                    // fastjson turns the list into a JSON string, which is then stored as a string
                    // value, so the page receives JSON nested inside the outer object.
                    result.put(StringDecoder.decode(""), JSON.toJSONString(appTrafficAry))
                } else {
                    // A null request gets an empty string in place of the list, and no query is
                    // made.
                    result.put(StringDecoder.decode(""), "")
                }
                handle.complete(result.toString())
            }
        )
    }

    @JavascriptInterface
    fun getMobileTrafficByTimestamp(jsonObject: JSONObject?, handle: CompletionHandler<String?>) {
        ThreadUtils2.postBackgroundIfMain(
            Runnable {
                val result = JSONObject()
                if (jsonObject != null) {
                    val start = jsonObject.getLong(StringDecoder.decode(""))
                    val end = jsonObject.getLong(StringDecoder.decode(""))
                    val data = NetStatsManager
                        .getMobileTraffic(appContext, start, end)
                    result.put(StringDecoder.decode(""), data)
                } else {
                    // A null request gets 0 and skips the traffic query.
                    result.put(StringDecoder.decode(""), 0)
                }
                handle.complete(result.toString())
            }
        )
    }

    @JavascriptInterface
    fun getCurrentNetSpeed(jsonObject: JSONObject, handle: CompletionHandler<String?>) {
        ThreadUtils2.postBackgroundIfMain(
            Runnable {
                val result = JSONObject()
                // A single snapshot supplies both the download and upload entries.
                val netSpeedData = NetStatsManager.getCurrentNetSpeed()
                result.put(StringDecoder.decode(""), netSpeedData.getDownloadSpeed())
                result.put(StringDecoder.decode(""), netSpeedData.getUploadSpeed())
                handle.complete(result.toString())
            }
        )
    }

    @JavascriptInterface
    fun networkSpeedTest(jsonObject: JSONObject, handle: CompletionHandler<String?>) {
        // The action string picks start, poll or stop.
        when (jsonObject.getString(StringDecoder.decode(""))) {
            StringDecoder.decode("") -> {
                // Because startSpeedTest only launches the tester, this reply carries the freshly
                // reset values with isFinish false.
                startSpeedTest()
                handle.complete(buildSpeedTestResult(false))
            }

            StringDecoder.decode("") -> {
                // State 2 is set only in onFinish and stays set until the next start, so every
                // poll after a finished run reports true. Earlier polls still carry the latest
                // progress values.
                if (speedTestState == 2) {
                    handle.complete(buildSpeedTestResult(true))
                } else {
                    handle.complete(buildSpeedTestResult(false))
                }
            }

            StringDecoder.decode("") -> {
                // Reports isFinish true whether or not onFinish ever ran. speedTestState is left
                // unchanged.
                speedTester?.stop()
                handle.complete(buildSpeedTestResult(true))
            }
        }
    }

    @JavascriptInterface
    fun downloadImageInPhoto(jsonObject: JSONObject?) {
        // All download work runs in onGranted, so nothing happens until the permission is granted.
        PermissionHelper2.requestPermissions(
            appContext,
            StringDecoder.decode(""),
            object : PermissionHelper2.PermissionCallback() {
                override fun onGranted() {
                    // While a download is running, a second request only gets a toast.
                    if (downloadInProgress.compareAndSet(false, true)) {
                        // A null request gives an empty URL. The empty branch must clear the flag
                        // itself, because no Glide request will start that could clear it.
                        val url = jsonObject ?.getString(StringDecoder.decode("")) ?: ""
                        if (TextUtils.isEmpty(url)) {
                            downloadInProgress.set(false)
                            ToastUtils.showLong(StringDecoder.decode(""))
                        } else if (url.contains(StringDecoder.decode(""), false)) {
                            downloadImageToCache(url)
                        } else {
                            // A URL that lacks the decoded substring gets a decoded prefix added
                            // before the download.
                            downloadImageToCache(StringDecoder.decode("") + url)
                        }
                    } else {
                        ToastUtils.showLong(StringDecoder.decode(""))
                    }
                }
            })
    }

    /**
     * The previous tester is stopped before it is replaced, so its callbacks stop writing to the
     * shared fields. The fields are reset so a poll in the new run never shows the last run's
     * numbers.
     */
    private fun startSpeedTest() {
        downloadSpeed = StringDecoder.decode("")
        uploadSpeed = StringDecoder.decode("")
        currentNetSpeed = StringDecoder.decode("")
        if (speedTester != null) {
            speedTester?.stop()
        }
        speedTester = SpeedTester.Builder()
            .setSpeedCallback { speed ->
            if (speed != null) {
                // The callback speed is formatted with 0 decimal places.
                currentNetSpeed =
                    NumberFormatUtils.format(speed.toDouble(), 0)
            }
        }
            .setListener(object : SpeedTester.SpeedListener() {
                override fun onStart() {
                }

                // The parameters shadow the fields of the same name, which is why the assignments
                // are qualified with this@NewFakeWebInterface.
                override fun onFinish(downloadSpeed: Long, uploadSpeed: Long) {
                    speedTestState = 2
                    this@NewFakeWebInterface.downloadSpeed =
                        SpeedFormatUtils.formatSpeed(downloadSpeed)
                    this@NewFakeWebInterface.uploadSpeed =
                        SpeedFormatUtils.formatSpeed(uploadSpeed)
                }

                // Each progress report overwrites both fields, so polls during a run see the
                // latest sample.
                override fun onProgress(downloadSpeed: Long, uploadSpeed: Long) {
                    this@NewFakeWebInterface.downloadSpeed =
                        SpeedFormatUtils.formatSpeed(downloadSpeed)
                    this@NewFakeWebInterface.uploadSpeed =
                        SpeedFormatUtils.formatSpeed(uploadSpeed)
                }
            })
            .setSampleCount(100)
            .setTimeout(2000)
            .build()
        // The state is set to 1 before start, so a poll that arrives while the test runs reports
        // not finished.
        speedTestState = 1
        speedTester?.start()
    }

    /**
     * Four entries. isFinish comes from the caller and is not read from speedTestState.
     */
    private fun buildSpeedTestResult(isFinish: Boolean): String {
        val jsonObject = JSONObject()
        jsonObject.put(StringDecoder.decode(""), downloadSpeed)
        jsonObject.put(StringDecoder.decode(""), uploadSpeed)
        jsonObject.put(StringDecoder.decode(""), currentNetSpeed)
        jsonObject.put(StringDecoder.decode(""), isFinish)
        return jsonObject.toString()
    }

    private fun downloadImageToCache(url: String) {
        // downloadOnly fetches the image into Glide's cache and yields a File, and submit() runs
        // it without a view target. Both listener methods return false, so Glide's own handling
        // continues as well.
        Glide.with(appContext).downloadOnly()
            .load(url).listener(object : RequestListener<File?> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<File?>?,
                    isFirstResource: Boolean
                ): Boolean {
                    downloadInProgress.set(false)
                    ToastUtils.showLong(StringDecoder.decode(""))
                    return false
                }

                override fun onResourceReady(
                    resource: File?,
                    model: Any?,
                    target: Target<File?>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // The flag is cleared before the copy begins, so a new download may start
                    // while this file is still being copied.
                    downloadInProgress.set(false)
                    val path = resource?.absolutePath ?: ""
                    if (TextUtils.isEmpty(path)) {
                        ToastUtils.showLong(StringDecoder.decode(""))
                    } else {
                        saveImageToPhotos(path)
                    }
                    return false
                }
            }).submit()
    }

    private fun saveImageToPhotos(resoucePath: String) {
        val dcimPath = PathUtils.getExternalDcimPath()
        // The name joins a decoded prefix, the current time in milliseconds and a decoded suffix,
        // so each save gets a new name unless two saves fall in the same millisecond.
        val targetFile = File(
            dcimPath,
            StringDecoder.decode("") + System.currentTimeMillis() + StringDecoder.decode(
                ""
            )
        )
        // FileUtils.copy returns a boolean that selects the toast. Only on success is an Intent
        // broadcast, with a Uri built from the target path as its data.
        val result = FileUtils.copy(resoucePath, targetFile.absolutePath)
        if (result) {
            appContext.sendBroadcast(
                Intent(
                    StringDecoder.decode(
                        ""
                    ),
                    Uri.parse(StringDecoder.decode("") + targetFile.absolutePath)
                )
            )
            ToastUtils.showShort(StringDecoder.decode(""))
        } else {
            ToastUtils.showShort(StringDecoder.decode(""))
        }
    }
}
