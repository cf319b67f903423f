/*
 * Checks that AdvancedBannerRender.tryAndShow sets a 320×100 banner's height from the video view
 * inside it only once that view has a real size. The video is laid out at 320×0 with one
 * global-layout dispatch, then at 320×180 with a second dispatch. For the banner to end at 180,
 * the render must still be listening after the zero-height pass.
 */
package com.xm.ark.adcore.ad.view.banner_render;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A video ad's banner takes the height that the video view's measured ratio gives it at the banner's width. */
@RunWith(RobolectricTestRunner.class)
public class AdvancedBannerRenderTest {

    @Test
    public void theBannerWaitsForTheVideoViewToBeMeasured() {
        FrameLayout banner = new FrameLayout(RuntimeEnvironment.getApplication());
        banner.setLayoutParams(new ViewGroup.LayoutParams(320, 100));
        banner.layout(0, 0, 320, 100);
        View video = new View(RuntimeEnvironment.getApplication());
        banner.addView(video);
        new AdvancedBannerRender(banner).tryAndShow(video);

        video.layout(0, 0, 320, 0);
        video.getViewTreeObserver().dispatchOnGlobalLayout();
        video.layout(0, 0, 320, 180);
        video.getViewTreeObserver().dispatchOnGlobalLayout();

        // 180 = banner width 320 × the video's 180/320 height-to-width ratio.
        assertEquals(180, banner.getLayoutParams().height);
    }
}
