/*
 * Routed service that either fetches a fresh flag from the API client or reuses the flag
 * DeviceIdProvider stored, depending on whether more than 15 seconds have passed since
 * lastLaunchMillis. A successful fetch records that time, stores the flag and passes it to the
 * callback. A failure passes true and stores true but leaves the time unchanged, so the next call
 * fetches again.
 */
package unnamed

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.TimeUtils
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.network.response.IResponse

/**
 * ARouter registers this class under this path, so callers can obtain the service by path.
 */
@Route(path = "/toollaunch/provider/ToolLaunchService")
class ToolLaunchService : ToolService {

    companion object {
        /**
         * Shared by all instances. Because it starts at 0, the first check always fetches.
         */
        var lastLaunchMillis: Long = 0
    }

    override fun init(context: Context?) {}

    override fun launchWithCallback(context: Context, callback: Action<Unit>) {
        ApiClient.getInstance().collectDeviceInfo(context, callback)
    }

    override fun checkInterval(callback: Callback3<in Boolean, Unit>) {
        val nowMills = TimeUtils.getNowMills()
        // Example: last 100000 and now 110000 give 10000, which is not above 15000, so the stored
        // flag is reused.
        val l = nowMills - lastLaunchMillis
        // Fetch the flag again only when more than 15 seconds have passed since the last fetch
        if (l > 15000) {
            val message = StringDecoder.decode("") + lastLaunchMillis + StringDecoder.decode("") + l
            ApiClient.getInstance().fetchFlag(LaunchCallback(nowMills, callback))
        } else {
            val message = StringDecoder.decode("") + lastLaunchMillis + StringDecoder.decode("") + l
            callback.invoke(DeviceIdProvider.isReported())
        }
    }

    private class LaunchCallback(private val nowMills : Long, private val callback: Callback3<in Boolean, Unit>) : IResponse<Boolean> {
        override fun onSuccess(result: Boolean?) {
            // A null result counts as false.
            handleResult(result == true)
        }

        override fun onFailure(code: String, msg: String) {
            callback.invoke(true)
            DeviceIdProvider.setReported(true)
        }

        private fun handleResult(res : Boolean) {
            lastLaunchMillis = nowMills
            DeviceIdProvider.setReported(res)
            callback.invoke(res)
        }
    }

}
