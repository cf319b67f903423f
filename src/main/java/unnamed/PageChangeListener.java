/*
 * Callback contract for a paged view: data changes deliver a list of Bounds, and selection and
 * scrolling report page positions.
 */
package unnamed;

import java.util.List;

public interface PageChangeListener {

    /**
     * 数据变化回调.
     */
    void onDataChanged(List<Bounds> bounds);

    /**
     * 页面被选中回调.
     */
    void onPageSelected(int position);

    /**
     * 页面滑动回调.
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
