/*
 * Shows the completed-daily-reward panel. bindData fills the award total, the user coin total, the
 * title and the recommend banner from an AdModuleExcitationBean, and onClick routes the four
 * clickable views. The continue and close buttons dismiss through the listener. The earn-more
 * button and the banner share handleRecommendClick, which may open the recommend protocol, then
 * closes, signals reward completion and reports a stats event. Stats are sent only after bindData
 * has stored a bean, because each report is guarded by excitationBean being non-null.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.utils.common.RewardUnitUtils;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;
import com.xm.ark.statistics.StatsReporter;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class CompleteRewardContainer extends RewardContainer implements View.OnClickListener {

    private final TextView totalAwardCoinTv;
    private final ImageView banner;
    private final TextView totalCoinTv;
    private final TextView titleTv;

    /**
     * Set only by a non-null bindData call. A null bind leaves the previously bound bean in place,
     * and while this is null the click handlers skip their stats reports.
     */
    private AdModuleExcitationBean excitationBean;

    public CompleteRewardContainer(Context context, ViewGroup root, RewardDialogListener listener) {
        super(context, root, listener);

        // These fields are assigned after super() has inflated the layout, so findView already has
        // a root view to search here.
        totalAwardCoinTv = findView(R.id.total_award_coin_tv);
        totalCoinTv = findView(R.id.total_coin_tv);
        banner = findView(R.id.banner);
        banner.setOnClickListener(this);
        findView(R.id.continue_btn).setOnClickListener(this);
        findView(R.id.earn_more_btn).setOnClickListener(this);
        findView(R.id.close_btn).setOnClickListener(this);
        titleTv = findView(R.id.title);
    }

    /**
     * Order matters here: the protocol opens before onClose, and onRewardCompleted follows even
     * when no protocol was opened. isRecommendShown is read after onClose has run, so the report
     * reflects the listener's state at that point. With a null listener nothing happens, not even
     * stats.
     */
    private void handleRecommendClick(Context context, String eventType) {
        if (listener != null) {
            if (excitationBean != null && !TextUtils.isEmpty(excitationBean.getRecommendProtocol())) {
                listener.openProtocol(excitationBean.getRecommendProtocol());
            }
            listener.onClose();
            listener.onRewardCompleted();

            if (excitationBean != null) {
                // The event carries the module name, a fixed value, the recommend-shown flag, the
                // caller's event type and the recommend module name.
                Map<String, String> map = new HashMap<>();
                map.put(StringDecoder.decode(""), excitationBean.getModuleName());
                map.put(StringDecoder.decode(""), StringDecoder.decode(""));
                map.put(StringDecoder.decode(""), StringDecoder.decode(listener.isRecommendShown() ? "" : ""));
                map.put(StringDecoder.decode(""), eventType);
                map.put(StringDecoder.decode(""), excitationBean.getRecommendModuleName());
                StatsReporter.getInstance(context).reportMap(StringDecoder.decode(""), map);
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("");
        }
    }

    @Override
    int getLayoutId() {
        int layoutId = R.layout.scenesdk_day_reward_complete_layout;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("");
        }
        return layoutId;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        // Continue only dismisses and reports. It neither opens the protocol nor calls
        // onRewardCompleted.
        if (id == R.id.continue_btn) {
            if (listener != null) {
                listener.onClose();

                if (excitationBean != null) {
                    Map<String, String> map = new HashMap<>();
                    map.put(StringDecoder.decode(""), excitationBean.getModuleName());
                    map.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    map.put(StringDecoder.decode(""), StringDecoder.decode(listener.isRecommendShown() ? "" : ""));
                    map.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    StatsReporter.getInstance(v.getContext()).reportMap(StringDecoder.decode(""), map);
                }
            }
        } else if (id == R.id.earn_more_btn) {
            //赚更多 点击事件
            handleRecommendClick(v.getContext(), StringDecoder.decode(""));
        } else if (id == R.id.banner) {
            // The banner takes the same path as the earn-more button and differs only in the event
            // type it passes.
            handleRecommendClick(v.getContext(), StringDecoder.decode(""));
        } else if (id == R.id.close_btn) {
            if (listener != null) {
                listener.onClose();
            }
        }
        // Every click is passed to the Sensors Analytics auto-tracker after handling, whatever the
        // view id.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void bindData(AdModuleExcitationBean bean) {
        // A null bean returns early, without clearing excitationBean or changing any view.
        if (bean == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("");
            }
            return;
        }

        this.excitationBean = bean;

        if (totalAwardCoinTv != null) {
            // The argument order (award, then unit) must match the placeholders of the decoded
            // format. The coin line below passes the unit first.
            totalAwardCoinTv.setText(String.format(StringDecoder.decode(""), bean.getTotalAward(), RewardUnitUtils.getRewardUnit()));
        }

        if (banner != null) {
            // Universal Image Loader loads the banner asynchronously. The URL is handed over
            // without an emptiness check.
            ImageLoader.getInstance().displayImage(bean.getRecommendModuleBanner(), banner, ImageOptionUtils.getDefaultOption());
        }
        if (totalCoinTv != null) {
            totalCoinTv.setText(String.format(StringDecoder.decode(""), RewardUnitUtils.getRewardUnit(), bean.getUserCoin()));
        }

        // Unlike the other views, titleTv has no null check, so the layout must contain
        // R.id.title. The ternary cannot take its fallback, because the bean was stored above.
        titleTv.setText(String.format(StringDecoder.decode(""), excitationBean != null ? excitationBean.getModuleName() : ""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
    }
}
