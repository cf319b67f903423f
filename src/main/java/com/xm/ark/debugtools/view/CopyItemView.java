/*
 * Shows a copy item as a title above its value with 12dp padding, and copies the value to the
 * clipboard on tap. bind installs the item's update listener, so the item can have this view show
 * the setting's value again.
 */
package com.xm.ark.debugtools.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;

/**
 * 显示标题和值，点击把值复制到剪贴板
 */
public class CopyItemView extends LinearLayout {

    private final TextView titleView;
    private final TextView valueView;

    public CopyItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        valueView = new TextView(context);
        addView(titleView);
        addView(valueView);
    }

    public void bind(DebugModelItemCopyFac.DebugModelItemCopy item) {
        DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy setting = item.getSetting();
        titleView.setText(setting.showTitle());
        valueView.setText(setting.defaultValue());
        // post runs the refresh on this view's UI thread, so update may be called from a
        // background thread.
        item.setUpdateListener(() -> post(() -> valueView.setText(setting.defaultValue())));
        setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the text now shown, which includes the latest update, labeled with the title.
            clipboard.setPrimaryClip(ClipData.newPlainText(setting.showTitle(), valueView.getText()));
        });
    }

}
