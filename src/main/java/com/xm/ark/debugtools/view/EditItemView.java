/*
 * Shows an edit item as a title above its value; a tap opens a dialog with an input field filled
 * with the shown value. On the positive button the typed text goes to the setting's onChangeValue.
 * The shown value changes only when that call returns true.
 */
package com.xm.ark.debugtools.view;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;

/**
 * 显示标题和当前值，点击弹出输入框，输入的新值交给条目
 */
public class EditItemView extends LinearLayout {

    private final TextView titleView;
    private final TextView valueView;

    public EditItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        valueView = new TextView(context);
        addView(titleView);
        addView(valueView);
    }

    public void bind(DebugModelItemEditFac.DebugModelItemEdit item) {
        DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit setting = item.getSetting();
        titleView.setText(setting.showTitle());
        valueView.setText(setting.defaultValue());
        setOnClickListener(v -> {
            EditText input = new EditText(getContext());
            // Fills the input with the shown text, not defaultValue, so a value accepted earlier
            // is what the user edits next.
            input.setText(valueView.getText());
            String button = setting.rightButtonShow();
            // An empty or null button text from the setting falls back to the platform OK string.
            new AlertDialog.Builder(getContext())
                    .setTitle(setting.editDialogTitleShow())
                    .setView(input)
                    .setPositiveButton(TextUtils.isEmpty(button) ? getContext().getString(android.R.string.ok) : button,
                            (dialog, which) -> {
                                String value = input.getText().toString();
                                // Rejected input leaves the label unchanged; dismissing the dialog
                                // without the positive button makes no call.
                                if (setting.onChangeValue(getContext(), value)) {
                                    valueView.setText(value);
                                }
                            })
                    .show();
        });
    }
}
