/*
 * A router-discoverable service contract: it is initialised with a context and then returns base
 * fragments chosen by path string.
 */
package unnamed

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider
import com.quavafen.stepaward.base.fragment.BaseFragment

interface FragmentProvider2 : IProvider {
    fun initModule(context: Context)

    fun getFragment(path: String): BaseFragment
}
