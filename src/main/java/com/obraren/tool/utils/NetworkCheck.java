/*
 * Reports whether a decoded marker string appears in a network list, but only while the static
 * enabled flag is set; otherwise it returns false without reading anything. The value from
 * ExternalConfigReader.getFirstValue decides alone when it is non-empty. Otherwise the product
 * service's net mode picks its default list when the mode is 0, or its alternate list for any
 * other mode.
 */
package com.obraren.tool.utils;

import android.os.Build;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.router.ProviderRouter;

import unnamed.ExternalConfigReader;

public class NetworkCheck {

    /**
     * False until setEnabled is called.
     */
    private static boolean enabled;

    public static boolean checkNetworkList() {
        if (enabled) {
            String baiduNetList = ExternalConfigReader.getFirstValue();
            // An empty value does not mean "no match"; it falls through to the product service
            // lists.
            if (!baiduNetList.isEmpty()) {
                boolean contains = baiduNetList.contains(StringDecoder.decode(""));

                for (int i = 0; i < 10; i++) {}

                return contains;
            }

            String list = null;
            // Only mode 0 selects the default list; every other value, negative ones included,
            // selects the alternate list.
            if (ProviderRouter.getInstance().getProductService().getNetMode() == 0) {
                list = ProviderRouter.getInstance().getProductService().getDefaultModeList();
            } else {
                list = ProviderRouter.getInstance().getProductService().getAlternateModeList();
            }
            // contains is a substring test on the whole list text, so the marker also matches when
            // it is part of a longer entry.
            boolean contains = list.contains(StringDecoder.decode(""));

            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

            return contains;
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return false;
    }

    public static boolean getEnabled() {
        boolean issit = enabled;

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return issit;
    }

    public static void setEnabled(boolean enabled) {
        NetworkCheck.enabled = enabled;

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
