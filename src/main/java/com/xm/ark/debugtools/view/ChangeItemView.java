/*
 * A plain TextView used as the view for change items.
 */
package com.xm.ark.debugtools.view;

import android.content.Context;
import android.widget.TextView;

import com.xm.ark.debugtools.model.subitem.DebugModelItemChangeFac$DebugModelItemChange;

/**
 * 切换条目
 */
public class ChangeItemView extends TextView {

    public ChangeItemView(Context context) {
        super(context);
    }

    public void bind(DebugModelItemChangeFac$DebugModelItemChange item) {
    }
}
