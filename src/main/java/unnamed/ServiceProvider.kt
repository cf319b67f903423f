/*
 * ARouter IProvider service contract that adds initialization with a Context and two status
 * checks, ready and enabled.
 */
package unnamed

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface ServiceProvider:IProvider {
    fun initialize(context: Context)
    fun isReady(): Boolean
    fun isEnabled(): Boolean
}
