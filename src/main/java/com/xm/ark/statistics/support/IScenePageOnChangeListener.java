/*
 * Tracks, for each ViewPager page, the scene that was current when that page was last selected. On
 * each selection it tells the page's listener the present scene and whether it differs from the
 * stored one. Subclasses supply the present scene through getCurrentPath and the per-page listener
 * through getPageListener. onPageSelected compares the scenes, calls the listener, stores the
 * present scene under the position and then runs the onPageUpdated hook. The position map and the
 * current index belong to each listener object.
 */
package com.xm.ark.statistics.support;

import androidx.viewpager.widget.ViewPager;

import com.xm.ark.base.common.ad.SceneAdPath;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * 多个页面切换时，判断场景是否发生变化并通知对应页面的监听器
 */
public abstract class IScenePageOnChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * 用于缓存每个页面对应的场景
     */
    private Map<Integer, SceneAdPath> pathsByPosition = new HashMap<>();

    /**
     * 默认的顶层场景
     */
    private SceneAdPath defaultPath;

    /**
     * 当前页面的下标
     */
    private int currentPosition;

    @Override
    public void onPageSelected(int position) {
        //记录当前的场景
        PageSelectionListener statisticsRunnable = getPageListener(position);
        SceneAdPath currentPath = getCurrentPath();

        if (statisticsRunnable != null) {
            SceneAdPath path = pathsByPosition.get(position);

            //如果该页面缓存的path为空，则使用默认的顶层场景
            //否则使用该页面上次缓存的path
            if (path == null) {
                path = defaultPath;
            }

            // Example: page 2 was last left while entrance and source were A and X. Reselecting it
            // under A and X gives false, and under B and X gives true. If both the cached path and
            // the default path are null, changed is true.
            boolean changed = !isSameScene(currentPath, path);

            statisticsRunnable.onSceneChanged(currentPath, changed);
        }

        // Stored after the comparison, and even when the page has no listener, so the next
        // selection of this position is compared against the scene present now.
        pathsByPosition.put(position, new SceneAdPath(currentPath));
        currentPosition = position;

        //页面切换处理完成后的回调
        onPageUpdated();
    }

    /**
     * Empty hook that runs after the cache and current index are updated; override it to act once
     * a selection is fully recorded.
     */
    public void onPageUpdated() {
    }

    /**
     * 比较两个场景是否一致
     * 只要其中一个场景为null，则认为不相等
     * 只要两个场景的activityEntrance或activitySource不相同，则认为场景发生变化
     */
    private boolean isSameScene(SceneAdPath currentPath, SceneAdPath defaultPath) {
        // Only entrance and source are compared, so other differences in SceneAdPath never count
        // as a change, and two null values in the same field count as equal.
        return currentPath != null && defaultPath != null && Objects.equals(defaultPath.getActivityEntrance(), currentPath.getActivityEntrance())
                && Objects.equals(defaultPath.getActivitySource(), currentPath.getActivitySource());
    }

    /**
     * 获取当前场景
     */
    public abstract SceneAdPath getCurrentPath();


    /**
     * 获取指定页面的场景变更监听器
     */
    public abstract PageSelectionListener getPageListener(int position);

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
