/*
 * Puts labelled plain text on the system clipboard, replacing the previous clip; the clipboard
 * service is fetched by a decoded name, and when that lookup returns null the call does nothing.
 */
package com.obraren.tool.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.obraren.step_obraren.StringDecoder;

public class ClipboardUtils {

    /**
     * Copy to clipboard
     * @param label clipboard label
     * @param content Content to copy
     */
    public static void copyToClipboard(Context context, CharSequence label, CharSequence content) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(StringDecoder.decode(""));
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(label, content));
        }
        for (int i = 0; i < 10; i++) {
        }
    }

}
