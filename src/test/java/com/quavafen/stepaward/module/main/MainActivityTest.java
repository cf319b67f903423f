package com.quavafen.stepaward.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.module.fragment.EmptyFragment;
import com.quavafen.stepaward.module.fuli.fragment.FuLiFragment;
import com.quavafen.stepaward.module.mine.MineFrag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Issue 6: with no server the tab list comes from MainCacheDataModel's cache; each tab's fragment opens, sorted by index. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String CACHED_TABS = "["
            + "{\"id\":3,\"type\":1,\"index\":2,\"title\":\"Mine\"},"
            + "{\"id\":0,\"type\":1,\"index\":0,\"title\":\"Welfare\"},"
            + "{\"id\":9,\"type\":4,\"index\":1,\"title\":\"Empty\"}]";

    @Test
    public void cachedTabsShowAndEachTabOpensItsFragment() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("main_cache_data", Context.MODE_PRIVATE)
                .edit().putString("main_tabs", CACHED_TABS).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
            if (((LinearLayout) activity.findViewById(R.id.main_tab_bar)).getChildCount() > 0) {
                break;
            }
        }
        ShadowLooper.idleMainLooper();

        LinearLayout tabBar = activity.findViewById(R.id.main_tab_bar);
        assertEquals(3, tabBar.getChildCount());
        ViewPager pager = activity.findViewById(R.id.main_view_pager);
        Class<?>[] expected = {FuLiFragment.class, EmptyFragment.class, MineFrag.class};
        for (int i = 0; i < expected.length; i++) {
            tabBar.getChildAt(i).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(i, pager.getCurrentItem());
            assertTrue(tabBar.getChildAt(i).isSelected());
            Fragment shown = (Fragment) pager.getAdapter().instantiateItem(pager, i);
            assertEquals(expected[i], shown.getClass());
        }
    }
}
