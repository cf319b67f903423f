/*
 * Shows a switch item as a padded Switch set from the setting's title, starting state and
 * clickability, and reports each toggle to onChangeValue.
 */
package com.xm.ark.debugtools.view;

import android.content.Context;
import android.widget.Switch;

import com.xm.ark.debugtools.model.subitem.DebugModelItemSwitchFac;

/**
 * 开关条目
 */
public class SwitchItemView extends Switch {

    public SwitchItemView(Context context) {
        super(context);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
    }

    public void bind(DebugModelItemSwitchFac.DebugModelItemSwitch item) {
        DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch setting = item.getSetting();
        setText(setting.showTitle());
        setChecked(setting.defaultValue());
        setEnabled(setting.canClick());
        // The listener is set after setChecked, so binding does not report the starting state as a
        // change.
        setOnCheckedChangeListener((buttonView, isChecked) -> setting.onChangeValue(getContext(), isChecked));
    }
}
