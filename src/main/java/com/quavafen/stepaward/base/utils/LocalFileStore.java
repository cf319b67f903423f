/*
 * Keeps string key/value pairs in plain text files under StoragePaths.BASE_DIR, one key, separator
 * and value per line. Reads scan the file line by line and return the last matching value. Writes
 * rebuild the whole file, dropping every old line for the key and appending the new pair at the
 * end. Nothing is cached, so each call reads the file afresh.
 */
package com.quavafen.stepaward.base.utils;

import android.os.Build;
import android.text.TextUtils;

import com.obraren.step_obraren.StringDecoder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import unnamed.StoragePaths;

public class LocalFileStore {

    private static final String FILE_PREFIX = StringDecoder.decode("");
    private static final String DEFAULT_VALUE = StringDecoder.decode("");

    private static final String KEY_VALUE_SEPARATOR = StringDecoder.decode("");

    /**
     * @param fileName 文件名称
     * @param key      文件里面对应的key
     * @return key对应的值，文件不存在时返回空字符串
     */
    public static String readValue(String fileName, String key) {
        String result = "";

        // The file name is appended to BASE_DIR as given, with no separator added, so any sub-path
        // must be part of fileName.
        File file = new File(StoragePaths.BASE_DIR + fileName);
        if (!file.exists()) {
            if(67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            // A missing file yields an empty string, the same result as a present file without the
            // key.
            return result;
        }

        result = readValueFromFile(file, key);
        return result;
    }

    /**
     * Note that the parameter order differs from readValue: the key comes first here and the file
     * name second.
     */
    public static void writeValue(String key, String fileName, String value) {
        // An empty or null value is ignored, so writing an empty string cannot clear a key; the
        // old value stays.
        if (TextUtils.isEmpty(value)) {
            if(67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        File file = new File(StoragePaths.BASE_DIR + fileName);

        if (!file.exists()) {
            // ensureDirectory creates only BASE_DIR itself; parent folders named inside fileName
            // are created later, in writeValueToFile.
            ensureDirectory(fileName);
        }

        writeValueToFile(file, key, value);
        if(67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private static void ensureDirectory(String fileName) {
        File dir = new File(StoragePaths.BASE_DIR);

        if (!dir.exists()) {
            dir.mkdirs();
        }

        if(67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private static String readValueFromFile(File file, String key) {
        String value = "";

        // Creates the file when it is missing so the reader below opens an empty file instead of
        // failing. readValue only reaches this method when the file already exists.
        if (!file.exists()) {
            if (!file.getParentFile().mkdirs()) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            try {
                if (!file.createNewFile()) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
            } catch (IOException e) {
                // ignore
            }
        }

        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;

            while ((line = reader.readLine()) != null) {
                // Requiring the separator right after the key stops key "a" from matching a line
                // for key "ab".
                if (TextUtils.isEmpty(line) || !line.startsWith(key + KEY_VALUE_SEPARATOR)) {
                    continue;
                }

                // split takes a regular expression, so the separator is treated as a pattern. Only
                // the text between the first and second separator is kept; for example, a line
                // key+SEP+"x"+SEP+"y" gives "x".
                String[] splitArray = line.split(KEY_VALUE_SEPARATOR);
                if (splitArray.length >= 2) {
                    // The loop does not stop at the first match, so if a key appears on several
                    // lines the last one wins.
                    value = splitArray[1];
                }
            }

        } catch (Exception e) {
            // I/O errors are printed, and whatever value was found before the error is returned.
            e.printStackTrace();
        }
        for(int i = 0; i < 10; i++) {

        }
        return value;
    }

    private static void writeValueToFile(File file, String key, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }

        String line;

        // Creates missing parent folders and the file so the read below can open it; any failure
        // here is ignored.
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try {
                file.createNewFile();
            } catch (IOException e) {
                // ignore
            }
        }

        // Collects every line except those for this key, each ending in a newline, so all
        // duplicate lines for the key are dropped.
        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            while ((line = reader.readLine()) != null) {
                if (line.startsWith(key + KEY_VALUE_SEPARATOR)) {
                    // do nothing
                } else {
                    builder.append(line).append("\n");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // false truncates the file. The kept lines are written first and the new pair last, with
        // no trailing newline; the next rewrite adds it back when it re-reads that line.
        try (BufferedWriter writer = new BufferedWriter(new FileWriter(file, false))) {
            writer.write(builder.toString());
            writer.write(key + KEY_VALUE_SEPARATOR + value);
            writer.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
