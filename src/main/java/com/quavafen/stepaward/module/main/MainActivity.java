/*
 * Hosts the home tabs: a ViewPager of fragments and a tab bar of TextViews, both driven by
 * MainTabPresenter. onCreate wires the views, routes page swipes to selectTab, then runs
 * presenter.init and MainActivityInvoker; the presenter calls back through MainView with tabs,
 * progress, loading and refresh. tabs and fragments are parallel lists refilled together in
 * showTabs, and one position indexes tab bar, pager and click handling alike. The public perform
 * methods forward to the presenter. Leaving by back takes two presses within two seconds.
 */
package com.quavafen.stepaward.module.main;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.module.main.bean.MainTabBean;
import com.quavafen.stepaward.module.main.view.MainView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppStateFlags;
import unnamed.MainTabPresenter;

/**
 * 主页：底部 tab 与各 tab 的页面
 */
public class MainActivity extends AppCompatActivity implements MainView {

    /**
     * Milliseconds allowed between two back presses for the second one to exit.
     */
    private static final long EXIT_INTERVAL = 2000L;

    private MainTabPresenter presenter;
    private ViewPager viewPager;
    private LinearLayout tabBar;
    private View loadingView;
    private TextView progressView;
    private final List<MainTabBean> tabs = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Starts at 0, so the first press always shows the toast.
     */
    private long lastBackPressedTime;

    /**
     * Static, so it sets user-ready in AppStateFlags without an instance.
     */
    static void onMainShown() {
        AppStateFlags.setUserReady(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        viewPager = findViewById(R.id.main_view_pager);
        tabBar = findViewById(R.id.main_tab_bar);
        loadingView = findViewById(R.id.main_loading);
        progressView = findViewById(R.id.main_progress);
        // Swipes go through selectTab so the tab highlight and the presenter follow the visible
        // page.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // init comes after the views and listener are set up, since showTabs uses them.
        presenter = new MainTabPresenter(this, this);
        presenter.init();
        MainActivityInvoker.instance.invoke();
    }

    @Override
    public void showTabs(List<MainTabBean> items, boolean selectIsNeedUpdate) {
        // A null or empty list keeps the current tabs and pages as they are.
        if (items == null || items.isEmpty()) {
            return;
        }
        fragments.clear();
        // A null result leaves fragments empty, and then selectTab rejects every index.
        List<Fragment> built = presenter.buildFragments(items);
        if (built != null) {
            fragments.addAll(built);
        }
        // buildFragments sorts the tabs by their index: the titles follow that order, as the pages do
        tabs.clear();
        tabs.addAll(items);
        tabBar.removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            final int index = i;
            TextView tabView = new TextView(this);
            tabView.setGravity(Gravity.CENTER);
            tabView.setText(tabs.get(i).getTitle());
            tabView.setOnClickListener(v -> onTabClicked(index));
            tabBar.addView(tabView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        // Keeps every page alive: with 4 fragments the limit is 4, and it is never below 1.
        viewPager.setOffscreenPageLimit(Math.max(1, fragments.size()));
        // The adapter reads the fragments list live; a fresh adapter on each call makes the pager
        // pick up the new count.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        int current = presenter.getCurrentTabIndex();
        // Keeps the presenter's tab only if in range and selectIsNeedUpdate is false; with 4
        // pages, current 2 and false gives 2, while true or current 5 gives 0.
        selectTab(current >= 0 && current < fragments.size() && !selectIsNeedUpdate ? current : 0);
    }

    private void onTabClicked(int index) {
        MainTabBean tab = tabs.get(index);
        // The presenter may consume a click by tab id, in which case the page does not change.
        if (presenter.handleTabClick(this, tab.getId())) {
            return;
        }
        // For an ad tab, the page stays when openAdTab returns true; otherwise it falls through to
        // a normal switch.
        if (presenter.isAdTab(tab.getType()) && presenter.openAdTab(tab, this)) {
            return;
        }
        // No smooth scroll; the change fires onPageSelected, which runs selectTab.
        viewPager.setCurrentItem(index, false);
    }

    private void selectTab(int index) {
        if (index < 0 || index >= fragments.size()) {
            return;
        }
        // Skips setting the item again when called from onPageSelected for the page already shown.
        if (viewPager.getCurrentItem() != index) {
            viewPager.setCurrentItem(index, false);
        }
        // Tab bar children were added in tabs order, so child i is tab i.
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            tabBar.getChildAt(i).setSelected(i == index);
        }
        // Called on every valid selection, including the initial one from showTabs.
        presenter.onTabChanged(index);
    }

    @Override
    public void showProgress(int currProgress) {
        // The progress is shown as a plain number and the view stays visible afterwards.
        progressView.setText(String.valueOf(currProgress));
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading(boolean loading) {
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRefresh() {
        // onRefresh and performRefresh differ only in the flag passed to refreshTabs.
        presenter.refreshTabs(false);
    }

    public void performCallback() {
        presenter.checkGuideReward();
    }

    public void performRefresh() {
        presenter.refreshTabs(true);
    }

    public void performUpdate() {
        presenter.showFloatWindowIfNeeded("");
    }

    @Override
    public void onBackPressed() {
        long now = System.currentTimeMillis();
        // For example, a press at 10000 ms with the last at 0 shows the toast; one at 11500 is
        // within 2000 and exits; one at 12500 shows the toast again.
        if (now - lastBackPressedTime > EXIT_INTERVAL) {
            lastBackPressedTime = now;
            Toast.makeText(this, R.string.main_press_back_again, Toast.LENGTH_SHORT).show();
            return;
        }
        super.onBackPressed();
    }
}
