/*
 * Runs the safety-detection screen. initView creates the view model, fills the detection list,
 * starts loading ads and runs the halo rotation. startEntryAnimation slides the detection panel in
 * and then removes the main ad a short time later. When the view model's result LiveData emits
 * true, the waiting layout is replaced by the result layout. Adapter item clicks update the
 * current-item label and can scroll the list through ListScrollHelper.
 */
package com.xm.wifi.safedetect;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SizeUtils;
import com.quavafen.stepaward.base.utils.ext.NetworkUtils;
import com.xm.wifi.activity.ARouterShellActivity;
import com.xm.wifi.databinding.FragmentSafeDetectBinding;
import com.xm.wifi.fragment.BaseBindingFragment;
import com.xm.wifi.safedetect.data.DetectListAdapter;
import com.obraren.step_obraren.StringDecoder;

import unnamed.AnalyticsTrackerKtKt;
import unnamed.ThreadUtils2;

@Route(path = "/wifi/SafetyDetectFragment")
public class SafeDetectFragment extends BaseBindingFragment<FragmentSafeDetectBinding> implements DetectListAdapter.ItemClickListener {
    private SafeDetectViewModel viewModel;
    private DetectListAdapter detectAdapter;

    // 为 true 时跳过一次返回事件上报
    public static boolean skipBackAd = false;
    /**
     * 设置光环动画，两个光环分别顺时针和逆时针旋转，各转十圈，结束后隐藏动画区域
     */
    private void startRotateAnimations() {
        // 创建顺时针旋转动画
        final ObjectAnimator anticlockwise = ObjectAnimator.ofFloat(binding.ivHaloOuter, StringDecoder.decode(""), 0f,
                360f);
        // Each animator runs 1000 ms per turn with 9 repeats, so each makes 10 turns in about 10
        // seconds; because both start together with the same timing, the one listener on the outer
        // animator can clean up both.
        final ObjectAnimator clockwise = ObjectAnimator.ofFloat(binding.ivHaloInner, StringDecoder.decode(""), 0f, -360f);
        anticlockwise.setDuration(1000);
        clockwise.setDuration(1000);
        anticlockwise.setRepeatCount(9);
        clockwise.setRepeatCount(9);
        anticlockwise.setInterpolator(new LinearInterpolator());
        clockwise.setInterpolator(new LinearInterpolator());
        anticlockwise.setRepeatMode(ValueAnimator.RESTART);
        clockwise.setRepeatMode(ValueAnimator.RESTART);
        anticlockwise.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // When the run ends, both animators are cancelled and lose their listeners, and
                // the whole scan-animation area is hidden.
                binding.ivHaloOuter.clearAnimation();
                anticlockwise.cancel();
                anticlockwise.removeAllListeners();

                clockwise.cancel();
                clockwise.removeAllListeners();
                binding.ivHaloInner.clearAnimation();
                binding.layoutScanAnim.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        anticlockwise.start();
        clockwise.start();
    }

    private void dismissAdDelayed() {
        viewModel.dismissAd();
    }

    /**
     * Only true changes visibility; false leaves the waiting layout showing.
     */
    private void showResultState(Boolean show) {
        if (show) {
            binding.layoutWaiting.setVisibility(View.GONE);
            binding.layoutResult.setVisibility(View.VISIBLE);
        }
    }

    private void setupList() {
        // This fragment is passed as the click listener, so adapter clicks arrive in onItemClick.
        detectAdapter = new DetectListAdapter(false, this);
        binding.rvDetectList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvDetectList.setAdapter(detectAdapter);
        binding.rvDetectList.setNestedScrollingEnabled(false);
        binding.rvDetectList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                // Adds 4 dp above and below each item, which puts 8 dp between neighbouring items.
                outRect.top = SizeUtils.dp2px(4);
                outRect.bottom = SizeUtils.dp2px(4);
            }
        });
        // Every item starts in the waiting state.
        detectAdapter.setItems(viewModel.getDetectItems().buildItems());
}

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The page source is set before the entry event is tracked; onBackPressed reports against
        // whatever page source is current at that moment.
        ARouterShellActivity.pageSource = StringDecoder.decode("");
        AnalyticsTrackerKtKt.trackEvent(StringDecoder.decode(""));
        // The view model has to exist before the observer, setupList (which reads getDetectItems)
        // and loadAds, so this order of steps matters.
        viewModel = provideViewModel(this, SafeDetectViewModel.class);
        viewModel.getResultLiveData().observe(this,this::showResultState);
        setupList();
        // Loads the main, result and banner ads; the banner is rendered into flAdContainer.
        viewModel.loadAds(binding.flAdContainer);
        startRotateAnimations();
    }

    @Override
    protected FragmentSafeDetectBinding createBinding(@NonNull LayoutInflater inflater, ViewGroup parent) {
        return FragmentSafeDetectBinding.inflate(inflater);
    }

    @Override
    public void onPageHidden() {

    }

    @Override
    protected void onPageShown() {

    }

    @Override
    public boolean onBackPressed() {
        // If skipBackAd is true, one back press goes unreported and the flag is reset, so the next
        // back press is reported again.
        if (!skipBackAd) {
            AnalyticsTrackerKtKt.trackEventWithValue(ARouterShellActivity.pageSource,StringDecoder.decode(""));
        } else {
            skipBackAd = false;
        }
        return super.onBackPressed();
    }

    @Override
    public void startEntryAnimation() {
        // Overwrites the page source again, so later back-press events are reported under this
        // value.
        ARouterShellActivity.pageSource = StringDecoder.decode("");
        AnalyticsTrackerKtKt.trackEvent(StringDecoder.decode(""));
        // The Y offset goes from 1 to 0 of the view's own height: the panel starts one full height
        // lower and slides up into place over 500 ms.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(500);
        binding.layoutDetectPanel.setVisibility(View.VISIBLE);
        binding.layoutIntro.setVisibility(View.GONE);
        // When there is no network connection, the wifi info section stays hidden.
        if (!NetworkUtils.isConnected()) {
            binding.layoutWifiInfo.setVisibility(View.GONE);
        }
        binding.layoutDetectPanel.startAnimation(animation);
        // 800 ms after the slide begins, the view model destroys the main ad worker.
        ThreadUtils2.postDelayedOnUiThread(this::dismissAdDelayed,800);
    }



    @Override
    public void onItemClick(int position, String name) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.rvDetectList.getLayoutManager();
        // Guards against a list that has no layout manager attached yet.
        if (null == layoutManager) {
            return;
}
        // 获取当前页面的最后一个完全可见item的位置
        int lastPos = layoutManager.findLastCompletelyVisibleItemPosition();
        // The scroll threshold comes from the first click's visible position, because
        // recordLastVisible keeps only the first value; the size passed is the adapter's item
        // count.
        ListScrollHelper.getInstance().recordLastVisible(lastPos).scrollIfNeeded(position, binding.rvDetectList,
                detectAdapter.getItems().size());
        // 显示当前检测项名称
        binding.tvDetectingItem.setText(name);
    }

}
