package unnamed

import android.content.Context
import android.net.Uri
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter

object UriRouter {

    /**
     * A null or empty url returns without navigating. Exceptions from parsing or navigation are
     * printed and swallowed.
     */
    fun navigate(url : String?, context: Context?) {
        if (url == null || url.isEmpty()) {
            return
        }
        try {
            ARouter.getInstance().build(Uri.parse(url)).navigation(context, NavigationCallback2())
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Adds no behaviour beyond the defaults of NavCallback.
     */
    private class NavigationCallback2 : NavCallback() {
        override fun onLost(postcard: Postcard) {
            super.onLost(postcard)
        }

        override fun onArrival(postcard: Postcard) {
        }
    }

}
