/*
 * Checks that MainActivity builds its tab bar from tab beans in index order, whatever order the
 * list has, and that tapping a title moves the pager to that tab's page. The activity is only
 * created, and its tab request is allowed to stop with a NullPointerException; the list is then
 * passed to showTabs directly. The page shown is read by asking the pager's adapter for the item
 * at the current position.
 */
package com.quavafen.stepaward.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.module.fragment.EmptyFragment;
import com.quavafen.stepaward.module.main.bean.MainTabBean;
import com.quavafen.stepaward.module.mine.MineFrag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Tabs that come in another order than their index; each title opens its own page. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Builds a tab bean from the four fields the test varies.
     */
    private static MainTabBean tab(int id, int type, int index, String title) {
        MainTabBean tab = new MainTabBean();
        tab.setId(id);
        tab.setType(type);
        tab.setIndex(index);
        tab.setTitle(title);
        return tab;
    }

    @Test
    public void eachTitleOpensItsOwnPage() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        try {
            controller.create();
        } catch (NullPointerException tabRequestStopsAtTheHiddenBaseUrl) {
            // README: the tab request reads the product service's base URL, under a hidden path; the tabs are
            // handed on below as that request would hand them
        }
        MainActivity activity = controller.get();
        List<MainTabBean> tabs = new ArrayList<>();
        // List order Welfare, Mine, Empty differs from index order 0, 2, 1, so the bar should read
        // Welfare, Empty, Mine.
        tabs.add(tab(0, 1, 0, "Welfare"));
        tabs.add(tab(3, 1, 2, "Mine"));
        tabs.add(tab(5, 4, 1, "Empty"));
        activity.showTabs(tabs, false);
        // Page set-up may be posted, so the looper is idled before any views are read.
        ShadowLooper.idleMainLooper();

        // Mine is at list position 1 but has index 2; getting MineFrag after tapping it shows that
        // pages follow the tab, not the list position.
        assertTrue(pageOpenedBy(activity, "Mine") instanceof MineFrag);
        assertTrue(pageOpenedBy(activity, "Empty") instanceof EmptyFragment);
        assertEquals("Empty", titleAt(activity, 1));
    }

    /**
     * Every child of the bar is cast to TextView; any other child type would throw
     * ClassCastException.
     */
    private static String titleAt(MainActivity activity, int position) {
        LinearLayout tabBar = activity.findViewById(R.id.main_tab_bar);
        return ((TextView) tabBar.getChildAt(position)).getText().toString();
    }

    /** Taps the tab with the title; hands back the page the pager then shows. */
    private static Object pageOpenedBy(MainActivity activity, String title) {
        // Every matching child is clicked, so with duplicate titles the last one wins. With no
        // match nothing is clicked and the current page is returned unchanged.
        LinearLayout tabBar = activity.findViewById(R.id.main_tab_bar);
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            if (title.equals(titleAt(activity, i))) {
                tabBar.getChildAt(i).performClick();
            }
        }
        ShadowLooper.idleMainLooper();
        ViewPager pager = activity.findViewById(R.id.main_view_pager);
        // instantiateItem is used here to read the page at the current position; the check relies
        // on it returning that position's page.
        return pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
    }
}
