/*
 * Shows an upgrade prompt built from an UpgradeBean and reports the user's choice through
 * DialogListener. A forced upgrade hides cancel, ignores the back key and keeps the dialog open
 * after confirm. The confirm label and the callback it fires both depend on
 * UpgradeManager.isDownloadFileReady: onInstall when the file is ready, onConfirm otherwise.
 */
package com.obraren.tool.forceupgrade.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obraren.tool.forceupgrade.R;
import com.obraren.tool.forceupgrade.bean.UpgradeBean;

import unnamed.UpgradeManager;

/**
 * 升级提示弹窗：强制升级时不可取消；安装包已下载好时确认即安装
 */
public class CheckUpgradeDialog extends Dialog {

    private final UpgradeBean upgradeBean;
    /**
     * Optional; without it the buttons only dismiss the dialog.
     */
    private DialogListener dialogListener;

    public CheckUpgradeDialog(Activity activity, UpgradeBean upgradeBean) {
        super(activity);
        this.upgradeBean = upgradeBean;
    }

    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.huyi_dialog_app_upgrade);
        boolean force = upgradeBean.getIsNeedForceUpdate();
        // The back key dismisses only a non-forced dialog, and touching outside never dismisses
        // it.
        setCancelable(!force);
        setCanceledOnTouchOutside(false);

        TextView content = findViewById(R.id.tv_upgrade_content);
        content.setText(getContext().getString(R.string.upgrade_content, upgradeBean.getMaxVersion()));

        TextView cancel = findViewById(R.id.tv_upgrade_cancel);
        cancel.setVisibility(force ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(v -> {
            dismiss();
            if (dialogListener != null) {
                dialogListener.onCancel();
            }
        });

        TextView confirm = findViewById(R.id.tv_upgrade_confirm);
        // Read once here for the label; the click handler checks again, so a download that
        // finishes while the dialog is open leads to onInstall even though the label still says
        // upgrade_now.
        boolean ready = UpgradeManager.isDownloadFileReady();
        confirm.setText(ready ? R.string.upgrade_install : R.string.upgrade_now);
        confirm.setOnClickListener(v -> {
            // A forced dialog stays on screen after confirm, whichever callback fires.
            if (!force) {
                dismiss();
            }
            // Dismissing happens before this check, so a non-forced dialog closes even when no
            // listener is set.
            if (dialogListener == null) {
                return;
            }
            if (UpgradeManager.isDownloadFileReady()) {
                dialogListener.onInstall();
            } else {
                dialogListener.onConfirm();
            }
        });
    }

    public interface DialogListener {
        void onConfirm();

        void onCancel();

        void onInstall();
    }
}
