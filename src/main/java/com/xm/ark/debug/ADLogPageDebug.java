/*
 * Builds a debug page of on/off switches, one per log category, and keeps the set of enabled
 * categories in SPUtils storage. Each switch shows the category's current enabled state as
 * reported by LogManagement. Toggling a switch adds or removes the category name in the stored
 * string set. It then pushes the whole result of getEnabledLogConfigs back into LogManagement, so
 * the stored set and the live logging settings are updated together.
 */
package com.xm.ark.debug;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.xm.ark.base.log.LogConfigE;
import com.xm.ark.base.log.LogManagement;
import com.xm.ark.debugtools.DebugToolHelper;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.subitem.DebugModelItem;
import com.xm.ark.debugtools.model.subitem.DebugModelItemSwitchFac;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ADLogPageDebug {

    /**
     * Name of the SPUtils store and key of the string set holding enabled category names; the
     * toggle handler and getEnabledLogConfigs must use the same pair to see each other's writes.
     */
    private static final String spName = StringDecoder.decode("");
    private static final String logSetKey = StringDecoder.decode("");

    public ADLogPageDebug(Activity activity) {

    }

    /**
     * Wraps one LogConfigE in a switch row whose title is the enum constant's name, then its
     * description on a second line.
     */
    private DebugModelItem createLogItem(final LogConfigE logConfigE) {
        DebugModelItem item = new DebugModelItemSwitchFac().create(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public String showTitle() {
                String title = logConfigE.name() + "\n" + logConfigE.getDesc();
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return title;
            }

            @Override
            public boolean canClick() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return true;
            }

            @Override
            public boolean defaultValue() {
                // The starting position comes from LogManagement's live state for the category's
                // value, not from the stored set, so the switch mirrors what logging is actually
                // doing.
                boolean enabled = !LogManagement.getInstance().isDisEnable(logConfigE.getValue());
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return enabled;
            }

            @Override
            public void onChangeValue(Context context, boolean value) {
                // Null means the set was never stored; it is then treated as empty, and the
                // default seeding in getEnabledLogConfigs is not used here.
                Set<String> set = SPUtils.getInstance(spName).getStringSet(logSetKey, null);
                if (set == null) {
                    set = new HashSet<>();
                }
                // Edits a fresh copy, because a set returned by SharedPreferences must not be
                // modified in place. Adding a name already present or removing one that is absent
                // leaves the set unchanged.
                set = new HashSet<>(set);
                if (value) {
                    set.add(logConfigE.name());
                } else {
                    set.remove(logConfigE.name());
                }
                // The true flag makes SPUtils commit synchronously instead of applying in the
                // background.
                SPUtils.getInstance(spName).put(logSetKey, set, true);
                // Re-applies the complete enabled list rather than just this one category, so
                // LogManagement always ends up matching the stored set.
                LogManagement.getInstance().initEnableLog(getEnabledLogConfigs());
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

        });
        for (int i = 0; i < 10; i++) {}
        return item;
    }

    /**
     * Result order follows HashSet iteration, not enum declaration order.
     */
    public static LogConfigE[] getEnabledLogConfigs() {
        Set<String> set = SPUtils.getInstance(spName).getStringSet(logSetKey, null);
        // Seeds and persists USER_TAG, AD_LOAD and AD_SOURCE only when nothing is stored. If a
        // user turns every switch off, an empty set is stored instead of null, so the defaults do
        // not come back.
        if (set == null) {
            set = new HashSet<>();
            set.add(LogConfigE.USER_TAG.name());
            set.add(LogConfigE.AD_LOAD.name());
            set.add(LogConfigE.AD_SOURCE.name());
            SPUtils.getInstance(spName).put(logSetKey, set, true);
        }

        List<LogConfigE> logConfigES = new ArrayList<>();
        for (String s : set) {
            LogConfigE logConfigE = null;
            // A stored name that matches no current constant throws IllegalArgumentException and
            // is dropped silently, leaving only valid categories in the result.
            try {
                logConfigE = LogConfigE.valueOf(s);
            } catch (IllegalArgumentException ignored) {
            }
            if (logConfigE != null) {
                logConfigES.add(logConfigE);
            }
        }
        LogConfigE[] configs = logConfigES.toArray(new LogConfigE[0]);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return configs;
    }

     /**
      * Registers a page of fifteen switches, shown in the order appended, and opens the debug tool
      * on it.
      */
     void showDebugModel() {
        DebugModel debugModel = DebugModel.newDebugModel(Utils.getApp(), StringDecoder.decode(""))
                .appendItem(createLogItem(LogConfigE.USER_TAG))
                .appendItem(createLogItem(LogConfigE.AD_LOAD))
                .appendItem(createLogItem(LogConfigE.HIGH_ECPM))
                .appendItem(createLogItem(LogConfigE.AD_SOURCE))
                .appendItem(createLogItem(LogConfigE.NET_REQUEST))
                .appendItem(createLogItem(LogConfigE.AD_STATIST_LOG))
                .appendItem(createLogItem(LogConfigE.AD_STAT_UPLOAD_TAG))
                .appendItem(createLogItem(LogConfigE.RECORD_AD_SHOW_COUNT))
                .appendItem(createLogItem(LogConfigE.INNER_SENSORS_DATA))
                .appendItem(createLogItem(LogConfigE.WIND_CONTROL))
                .appendItem(createLogItem(LogConfigE.PUSH))
                .appendItem(createLogItem(LogConfigE.BEHAVIOR))
                .appendItem(createLogItem(LogConfigE.PLUGIN))
                .appendItem(createLogItem(LogConfigE.AD_LOADER_INTERCEPT))
                .appendItem(createLogItem(LogConfigE.AD_CACHE_NOTIFY));
        DebugToolHelper.getManager(Utils.getApp())
                .addModel(debugModel)
                .open();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

}
