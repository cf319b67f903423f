package com.quavafen.stepaward.base.activity;

/**
 * MVP 中由界面实现的视图接口的共同父接口
 */
public interface BaseMvpView {
}
