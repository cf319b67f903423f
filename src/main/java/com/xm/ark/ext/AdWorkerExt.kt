/*
 * Wraps an AdWorker and passes most queries and commands straight through to it. It also relays
 * each ad event from the worker to an optional IAdListenerExt. When SceneAdSdkExt.isRiskEnabled is
 * set, reward-video positions get extra handling: onAdShowed registers a gyroscope listener
 * through the ShakeDetector and raises a stored show count, and onAdClosed unregisters it and
 * reports whether a shake flag was set. The flag is cleared in onAdLoaded, set by onAngleXChanged
 * and read in onAdClosed, so it covers the span from a load to the close. Loading goes through
 * canShowRewardAd, which can refuse reward-video loads.
 */
package com.xm.ark.ext

import android.app.Activity
import android.content.Context
import android.hardware.SensorManager
import com.xm.ark.adcore.ad.data.AdInfoBean
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.xm.ark.adcore.ad.loader.AdLoader
import com.xm.ark.adcore.ad.source.AdSource
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.adcore.core.IAdListener2
import com.xm.ark.adcore.core.LoginHelper
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.adcore.global.AdSourceType
import com.xm.ark.base.common.ad.SceneAdPath
import com.xm.ark.base.common.ad.SceneAdRequest
import com.xm.ark.base.utils.sp.SharePrefenceUtils
import com.obraren.step_obraren.StringDecoder
import ark.ext.risk.core.AngleListener
import ark.ext.risk.core.DeviceStateHelper
import ark.ext.risk.core.ReportHelper
import ark.ext.risk.core.ShakeDetector
import org.json.JSONException
import org.json.JSONObject

/**
 * 广告业务逻辑封装类
 */
class AdWorkerExt : AngleListener {

    /** 信息监听接口 */
    @JvmField
    var adListener: IAdListenerExt? = null

    /**
     * Assigned once in the constructor. Every method below reaches it with a null-safe call, so if
     * it is set to null later, queries return their defaults and commands do nothing.
     */
    @JvmField
    var adWorker: AdWorker? = null

    /**
     * Copied from the request. load and loadPushCacheSafe use it to decide whether the
     * reward-video gate applies.
     */
    @JvmField
    var adProductId: String? = null

    /**
     * 上下文
     */
    @JvmField
    var context: Context? = null

    /**
     * Delegates with no AdWorkerParams and no listener.
     */
    constructor(context: Context?, adRequest: SceneAdRequest) : this(context, adRequest, null)

    /**
     * Delegates with no listener, which can be set later through setAdListener or the public
     * field.
     */
    constructor(context: Context?, adRequest: SceneAdRequest, adWorkerParams: AdWorkerParams?) : this(
        context,
        adRequest,
        adWorkerParams,
        null
    )

    /**
     * Assigns prefs and shakeDetector before the AdWorker exists. The callbacks dereference both
     * with !!, so they must be set before any event can arrive.
     */
    constructor(
        context: Context?,
        adRequest: SceneAdRequest,
        adWorkerParams: AdWorkerParams?,
        adListener: IAdListenerExt?
    ) {
        this.context = context
        this.adProductId = adRequest.adProductId

        prefs = SharePrefenceUtils(context, StringDecoder.decode(""))
        // Passes this as the AngleListener, so angle changes from the detector arrive in
        // onAngleXChanged.
        shakeDetector = ShakeDetector.create(context, this)

        this.adListener = adListener
        // Each callback reads adListener through this@AdWorkerExt at call time, so a listener
        // swapped in later receives all later events.
        this.adWorker = AdWorker(
            context,
            adRequest,
            adWorkerParams,
            object : AdEventListener() {

                override fun onAdClicked() {
                    StringDecoder.decode("")
                    StringDecoder.decode("")
                    this@AdWorkerExt.adListener?.onAdClicked()
                }

                override fun onAdClosed() {
                    StringDecoder.decode("")
                    StringDecoder.decode("")

                    // Inside apply, adInfo is the worker's current ad info. When the worker is
                    // null, the run branch skips the risk handling but the listener is still
                    // notified.
                    adWorker?.apply {
                        if (SceneAdSdkExt.isRiskEnabled) {
                            //1.广告类型：激励视频广告位
                            val adInfo = this.adInfo
                            // For a reward video, this unregisters the detector, reads the shake
                            // flag set since the last onAdLoaded, and passes it to
                            // ReportHelper.reportReward as the fourth argument.
                            if (adInfo != null && adInfo.adSourceType == AdSourceType.REWARD_VIDEO) {
                                //注销重力摇动侦听
                                val detector = this@AdWorkerExt.shakeDetector!!
                                val sensorManager = detector.sensorManager
                                // The manager is nulled after unregistering, so a second close is
                                // a no-op, and the next onAdShowed fetches a fresh manager.
                                if (sensorManager != null) {
                                    sensorManager.unregisterListener(detector)
                                    detector.sensorManager = null
                                }

                                //是否检测到摇动
                                val showTime = prefs!!.getBoolean(StringDecoder.decode(""), false)
                                StringDecoder.decode("") + showTime
                                StringDecoder.decode("")
                                //数据上报
                                ReportHelper(context).reportReward(false, null, false, showTime, false, true, null, null)
                            }
                        } else {
                            StringDecoder.decode("")
                            StringDecoder.decode("")
                        }
                    } ?: run {
                        StringDecoder.decode("")
                        StringDecoder.decode("")
                    }
                    // Runs after the risk handling on every path, so the listener always hears the
                    // close last.
                    this@AdWorkerExt.adListener?.onAdClosed()
                }

                override fun onAdFailed(msg: String?) {
                    StringDecoder.decode("") + msg
                    StringDecoder.decode("")
                    this@AdWorkerExt.adListener?.onAdFailed(msg)
                }

                // The shake flag is cleared before the listener is told, so a shake recorded
                // during an earlier ad cannot carry into the next close report.
                override fun onAdLoaded() {
                    StringDecoder.decode("")
                    StringDecoder.decode("")
                    //重置摇动标记
                    prefs!!.putBoolean(StringDecoder.decode(""), false)
                    this@AdWorkerExt.adListener?.onAdLoaded()
                }

                override fun onAdShowFailed() {
                    StringDecoder.decode("")
                    StringDecoder.decode("")
                    this@AdWorkerExt.adListener?.onAdShowFailed()
                }

                override fun onAdShowed() {
                    StringDecoder.decode("")
                    StringDecoder.decode("")
                    adWorker?.apply {
                        if (SceneAdSdkExt.isRiskEnabled) {
                            //1.广告类型：激励视频广告位
                            val adInfo = this.adInfo
                            // Only reward videos under risk mode get sensor registration, the
                            // DeviceStateHelper call and the show count. Other ads go straight to
                            // the listener.
                            if (adInfo != null && adInfo.adSourceType == AdSourceType.REWARD_VIDEO) {
                                //注册陀螺仪监听（传感器类型 4，采样频率 3）
                                val detector = this@AdWorkerExt.shakeDetector!!
                                // Registration is skipped if the detector's context reference is
                                // gone. The helper call and the count below still run in that
                                // case.
                                if (detector.contextRef?.get() != null) {
                                    // The SensorManager is fetched lazily and kept on the detector
                                    // until onAdClosed clears it.
                                    if (detector.sensorManager == null) {
                                        val sensorContext = detector.contextRef!!.get()!!
                                        detector.sensorManager =
                                            sensorContext.getSystemService(StringDecoder.decode("")) as SensorManager
                                    }
                                    val sensorManager = detector.sensorManager!!
                                    // 4 and 3 are Android's Sensor.TYPE_GYROSCOPE and
                                    // SensorManager.SENSOR_DELAY_NORMAL.
                                    sensorManager.registerListener(detector, detector.sensorManager!!.getDefaultSensor(4), 3)
                                }
                                DeviceStateHelper(context).setEnabled(false)

                                //累加“累计展示次数”
                                val sp = SharePrefenceUtils(context, StringDecoder.decode(""))
                                // This is the counter canShowRewardAd compares with the limit. For
                                // example, a stored 2 becomes 3 after this show.
                                var times = sp.getInt(SceneAdSdkExt.dateTimeKey)
                                times++
                                sp.putInt(SceneAdSdkExt.dateTimeKey, times)
                                StringDecoder.decode("") + times
                            } else {
                                StringDecoder.decode("")
                            }
                        } else {
                            StringDecoder.decode("")
                        }
                    } ?: run {
                        StringDecoder.decode("")
                    }
                    StringDecoder.decode("")
                    this@AdWorkerExt.adListener?.onAdShowed()
                }

                override fun onRewardFinish() {
                    StringDecoder.decode("")
                    StringDecoder.decode("")
                    this@AdWorkerExt.adListener?.onRewardFinish()
                }

                override fun onSkippedVideo() {
                    StringDecoder.decode("")
                    StringDecoder.decode("")
                    this@AdWorkerExt.adListener?.onSkippedVideo()
                }

                override fun onStimulateSuccess() {
                    StringDecoder.decode("")
                    StringDecoder.decode("")
                    this@AdWorkerExt.adListener?.onStimulateSuccess()
                }

                override fun onVideoFinish() {
                    StringDecoder.decode("")
                    StringDecoder.decode("")
                    this@AdWorkerExt.adListener?.onVideoFinish()
                }

                // The ErrorInfo overload is forwarded only when the listener also implements
                // IAdListener2. Otherwise it is dropped.
                override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                    if (errorInfo != null) {
                        StringDecoder.decode("") + errorInfo.message
                    } else {
                        StringDecoder.decode("")
                    }
                    StringDecoder.decode("")
                    (this@AdWorkerExt.adListener as? IAdListener2)?.onAdShowFailed(errorInfo)
                }
            }
        )
    }

    /**
     * Forwards saveKey to the worker's increaseRequestCount.
     */
    fun addAdLoadedSuccessCount(saveKey: String?) {
        adWorker?.increaseRequestCount(saveKey)
    }

    /**
     * Forwards position to the worker's increaseFillCount.
     */
    fun addUnitRequestNum(position: String?) {
        adWorker?.increaseFillCount(position)
    }

    /**
     * Returns true when there is no worker.
     */
    fun allAdLoaderLoadError(): Boolean {
        return adWorker?.isAllLoaded ?: true
    }

    /**
     * Returns the worker's logLine result, or null without a worker.
     */
    fun appendDebugMessage(message: String?): String? {
        return adWorker?.logLine(message) }

    fun close() {
        adWorker?.closeAd()
    }

    /**
     * Delegates to the worker's postShow.
     */
    fun destroy() {
        adWorker?.postShow()
    }

    /**
     * Declared after the constructors, but Kotlin runs this null initializer before the
     * constructor body, so the assignment made there survives.
     */
    @JvmField
    var prefs: SharePrefenceUtils? = null

    /**
     * 是否可以展示广告
     */
    fun canShowRewardAd(): Boolean {
        // Reads a daily limit, the running show count and two boolean flags, all from preference
        // stores.
        val sp = SharePrefenceUtils(context, StringDecoder.decode(""))
        //本地策略：每天上限
        val magic = sp.getInt(StringDecoder.decode(""))
        //累计展示了几次
        val showTime = sp.getInt(SceneAdSdkExt.dateTimeKey)
        val beanA = sp.getBoolean(StringDecoder.decode(""))
        val beanB = sp.getBoolean(StringDecoder.decode(""))

        //决定广告展示条件
        if (!beanA) {
            // When the first flag is false, a true second flag allows the ad before the limit is
            // checked.
            if (beanB) {
                StringDecoder.decode("")
                StringDecoder.decode("")
                return true
            }
            StringDecoder.decode("")
            // A limit of 0 or less means no limit.
            if (magic <= 0) {
                //未设置上限，可以展示
                StringDecoder.decode("")
                return true
            }
            // Example: with a limit of 5, a count of 4 returns true and a count of 5 falls through
            // to false. When the first flag is true, the method returns false whatever the count.
            if (showTime < magic) {
                //当天没到上限，可以展示
                StringDecoder.decode("")
                return true
            }
        } else {
            StringDecoder.decode("")
        }
        StringDecoder.decode("")
        return false
    }

    /**
     * Returns the same object as the public adListener field.
     */
    fun getADListener(): IAdListenerExt? {
        return adListener
    }

    /**
     * Comes from the worker's current loader, so it is null until a loader exists.
     */
    fun getAdInfo(): AdInfoBean? {
        return adWorker?.currentLoader?.adInfo
    }

    /**
     * Like the other numeric queries, this returns 0 without a worker.
     */
    fun getAdLoaderStratifyGroupCount(): Int {
        return adWorker?.chainLength ?: 0
    }

    fun getAdPositionType(): Int {
        return adWorker?.adPositionType ?: 0
    }

    fun getAdSource(): AdSource? {
        return adWorker?.currentSource
    }

    fun getCacheKey(): String? {
        return adWorker?.currentPositionKey
    }

    fun getDebugMessage(): String? {
        return adWorker?.logText
    }

    fun getHighEcpmPoolCacheKey(): String? {
        return adWorker?.adPositionTypeText
    }

    fun getLoadMode(): String? {
        return adWorker?.loadModeBinary
    }

    /**
     * Returns 0.0 rather than null when there is no worker.
     */
    fun getLowestEcmp(): Double? {
        val worker = adWorker
        return if (worker != null) worker.bidPrice else 0.0
    }

    fun getNormalCacheKey(): String? {
        return adWorker?.positionKey
    }

    fun getParams(): AdWorkerParams? {
        return adWorker?.params
    }

    fun getPosition(): String? {
        return adWorker?.productId
    }

    fun getSucceedLoader(): AdLoader? {
        return adWorker?.currentLoader
    }

    /**
     * Returns 0 for any position when there is no worker.
     */
    fun getUnitRequestNum(position: String?): Int {
        return adWorker?.getRequestCount(position) ?: 0
    }

    fun getUnitRequestType(position: String?): String? {
        return adWorker?.getStatPositionName(position)
    }

    fun getVAdPosId(): String? {
        return adWorker?.virtualAdPosId
    }

    /**
     * 用户风控埋点
     */
    fun reportUserRiskInfo() {
        // Builds a tracking event from SceneAdSdkExt's user risk JSON plus today's show count, and
        // sends it through LoginHelper.trackSensorEvent.
        try {
            //拿到总展示次数
            val sp = SharePrefenceUtils(context, StringDecoder.decode(""))

            //拿到用户风控数据
            val jsonStr = SceneAdSdkExt.getUserRiskInfo(context)
            // Only a JSONException from parsing or putting is caught. The method then returns
            // without sending anything.
            val jsonObject = JSONObject(jsonStr)
            // The opt getters with defaults mean missing keys become an empty string, 0 or false
            // instead of throwing.
            val firstText = jsonObject.optString(StringDecoder.decode(""), "")
            val secondText = jsonObject.optString(StringDecoder.decode(""), "")
            val firstNumber = jsonObject.optInt(StringDecoder.decode(""), 0)
            val firstFlag = jsonObject.optBoolean(StringDecoder.decode(""), false)
            val secondFlag = jsonObject.optBoolean(StringDecoder.decode(""), false)
            val secondNumber = jsonObject.optInt(StringDecoder.decode(""), 0)

            // Six fields are copied into a new object, and the current show count is added as a
            // seventh.
            val extend = JSONObject()
            extend.put(StringDecoder.decode(""), firstText)
            extend.put(StringDecoder.decode(""), secondText)
            extend.put(StringDecoder.decode(""), firstNumber)
            extend.put(StringDecoder.decode(""), firstFlag)
            extend.put(StringDecoder.decode(""), secondFlag)
            extend.put(StringDecoder.decode(""), secondNumber)
            extend.put(StringDecoder.decode(""), sp.getInt(SceneAdSdkExt.dateTimeKey)) // 当天总展示广告次数

            LoginHelper.trackSensorEvent(StringDecoder.decode(""), extend)

            StringDecoder.decode("")
            StringDecoder.decode("") + extend
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Like each boolean query below, this returns false when there is no worker.
     */
    fun isCacheMode(): Boolean {
        return adWorker?.isTransferred ?: false
    }

    /**
     * Delegates to the worker's isLoading.
     */
    fun isDestroy(): Boolean {
        return adWorker?.isLoading ?: false
    }

    fun isFillHighEcpmMode(): Boolean {
        return adWorker?.isBidding ?: false
    }

    fun isFillHighEcpmPoolMode(): Boolean {
        return adWorker?.isCacheMode ?: false
    }

    fun isFillVAdPosIdCacheMode(): Boolean {
        return adWorker?.isFromSharePool ?: false
    }

    fun isLoadVAdPosIdHostRequest(): Boolean {
        return adWorker?.isClosing ?: false
    }

    fun isNormalMode(): Boolean {
        return adWorker?.isStarted ?: false
    }

    fun isPushCacheMode(): Boolean {
        return adWorker?.isPreloading ?: false
    }

    /**
     * Delegates to the worker's isReady.
     */
    fun isReady(): Boolean {
        return adWorker?.isReady ?: false
    }

    fun isSupportNativeRender(): Boolean {
        return adWorker?.isNativeRender ?: false
    }

    fun isVAdPosIdRequestMode(): Boolean {
        return adWorker?.isPrefetch ?: false
    }

    /**
     * Does nothing if the context or the worker is missing. With risk mode off, it always reloads.
     */
    fun load() {
        if (context == null || adWorker == null) {
            return
        }
        if (!SceneAdSdkExt.isRiskEnabled) {
            adWorker?.reloadAd()
        } else {
            val showTime = canShowRewardAd()
            StringDecoder.decode("") + SceneAdSdkExt.isRewardVideoAdPosition(adProductId)
            StringDecoder.decode("")
            StringDecoder.decode("") + showTime
            StringDecoder.decode("")
            StringDecoder.decode("") + adProductId
            StringDecoder.decode("")
            // Only reward-video positions are gated. Other positions reload even when
            // canShowRewardAd is false.
            if (SceneAdSdkExt.isRewardVideoAdPosition(adProductId) && !showTime) {
                val listener = adListener
                // With no listener, a blocked load produces no failure callback and no risk
                // report, so the caller gets no response at all.
                if (listener != null) {
                    listener.onAdFailed(StringDecoder.decode(""))

                    //风控数据埋点
                    reportUserRiskInfo()
                }
            } else {
                adWorker?.reloadAd()
            }
        }
    }

    /**
     * Hands the pool config, expiry and cache limit to the worker unchanged.
     */
    fun loadFillHighEcpmPool(
        highEcpmPositionConfig: HighEcpmPositionConfigBean.HighEcpmPositionConfigItem?,
        poolExpireTime: Long,
        maxLocalCacheCount: Long
    ) {
        adWorker?.setHighEcpmConfig(highEcpmPositionConfig, poolExpireTime, maxLocalCacheCount)
    }

    /**
     * Delegates to the worker's preloadAd.
     */
    fun loadFillVADPosIdCache() {
        adWorker?.preloadAd()
    }

    /**
     * Calls reloadAd directly, without the risk gate that load applies.
     */
    fun loadPushCache() {
        adWorker?.reloadAd()
    }

    /**
     * Applies the same null check and reward-video gate as load, but loads through the worker's
     * loadPushCacheSafe.
     */
    fun loadPushCacheSafe() {
        if (context == null || adWorker == null) {
            return
        }
        if (!SceneAdSdkExt.isRiskEnabled) {
            adWorker?.loadPushCacheSafe()
        } else {
            val showTime = canShowRewardAd()
            val isRel = SceneAdSdkExt.isRewardVideoAdPosition(adProductId)
            StringDecoder.decode("") + isRel
            StringDecoder.decode("")
            StringDecoder.decode("") + showTime
            StringDecoder.decode("")
            StringDecoder.decode("") + adProductId
            StringDecoder.decode("")
            if (isRel && !showTime) {
                val listener = adListener
                if (listener != null) {
                    listener.onAdFailed(StringDecoder.decode(""))

                    //风控数据埋点
                    reportUserRiskInfo()
                }
            } else {
                adWorker?.loadPushCacheSafe()
            }
        }
    }

    /**
     * Passes the loader to the worker's setFallbackLoader.
     */
    fun loadVAdPosIdRequest(adLoader: AdLoader?) {
        adWorker?.setFallbackLoader(adLoader)
    }

    /**
     * 角度监听数据
     */
    @JvmField
    var shakeDetector: ShakeDetector? = null

    /**
     * Any angle change sets the stored shake flag to true. It stays true until the next onAdLoaded
     * clears it.
     */
    override fun onAngleXChanged(x: Int, y: Int, z: Int) {
        String.format(StringDecoder.decode(""), x, y, z)
        StringDecoder.decode("")

        //检测到角度变化，记录摇动标记
        prefs!!.putBoolean(StringDecoder.decode(""), true)
    }

    /**
     * Replaces the listener used by every later callback.
     */
    fun setAdListener(adListener: IAdListenerExt?) {
        this.adListener = adListener
    }

    /**
     * Delegates to the worker's markCompleted.
     */
    fun setLoadVAdPosIdHostRequest() {
        adWorker?.markCompleted()
    }

    @JvmOverloads
    fun show(activity: Activity?, position: Int = -1) {
        adWorker?.showAdWithCode(activity, position)
    }

    /**
     * Delegates to the worker's trackMGet.
     */
    fun trackMGet() {
        adWorker?.trackMGet()
    }

    /**
     * Delegates to the worker's trackMPrepare.
     */
    fun trackMPrepare() {
        adWorker?.trackMPrepare()
    }

    /**
     * Passes the path to the worker's setAdPath.
     */
    fun updateAdPath(adPath: SceneAdPath?) {
        adWorker?.setAdPath(adPath)
    }

    /**
     * Forwards position to the worker's reportFill.
     */
    fun uploadAdUnitRequestEvent(position: String?) {
        adWorker?.reportFill(position)
    }
}
