/*
 * Sets up the mine page by inflating its binding and wiring four entry rows: feedback, agreement,
 * settings and a route entry that navigates to a decoded ARouter path. Feedback opens directly
 * once a stored flag is true. Otherwise the tap first goes through a write-permission guide. Its
 * callback opens feedback, logs an event and sets that flag, so later taps skip the guide.
 */
package com.zensaza.traffic.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.stepaward.base.fragment.BaseFragment
import com.xm.ark.support.functions.FunctionEntrance
import com.zensaza.traffic.R
import com.zensaza.traffic.databinding.FragMineTrafficBinding
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.utils.MmkvStore
import com.obraren.tool.utils.permission.PermissionGuideActivity
import unnamed.EventTracker2
import unnamed.ClickHelper

/**
 * 我的页面
 */
@Route(path = "/traffic/TrafficMineFragment")
class TrafficMineFragment : BaseFragment() {

    /**
     * Set in onCreateView, and the click wiring reads it through safe calls.
     */
    private var binding: FragMineTrafficBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragMineTrafficBinding.inflate(inflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ClickHelper.setOnClick(binding?.feedbackEntry) {
            showFeedbackOrRequestPermission()
        }

        ClickHelper.setOnClick(binding?.agreementEntry) {
            FunctionEntrance.launchAgreementPage(requireContext())
        }

        ClickHelper.setOnClick(binding?.settingEntry) {
            FunctionEntrance.launchSettingActivity(requireContext(), null)
        }

        ClickHelper.setOnClick(binding?.routeEntry) {
            // Builds a postcard from the decoded path on each tap and navigates without passing a
            // context or callback.
            val arouter = ARouter.getInstance().build(StringDecoder.decode(""))
            arouter.navigation()
        }
    }

    override fun lazyLoad() {
    }

    private fun showFeedbackOrRequestPermission() {
        // In this file only onWritePermissionResult sets this flag, so the first tap shows the
        // permission guide and later taps open feedback directly.
        if (MmkvStore.getBoolean(StringDecoder.decode(""))) {
            FunctionEntrance.launchUserFeedBackActivity(requireActivity())
            EventTracker2.trackSimple(StringDecoder.decode(""))
            return
        }

        // Shows the guide with the write-permission tip text, and the outcome is delivered to
        // onWritePermissionResult through a method reference.
        PermissionGuideActivity.requestWithGuide(
            requireActivity(),
            resources.getString(R.string.write_permission_tips),
            this::onWritePermissionResult,
            StringDecoder.decode("")
        )
    }

    //权限结果回调
    private fun onWritePermissionResult(
        isOpenExternalStorage: Boolean,
        permissions: List<String>?,
        grantResults: List<String>?
    ) {
        // Repeats the direct branch of showFeedbackOrRequestPermission, then stores the flag so
        // that the next tap takes that branch.
        FunctionEntrance.launchUserFeedBackActivity(requireActivity())
        EventTracker2.trackSimple(StringDecoder.decode(""))
        MmkvStore.putBoolean(StringDecoder.decode(""), true)
    }


}
