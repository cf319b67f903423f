/*
 * Starts ApplicationControlActivity under Robolectric and checks that the binding's root is the
 * first child of the content frame. It then checks that the list has been given an adapter, which
 * the test takes as its sign that initView ran.
 */
package com.obraren.tool.base.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.ViewGroup;

import com.zensaza.traffic.activity.ApplicationControlActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AbstractActivityTest {

    @Test
    public void aScreenShowsItsBindingAndRunsInitView() {
        ApplicationControlActivity activity = Robolectric.setupActivity(ApplicationControlActivity.class);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // assertSame compares identity, so a copy or a re-inflated root would fail.
        assertSame(activity.bindingView.getRoot(), content.getChildAt(0));
        assertNotNull(activity.bindingView.rvList.getAdapter());
    }
}
