/*
 * An item with no data that only reports CHANGE as its type.
 */
package com.xm.ark.debugtools.model.subitem;

/**
 * 切换条目
 */
public class DebugModelItemChangeFac$DebugModelItemChange extends DebugModelItem {

    @Override
    public ItemType getItemType() {
        return ItemType.CHANGE;
    }
}
