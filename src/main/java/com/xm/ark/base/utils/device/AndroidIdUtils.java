/*
 * Returns one device id per channel, caching it in a static field and saving it as channel and id
 * records in a file under external storage. The first call builds the file path; then, under a
 * class lock, the file is created if needed and scanned for a line that starts with the channel.
 * If no id is found, it takes Machine.getDeviceAndroidId and appends a new record. Once the field
 * is set, every later call returns it without reading the file.
 */
package com.xm.ark.base.utils.device;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.obraren.step_obraren.StringDecoder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class AndroidIdUtils {

    /**
     * Volatile so that the double-checked lock in getAndroidId publishes the id to other threads.
     * Once set, it is returned for every channel, not only the one that produced it.
     */
    private static volatile String sId;
    private static final String idSpliterator = StringDecoder.decode("");
    private static String filePath = null;

    /**
     * 获取设备原始id
     */
    public static  String getAndroidId(Context context, String channel) {
        // The path is built on the first call, outside the lock, from the external storage root
        // plus decoded parts.
        if (filePath == null){
            filePath = Environment.getExternalStorageDirectory().toString() + StringDecoder.decode("")
                            + StringDecoder.decode("") + StringDecoder.decode("");
        }
        if (sId == null) {
            synchronized (AndroidIdUtils.class) {
                if (sId == null) {
                    File file = new File(filePath);

                    if (!file.exists()) {
                        // Parent directories are created first, because createNewFile fails when
                        // they are missing. Failures here are ignored, and the read below then
                        // fails quietly too.
                        file.getParentFile().mkdirs();

                        try {
                            file.createNewFile();
                        } catch (IOException ignored) {
                        }
                    }

                    try (BufferedReader fileReader = new BufferedReader(new FileReader(file))) {
                        String str = null;
                        while ((str = fileReader.readLine()) != null) {
                            // Lines match by prefix, so a channel that is a prefix of another also
                            // matches that channel's lines. Each matching line with at least two
                            // parts overwrites sId, so the last such line wins.
                            if (str.startsWith(channel)) {
                                String[] idArray = str.split(idSpliterator);
                                if (idArray.length >= 2) {
                                    sId = idArray[1];
                                }
                            }
                        }

                    } catch (Exception ignored) {
                    }

                    // Reached when the file could not be created or read, or has no usable line.
                    // Every I/O failure is swallowed, so an id is still returned even when it
                    // could not be saved.
                    if (TextUtils.isEmpty(sId)) {
                        sId = Machine.getDeviceAndroidId(context);

                        try (BufferedWriter fw = new BufferedWriter(new FileWriter(file,
                                true))) {
                            // The file is opened in append mode, and the line break is written
                            // first so the new record starts on its own line even if the file did
                            // not end with one.
                            fw.newLine();
                            fw.write(channel + idSpliterator + sId);
                            fw.flush();
                        } catch (Exception ignored) {
                        }

                    }

                }

            }
        }
        return sId;

    }

}
