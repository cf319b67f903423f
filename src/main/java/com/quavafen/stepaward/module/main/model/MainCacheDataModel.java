/*
 * Wraps one private SharedPreferences file for home data: the tab data as a single string, plus a
 * pop-up flag with a count. Writes use apply, so disk writes happen in the background while reads
 * on the same preferences see the new value at once.
 */
package com.quavafen.stepaward.module.main.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 主页数据的本地缓存
 */
public class MainCacheDataModel {

    private static final String SP_NAME = "main_cache_data";
    private static final String KEY_MAIN_TABS = "main_tabs";
    private static final String KEY_POP_UPS = "pop_ups";
    private static final String KEY_POP_UPS_NUM = "pop_ups_num";

    private final SharedPreferences preferences;

    public MainCacheDataModel(Context context) {
        preferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public String getMainTabs() {
        // Null until saveMainTabs has stored something.
        return preferences.getString(KEY_MAIN_TABS, null);
    }

    public void saveMainTabs(String tabs) {
        preferences.edit().putString(KEY_MAIN_TABS, tabs).apply();
    }

    public void savePopUpsInfo(boolean popUps, int num) {
        // The flag and count go into one edit, so they are committed together.
        preferences.edit().putBoolean(KEY_POP_UPS, popUps).putInt(KEY_POP_UPS_NUM, num).apply();
    }
}
