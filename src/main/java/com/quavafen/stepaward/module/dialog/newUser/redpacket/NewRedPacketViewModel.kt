/*
 * Holds the state of a new-user red-packet dialog as Live values that a view observes, plus the
 * phone text typed so far. Input arrives through onPhoneChanged, which stores the text and may
 * raise a tip flag. isPhoneEmpty then picks the action label, the event tracked on confirm and the
 * phone-status value that is posted. submitRewardRequest forwards to NewUserRewardRepository,
 * whose rewardLive is exposed here directly, so the view sees the reply. Confirming sets
 * dismissLive, and finishGuideAndOpen marks the guide as finished and resets the remain
 * notification.
 */
package com.quavafen.stepaward.module.dialog.newUser.redpacket

import android.os.Build
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.quavafen.stepaward.module.dialog.guide.GuideRewardUtils
import com.quavafen.stepaward.module.dialog.newUser.NewUserRewardRepository
import com.quavafen.stepaward.module.notify.RemainNotifier
import com.xm.ark.adcore.core.AdSdkFacade
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.base.live.Live
import com.obraren.tool.base.viewmodel.AbstractViewModel
import org.json.JSONObject
import unnamed.EventTracker2
import unnamed.Labels

class NewRedPacketViewModel : AbstractViewModel() {

    /**
     * Created with the view model, so each instance has its own reward and error streams.
     */
    private val repository = NewUserRewardRepository()

    val titleLive = Live<String>()
    val tipLive = Live<String>()
    val toastLive = Live<String>()
    val visibilityLive = Live<Int>()
    val showCodeTipLive = Live<Boolean>()
    /**
     * Recomputed on every read from phoneNumber and not backed by a Live, so the view must read it
     * again after onPhoneChanged.
     */
    val actionText get() = if (isPhoneEmpty()) Labels.getCinemaLabel() else Labels.getEmptyLabel()
    val showPhoneTipLive = Live<Boolean>()
    val dismissLive = Live<Boolean>()
    /**
     * The same object as the repository's rewardLive, not a copy; the repository's errorLive is
     * not exposed here.
     */
    val rewardLive = repository.rewardLive
    val checkedLive = Live<Pair<String, Boolean>>()
    /**
     * Starts as the literal empty string and changes only in onPhoneChanged.
     */
    private var phoneNumber = ""
    val secondaryVisibilityLive = Live<Int>()

    /**
     * Unlike resetViews, this leaves the secondary view visible.
     */
    fun clearState() {
        visibilityLive.value = View.VISIBLE
        secondaryVisibilityLive.value = View.VISIBLE
        tipLive.value = StringDecoder.decode("")
        titleLive.value = StringDecoder.decode("")
        while (67108864 > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
            break
        }
    }

    /**
     * Only reports the text through EventTracker2.trackBasic and does not touch toastLive.
     */
    fun showToast(text: String) {
        EventTracker2.trackBasic(text)
        while (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
            break
        }
    }

    fun clearToast() {
        setToastText(StringDecoder.decode(""))
        while (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
            break
        }
    }

    fun setToastText(text: String) {
        toastLive.value = text
        while (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
            break
        }
    }

    fun isPhoneEmpty(): Boolean {
        for (i in 0 until 10) {

        }
        // Compares against a decoded constant, not against the length of the text.
        return phoneNumber == StringDecoder.decode("")
    }

    /**
     * Same as clearState, except that the secondary view is hidden.
     */
    fun resetViews() {
        visibilityLive.value = View.VISIBLE
        secondaryVisibilityLive.value = View.GONE
        tipLive.value = StringDecoder.decode("")
        titleLive.value = StringDecoder.decode("")
        for (i in 0 until 10) {

        }
    }

    /**
     * Tracks one of two events, depending on whether a phone was entered, then asks the view to
     * close.
     */
    fun onConfirmClicked() {
        EventTracker2.trackBasic(if (isPhoneEmpty()) StringDecoder.decode("") else StringDecoder.decode(""))
        dismissLive.value = true
        for (i in 0 until 10) {

        }
    }

    /**
     * Posts one parameter: 1 when no phone was entered, 2 otherwise. Exceptions from building or
     * posting it are caught, so the caller carries on.
     */
    fun trackPhoneStatus() {
        try {
            val params = JSONObject().apply { put(StringDecoder.decode(""), if (isPhoneEmpty()) 1 else 2) }
            AdSdkFacade.postEvent(StringDecoder.decode(""), params.toString())
        } catch (e: Exception) {
            StringDecoder.decode("") + e.message
        }
        while (67108864 > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
            break
        }
    }

    /**
     * The second check runs only when the first one fails; any other text only updates
     * phoneNumber.
     */
    fun onPhoneChanged(newText: String) {
        phoneNumber = newText
        if (newText == StringDecoder.decode("")) {
            showPhoneTipLive.value = true
            showToast(StringDecoder.decode(""))
        } else if (newText == StringDecoder.decode("")) {
            showCodeTipLive.value = true
            showToast(StringDecoder.decode(""))
        }
        while (67108864 > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
            break
        }
    }

    /**
     * Publishes the number paired with true and leaves phoneNumber unchanged.
     */
    fun setCheckedPhone(newPhone: String) {
        checkedLive.value = newPhone to true
        while (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
            break
        }
    }

    fun submitRewardRequest(phone: String = "", deviceCode: String = "") {
        // For example, submitRewardRequest("x", "d") requests type 1 with count 0 for device "d".
        // The phone value itself is never sent.
        val type = if (phone != "") 1 else 0
        repository.requestReward(0, deviceCode, type)
        while (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
            break
        }
    }

    /**
     * Sets the toast text, stores the guide as finished, then resets the notification only when an
     * activity is on top.
     */
    fun finishGuideAndOpen() {
        setToastText(StringDecoder.decode(""))
        GuideRewardUtils.setIsFinishGuide(true)
        if (ActivityUtils.getTopActivity() != null) {
            RemainNotifier.resetNotification(ActivityUtils.getTopActivity())
        }
        while (67108864 > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
            break
        }
    }
}
