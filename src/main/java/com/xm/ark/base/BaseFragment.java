/*
 * Fragment base that puts off inflating its real layout. onCreateView returns an empty
 * FrameLayout, and getLayoutId is inflated into it later, followed by initView and initData, at
 * most once. onActivityCreated does this only if the user-visible hint is true and then also
 * reports a page show. A later setUserVisibleHint call does it once the view and activity exist,
 * without a page-show report. It also wraps a lazily made loading dialog and forwards lifecycle
 * events to Sensors Data's FragmentTrackHelper.
 */
package com.xm.ark.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.statistics.StatsReporter;
import com.xm.ark.utils.DialogUtils;

public abstract class BaseFragment extends Fragment {
    /**
     * Tab name, returned by getTabName.
     */
    private String mName;
    /**
     * Origin of the visit, passed to StatsReporter as a pending extra before the page-show report.
     */
    private String mEnterFrom;
    protected Dialog loadingDialog;
    /**
     * Empty FrameLayout made once and reused when the view is created again; the real layout goes
     * inside it.
     */
    protected ViewGroup mRootView;
    /**
     * Guards the single run of inflate, initView and initData.
     */
    protected boolean mIsInitData;
    /**
     * Set in onDestroy; showLoadingDialog checks it.
     */
    private boolean mIsDestroy;
    protected boolean mIsActivityCreated;
    protected boolean mIsCreateView;

    /**
     * Returns null until onCreateView has made the root, and otherwise searches only inside the
     * root.
     */
    public <T extends View> T findViewById(@IdRes int itemId) {
        if (mRootView != null) {
            return mRootView.findViewById(itemId);
        }

        return null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {
            // A null inflater falls back to the application context from IModuleSceneAdService.
            Context context = inflater != null ? inflater.getContext() : ModuleService.getService(IModuleSceneAdService.class).getApplicationContext();
            mRootView = new FrameLayout(context);
        }
        mIsCreateView = true;

        return mRootView;
    }

    protected abstract int getLayoutId();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mIsActivityCreated = true;
        // If the hint is false here, setup waits for a later setUserVisibleHint call.
        if (mIsCreateView && !mIsInitData && getUserVisibleHint()) {
            // The layout is inflated before initView so that findViewById can already find its
            // views.
            delayInflater();
            initView();
            initData();

            mIsInitData = true;

            statisticsPageShow();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisibleToUser is not checked: any hint call after view and activity creation runs
        // setup once, and statisticsPageShow is not called on this path.
        if (mIsCreateView && mIsActivityCreated&& !mIsInitData) {
            delayInflater();
            initView();
            initData();

            mIsInitData = true;
        }

        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        // Set before super, so the flag is already true while the framework tears the fragment
        // down.
        mIsDestroy = true;
        super.onDestroy();
    }

    public boolean onBackPressed() {
        return false;
    }

    protected abstract void initData();

    protected abstract void initView();

    public BaseFragment setEnterFrom(String from) {
        this.mEnterFrom = from;
        return this;
    }


    protected String getStatisticsPageName() {
        return null;
    }


    protected void statisticsPageShow() {
        // The default page name is null, so nothing is reported unless a subclass overrides
        // getStatisticsPageName.
        if (!TextUtils.isEmpty(getStatisticsPageName())) {
            if (!TextUtils.isEmpty(mEnterFrom)) {
                StatsReporter.setPendingExtra(mEnterFrom);
            }
            StatsReporter.getInstance(getContext()).reportAndUpload(getStatisticsPageName());
        }
    }

    protected boolean isLoadingDialogShow() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    public void showLoadingDialog() {
        if(mIsDestroy) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = createDialog();
        }
        if (!isLoadingDialogShow()) {
            loadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        // Dismisses whenever the dialog exists, even if it is not showing.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    protected Dialog createDialog() {
        return DialogUtils.createProcessDialog(getActivity());
    }

    private void delayInflater() {
        if (mRootView != null) {
            // Old children are cleared so that a second inflate does not stack two layouts.
            // attachToRoot true adds the inflated tree straight into mRootView.
            mRootView.removeAllViews();
            LayoutInflater.from(mRootView.getContext()).inflate(getLayoutId(), mRootView, true);
        }
    }

    protected boolean isDestroy() {
        return mIsDestroy;
    }

    public String getTabName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        // Resume and pause go to the helper after their super calls, the same way BaseDialog
        // reports them.
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }


    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }
}
