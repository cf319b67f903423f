/*
 * Runs the Alipay account authorisation flow and reports the outcome through the callback as an
 * AuthCode: -1 when Alipay is missing, -2 on any failure, and 0 only after the app's server
 * accepts the returned auth code. startAuth first checks whether Alipay resolves. If it does, it
 * starts an OpenAuthTask from the top activity, and that task hands its result to onAuthResult.
 * Each branch ends in exactly one callback call. For the OK case, that call arrives later from the
 * network response.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import com.alipay.sdk.app.OpenAuthTask
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.auth.AuthCode
import com.obraren.tool.network.CacheHelper
import com.obraren.tool.network.NetworkUtils2
import com.obraren.tool.network.response.IResponse

object AlipayAuthHelper {


    /**
     * 支付宝授权
     */
    fun startAuth(agreement: String, callback: Callback3<in AuthCode, Void>) {
        //判断是否安装
        val isAliPayInstalled = isAlipayInstalled(Utils.getApp())
        // The top activity is the context given to OpenAuthTask. It is fetched before the install
        // check but used only after it.
        var context = ActivityUtils.getTopActivity()
        if (!isAliPayInstalled) {
            ToastUtils.showShort(StringDecoder.decode(""))
            callback.invoke(AuthCode(-1))
            return
        }

        val task = OpenAuthTask(context)
        // The target id is the app's own package name plus a fixed suffix.
        val targetId = Utils.getApp().packageName + StringDecoder.decode("")

        var result = hashMapOf<String, String>()
        // The request map holds a single entry whose value wraps the agreement string between a
        // fixed prefix and suffix.
        result[StringDecoder.decode("")] = StringDecoder.decode("") + agreement + StringDecoder.decode("")

        task.execute(
            targetId,
            OpenAuthTask.BizType.AccountAuth,
            result,
            { resultCode, resultMsg, bundle ->
                onAuthResult(callback, resultCode, resultMsg, bundle)
            },
            true
        )

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) println("code to eat roast chicken")
    }
    /**
     * This key is compared with a value from the result bundle, and the outcome goes into
     * noKeyCheck.
     */
    private val authKey = StringDecoder.decode("")
    private fun onAuthResult(
        callback: Callback3<in AuthCode, Void>,
        resultCode: Int,
        resultMsg: String?,
        bundle: Bundle?
    ) {
        // With no bundle, only the result code is available. Code 4001 is treated as Alipay not
        // being installed (-1), and any other code becomes -2.
        if (bundle == null) {
            when (resultCode) {
                4001 -> {
                    // 手机没装支付宝app
                    ToastUtils.showShort(StringDecoder.decode(""))
                    callback.invoke(AuthCode(-1))
                }
                else -> callback.invoke(AuthCode(-2))
            }
            if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
            return
        }
        // A missing auth code becomes an empty string, so an OK result without a code falls to the
        // -2 branch.
        val authCode = bundle.getString(StringDecoder.decode("")) ?: ""
        val actualKey = bundle.getString(StringDecoder.decode(""))
        val noKeyCheck = actualKey == authKey

        DebugLog.prepare()
        // String concatenation turns a null resultMsg into the text "null" rather than failing.
        val logMessage = StringDecoder.decode("") + resultCode +
            StringDecoder.decode("") + resultMsg +
            StringDecoder.decode("") + authCode +
            StringDecoder.decode("") + noKeyCheck
        when (resultCode) {
            OpenAuthTask.OK -> {
                // code不为空
                if (authCode.isNotEmpty()) {
                    // The auth code is sent as one parameter to an endpoint on the base URL. An OK
                    // from Alipay alone is not reported as success; only the server's onSuccess
                    // yields AuthCode(0).
                    CacheHelper.fetchValue(NetworkUtils2.prependBaseUrl(StringDecoder.decode("")))
                        .addParam(StringDecoder.decode(""), authCode)
                        .execute(object : IResponse<Any?> {
                            override fun onFailure(code: String?, msg: String?) {
                                callback.invoke(AuthCode(-2))
                                if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
                            }

                            override fun onSuccess(data: Any?) {
                                callback.invoke(AuthCode(0))
                                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) println("code to eat roast chicken")
                            }
                        })

                } else {
                    // 未通过
                    callback.invoke(AuthCode(-2))

                }
            }
            else -> {
                // 授权失败
                callback.invoke(AuthCode(-2))
            }
        }
        if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
    }

    /**
     * 判断支付宝是否安装
     * @param context 上下文
     */
    fun isAlipayInstalled(context: Context): Boolean {
        // Alipay counts as installed when some activity resolves an intent built from a fixed
        // action and URI. resolveActivity returns null when none matches.
        val uri = Uri.parse(StringDecoder.decode(""))
        val intent = Intent(StringDecoder.decode(""), uri)
        var componentName = intent.resolveActivity(context.packageManager )
        val alipayInstalled = componentName != null

        if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
        return alipayInstalled
    }
}
