/*
 * Shows mobile data usage on one screen: today's and this billing cycle's received and sent bytes,
 * what is left of a stored data plan, the Wi-Fi name, and a stacked weekly bar chart.
 * onViewCreated calls initView, which checks usage access, fills every panel once, configures the
 * chart before loading it, starts a 5-second timer and binds click handlers. onResume refreshes
 * the same panels and restarts the timer, and onStop cancels it. The timer only posts messages to
 * refreshHandler, which does the re-checking on the main thread. The cycle start date, plan size
 * and an extra usage amount come from MmkvStore and shape every total shown.
 */
package com.zensaza.traffic.fragment

import android.app.AppOpsManager
import android.app.usage.NetworkStatsManager
import android.content.Intent
import android.graphics.Color
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Process
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CandleEntry
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.stepaward.base.fragment.BaseFragment
import com.quavafen.stepaward.base.utils.DateUtils
import com.quavafen.stepaward.base.utils.EventReporter
import com.umeng.socialize.utils.ContextUtil
import com.zensaza.traffic.R
import com.zensaza.traffic.WeekTimeUtils
import com.zensaza.traffic.activity.ApplicationPackageListActivity
import com.zensaza.traffic.activity.CourseSettingActivity
import com.zensaza.traffic.bean.ApplicationPackAgeBean
import com.zensaza.traffic.bean.Cash
import com.zensaza.traffic.databinding.FragmentTraffickingControlBinding
import com.zensaza.traffic.networkDataUsage.floatwindow.FloatWindowManager
import com.zensaza.traffic.weight.TrafficPermisDialog
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.network.CacheHelper
import com.obraren.tool.network.NetworkUtils2
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.MmkvStore

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Timer
import java.util.TimerTask

import unnamed.ActivationState
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import unnamed.ChartValueFormatter
import unnamed.CityDataUsageChecker
import unnamed.DismissListener
import unnamed.NetworkStatsHelper
import unnamed.SizeFormatter
import unnamed.TaskCallback
import unnamed.ViewHelper

/**
 * Registered with ARouter under this path, so it can be created by route lookup rather than by a
 * direct constructor call.
 */
@Route(path = "/traffic/TrafficKingControlFrg")
class TrafficKingControlFrg : BaseFragment() {

    /**
     * Assigned in onCreateView. It is read with safe calls throughout, so a view update that runs
     * with no binding does nothing.
     */
    private var binding: FragmentTraffickingControlBinding? = null
    /**
     * Mirrors the last usage-access check. launchAppPackageList reads it to pick between opening
     * the app list and sending the user to grant access.
     */
    private var hasUsageAccess = false
    /**
     * initView adds one empty bean to this list each time it runs.
     */
    private val packageList = ArrayList<ApplicationPackAgeBean>()
    private var chartReady = false
    /**
     * Request code used when opening CourseSettingActivity. The app list uses 1 and the access
     * settings screen uses 10.
     */
    private val courseRequestCode = 4
    /**
     * Receives message 1 from the timer task, which runs on a background thread. Views can then be
     * touched on this handler's thread.
     */
    private val refreshHandler = object : Handler() {
        @RequiresApi(Build.VERSION_CODES.M)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // What 1 is the only value the timer sends. On each tick the access state and the
            // Wi-Fi name are read again. When access is granted, checkUsageAccess also reloads the
            // usage numbers.
            if (msg.what == 1) {
                checkUsageAccess()
                updateWifiName()
            }
        }
    }
    private var xAxis: XAxis? = null
    private var timer: Timer? = null
    private var leftAxis: YAxis? = null
    private var rightAxis: YAxis? = null
    /**
     * Plan size in GB, read from MmkvStore by checkDataRemaining and scaled by 1024³ there.
     */
    private var dataLimitGb = 0f
    /**
     * Created on the first tap and then reused, so repeated taps show the same dialog instance.
     */
    private var permissionDialog: TrafficPermisDialog? = null
    /**
     * Set by initView. onResume skips its refresh until this is true, so nothing reloads before
     * the views have been set up.
     */
    private var initialized = false
    /**
     * Bytes since local midnight, computed by loadUsageStats. todayTxBytes must be set before
     * updateTrafficTexts reads it.
     */
    private var todayRxBytes: Long = 0
    private var todayTxBytes: Long = 0
    /**
     * Received bytes since the cycle start plus the stored extra usage, converted from GB to
     * bytes.
     */
    private var monthTotalBytes: Long = 0

    /**
     * Returns local midnight of the given instant by zeroing hour, minute, second and millisecond.
     * For example, 14:35:10.250 on some day becomes 00:00:00.000 on that same day in the default
     * time zone.
     */
    fun translateTimestamp(timestamp: Long): Long {
        SimpleDateFormat(StringDecoder.decode(""))
        return Calendar.getInstance().apply {
            timeInMillis = timestamp
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
    }

    /**
     * Runs once per view creation. setupChart must come before loadWeeklyChart so the chart is
     * styled before the first data set is attached. startRefreshTimer then begins the periodic
     * access and Wi-Fi re-check.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    fun initView() {
        initialized = true
        chartReady = true
        checkUsageAccess()
        checkDataRemaining()
        setupChart()
        updateWifiName()
        loadWeeklyChart()
        addApplicationBean()
        startRefreshTimer()
        resetRefreshFlag()
        setupFloatWindowListener()
        bindClickListeners()
    }

    override fun loadData() {
        throw NotImplementedError(StringDecoder.decode("") + StringDecoder.decode(""))
    }

    /**
     * Chooses a unit by comparing against 1024, 1024² and 1024³ and scales the value into that
     * unit before formatting. For example, 1536 bytes falls in the second branch and becomes 1.5.
     * 1024 * 1024 * 1024 is 1073741824, which still fits in an Int, so these bounds do not
     * overflow.
     */
    fun formatBytes(bytes: Long): String? {
        val df = DecimalFormat(StringDecoder.decode(""))
        return when {
            // Zero gets its own fixed text instead of being formatted.
            bytes == 0L -> StringDecoder.decode("")
            bytes < 1024 -> df.format(bytes.toDouble()) + StringDecoder.decode("")
            bytes < 1024 * 1024 -> df.format(bytes.toDouble() / 1024) + StringDecoder.decode("")
            bytes < 1024 * 1024 * 1024 -> df.format(bytes.toDouble() / (1024 * 1024)) + StringDecoder.decode("")
            else -> df.format(bytes.toDouble() / (1024 * 1024 * 1024)) + StringDecoder.decode("")
        }
    }

    /**
     * Uses the same unit thresholds as formatBytes, but returns only the scaled number with no
     * unit suffix and no special case for zero.
     */
    fun formatBytesFloat(bytes: Float): String? {
        val df = DecimalFormat(StringDecoder.decode(""))
        return when {
            bytes < 1024 -> df.format(bytes.toDouble())
            bytes < 1024 * 1024 -> df.format(bytes.toDouble() / 1024)
            bytes < 1024 * 1024 * 1024 -> df.format(bytes.toDouble() / (1024 * 1024))
            else -> df.format(bytes.toDouble() / (1024 * 1024 * 1024))
        }
    }

    protected fun getBinding() = binding

    fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTraffickingControlBinding {
        return FragmentTraffickingControlBinding.inflate(inflater, container, false)
    }

    /**
     * Keeps the binding in the field so the other methods can reach the views. The !! relies on
     * inflate having just returned a value.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = inflateBinding(inflater, container)
        return binding!!.root
    }

    /**
     * Refreshes every panel each time the screen returns to the foreground, but only after
     * initView has run. Cash is loaded here and not in initView.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onResume() {
        super.onResume()
        if (initialized) {
            updateWifiName()
            checkUsageAccess()
            if (Build.VERSION.SDK_INT >= 23) {
                loadWeeklyChart()
            }
            checkDataRemaining()
            onVisibleRefresh()
            startRefreshTimer()
            resetRefreshFlag()
            // Cash is requested unless both review mode and restricted mode are on.
            if (!ActivationState.isReviewMode() || !ActivationState.isRestrictedMode()) {
                loadCash()
            }
        }
    }

    private fun onVisibleRefresh() {
    }

    /**
     * Cancelling the timer and dropping the reference makes the next startRefreshTimer create a
     * fresh Timer, since a cancelled Timer cannot schedule again.
     */
    override fun onStop() {
        super.onStop()
        timer?.cancel()
        timer = null
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Reads the SSID from the WifiManager connection info and writes it to both the summary and
     * detail labels. A null SSID and one particular SSID value are each replaced by placeholder
     * text.
     */
    private fun updateWifiName() {
        val wifiManager =
            requireContext().applicationContext.getSystemService(StringDecoder.decode("")) as WifiManager
        val wifiInfo = wifiManager.connectionInfo
        val wifiName = wifiInfo?.ssid
        if (wifiName == null) {
            binding?.tvWifiName?.setText(StringDecoder.decode(""))
            binding?.tvWifiNameDetail?.setText(StringDecoder.decode(""))
        } else if (wifiName == StringDecoder.decode("")) {
            binding?.tvWifiName?.setText(StringDecoder.decode(""))
            binding?.tvWifiNameDetail?.setText(StringDecoder.decode(""))
        } else {
            binding?.tvWifiName?.setText(wifiName)
            binding?.tvWifiNameDetail?.setText(wifiName)
        }
    }

    private fun addApplicationBean() {
        packageList.add(ApplicationPackAgeBean())
    }

    /**
     * Builds seven stacked bars, one per day of the week from WeekTimeUtils, each with received MB
     * below and sent MB on top. weekTimes must hold at least seven start times, or the index in
     * the loop goes out of range.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun loadWeeklyChart() {
        val calendar = Calendar.getInstance()
        var currentDay = calendar.get(Calendar.DAY_OF_WEEK).toLong()
        // After the day is set to Sunday, get returns Calendar.SUNDAY, which is 1. The bars are
        // therefore placed at x = 1 through 7.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
        currentDay = calendar.get(Calendar.DAY_OF_WEEK).toLong()
        val entries = ArrayList<BarEntry>()
        val networkStatsManager =
            requireContext().getSystemService(StringDecoder.decode("")) as NetworkStatsManager?
                ?: return
        val date = formatDate(System.currentTimeMillis()).toString()
        val weekTimes: List<Long> = WeekTimeUtils.getWeekTimes(date, StringDecoder.decode(""))

        for (i in 0..6) {
            val startTime: Long
            val endTime: Long
            // Each day runs from its own start to the next day's start. This keeps day boundaries
            // exactly as WeekTimeUtils computed them.
            if (i < weekTimes.size - 1) {
                startTime = weekTimes[i]
                endTime = weekTimes[i + 1]
            } else {
                // The last day has no following start, so it is closed with a fixed 86400000 ms,
                // which is 24 hours.
                startTime = weekTimes[i]
                endTime = weekTimes[i] + 86400000
            }
            StringDecoder.decode("")
            val message = StringDecoder.decode("") + startTime + StringDecoder.decode("") + endTime +
                StringDecoder.decode("") + i
            val duration =
                NetworkStatsHelper.of(networkStatsManager)
                    .getRxBytesBetween(
                        requireContext(),
                        startTime,
                        endTime
                    )
            val rxBytes =
                NetworkStatsHelper.of(networkStatsManager)
                    .getTxBytesBetween(
                        requireContext(),
                        startTime,
                        endTime
                    )
            // Dividing by 1048576 turns bytes into MB. For example, 5242880 bytes becomes 5.
            val rxMB: Float = duration / (1024 * 1024)
            val txMB: Float = rxBytes / (1024 * 1024)
            entries.add(BarEntry(i + currentDay.toFloat(), floatArrayOf(rxMB, txMB), null))
        }

        // Once the chart holds a data set, later loads only swap its values and notify the chart.
        // The colors, labels and formatter set in the else branch stay as they were.
        val barDataSet = binding?.barChart?.data
        if (barDataSet != null && barDataSet.getDataSetCount() > 0) {
            val set1 = binding?.barChart!!.data.getDataSetByIndex(0) as BarDataSet
            set1.setValues(entries)
            binding?.barChart!!.data.notifyDataChanged()
            binding?.barChart!!.notifyDataSetChanged()
        } else {
            // The two colors and two stack labels match the two values in each entry. The first
            // label is taken from the tvChartLabel text.
            val set1 = BarDataSet(entries, " ")
            set1.setDrawIcons(false)
            set1.setColors(
                ContextCompat.getColor(requireContext(), R.color.color_7291F3),
                ContextCompat.getColor(requireContext(), R.color.color_27DDCB)
            )
            val legendLabels = arrayOf(binding?.tvChartLabel?.text.toString(), StringDecoder.decode(""))
            set1.setStackLabels(legendLabels)
            val dataSets = ArrayList<IBarDataSet>()
            dataSets.add(set1)
            val data = BarData(dataSets)
            data.setValueFormatter(BarLabelFormatter())
            data.setValueTextColor(Color.WHITE)
            data.setHighlightEnabled(false)
            binding?.barChart?.data = data
        }

        binding?.barChart?.setFitBars(true)
        val dataSetsList = binding?.barChart?.data?.getDataSets()
        // Value drawing is turned off on every set after either branch, so no numbers appear on
        // the bars.
        for (dataSet in dataSetsList!!) {
            (dataSet as BarDataSet).setDrawValues(false)
        }
        binding?.barChart?.invalidate()
    }

    /**
     * When no plan size is stored (0), the remaining-data label is hidden and nothing else in the
     * plan panel is updated.
     */
    private fun checkDataRemaining() {
        if (MmkvStore.getFloat(StringDecoder.decode(""), 0.0f) == 0.0f) {
            binding?.tvRemainingData?.setVisibility(View.GONE)
        } else {
            binding?.tvPlanTitle?.setText(StringDecoder.decode(""))
            dataLimitGb = MmkvStore.getFloat(StringDecoder.decode(""), 0.0f)
            val df = DecimalFormat(StringDecoder.decode(""))
            // A stored extra usage in GB is converted to bytes (× 1073741824) and counted as
            // already used. A value of 0 adds nothing.
            val usedOverrideBytes = if (MmkvStore.getFloat(StringDecoder.decode(""), 0.0f) == 0.0f) {
                0.0f
            } else {
                1073741824 * MmkvStore.getFloat(StringDecoder.decode(""), 0.0f)
            }
            // Usage is counted from the cycle start that getMonthStartMillis derives from the
            // stored billing day. Below API 23, used bytes are taken as 0.
            val monthStart = getMonthStartMillis()
            val totalUsedBytes: Long
            if (Build.VERSION.SDK_INT >= 23) {
                val networkStatsManager =
                    requireContext().getSystemService(StringDecoder.decode("")) as NetworkStatsManager?
                        ?: return
                totalUsedBytes = NetworkStatsHelper.of(networkStatsManager)
                    .getRxBytesSince(
                        requireContext(),
                        monthStart
                    )
            } else {
                totalUsedBytes = 0L
            }
            val bytesPerUnit = 1024f
            // Converts the plan from GB to bytes through a string BigDecimal. For example, 2 GB
            // becomes 2147483648.
            val gbToBytes_ = BigDecimal((dataLimitGb * bytesPerUnit * bytesPerUnit * bytesPerUnit).toString()).toLong()
            // Example: a 2 GB plan with 536870912 bytes received and no extra gives 1610612736
            // remaining.
            val remainingBytes = (gbToBytes_ - totalUsedBytes - usedOverrideBytes).toLong()
            val isRemainingNegative = remainingBytes < 0
            // The absolute value is formatted, and the two returned parts are joined as number and
            // unit for display.
            val remainingFormatted = SizeFormatter.format(Math.abs(remainingBytes), 1)
            // When more than the plan has been used, a fixed message replaces the byte count, and
            // the progress bar is set full in the else branch below.
            if (isRemainingNegative) {
                binding?.tvRemainingData?.setText(StringDecoder.decode(""))
            } else {
                binding?.tvRemainingData?.setText(remainingFormatted[0] + remainingFormatted[1])
            }
            binding?.tvRemainingData?.setVisibility(View.VISIBLE)
            val percentageComplete: Float
            val percentageComplete_: Float
            if (!isRemainingNegative) {
                // This is the share of the plan still left. In the example above, 1610612736 /
                // 2147483648 gives 0.75.
                percentageComplete = remainingBytes / (gbToBytes_ * 1.0f)
                percentageComplete_ = df.format(percentageComplete.toDouble()).toFloat()
                // Values strictly above 0.75 take the first style and color. Exactly 0.75 takes
                // the second.
                if (percentageComplete > 0.75f) {
                    binding?.layoutUsageProgress?.setProgress(
                        df.format(percentageComplete_.toDouble()).toFloat(),
                        StringDecoder.decode("")
                    )
                    binding?.tvUsagePercent?.setTextColor(Color.parseColor(StringDecoder.decode("")))
                } else {
                    binding?.layoutUsageProgress?.setProgress(
                        df.format(percentageComplete_.toDouble()).toFloat(),
                        StringDecoder.decode("")
                    )
                    binding?.tvUsagePercent?.setTextColor(Color.parseColor(StringDecoder.decode("")))
                }
                binding?.tvUsagePercent?.text = "${df.format(percentageComplete_.toDouble()).toDouble() * 100}%"
            } else {
                binding?.layoutUsageProgress?.setProgress(1.0f, StringDecoder.decode(""))
                binding?.tvUsagePercent?.setTextColor(Color.parseColor(StringDecoder.decode("")))
                binding?.tvUsagePercent?.text = StringDecoder.decode("")
            }
            // The billing day is shown as stored, and the days until it are counted from now.
            val billingDay = MmkvStore.getInt(StringDecoder.decode(""), 0)
            binding?.tvBillingDay?.text = "$billingDay"
            val calendar = Calendar.getInstance()
            val today = calendar.time
            val currentDay = calendar.get(Calendar.DATE)
            val currentMonth = calendar.get(Calendar.MONTH)
            // If today's date is already past the billing day, the next billing date falls in the
            // following month. For example, on the 20th with billing day 5, it is the 5th of next
            // month. On the billing day itself it stays this month, giving zero days.
            if (currentDay > billingDay) {
                calendar.set(Calendar.MONTH, currentMonth + 1)
            }
            calendar.set(Calendar.DATE, billingDay)
            val nextBillingDate = calendar.time
            val daysUntilBilling = DateUtils.daysBetween(today, nextBillingDate)
            binding?.tvDaysUntilBilling?.text = "$daysUntilBilling"
        }
    }

    /**
     * Compares checkOpNoThrow with 0, which is AppOpsManager.MODE_ALLOWED. It then toggles the
     * grant and granted views and records the result in hasUsageAccess. Stats are loaded only when
     * access is granted.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun checkUsageAccess() {
        if (Build.VERSION.SDK_INT >= 19 && !isDetached) {
            val appOpsManager =
                requireContext().getSystemService(StringDecoder.decode("")) as AppOpsManager
            val hasPermission = appOpsManager.checkOpNoThrow(
                StringDecoder.decode(""),
                Process.myUid(),
                ContextUtil.getPackageName()
            ) == 0
            if (hasPermission) {
                binding?.tvGrantPermission?.setVisibility(View.GONE)
                binding?.tvPermissionGranted?.setVisibility(View.VISIBLE)
                hasUsageAccess = true
                loadUsageStats()
            } else {
                hasUsageAccess = false
                binding?.tvGrantPermission?.setVisibility(View.VISIBLE)
                binding?.tvPermissionGranted?.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Returns 00:00:00 on the stored billing day. If today comes before that day, the cycle
     * started in the previous month. For example, with day 15 on the 10th, the result is the 15th
     * of last month. Milliseconds are left from the current time.
     */
    private fun getMonthStartMillis(): Long {
        val dayOfMonth = MmkvStore.getInt(StringDecoder.decode(""), 0)
        val calendar = Calendar.getInstance()
        val currentDay = calendar.get(Calendar.DAY_OF_MONTH)
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        if (currentDay < dayOfMonth) {
            calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 1)
        }
        return calendar.timeInMillis
    }

    /**
     * Fills the month and today totals for received bytes, then the sent totals through
     * updateTrafficTexts. Today counts from translateTimestamp's midnight, and the month counts
     * from getMonthStartMillis.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun loadUsageStats() {
        val startTimeOfDay = translateTimestamp(System.currentTimeMillis())
        val networkStatsManager =
            requireContext().getSystemService(StringDecoder.decode("")) as NetworkStatsManager?
                ?: return
        // Extra usage stored in GB is added to the month's received bytes. For example, 0.5
        // becomes 536870912 bytes.
        val fArr: Float = if (MmkvStore.getFloat(StringDecoder.decode(""), 0.0f) == 0.0f) {
            0.0f
        } else {
            MmkvStore.getFloat(StringDecoder.decode("")) * 1073741824
        }
        monthTotalBytes = (NetworkStatsHelper.of(networkStatsManager)
            .getRxBytesSince(requireContext(), getMonthStartMillis()) + fArr).toLong()
        val formattedTotalBytes = formatBytes(monthTotalBytes)
        binding?.tvMonthUsed?.text = formattedTotalBytes
        todayRxBytes = NetworkStatsHelper.of(networkStatsManager)
            .getRxBytesSince(requireContext(), startTimeOfDay)
        val formattedTodayRxBytes = formatBytes(todayRxBytes)
        binding?.tvTodayUsed?.text = formattedTodayRxBytes
        todayTxBytes = NetworkStatsHelper.of(networkStatsManager)
            .getTxBytesSince(requireContext(), startTimeOfDay)
        // Called after todayTxBytes is assigned, because updateTrafficTexts formats that field
        // rather than querying it again.
        updateTrafficTexts(networkStatsManager)
    }

    /**
     * Queries sent bytes since the cycle start (0 below API 23) and writes them to both month
     * labels, then writes today's sent bytes.
     */
    private fun updateTrafficTexts(networkStatsManager: NetworkStatsManager) {
        var monthArr: Long = 0
        val monthStart = getMonthStartMillis()
        if (Build.VERSION.SDK_INT >= 23) {
            monthArr = NetworkStatsHelper.of(networkStatsManager)
                .getTxBytesSince(requireContext(), monthStart)
        }
        binding?.tvMonthTxUsed?.text = formatBytes(monthArr)
        binding?.tvMonthTxUsedDetail?.text = formatBytes(monthArr)
        val formattedTodayTxBytes = formatBytes(todayTxBytes)
        binding?.tvTodayTxUsed?.text = formattedTodayTxBytes
    }

    /**
     * Schedules a task that runs at once and then every 5000 ms. A Timer is created only when none
     * exists. Each call adds another task to the current Timer.
     */
    private fun startRefreshTimer() {
        if (timer == null) {
            timer = Timer()
        }
        timer?.schedule(object : TimerTask() {
            override fun run() {
                // The task runs on the timer thread. It only posts to refreshHandler, and only
                // while the fragment is resumed, so no view is touched off the main thread.
                if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                    refreshHandler.sendEmptyMessage(1)
                }
            }
        }, 0L, 5000L)
    }

    /**
     * Shows the cash entry only when neither review mode nor restricted mode is on. Every click
     * handler also passes the view to SensorsDataAutoTrackHelper for click tracking.
     */
    private fun bindClickListeners() {
        if (ActivationState.isReviewMode() || ActivationState.isRestrictedMode()) {
            ViewHelper.hide(binding?.layoutCashEntry)
        } else {
            ViewHelper.show(binding?.layoutCashEntry)
        }

        binding?.tvOpenFloatWindow?.setOnClickListener {
            onTrafficTabClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        binding?.ivAppList?.setOnClickListener {
            onSettingsClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        binding?.tvRequestUsageAccess?.setOnClickListener {
            onGrantClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        binding?.layoutUsageProgress?.setOnClickListener {
            onShowDetailClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        binding?.layoutSummaryEntry?.setOnClickListener {
            onHideDetailClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        binding?.tvCourseSetting?.setOnClickListener {
            onCourseClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        binding?.tvGrantPermission?.setOnClickListener {
            onPermissionDialogClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        binding?.ivStartAction?.setOnClickListener {
            onSettingsClick2()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        binding?.ivEndAction?.setOnClickListener {
            onUsageSettingClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        binding?.layoutRouteEntry?.setOnClickListener {
            onRouteClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * Requests a Cash value through CacheHelper. The result is written only while the fragment is
     * at least STARTED, and failures leave the label unchanged.
     */
    private fun loadCash() {
        CacheHelper.getValue(NetworkUtils2.prependBaseUrl(StringDecoder.decode("")))
            .execute(object : IResponse<Cash> {
                override fun onSuccess(cash: Cash?) {
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        getBinding()?.tvCash?.setText(cash?.getMoney())
                    }
                }

                override fun onFailure(code: String?, msg: String?) {}
            })
    }

    /**
     * Opens the floating window and swaps the open and opened labels. setupFloatWindowListener
     * swaps them back when the window is dismissed.
     */
    private fun onTrafficTabClick() {
        FloatWindowManager.showFloatWindow()
        binding?.tvOpenFloatWindow?.setVisibility(View.GONE)
        binding?.tvFloatWindowOpened?.setVisibility(View.VISIBLE)
    }

    /**
     * Opens the app list only after CityDataUsageChecker's permission check calls back.
     */
    private fun onSettingsClick() {
        CityDataUsageChecker.getInstance(requireContext()).checkUsagePermission(requireActivity(), TaskCallback {
            launchAppPackageList()
        })
    }

    private fun onGrantClick() {
        CityDataUsageChecker.getInstance(requireContext()).checkUsagePermission(requireActivity(), TaskCallback {
            openUsageAccessSettings()
        })
    }

    private fun onUsageSettingClick() {
        EventReporter.reportAppEnd(requireContext())
    }

    /**
     * Navigates by ARouter route, with one int extra set to 0 and one boolean extra set to true.
     */
    private fun onRouteClick() {
        ARouter.getInstance()
            .build(StringDecoder.decode(""))
            .withInt(StringDecoder.decode(""), 0)
            .withBoolean(StringDecoder.decode(""), true)
            .navigation()
    }

    /**
     * Shows the detail panel and its indicator and hides the summary. onHideDetailClick reverses
     * this.
     */
    private fun onShowDetailClick() {
        binding?.ivDetailIndicator?.setVisibility(View.VISIBLE)
        binding?.ivSummaryIndicator?.setVisibility(View.GONE)
        binding?.layoutDetail?.setVisibility(View.VISIBLE)
        binding?.layoutSummary?.setVisibility(View.GONE)
    }

    /**
     * Besides switching back to the summary, asks CityDataUsageChecker to update usage for the
     * activity.
     */
    private fun onHideDetailClick() {
        CityDataUsageChecker.getInstance(requireContext()).updateUsage(requireActivity())
        binding?.ivDetailIndicator?.setVisibility(View.GONE)
        binding?.ivSummaryIndicator?.setVisibility(View.VISIBLE)
        binding?.layoutDetail?.setVisibility(View.GONE)
        binding?.layoutSummary?.setVisibility(View.VISIBLE)
    }

    private fun onCourseClick() {
        startActivityForResult(
            Intent(requireActivity(), CourseSettingActivity::class.java),
            courseRequestCode
        )
    }

    /**
     * Uses the last recorded access state. Without access, the user is sent to the system settings
     * screen instead, with request code 10.
     */
    private fun launchAppPackageList() {
        if (hasUsageAccess) {
            startActivityForResult(
                Intent(requireActivity(), ApplicationPackageListActivity::class.java),
                1
            )
        } else {
            openUsageAccessSettings()
        }
    }

    /**
     * Styles the bar chart once: bottom x axis with AxisValueFormatter, left axis from 0 with
     * BarLabelFormatter, right axis off, and a horizontal legend at the bottom right.
     */
    private fun setupChart() {
        binding?.barChart?.description?.setEnabled(false)
        binding?.barChart?.setMaxVisibleValueCount(40)
        binding?.barChart?.setDrawBorders(false)
        xAxis = binding?.barChart?.xAxis
        xAxis?.setPosition(XAxis.XAxisPosition.BOTTOM)
        leftAxis = binding?.barChart?.axisLeft
        rightAxis = binding?.barChart?.axisRight
        xAxis?.setDrawGridLines(false)
        leftAxis?.setDrawGridLines(false)
        rightAxis?.setDrawGridLines(false)
        xAxis?.setDrawAxisLine(false)
        xAxis?.setValueFormatter(AxisValueFormatter())
        rightAxis?.enableGridDashedLine(10.0f, 10.0f, 0.0f)
        binding?.barChart?.setPinchZoom(false)
        binding?.barChart?.setDrawGridBackground(false)
        binding?.barChart?.setDrawBarShadow(false)
        binding?.barChart?.setScaleEnabled(false)
        // Touch, scaling and pinch zoom are all off, so the chart is display-only.
        binding?.barChart?.setTouchEnabled(false)
        binding?.barChart?.setDrawValueAboveBar(false)
        binding?.barChart?.setDrawMarkers(false)
        binding?.barChart?.setHighlightFullBarEnabled(false)
        val leftAxis = binding?.barChart?.axisLeft
        leftAxis!!.setValueFormatter(BarLabelFormatter())
        leftAxis.setAxisMinimum(0.0f)
        binding?.barChart?.axisRight?.setEnabled(false)
        val legend = binding?.barChart?.legend
        legend!!.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM)
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT)
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL)
        legend.setDrawInside(false)
        legend.setFormSize(8.0f)
        legend.setFormToTextSpace(10.0f)
        legend.setXEntrySpace(6.0f)
    }

    private fun onSettingsClick2() {
        EventReporter.reportAppStart(requireContext())
    }

    /**
     * show is called on every tap with the same dialog instance, and setDeleted(false) follows
     * each show.
     */
    private fun onPermissionDialogClick() {
        if (permissionDialog == null) {
            permissionDialog = TrafficPermisDialog(requireActivity())
        }
        permissionDialog?.show(requireActivity().supportFragmentManager, " ")
        permissionDialog?.setDeleted(false)
    }

    private fun resetRefreshFlag() {
        chartReady = false
    }

    /**
     * Checks the app op again, and opens the settings intent only while access is still missing.
     * The result returns under request code 10.
     */
    private fun openUsageAccessSettings() {
        if (Build.VERSION.SDK_INT >= 19) {
            val appOpsManager =
                requireContext().getSystemService(StringDecoder.decode("")) as AppOpsManager
            val hasPermission = appOpsManager.checkOpNoThrow(
                StringDecoder.decode(""),
                Process.myUid(),
                ContextUtil.getPackageName()
            ) == 0
            if (!hasPermission) {
                startActivityForResult(Intent(StringDecoder.decode("")), 10)
            }
        }
    }

    /**
     * The dismiss callback uses getBinding() at call time, so it sees the fragment's current
     * binding when the window closes.
     */
    private fun setupFloatWindowListener() {
        FloatWindowManager.setDismissListener(object : DismissListener {
            override fun onDismiss() {
                getBinding()?.tvOpenFloatWindow?.setVisibility(View.VISIBLE)
                getBinding()?.tvFloatWindowOpened?.setVisibility(View.GONE)
            }
        })
    }

    /**
     * Formats x axis values as a fixed prefix followed by the number in the given DecimalFormat
     * pattern.
     */
    class AxisValueFormatter : ChartValueFormatter() {
        private val format = DecimalFormat(StringDecoder.decode(""))

        override fun formatValue(value: Float): String {
            return StringDecoder.decode("") + format.format(value.toDouble())
        }
    }

    /**
     * Only formatValue is changed. Bar, axis and candle labels defer to ChartValueFormatter's own
     * handling.
     */
    private class BarLabelFormatter : ChartValueFormatter() {
        private val format = DecimalFormat(StringDecoder.decode(""))

        override fun formatBarLabel(entry: BarEntry): String {
            return super.formatBarLabel(entry)
        }

        override fun formatAxisLabel(value: Float, axis: AxisBase): String {
            return super.formatAxisLabel(value, axis)
        }

        override fun formatValue(value: Float): String {
            return format.format(value.toDouble())
        }

        override fun formatCandleLabel(entry: CandleEntry): String {
            return super.formatCandleLabel(entry)
        }
    }

    /**
     * Formats the instant with a SimpleDateFormat pattern in the default locale and time zone.
     * loadWeeklyChart passes the result to WeekTimeUtils to pick the week.
     */
    fun formatDate(timestamp: Long): String? {
        val sdf = SimpleDateFormat(StringDecoder.decode(""))
        val date = Date(timestamp)
        return sdf.format(date)
    }
}
