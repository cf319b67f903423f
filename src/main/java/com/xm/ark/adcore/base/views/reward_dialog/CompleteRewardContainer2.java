/*
 * Shows an alternative completed-reward panel with a title, two text lines and a recommend image;
 * only the close button and the image respond to clicks. bindData stores the bean and either
 * formats coin and award text or shows custom lines supplied by the bean, which it then consumes.
 * Tapping the image goes through handleRecommendClick, which opens the recommend protocol when one
 * is set, closes the dialog and reports a stats event. Unlike CompleteRewardContainer, this panel
 * never calls onRewardCompleted.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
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

public class CompleteRewardContainer2 extends RewardContainer implements View.OnClickListener {

    private final TextView titleTv;
    private final TextView myCoinTv;
    private final TextView todayRewardTv;
    private final ImageView recImage;

    /**
     * Stays null until a non-null bean is bound. Until then a recommend click still closes the
     * dialog but reports nothing.
     */
    private AdModuleExcitationBean excitationBean;

    public CompleteRewardContainer2(Context context, ViewGroup root, RewardDialogListener listener) {
        super(context, root, listener);

        titleTv = findView(R.id.title);
        myCoinTv = findView(R.id.my_coin);
        todayRewardTv = findView(R.id.today_reward);

        findView(R.id.close_btn).setOnClickListener(this);
        recImage = findView(R.id.rec_img);
        recImage.setOnClickListener(this);
    }

    @Override
    int getLayoutId() {
        int layoutId = R.layout.scenesdk_day_reward_complete_layout_2;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
        return layoutId;
    }

    /**
     * The protocol opens before onClose. Stats need both a listener and a bound bean, and they add
     * the quit banner image name to the fields CompleteRewardContainer sends.
     */
    private void handleRecommendClick(Context context, String eventType) {
        if (listener != null) {
            if (excitationBean != null && !TextUtils.isEmpty(excitationBean.getRecommendProtocol())) {
                listener.openProtocol(excitationBean.getRecommendProtocol());
            }
            listener.onClose();

            if (excitationBean != null) {
                Map<String, String> map = new HashMap<>();
                map.put(StringDecoder.decode(""), excitationBean.getModuleName());
                map.put(StringDecoder.decode(""), StringDecoder.decode(""));
                map.put(StringDecoder.decode(""), StringDecoder.decode(listener.isRecommendShown() ? "" : ""));
                map.put(StringDecoder.decode(""), eventType);
                map.put(StringDecoder.decode(""), excitationBean.getRecommendModuleName());
                map.put(StringDecoder.decode(""), excitationBean.getQuitBannerImgName());
                StatsReporter.getInstance(context).reportMap(StringDecoder.decode(""), map);
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        // Close only dismisses the dialog; it reports no stats.
        if (id == R.id.close_btn) {
            if (listener != null) {
                listener.onClose();
            }
        } else if (id == R.id.rec_img) {
            handleRecommendClick(v.getContext(), StringDecoder.decode(""));
        }
        // Runs after every click so the analytics auto-tracker records it.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
    }

    @Override
    public void bindData(AdModuleExcitationBean bean) {
        if (bean == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("");
            }
            return;
        }

        this.excitationBean = bean;
        titleTv.setText(String.format(StringDecoder.decode(""), bean.getModuleName()));
        // Custom lines take precedence. When textLine1 is set, the views show the bean's own text,
        // and the formatted coin and award values are skipped.
        if (TextUtils.isEmpty(this.excitationBean.getTextLine1())) {
            myCoinTv.setText(String.format(StringDecoder.decode(""), RewardUnitUtils.getRewardUnit(), bean.getUserCoin()));
            todayRewardTv.setText(String.format(StringDecoder.decode(""), bean.getTotalAward(), RewardUnitUtils.getRewardUnit()));
        } else {
            myCoinTv.setText(excitationBean.getTextLine1());
            // Only this branch sets a text color, so a later bind that takes the formatted path
            // leaves myCoinTv white.
            myCoinTv.setTextColor(Color.WHITE);
            // An empty textLine2 leaves todayRewardTv with whatever text it already had.
            if (!TextUtils.isEmpty(excitationBean.getTextLine2())) {
                todayRewardTv.setText(excitationBean.getTextLine2());
            }
            // Clearing both lines on the bean makes them one-shot: binding the same bean again
            // falls back to the formatted coin and award text.
            excitationBean.setTextLine1("");
            excitationBean.setTextLine2("");
        }
        // With no quit banner URL, the image view keeps its previous content or the content
        // defined in the layout.
        if (!TextUtils.isEmpty(bean.getQuitBannerImgUrl())) {
            ImageLoader.getInstance().displayImage(bean.getQuitBannerImgUrl(), recImage, ImageOptionUtils.getDefaultOption());
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
    }
}
