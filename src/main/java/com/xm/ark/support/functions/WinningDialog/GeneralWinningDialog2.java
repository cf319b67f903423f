package com.xm.ark.support.functions.WinningDialog;

/**
 * 样式 2 的通用中奖弹窗（SupportService 以 Style 2 打开），与通用中奖弹窗相同
 */
public class GeneralWinningDialog2 extends GeneralWinningDialog {
}
