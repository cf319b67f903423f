/*
 * Presents the main screen's tabs: it fetches the tab list over the network, caches it as JSON and
 * falls back to that cached copy when the request fails, then hands the list to the view on the UI
 * thread. The view turns the beans into pages through buildFragments, which also records the tab
 * positions that onTabChanged compares against. init starts the tab, pop-up, launcher and
 * float-window loads once per presenter. Float-window results arrive as callbacks from
 * FloatWindowABManager, are filtered by its group checks and are applied to the view on the UI
 * thread.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.quavafen.stepaward.base.utils.ToastUtils2;
import com.quavafen.stepaward.base.utils.ext.FragmentExt;
import com.quavafen.stepaward.business.ab.floatwindow.FloatWindowABBean;
import com.quavafen.stepaward.business.ab.floatwindow.FloatWindowABManager;
import com.quavafen.stepaward.business.net.bean.abtest.ABTestMyViewPopUpsInfo;
import com.quavafen.stepaward.business.net.bean.guide.GuideRewardInfo;
import com.quavafen.stepaward.business.utils.DelayedNavigator;
import com.quavafen.stepaward.business.web.fake.NewFakeFragment;
import com.quavafen.stepaward.module.dialog.guide.GuideRewardUtils;
import com.quavafen.stepaward.module.dialog.sign.SignTimerController;
import com.quavafen.stepaward.module.fragment.EmptyFragment;
import com.quavafen.stepaward.module.fuli.fragment.DynamicFuLiFragment;
import com.quavafen.stepaward.module.fuli.fragment.FuLiFragment;
import com.quavafen.stepaward.module.main.bean.MainTabBean;
import com.quavafen.stepaward.module.main.model.MainCacheDataModel;
import com.quavafen.stepaward.module.main.model.MainDataRequests;
import com.quavafen.stepaward.module.main.view.MainView;
import com.quavafen.stepaward.module.mine.MineFrag;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.wifi.web.component.ClientCommonWebFragment;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.response.IResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * description ：首页tab管理
 */
public class MainTabPresenter implements MainTabContract {

    /**
     * Nullable: init, loadFloatWindow and showFloatWindowIfNeeded return early when it is null.
     */
    @Nullable
    private Context context;
    /**
     * Receives the tab list, progress and loading state from this presenter.
     */
    @Nullable
    private MainView view;
    /**
     * Built from the application context rather than the Context passed in, so the cache model
     * does not hold the screen's context.
     */
    private final MainCacheDataModel cacheDataModel;
    /**
     * Volatile guard that lets init run its loads only once per presenter.
     */
    private volatile boolean started;
    /**
     * Checked both before posting and when the posted work runs, so no tabs reach the view while
     * it is true.
     */
    private boolean destroyed;

    /**
     * 首页是否有过缓存
     */
    private boolean hasData;
    private boolean firstLoad = true;
    /**
     * Position in the sorted tab list of the tab with id 3 or 119, or -1 until buildFragments sees
     * one.
     */
    private int mineTabIndex = -1;
    /**
     * Set by buildFragments to the position of the tab with id 0 or id 31, whichever comes later
     * in sorted order; stays -1 if neither exists.
     */
    private int currentTabIndex = -1;
    /**
     * Defaults to 0, so when no tab has id 0, onTabChanged treats position 0 as the welfare tab.
     */
    private int welfareTabIndex = 0;

    public MainTabPresenter(Context context, MainView view) {
        this.context = context;
        Context appContext = context.getApplicationContext();
        // The cache model gets the application context, not the Context passed in.
        cacheDataModel = new MainCacheDataModel(appContext);

        this.view = view;
        this.destroyed = false;
    }

    private void notifyContext(@Nullable Context context) {
    }

    @Override
    public boolean shouldShowGuide() {
        return false;
    }

    @Override
    public void checkGuideReward() {

        String guideKey = StringDecoder.decode("") + DeviceIdProvider.isAuditMode()
                + StringDecoder.decode("") + DeviceIdProvider.isSafeMode();
        // In audit or safe mode no guide work is done at all.
        if (DeviceIdProvider.isAuditMode() || DeviceIdProvider.isSafeMode()) {
            return;
        }

        // Only an unfinished guide refreshes the view and re-requests the guide reward; both
        // callbacks are empty, so the response changes nothing here.
        if (!GuideRewardUtils.isFinishGuide()) {
            StringDecoder.decode("");
            view.onRefresh();
            MainDataRequests.loadGuideRewardAgain(new IResponse<GuideRewardInfo>() {
                @Override
                public void onSuccess(GuideRewardInfo data) {
                }

                @Override
                public void onFailure(String code, String msg) {
                }
            });
        }
    }

    @Override
    public boolean isSignTab(int type) {
        // Type 231 counts as the sign tab; buildFragments also maps tab id 231 to the home
        // fragment.
        return type == 231;
    }

    @Override
    public void onTabChanged(int currentIndex) {
        // With the welfare tab sorted to position 2, selecting position 2 sets isVisible true, and
        // isBackground true as well if that same tab has id 0.
        DelayedNavigator.isVisible = currentIndex == currentTabIndex;
        DelayedNavigator.isBackground = currentIndex == welfareTabIndex;

        // The sign timer is told whether the tab at currentTabIndex is now showing.
        SignTimerController.getInstance(context)
                .setSignTabVisible(DelayedNavigator.isVisible);
    }

    @Override
    public int getCurrentTabIndex() {
        return currentTabIndex;
    }

    @Override
    public void refreshTabs(boolean shouldPersistFlag) {
        // Always dispatches the fresh result to the view.
        loadTabs(shouldPersistFlag, true);
    }

    private void loadTabs(boolean shouldPersistFlag, boolean dispatch) {
        MainDataRequests.loadMainTabs(new IResponse<List<MainTabBean>>() {
            @Override
            public void onSuccess(List<MainTabBean> data) {
                // A non-null list is saved as JSON before dispatch, so a later failed request can
                // still show these tabs from the cache.
                if (data != null && cacheDataModel != null) {
                    cacheDataModel.saveMainTabs(JSON.toJSONString(data));
                }

                if (dispatch) {
                    dispatchTabs(data);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // On failure the cached list is parsed off the UI thread; the toast below appears
                // only when the caller passed true.
                loadCachedTabs();
                if (shouldPersistFlag) {
                    persistFlag();
                }
            }
        });
    }

    private void dispatchTabs(List<MainTabBean> tabs) {
        if (destroyed) {
            return;
        }

        // Posts to the UI thread because the network callback and the cache parser may run
        // elsewhere.
        ThreadUtils2.runOnUiThreadNow(() -> showTabs(tabs));
    }

    private void showTabs(List tabs) {
        // Checked again because the flag can change between posting and running.
        if (destroyed) {
            return;
        }

        // hasData is only set by parseCachedTabs, so it tells the view whether a non-empty cached
        // list was parsed.
        view.showTabs(tabs, hasData);
    }

    /**
     * parse cached main tabs
     */
    private void loadCachedTabs() {
        // Reading storage and parsing JSON run on a background thread.
        ThreadUtils2.runOnBackgroundThread(() -> parseCachedTabs());
    }

    private void parseCachedTabs() {
        if (cacheDataModel == null) {
            return;
        }

        String data = cacheDataModel.getMainTabs();
        // With nothing cached the failure path dispatches nothing, and the view gets no tabs.
        if (TextUtils.isEmpty(data)) {
            return;
        }

        try {
            List<MainTabBean> tabs = JSON.parseArray(data, MainTabBean.class);
            // Set before dispatching so showTabs passes true for a non-empty cached list; a parse
            // exception is printed and nothing is dispatched.
            hasData = tabs != null && tabs.size() > 0;
            dispatchTabs(tabs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void persistFlag() {
        // Shows a default-length toast on the failure path of loadTabs.
        ToastUtils2.showToastDefault(context,
                StringDecoder.decode(""));
    }

    @Override
    public void loadPopUpInfo() {
        ConfigApi.requestMyViewPopUps(new IResponse<ABTestMyViewPopUpsInfo>() {
            @Override
            public void onSuccess(ABTestMyViewPopUpsInfo data) {
                // Stores whether pop-ups are on and their count for later use.
                cacheDataModel.savePopUpsInfo(data.isPopUps()
                        , data.getNum());
            }

            @Override
            public void onFailure(String code, String msg) {
            }
        });
    }

    @Override
    public void loadFloatWindow() {
        if (context == null) {
            return;
        }
        // Audit or safe mode skips the float window entirely.
        if (DeviceIdProvider.isAuditMode() || DeviceIdProvider.isSafeMode()) {
            return;
        }

        FloatWindowABManager manager = FloatWindowABManager.getInstance();
        // The manager is initialised with the context before the callback is registered;
        // showFloatWindowIfNeeded registers without this step.
        manager.init(context);
        manager.addCallback(abBean -> showFloatWindow(manager, abBean));
    }

    private void showFloatWindow(FloatWindowABManager manager, FloatWindowABBean bean) {
        if (view == null) {
            return;
        }

        // When the manager's isGroupMatchOrNull check holds for this bean nothing happens;
        // otherwise the choice is made on the UI thread.
        if (manager.isGroupMatchOrNull(bean)) {
            return;
        }

        ThreadUtils2.runOnUiThreadNow(() -> applyFloatWindow(manager, bean));
    }

    private void applyFloatWindow(FloatWindowABManager manager, FloatWindowABBean bean) {
        // A matching group shows progress with the bean's times value; any other result hides the
        // loading state.
        if (manager.isGroupMatch(bean)) {
            view.showProgress(bean.getTimes());
        } else {
            view.showLoading(false);
        }
    }

    @Override
    public boolean isAdTab(int type) {
        // Types 5 and 6 count as ad tabs, while openAdTab acts only on type 4.
        return type == 5 || type == 6;
    }

    @Override
    public boolean openAdTab(@NonNull MainTabBean tabBean, Context context) {
        // The tab's style is passed as a string to the ad SDK's launch page; true is returned only
        // if that call did not throw, and any exception yields false.
        if (tabBean != null && tabBean.getType() == 4) {
            try {
                AdSdkFacade.openLaunchPage(context, String.valueOf(tabBean.getStyle()));
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public boolean handleTabClick(Context context, int tabId) {
        // Tab id 6 is reported as handled; notifyContext has an empty body, so nothing else
        // happens.
        if (tabId == 6) {
            notifyContext(context);
            return true;
        }

        return false;
    }

    @Override
    public void init() {
        if (context == null) {
            return;
        }

        // A second call returns here, so the loads below run once.
        if (started) {
            return;
        }

        started = true;

        //加载首页tab
        refreshTabs(false);
        //加载弹窗信息
        loadPopUpInfo();
        // Runs between the pop-up request and the float-window setup.
        Launcher.loadAll();
        //加载悬浮窗数据
        loadFloatWindow();

    }

    @Nullable
    @Override
    public ArrayList<Fragment> buildFragments(@Nullable List<MainTabBean> tabs) {
        ArrayList<Fragment> fragments = new ArrayList<>();
        // A null list returns null, not an empty list.
        if (tabs == null) {
            return null;
        }

        // Important, sort tabs
        Collections.sort(tabs, (left, right) -> {
            if (left == null || right == null) {
                return -1;
            }

            if (left.getIndex() > right.getIndex()) {
                return 1;
            }

            return -1;
        });

        // Positions stored below are indices in the sorted tab list, not in fragments, which skips
        // tabs that produced no fragment.
        for (int i = 0; i < tabs.size(); i++) {
            Fragment fragment = null;

            MainTabBean tab = tabs.get(i);
            int uiType = tab.getType();

            // Type 1 picks a native page by tab id, type 2 by URL, type 4 an empty page; type 3
            // and unlisted types yield no fragment.
            switch (uiType) {
                case 1: {
                    switch (tab.getId()) {
                        // Id 0 sets both the current and welfare positions.
                        case 0: {
                            //福利界面
                            currentTabIndex = i;
                            welfareTabIndex = i;
                            fragment = new FuLiFragment();
                            break;
                        }

                        case 3:
                        case 119: {
                            // Ids 3 and 119 both map to the Mine page and record its position.
                            mineTabIndex = i;
                            fragment = new MineFrag();
                            break;
                        }

                        case 228: {
                            fragment = ProviderRegistry.getInstance().getWithdrawFragment();
                            break;
                        }

                        case 229:
                        case 231: {
                            fragment = ProviderRegistry.getInstance().getHomeFragment();
                            break;
                        }

                        case 164: {
                            // The feeds key from the fragment provider selects the support
                            // provider's fragment.
                            String baiduKey = ProviderRegistry.getInstance()
                                    .getFragmentProvider().getFeedsKey();
                            fragment = ProviderRegistry.getInstance().getSupportProvider()
                                    .getFragment(baiduKey);
                            break;
                        }

                        case 232: {
                            fragment = ProviderRegistry.getInstance().getMainFragment();
                            break;
                        }

                        // Id 31 sets only the current position, leaving welfareTabIndex unchanged.
                        case 31: {
                            currentTabIndex = i;
                            fragment = new DynamicFuLiFragment();
                            break;
                        }

                    }
                    break;
                }

                case 2: {
                    String tabUrl = tab.getUrl();
                    // An empty URL still gets a NewFakeFragment, given that empty URL.
                    if (TextUtils.isEmpty(tabUrl)) {
                        fragment = new NewFakeFragment();
                        ((NewFakeFragment) fragment).setUrl(tab.getUrl());
                        break;
                    }

                    // 做一下区分, 不同的webview来加载.

                    if (tabUrl.contains(StringDecoder.decode(""))) {
                        fragment = (Fragment) ARouter.getInstance()
                                .build(StringDecoder.decode(""))
                                .navigation();
                        break;
                    }

                    if (tabUrl.contains(StringDecoder.decode(""))) {
                        fragment = (Fragment) ARouter.getInstance()
                                .build(StringDecoder.decode(""))
                                .navigation();
                        break;
                    }

                    if (tabUrl.contains(StringDecoder.decode(""))) {
                        fragment = FragmentExt.createFragment(
                                StringDecoder.decode(""));
                        break;
                    }

                    if (tabUrl.contains(StringDecoder.decode(""))) {
                        fragment = FragmentExt.createFragment(
                                StringDecoder.decode(""));
                        break;
                    }

                    if (tabUrl.contains(StringDecoder.decode(""))) {
                        fragment = FragmentExt.createFragment(
                                StringDecoder.decode(""));
                        break;
                    }

                    if (tabUrl.contains(StringDecoder.decode(""))) {
                        fragment = FragmentExt.createFragment(
                                StringDecoder.decode(""));
                        break;
                    }

                    if (tabUrl.contains(StringDecoder.decode(""))) {
                        fragment = (ClientCommonWebFragment) ARouter.getInstance()
                                .build(StringDecoder.decode(""))
                                .withString(
                                        StringDecoder.decode(""),
                                        tabUrl).navigation();
                        break;
                    }

                    // A URL with this prefix is routed as a Uri; if routing throws, the fragment
                    // stays null and the tab is skipped.
                    if (tabUrl.startsWith(StringDecoder.decode(""))) {
                        try {
                            fragment = (Fragment) ARouter.getInstance()
                                    .build(Uri.parse(tabUrl))
                                    .navigation();
                        } catch (Exception e) {
                            fragment = null;
                        }
                        break;
                    }

                    // Any URL matching none of the checks above loads in NewFakeFragment.
                    fragment = new NewFakeFragment();
                    ((NewFakeFragment) fragment).setUrl(tab.getUrl());

                    break;
                }

                // Type 3 tabs produce no page.
                case 3: {
                    // not supported
                    break;
                }

                case 4: {
                    fragment = new EmptyFragment();
                    break;
                }

            }

            if (fragment != null) {
                // pass id, url and title.
                Bundle arguments = fragment.getArguments();
                if (arguments == null) {
                    arguments = new Bundle();
                }

                arguments.putInt(StringDecoder.decode(""), tab.getId());
                arguments.putString(StringDecoder.decode(""), tab.getUrl());
                arguments.putString(StringDecoder.decode(""), tab.getTitle());
                fragment.setArguments(arguments);
                fragments.add(fragment);
            }

        }

        return fragments;
    }

    @Override
    public void showFloatWindowIfNeeded(String from) {
        // Both view and context are needed, since the callback updates the view.
        if (view == null || context == null) {
            return;
        }

        if (DeviceIdProvider.isAuditMode() || DeviceIdProvider.isSafeMode()) {
            return;
        }

        FloatWindowABManager manager = FloatWindowABManager.getInstance();
        // The manager is not initialised here, so this relies on it having been set up before.
        manager.addCallback(abBean -> handleFloatWindow(manager, from, abBean));
    }

    private void handleFloatWindow(FloatWindowABManager manager, String from, FloatWindowABBean bean) {
        // Same filter as showFloatWindow: a bean passing isGroupMatchOrNull ends the flow.
        if (manager.isGroupMatchOrNull(bean)) {
            return;
        }

        ThreadUtils2.runOnUiThreadNow(() -> updateFloatWindowState(manager, bean, from));
    }

    private void updateFloatWindowState(FloatWindowABManager manager, FloatWindowABBean bean, String from) {
        if (!manager.isGroupMatch(bean)) {
            return;
        }

        // Loading is shown for every source except the one whose name equals this decoded value.
        boolean shouldShow = !from.equals(StringDecoder.decode(""));
        view.showLoading(shouldShow);
    }

}
