/*
 * Checks that BaseFragment calls lazyLoad once, at its first resume, and not again when the host
 * activity is paused and resumed.
 */
package com.quavafen.stepaward.base.fragment;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    public static class CountingFragment extends BaseFragment {
        int loads;

        @Override
        public void lazyLoad() {
            loads++;
        }
    }

    @Test
    public void lazyLoadRunsOnlyAtTheFirstResume() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        CountingFragment fragment = new CountingFragment();
        // commitNow on an already resumed activity brings the fragment straight to resumed, so the
        // first load happens here.
        controller.get().getSupportFragmentManager().beginTransaction().add(fragment, "f").commitNow();
        assertEquals(1, fragment.loads);
        // A pause and resume cycle resumes the fragment again; a count still at 1 shows the load
        // is guarded.
        controller.pause().resume();
        assertEquals(1, fragment.loads);
    }
}
