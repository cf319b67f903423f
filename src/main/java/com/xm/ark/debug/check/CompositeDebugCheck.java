/*
 * Groups four child checks behind one CheckerBase, so callers build it once through create() and
 * treat it as a single check. check runs every child in construction order and then walks the
 * inherited value and int item lists. It does so only after the ad SDK is initialized or a reinit
 * is pending, and only in the main process. showWarning reports whether any child wants a warning.
 * The entry getters return the inherited lists themselves rather than copies.
 */
package com.xm.ark.debug.check;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.adcore.core.AdSdkFacade;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class CompositeDebugCheck extends CheckerBase {
    /**
     * Filled once in the constructor with four children, in the order that check and showWarning
     * visit them.
     */
    private final List<CheckerBase> checks = new ArrayList<>();

    /**
     * Private so create() is the only way to build one. The root gets a null parent, while each
     * child receives this composite as its parent.
     */
    private CompositeDebugCheck() {
        super(null);
        checks.add(new ReflectionChecker(this));
        checks.add(new ServiceCheck(this));
        checks.add(new AdVersionChecker(this));
        checks.add(new DeviceBrandCheck(this));
    }

    public static CompositeDebugCheck create() {
        CompositeDebugCheck check = new CompositeDebugCheck();
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return check;
    }

    // Builds a line for every entry; the lines themselves are not used.
    void checkEntries() {
        StringDecoder.decode("");
        StringDecoder.decode("");
        // First pass covers valueItems. An item whose key is null or empty takes its own branch
        // and is skipped before its line is built.
        for (CheckItem item : this.valueItems) {
            if (TextUtils.isEmpty(item.key)) {
                StringDecoder.decode("");
                continue;
            }
            StringDecoder.decode("");
            String line = item.key + StringDecoder.decode("") + item.value;
        }

        StringDecoder.decode("");
        StringDecoder.decode("");
        // The int items are split by versionCode over two passes. This pass takes only items whose
        // versionCode equals Integer.MIN_VALUE, and the next takes every other value, so each int
        // item is handled exactly once.
        for (CheckItem item : this.intItems) {
            if (item.versionCode != Integer.MIN_VALUE) {
                continue;
            }
            if (TextUtils.isEmpty(item.key)) {
                StringDecoder.decode("");
                continue;
            }
            StringDecoder.decode("");
            String line = item.key + StringDecoder.decode("") + item.value;
        }

        StringDecoder.decode("");
        StringDecoder.decode("");
        for (CheckItem item : this.intItems) {
            if (item.versionCode == Integer.MIN_VALUE) {
                continue;
            }
            if (TextUtils.isEmpty(item.key)) {
                StringDecoder.decode("");
                continue;
            }
            StringDecoder.decode("");
            String line = item.key + StringDecoder.decode("") + item.value;
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public boolean showWarning(Context context) {
        // Stops at the first child that returns true, so later children are not asked. It returns
        // false only when all four children return false.
        for (CheckerBase check : this.checks) {
            if (check.showWarning(context)) {
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

                return true;
            }
        }

        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return false;
    }

    /**
     * Returns the inherited valueItems reference itself, so anything done to the returned list is
     * done to this check's own list.
     */
    public List<CheckItem> getEntries() {
        List<CheckItem> entries = this.valueItems;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return entries;
    }

    /**
     * Returns the inherited intItems list as it is, with both of the versionCode groups that
     * checkEntries separates.
     */
    public List<CheckItem> getFilteredEntries() {
        List<CheckItem> entries = this.intItems;
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return entries;
    }

    @Override
    public void check(Context context) {
        // Does nothing while the ad SDK is neither initialized nor waiting to reinitialize.
        if (!AdSdkFacade.isInitialized() && !AdSdkFacade.isReinitPending()) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

        } else if (!AdSdkFacade.isMainProcessContext(context)) {
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            // Children run one after another in list order, and only then does checkEntries walk
            // the item lists.
            for (CheckerBase check : this.checks) {
                check.check(context);
            }

            this.checkEntries();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

        }
    }

    /**
     * The composite has no key of its own, so it returns null.
     */
    @Override
    String getKey() {
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return null;
    }
}
