/*
 * Creates toggle items from an ISettingSwitch. The setting gives the title, whether the toggle can
 * be tapped and its starting state, and it is told each new state. SwitchItemView reads these when
 * it binds the item.
 */
package com.xm.ark.debugtools.model.subitem;

import android.content.Context;

/**
 * 开关条目
 */
public class DebugModelItemSwitchFac {

    public DebugModelItem create(DebugModelItemSwitch.ISettingSwitch setting) {
        return new DebugModelItemSwitch(setting);
    }

    public static class DebugModelItemSwitch extends DebugModelItem {

        public interface ISettingSwitch {
            String showTitle();

            boolean canClick();

            boolean defaultValue();

            void onChangeValue(Context context, boolean value);
        }

        private final ISettingSwitch setting;

        DebugModelItemSwitch(ISettingSwitch setting) {
            this.setting = setting;
        }

        public ISettingSwitch getSetting() {
            return setting;
        }

        @Override
        public ItemType getItemType() {
            return ItemType.SWITCH;
        }
    }
}
