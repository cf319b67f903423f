/*
 * Operations a main-screen implementation provides: showing tabs with an update flag, reporting a
 * progress value, toggling loading, and a refresh hook.
 */
package com.quavafen.stepaward.module.main.view;

import com.quavafen.stepaward.module.main.bean.MainTabBean;

import java.util.List;

public interface MainView {
    void showTabs(List<MainTabBean> items, boolean selectIsNeedUpdate);
    void showProgress(int currProgress);
    void showLoading(boolean loading);

    void onRefresh();
}
