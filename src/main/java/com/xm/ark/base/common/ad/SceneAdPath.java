/*
 * A Serializable pair of activity entrance and source that records where an ad request came from,
 * changeable through setters.
 */
package com.xm.ark.base.common.ad;

import java.io.Serializable;

/**
 * 广告/活动的来源路径：入口与来源
 */
public class SceneAdPath implements Serializable {

    private String activityEntrance;
    private String activitySource;

    public SceneAdPath() {
    }

    public SceneAdPath(String activityEntrance, String activitySource) {
        this.activityEntrance = activityEntrance;
        this.activitySource = activitySource;
    }

    /**
     * A null source leaves both fields null, the same as the no-argument constructor.
     * SceneAdRequest uses this copy to keep its own path, so later changes to the caller's path do
     * not reach the request.
     */
    public SceneAdPath(SceneAdPath other) {
        if (other != null) {
            this.activityEntrance = other.activityEntrance;
            this.activitySource = other.activitySource;
        }
    }

    public String getActivityEntrance() {
        return activityEntrance;
    }

    public void setActivityEntrance(String activityEntrance) {
        this.activityEntrance = activityEntrance;
    }

    public String getActivitySource() {
        return activitySource;
    }

    public void setActivitySource(String activitySource) {
        this.activitySource = activitySource;
    }
}
