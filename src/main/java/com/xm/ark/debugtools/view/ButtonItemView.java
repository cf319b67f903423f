/*
 * A plain Button used as the view for button items.
 */
package com.xm.ark.debugtools.view;

import android.content.Context;
import android.widget.Button;

import com.xm.ark.debugtools.model.subitem.DebugModelItemButtonFac;

/**
 * 按钮条目
 */
public class ButtonItemView extends Button {

    public ButtonItemView(Context context) {
        super(context);
    }

    public void bind(DebugModelItemButtonFac.DebugModelItemButton item) {
    }
}
