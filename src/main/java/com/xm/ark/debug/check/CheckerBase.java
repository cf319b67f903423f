/*
 * Base for checkers that form a tree: only a root, built with a null parent, owns the three result
 * lists, and each add method on a child forwards up the parent chain until it reaches the root.
 * Subclasses implement check to record results and getKey to name them; a non-empty getSuffix is
 * appended to default and missing-item values. loadClassInfo reads a version code and a name from
 * static fields of a class by reflection, and showWarning by default reports that no warning was
 * shown.
 */
package com.xm.ark.debug.check;

import android.content.Context;
import android.text.TextUtils;

import com.xm.ark.adcore.ad.loader.AdSourceRegistry;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

abstract class CheckerBase {

    /**
     * These lists are null in every non-root checker, so children must add through the methods
     * below rather than touch them.
     */
    List<CheckItem> valueItems;
    List<CheckItem> plainItems;
    List<CheckItem> intItems;

    private final CheckerBase parent;

    CheckerBase(CheckerBase parent) {
        this.parent = parent;

        if (parent == null) {
            valueItems = new ArrayList<>();
            plainItems = new ArrayList<>();
            intItems = new ArrayList<>();
        }
    }

    public abstract void check(Context context);

    abstract String getKey();

    /**
     * Null or empty defaults are skipped; otherwise the value is stored under getKey(), with the
     * suffix appended when there is one.
     */
    void addValue(String defaultValue) {
        if (TextUtils.isEmpty(defaultValue)) {
            return;
        }

        if (TextUtils.isEmpty(getSuffix())) {
            addPlainItem(getKey(), defaultValue);
        } else {
            addPlainItem(getKey(), defaultValue + StringDecoder.decode("") + getSuffix());
        }
    }

    void addPlainItem(String key, String value) {
        if (parent == null) {
            CheckItem item = new CheckItem();
            item.key = key;
            item.value = value;
            plainItems.add(item);
        } else {
            parent.addPlainItem(key, value);
        }
    }

    /**
     * Subclasses call this when the checked module is absent; it stores a decoded marker value,
     * plus the suffix when one is set.
     */
    void addItem(String key) {
        if (TextUtils.isEmpty(getSuffix())) {
            addStringItem(key, StringDecoder.decode(""));
        } else {
            addStringItem(key, StringDecoder.decode("") + getSuffix());
        }
    }

    void addStringItem(String key, String value) {
        if (parent == null) {
            CheckItem item = new CheckItem();
            item.key = key;
            item.value = value;
            valueItems.add(item);
        } else {
            parent.addStringItem(key, value);
        }
    }

    void addIntItem(String key, int versionCode, String value) {
        if (parent == null) {
            CheckItem item = new CheckItem();
            item.key = key;
            item.versionCode = versionCode;
            item.value = value;
            intItems.add(item);
        } else {
            parent.addIntItem(key, versionCode, value);
        }
    }

    String getSuffix() {
        return "";
    }

    /**
     * 通过反射读取指定类的版本号和名称
     *
     * @param c class name
     * @return 读取失败时返回null
     */
    AdSourceRegistry.AdInfo2 loadClassInfo(String c) {
        // The info object is returned only after both fields have been read; any earlier failure
        // yields null.
        AdSourceRegistry.AdInfo2 info = new AdSourceRegistry.AdInfo2();
        try {
            Class<?> iClass = Class.forName(c);
            Field declaredFieldCode = iClass.getDeclaredField(StringDecoder.decode(""));
            Field declaredFieldName = iClass.getDeclaredField(StringDecoder.decode(""));
            declaredFieldCode.setAccessible(true);
            declaredFieldName.setAccessible(true);
            // get(null) needs static fields; a field that is not static or not an int throws and
            // lands in the catch.
            int code = (int) declaredFieldCode.get(null);
            String name = (String) declaredFieldName.get(null);
            info.targetCode = code;
            info.targetName = name;
            return info;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 检查是否需要显示带有警告的Toast，如果有，请尽早结束应用
     *
     * @return 如果显示了警告Toast，返回true
     */
    public boolean showWarning(Context context) {
        return false;
    }
}
