/*
 * Pairs an ad position id with a private SceneAdPath. Every path passed in is copied and null
 * becomes an empty path, so adPath is never null and the entrance and source accessors can
 * delegate without a check. Changing the request's entrance or source never alters the caller's
 * original path.
 */
package com.xm.ark.base.common.ad;

import java.io.Serializable;

/**
 * 一次广告请求：广告位 id 与来源路径
 */
public class SceneAdRequest implements Serializable {

    private final String adProductId;
    private SceneAdPath adPath;

    public SceneAdRequest(String adProductId) {
        this(adProductId, null);
    }

    public SceneAdRequest(String adProductId, SceneAdPath adPath) {
        this.adProductId = adProductId;
        this.adPath = adPath != null ? new SceneAdPath(adPath) : new SceneAdPath();
    }

    public String getAdProductId() {
        return adProductId;
    }

    public void setAdPath(SceneAdPath adPath) {
        this.adPath = adPath != null ? new SceneAdPath(adPath) : new SceneAdPath();
    }

    public String getActivityEntrance() {
        return adPath.getActivityEntrance();
    }

    public void setActivityEntrance(String activityEntrance) {
        adPath.setActivityEntrance(activityEntrance);
    }

    public String getActivitySource() {
        return adPath.getActivitySource();
    }

    public void setActivitySource(String activitySource) {
        adPath.setActivitySource(activitySource);
    }
}
