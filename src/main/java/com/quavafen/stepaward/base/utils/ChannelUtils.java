/*
 * Works out the app's channel string and keeps it in a static cache. getChannel returns a
 * non-empty cached value first. Otherwise, when NetworkCheck is enabled, it returns a non-empty
 * external config value without caching it. Failing that, it stores ChannelLibrary's reading, then
 * falls back to part of a zip entry name found inside the installed APK, then to a default.
 * findChannelInApk scans the APK at most once per process, because getChannel calls it only while
 * channelEntryName is still null.
 */
package com.quavafen.stepaward.base.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.utils.NetworkCheck;
import com.xm.ark.channel.library.ChannelLibrary;
import unnamed.ExternalConfigReader;

public class ChannelUtils {

    /**
     * Null means the APK has not been scanned yet, and "" means it was scanned and nothing
     * matched. getChannel relies on it being non-null after findChannelInApk returns.
     */
    private static String channelEntryName;

    /**
     * Last resolved channel. Any non-empty value makes getChannel return at once.
     */
    private static String channelCache;

    private static final String zipEntryPrefixKey = StringDecoder
            .decode("");

    private static final String zipEntrySuffixKey = StringDecoder
            .decode("");

    private static String defaultChannel = StringDecoder.decode("");

    private static int cacheVersion = -1;

    /**
     * 从apk中查找channel信息
     */
    private static synchronized void findChannelInApk(Context context) {
        // sourceDir is the path of the installed base APK, which is a zip archive and can be
        // opened with ZipFile.
        String apkPath = context.getApplicationInfo().sourceDir;
        String startKey = StringDecoder.decode("");
        ZipFile zipfile = null;

        try {
            zipfile = new ZipFile(apkPath);

            // Every entry is visited, so if several names start with the key, the one enumerated
            // last is kept.
            for (Enumeration<? extends ZipEntry> entries = zipfile.entries(); entries.hasMoreElements(); ) {
                ZipEntry zipEntry = entries.nextElement();
                String zipEntryName = zipEntry.getName();

                if (zipEntryName.startsWith(startKey)) {
                    channelEntryName = zipEntryName;
                }
            }
        } catch (IOException ignored) {
            ignored.printStackTrace();
        } finally {
            try {
                if (zipfile != null) {
                    zipfile.close();
                }
            } catch (IOException ignored) {
                ignored.printStackTrace();
            }

            // Runs even after an IOException, so channelEntryName is never left null. That keeps
            // the split in getChannel from failing and stops a failed scan from being retried.
            if (channelEntryName == null) {
                channelEntryName = "";
            }
        }
    }

    public static String getChannel(Context context) {

        if (!TextUtils.isEmpty(channelCache)) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("");
            }
            return channelCache;
        }

        // When enabled, a non-empty external value wins over every other source. It is returned
        // without being stored in channelCache, so each call reads it again.
        if(NetworkCheck.getEnabled()){
            String thirdValue = ExternalConfigReader.getThirdValue();
            if (!TextUtils.isEmpty(thirdValue)) {
                StringDecoder.decode("");
                StringBuilder thirdBuilder = new StringBuilder(StringDecoder
                        .decode(""));
                thirdBuilder.append(channelCache);
                for (int i = 0; i < 10; i++) {
                }
                return thirdValue;
            }
        }
        // May be empty, in which case the APK entry name and then the default are tried.
        channelCache = ChannelLibrary.readChannel(context);
        StringDecoder.decode("");
        StringBuilder builder = new StringBuilder(StringDecoder
                .decode(""));
        builder.append(channelCache);

        if (TextUtils.isEmpty(channelCache)) {
            if (channelEntryName == null) {
                findChannelInApk(context);
            }

            // The limit of 2 keeps everything after the first separator, later separators
            // included, as the channel. An empty entry name or one without the separator gives a
            // one-element array and leaves channelCache empty.
            String[] array = channelEntryName.split(StringDecoder.decode(""), 2);
            if (array.length >= 2) {
                channelCache = array[1];
            }

            if (TextUtils.isEmpty(channelCache)) {
                // Last resort, so getChannel returns a non-empty value whenever defaultChannel is
                // non-empty.
                channelCache = defaultChannel;
            }
            StringDecoder.decode("");
            builder = new StringBuilder(StringDecoder
                    .decode(""));
            builder.append(channelCache);
        }

        String channel = channelCache;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
        return channel;
    }

}
