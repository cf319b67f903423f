/*
 * Base for second-page items; each subclass reports exactly one ItemType constant.
 */
package com.xm.ark.debugtools.model.subitem;

/**
 * 二级页面的一个条目
 */
public abstract class DebugModelItem {

    public enum ItemType {
        COPY, EDIT, SWITCH, CHANGE, BUTTON
    }

    public abstract ItemType getItemType();
}
