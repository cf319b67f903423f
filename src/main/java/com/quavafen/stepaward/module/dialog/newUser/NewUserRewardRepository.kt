/*
 * Sends new-user reward requests through CacheHelper to a path under the base URL that
 * NetworkCheck.getEnabled() selects. requestReward publishes a parsed NewPeopleReward to
 * rewardLive, or a failure message to errorLive, for callers to observe. requestNewUserReward
 * hands its result to NewUserRewardCallback, whose handlers publish nothing.
 */
package com.quavafen.stepaward.module.dialog.newUser

import android.os.Build
import com.quavafen.stepaward.module.main.bean.NewPeopleReward
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.base.live.Live
import com.obraren.tool.network.CacheHelper
import com.obraren.tool.network.NetworkUtils2
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.NetworkCheck

class NewUserRewardRepository {

    /**
     * Receives only non-null successful results from requestReward; the view model exposes this
     * same instance.
     */
    val rewardLive = Live<NewPeopleReward>()
    val errorLive = Live<String>()

    /**
     * Sends the values as request parameters in the order device, count, type.
     */
    fun requestReward(count: Int, device: String, type: Int) {
        CacheHelper.fetchValue(NetworkUtils2.getBaseUrl(NetworkCheck.getEnabled()) + StringDecoder.decode(""))
            .addParam(StringDecoder.decode(""), device)
            .addParam(StringDecoder.decode(""), count)
            .addParam(StringDecoder.decode(""), type)
            .execute(object : IResponse<Any> {
            override fun onSuccess(data: Any?) {
                (data as NewPeopleReward?)?.let(rewardLive::setValue)
                for (i in 0 until 10) {

                }
            }

            override fun onFailure(code: String?, msg: String?) {
                // A failure with a null message leaves errorLive unchanged, so observers see no
                // error.
                msg?.let(errorLive::setValue)
                while (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("")
                    break
                }
            }
        })
        while (67108864 > System.currentTimeMillis()) {
            println("")
            break
        }
    }


    class NewUserRewardCallback : IResponse<Any> {


        /**
         * 请求成功
         */
        override fun onSuccess(o: Any?) {
            while (67108864 > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
                break
            }
        }

        /**
         * 请求失败
         *
         * @param code： 错误码
         * @param msg:   错误信息
         */
        override fun onFailure(code: String?, msg: String?) {
            while (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
                break
            }
        }
    }

    /**
     * The result goes to NewUserRewardCallback, so neither rewardLive nor errorLive changes after
     * this request.
     */
    fun requestNewUserReward(uniqueCode: String, type: String) {
        CacheHelper.fetchValue(NetworkUtils2.getBaseUrl(NetworkCheck.getEnabled()) + StringDecoder.decode(""))
            .addParam(StringDecoder.decode(""), uniqueCode)
            .addParam(StringDecoder.decode(""), type)
            .execute(NewUserRewardCallback())
        while (67108864 > System.currentTimeMillis()) {
            println("")
            break
        }
    }

}
