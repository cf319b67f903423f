/*
 * Holds the button item type, which carries no data and only reports BUTTON.
 */
package com.xm.ark.debugtools.model.subitem;

/**
 * 按钮条目
 */
public class DebugModelItemButtonFac {

    public static class DebugModelItemButton extends DebugModelItem {

        @Override
        public ItemType getItemType() {
            return ItemType.BUTTON;
        }
    }
}
