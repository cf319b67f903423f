/*
 * Disables the behavior of a content host inside a CoordinatorLayout and reports expand and
 * collapse changes of each direct AppBarLayout child to one ToggleListener. bindAppBarListeners
 * only does this for a CoordinatorLayout parent and swallows any error.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class CoordinatorHelper {

    private static void attachOffsetListeners(final ViewGroup root, final ToggleListener ln) {
        for (int i = root.getChildCount() - 1; i >= 0; i--) {
            final View child = root.getChildAt(i);
            if (child instanceof AppBarLayout) {
                ((AppBarLayout)child).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                        final boolean expanded = verticalOffset >= 0;
                        // Collapsed once the offset reaches minus the total scroll range: with a
                        // range of 200, offset -200 gives -200 + 200 = 0, so true, while offset 0
                        // reports expanded instead.
                        final boolean collapsed = ((verticalOffset + appBarLayout.getTotalScrollRange()) <= 0);
                        ln.onToggle(expanded, collapsed);
                    }
                });
            }
        }
    }

    public static void bindAppBarListeners(final View parent, final ContentHost native_ad_view, final ToggleListener ln) {
        try {
            if (parent instanceof CoordinatorLayout) {
                native_ad_view.getBehavior().setEnabled(false);
                attachOffsetListeners((ViewGroup) parent, ln);
            }
        } catch (Throwable ignore){}
    }
}
