/*
 * Shows the daily-reward panel for a reward that is not yet complete: a play and award summary,
 * the remaining usable count, the user's coin total, a progress bar and a title. bindData fills
 * these views from the bean. The continue-play button closes the dialog and reports a stats event,
 * and the close button only closes it. Unlike the completed panels, this panel never opens a
 * protocol or signals reward completion.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.base.views.DayRewardProgressBar;
import com.xm.ark.adcore.utils.common.RewardUnitUtils;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.statistics.StatsReporter;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class NoCompleteRewardContainer extends RewardContainer implements View.OnClickListener {

    private TextView playTimeTv;
    private DayRewardProgressBar progressBar;
    private final TextView remainingTimeTv;
    private final TextView totalCoinTv;
    private final TextView titleTv;

    /**
     * Assigned before the null check in bindData, so binding null clears it and suppresses the
     * continue-play report.
     */
    private AdModuleExcitationBean excitationBean;

    public NoCompleteRewardContainer(Context context, ViewGroup root, RewardDialogListener listener) {
        super(context, root, listener);
        playTimeTv = findView(R.id.play_time_tv);
        progressBar = findView(R.id.reward_progress);
        remainingTimeTv = findView(R.id.remaing_time_tv);
        totalCoinTv = findView(R.id.total_coin_tv);
        findView(R.id.continue_play_btn).setOnClickListener(this);
        findView(R.id.close_btn).setOnClickListener(this);
        titleTv = findView(R.id.title);
    }

    @Override
    int getLayoutId() {
        int layoutId = R.layout.scenesdk_day_reward_no_complete_layout;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
        return layoutId;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        // A report is sent whenever a bean is bound, even with a null listener. In the completed
        // panels, reporting sits inside the listener check.
        if (id == R.id.continue_play_btn) {
            if (listener != null) {
                listener.onClose();
            }

            if (excitationBean != null) {
                Map<String, String> map = new HashMap<>();
                map.put(StringDecoder.decode(""), excitationBean.getModuleName());
                map.put(StringDecoder.decode(""), StringDecoder.decode(""));
                map.put(StringDecoder.decode(""), StringDecoder.decode(""));
                map.put(StringDecoder.decode(""), StringDecoder.decode(""));
                StatsReporter.getInstance(view.getContext()).reportMap(StringDecoder.decode(""), map);
            }
        } else if (id == R.id.close_btn) {
            if (listener != null) {
                listener.onClose();
            }
        }
        // Runs for every click, whatever the id.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
    }

    @Override
    public void bindData(AdModuleExcitationBean bean) {
        this.excitationBean = bean;
        if (bean == null) {
            for (int i = 0; i < 10; i++) {}
            return;
        }

        if (playTimeTv != null) {
            // The decoded format passes through Html.fromHtml, so it can carry markup.
            // Locale.CHINESE fixes number formatting regardless of the device locale. The four
            // arguments go in order: module action, total award count, total award, unit.
            playTimeTv.setText(Html.fromHtml(String.format(Locale.CHINESE, StringDecoder.decode(""),
                    bean.getModuleAction(), bean.getTotalAwardCount(), bean.getTotalAward(), RewardUnitUtils.getRewardUnit())));
        }

        if (remainingTimeTv != null) {
            // Only the usable award count fills this format.
            remainingTimeTv.setText(Html.fromHtml(String.format(Locale.CHINESE, StringDecoder.decode(""), bean.getUsableAwardCount())));
        }

        if (totalCoinTv != null) {
            totalCoinTv.setText(String.format(StringDecoder.decode(""), RewardUnitUtils.getRewardUnit(), bean.getUserCoin()));
        }

        if (progressBar != null) {
            // Total award goes first and today's award second, and this order must match
            // DayRewardProgressBar.updateProgress.
            progressBar.updateProgress(bean.getTotalAward(), bean.getTodayAward());
        }

        // titleTv is not null-checked, so the layout must define R.id.title.
        titleTv.setText(String.format(StringDecoder.decode(""), bean.getModuleName()));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
    }
}
