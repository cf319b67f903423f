/*
 * A lazily created singleton that stores the last fully visible list position from the first
 * tracked click; on later clicks it scrolls the list to its end when the clicked item is the one
 * just below that position.
 */
package com.xm.wifi.safedetect;

import androidx.recyclerview.widget.RecyclerView;

public class ListScrollHelper {
    private static ListScrollHelper instance;

    public static ListScrollHelper getInstance() {
        if (null == instance) {
            instance = new ListScrollHelper();
        }
        return instance;
    }

    /**
     * A value of -1 means nothing has been recorded, and scrollIfNeeded does nothing until
     * recordLastVisible stores a real position.
     */
    private static int lastPosition = -1;
    private boolean tracking = false;

    public void scrollIfNeeded(int curPosition, RecyclerView listView, int size) {
        if (-1 == lastPosition) {    //之前没有记录 不需要滚动
            return;
        }
        if (lastPosition == size) {  //已经是末尾 不用滚动
            return;
        }
        // For example, with lastPosition 4 and 6 items, a click on position 5 scrolls smoothly to
        // position 5.
        if (curPosition == lastPosition + 1) {    //处理的item是末尾可见item的下一项 需要滚动
            listView.smoothScrollToPosition(size - 1);
        }
    }

    public ListScrollHelper recordLastVisible(int position) {
        if (-1 == position) {
            return this;
        }
        // Only the first valid position is kept, so recording 4 and then 6 still leaves 4.
        if (!tracking) {
            tracking = true;
            lastPosition = position;
        }
        return this;
    }
}
