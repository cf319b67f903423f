/*
 * Single callback that SettingPresenter fires after refreshSettings clears the session.
 */
package com.quavafen.stepaward.module.setting;

public interface SettingChangeListener {
    void onSettingChanged();
}
