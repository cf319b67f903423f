/*
 * Builds a confirm/cancel dialog in code as a vertical stack of title, message, confirm button and
 * cancel button. The setters fill the texts, and one Callback set through setListener receives the
 * button taps. The buttons never dismiss the dialog themselves.
 */
package com.xm.ark.adcore.ad.view;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog that asks the user to confirm (e.g. a download) or cancel.
 */
public class CommonConfirmDialog extends Dialog {

    private final TextView titleView;
    private final TextView messageView;
    private final Button confirmButton;
    private final Button cancelButton;
    /**
     * The listener is read at click time, not at construction, so setListener may come before or
     * after show. While it is null, taps do nothing.
     */
    private Callback listener;

    public CommonConfirmDialog(Activity activity) {
        super(activity);
        // Views are added in title, message, confirm, cancel order, which is their top-to-bottom
        // order on screen.
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(activity);
        messageView = new TextView(activity);
        confirmButton = new Button(activity);
        cancelButton = new Button(activity);
        root.addView(titleView);
        root.addView(messageView);
        root.addView(confirmButton);
        root.addView(cancelButton);
        setContentView(root);
        confirmButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm();
            }
        });
        cancelButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setConfirmText(String text) {
        confirmButton.setText(text);
    }

    public void setCancelText(String text) {
        cancelButton.setText(text);
    }

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    public interface Callback {
        void onConfirm();

        void onCancel();
    }
}
