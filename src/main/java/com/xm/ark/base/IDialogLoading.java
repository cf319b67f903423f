/*
 * Shows and hides a loading dialog for whichever screen implements it.
 */
package com.xm.ark.base;

/**
 * 加载中对话框
 */
public interface IDialogLoading {

    void showDialog();

    void hideDialog();
}
