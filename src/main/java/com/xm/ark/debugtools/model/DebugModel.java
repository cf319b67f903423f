/*
 * A top-level debug-tool entry with a title, an optional action, and a list of items for its
 * second page. newDebugModel registers every model with DebugToolRegistry. Each model gets a tag
 * from an atomic counter that starts at 1, so tags are unique in the process. On click the model
 * runs its action if it has one, otherwise it opens DebugToolSecondPageActivity for itself.
 */
package com.xm.ark.debugtools.model;

import android.content.Context;

import com.xm.ark.debugtools.DebugToolRegistry;
import com.xm.ark.debugtools.DebugToolSecondPageActivity;
import com.xm.ark.debugtools.model.subitem.DebugModelItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 调试工具首页的一项：标题，点击时运行的动作，或它的二级页面的条目
 */
public class DebugModel {

    private static final AtomicLong NEXT_TAG = new AtomicLong(1);

    public String showTitle;
    private final long debugModelTag;
    private final Runnable clickAction;
    private final List<DebugModelItem> debugModelItems = new ArrayList<>();

    private DebugModel(String showTitle, Runnable clickAction) {
        this.showTitle = showTitle;
        this.clickAction = clickAction;
        this.debugModelTag = NEXT_TAG.getAndIncrement();
    }

    public static DebugModel newDebugModel(Context context, String showTitle) {
        return newDebugModel(context, showTitle, null);
    }

    public static DebugModel newDebugModel(Context context, String showTitle, Runnable clickAction) {
        DebugModel model = new DebugModel(showTitle, clickAction);
        DebugToolRegistry.getInstance(context).registerModel(model);
        return model;
    }

    /**
     * Returns this so that calls can be chained; items keep the order they were added in.
     */
    public DebugModel appendItem(DebugModelItem item) {
        debugModelItems.add(item);
        return this;
    }

    public List<DebugModelItem> getDebugModelItems() {
        return debugModelItems;
    }

    public long getDebugModelTag() {
        return debugModelTag;
    }

    /**
     * 有动作时运行动作，否则打开它的二级页面
     */
    public void onClick(Context context) {
        if (clickAction != null) {
            clickAction.run();
        } else {
            DebugToolSecondPageActivity.start(context, this);
        }
    }
}
