/*
 * Loads the module configuration for a fake client id and publishes it through the modules holder.
 * loadFakeTabModules fetches the endpoint through CacheHelper, decodes the reply in two JSON
 * passes, and passes the list to onModulesLoaded before setting modules. A failure publishes an
 * empty list instead.
 */
package com.obraren.toolmodularui

import android.os.Build
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.obraren.tool.base.live.Live
import com.obraren.tool.network.CacheHelper
import com.obraren.tool.network.NetworkUtils2
import com.obraren.tool.network.response.IResponse
import com.obraren.toolmodularui.bean.Modular
import com.obraren.toolmodularui.bean.ModularBean

open class ModularViewModel {
    val modules: Live<List<ModularBean>?> = Live()
        get() {
            for (i in 0..9) {
            }
            return field
        }

    val tabModules: Live<List<ModularBean>?>
        get() {
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return field
        }

    init {
        tabModules = Live()
    }

    fun loadFakeTabModules(clientFakeId: Int) {
        // The URL is the base-prefixed path plus the id as a query parameter; for example,
        // clientFakeId 7 gives a URL ending in "getClientFakeTabModuleConfig?clientFakeId=7".
        val string = CacheHelper.getValue(
            NetworkUtils2.prependBaseUrl(
                "tool-appbase-service/api/fakeTabModule/getClientFakeTabModuleConfig"
            ) + "?clientFakeId=" + clientFakeId
        )
        string.execute(object : IResponse<Any> {
            override fun onFailure(code: String?, msg: String?) {
                modules.setValue(ArrayList())
                if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
            }

            override fun onSuccess(t: Any?) {
                // The untyped reply is serialized back to JSON and parsed as Modular. This step
                // sits outside the try, so its exceptions are not turned into an empty list.
                val modular = GsonUtils.fromJson<Modular>(GsonUtils.toJson(t), Modular::class.java)
                try {
                    val moduleInfoList: List<ModularBean>? =
                        GsonUtils.fromJson(modular.moduleInfo, ModularListType().type)
                    onModulesLoaded(moduleInfoList!!)
                    modules.setValue(moduleInfoList)
                } catch (e: Exception) {
                    modules.setValue(ArrayList())
                }
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }

        })
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    open fun onModulesLoaded(list: List<ModularBean>) {
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * A TypeToken subclass that captures the generic list type Gson needs.
     */
    internal class ModularListType : TypeToken<MutableList<ModularBean?>?>()
}
