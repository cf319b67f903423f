/*
 * Opens the installed APK as a zip file and returns its trimmed zip comment. A missing or empty
 * comment, or any I/O or runtime error, gives null. A comment of only spaces comes back as an
 * empty string.
 */
package com.xm.ark.channel.library;

import android.content.Context;

import java.io.IOException;
import java.util.zip.ZipFile;

/** Reads the channel that the packaging step wrote into the APK's zip comment; null when there is none. */
public class ChannelLibrary {

    public static String readChannel(Context context) {
        try (ZipFile zip = new ZipFile(context.getApplicationInfo().sourceDir)) {
            String comment = zip.getComment();
            return comment == null || comment.isEmpty() ? null : comment.trim();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
