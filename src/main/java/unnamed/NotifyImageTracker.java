/*
 * Reports an image event through EventTracker, with the default tag and the image id.
 */
package unnamed;

import com.quavafen.stepaward.base.utils.EventTracker;

/**
 * 通知图片点击的上报
 */
public class NotifyImageTracker {

    public static void trackImageEvent(String eventName, String imageId) {
        EventTracker.trackEventWithPairs(eventName, EventTracker.defaultTag, imageId);
    }
}
