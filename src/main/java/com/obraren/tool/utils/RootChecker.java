/*
 * Reads and writes one boolean under a fixed MmkvStore key; it reads false until setRootState
 * stores true.
 */
package com.obraren.tool.utils;

/** Whether the device was found rooted, as the app has recorded it. */
public class RootChecker {

    public static final String TAG = "RootChecker";

    private static final String KEY_ROOT = "root_state";

    public static boolean getRootState() {
        return MmkvStore.getBoolean(KEY_ROOT, false);
    }

    public static void setRootState(boolean rooted) {
        MmkvStore.putBoolean(KEY_ROOT, rooted);
    }
}
