package com.xm.ark.ext

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.accessibility.AccessibilityManager

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.PhoneUtils
import com.xm.ark.base.utils.sp.SharePrefenceUtils
import com.obraren.step_obraren.StringDecoder

import device.env.security.check.AccessibilityChecker
import device.env.security.check.EmulatorDetector
import device.env.security.check.RootChecker

import java.io.File
import java.io.FileInputStream
import java.util.Locale

object WCUtils {

    /**
     * 是否开启辅助
     */
    fun isAccessibilityEnabled(context: Context): Boolean {
        val enabled = (context.getSystemService(StringDecoder.decode("")) as AccessibilityManager).isEnabled
        val serviceEnabled = AccessibilityChecker.isServiceEnabled(context)
        if (enabled && serviceEnabled) return true
        val serviceList = (context.getSystemService(StringDecoder.decode("")) as AccessibilityManager)
            .getEnabledAccessibilityServiceList(16)
        if (serviceList.size > 0) {
            try {
                for (service in serviceList) {
                    val id = service.id
                    if (TextUtils.isEmpty(id)) continue
                    if (!id.contains(StringDecoder.decode(""))) continue
                    val index = id.indexOf(StringDecoder.decode(""))
                    if (index <= 0 || index >= id.length) continue
                    val pkgName = id.substring(0, index)
                    // 由非系统应用开启的辅助服务
                    if (!AppUtils.isAppSystem(pkgName)) return true
                }
            } catch (e: Exception) {
            }
        }
        return false
    }

    /**
     * 是否是模拟器
     */
    fun isPhoneEmulator(context: Context, isInitSdk: Boolean): Boolean {
        val utils = SharePrefenceUtils(context, StringDecoder.decode(""))
        if (isInitSdk) {
            val is_emulator1 = DeviceUtils.isEmulator()
            val detector = EmulatorDetector.instance
            val is_emulator2 = when {
                detector.knownFiles.any { File(it).exists() } -> true
                run {
                    val file = File(StringDecoder.decode(""))
                    if (file.exists() && file.canRead()) {
                        val bytes = ByteArray(1024)
                        try {
                            val stream = FileInputStream(file)
                            stream.read(bytes)
                            stream.close()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        val content = String(bytes, Charsets.UTF_8)
                        detector.knownFileKeywords.any { content.indexOf(it) != -1 }
                    } else {
                        false
                    }
                } -> true
                detector.knownExtraFiles.any { File(it).exists() } -> true
                try {
                    val number = (context.getSystemService(StringDecoder.decode("")) as TelephonyManager).line1Number
                    detector.knownNumbers.any { it.equals(number, true) }
                } catch (e: Exception) {
                    false
                } -> true
                try {
                    val deviceId = (context.getSystemService(StringDecoder.decode("")) as TelephonyManager).deviceId
                    detector.knownDeviceIds.any { it.equals(deviceId, true) }
                } catch (e: Exception) {
                    false
                } -> true
                try {
                    val subscriberId = (context.getSystemService(StringDecoder.decode("")) as TelephonyManager).subscriberId
                    detector.knownSubscriberIds.any { it.equals(subscriberId, true) }
                } catch (e: Exception) {
                    false
                } -> true
                run {
                    val board = Build.BOARD
                    val brand = Build.BRAND
                    val device = Build.DEVICE
                    val hardware = Build.HARDWARE
                    val model = Build.MODEL
                    val product = Build.PRODUCT
                    val propertyKey = StringDecoder.decode("")
                    val property = try {
                        Class.forName(StringDecoder.decode(""))
                    } catch (e: Throwable) {
                        null
                    }?.let { clazz ->
                        val methodName = StringDecoder.decode("")
                        try {
                            clazz.getMethod(methodName, String::class.java).invoke(null, propertyKey) as String?
                        } catch (e: Throwable) {
                            null
                        }
                    }
                    board == StringDecoder.decode("")
                            || brand == StringDecoder.decode("")
                            || device == StringDecoder.decode("")
                            || model == StringDecoder.decode("")
                            || product == StringDecoder.decode("")
                            || hardware == StringDecoder.decode("")
                            || TextUtils.isEmpty(property)
                } -> true
                run {
                    val operatorName = (context.getSystemService(StringDecoder.decode("")) as TelephonyManager)
                        .networkOperatorName
                    operatorName != null && operatorName.lowercase(Locale.ROOT) == StringDecoder.decode("")
                } -> true
                run {
                    val propertyKey = StringDecoder.decode("")
                    val property = try {
                        Class.forName(StringDecoder.decode(""))
                    } catch (e: Exception) {
                        null
                    }?.let { clazz ->
                        val methodName = StringDecoder.decode("")
                        try {
                            clazz.getMethod(methodName, String::class.java).invoke(null, propertyKey) as String?
                        } catch (e: Exception) {
                            null
                        }
                    }
                    !TextUtils.isEmpty(property) && when (property!!.lowercase(Locale.ROOT)) {
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode("") -> true
                        else -> false
                    }
                } -> true
                else -> false
            }
            utils.putBoolean(StringDecoder.decode(""), is_emulator1)
            utils.putBoolean(StringDecoder.decode(""), is_emulator2)
            return is_emulator1 || is_emulator2
        }
        val is_emulator1 = utils.getBoolean(StringDecoder.decode(""))
        val is_emulator2 = utils.getBoolean(StringDecoder.decode(""))
        return is_emulator1 || is_emulator2
    }

    /**
     * 是否Xposed
     */
    fun isXposedExist() = try {
        ClassLoader.getSystemClassLoader().loadClass(StringDecoder.decode(""))
            .getDeclaredField(StringDecoder.decode("")).apply {
                isAccessible = true
                set(null, true)
            }; true
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }

    /**
     * 是否root
     */
    fun isRoot() = RootChecker.Holder.instance.isRooted()

    /**
     * sim卡是否存在
     */
    fun isSimCardReady() = PhoneUtils.isSimCardReady()

    /**
     * 是否USB连接
     */
    fun isUSBCharged(context: Context): Boolean {
        val usbCharge: Int = context.registerReceiver(
            null,
            IntentFilter(StringDecoder.decode(""))
        )?.run {
            getIntExtra(StringDecoder.decode(""), -1)
        } ?: -1
        return 2 == usbCharge || 1 == usbCharge
    }

    /**
     * 是否usb设置
     */
    fun isUSBDebugSetting(context: Context) = Settings.Secure.getInt(
        context.contentResolver,
        StringDecoder.decode(""), 0
    ) != 0

    /**
     * 是否Vpn连接
     */
    fun isVpnConnected(context: Context): Boolean {
        val connectivityManager = context.getSystemService(StringDecoder.decode("")) as ConnectivityManager
        connectivityManager.allNetworks.forEach { network ->
            when {
                connectivityManager.getNetworkCapabilities(network)
                    ?.run { hasTransport(4) && !hasCapability(15) } == true -> return true
            }
        }
        return false
    }
}
