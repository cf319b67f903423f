/*
 * Child check that CompositeDebugCheck creates with itself as the parent. Its getKey returns null,
 * so it supplies no key of its own.
 */
package com.xm.ark.debug.check;

import android.content.Context;
import android.os.Build;

final class DeviceBrandCheck extends CheckerBase {
    DeviceBrandCheck(CheckerBase parent) {
        super(parent);
    }

    @Override
    public void check(Context context) {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    @Override
    String getKey() {
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return null;
    }
}
