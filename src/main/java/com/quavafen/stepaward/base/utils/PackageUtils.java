/*
 * Asks the package manager for the installed packages with no extra flags, so each entry carries
 * only its basic fields.
 */
package com.quavafen.stepaward.base.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.List;

/** The apps installed on the device. */
public class PackageUtils {

    public static List<PackageInfo> getInstalledPackages(Context context) {
        return context.getPackageManager().getInstalledPackages(0);
    }
}
