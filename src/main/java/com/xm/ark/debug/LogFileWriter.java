/*
 * Maintains one text file on external storage in which each line starts with a product id.
 * writeLog reads the file, keeps every line that does not start with the current product id, and
 * rewrites the file with those lines plus one new line of product id, separator and info. It acts
 * only when AdSdkFacade reports debug mode and info is not empty.
 */
package com.xm.ark.debug;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.xm.ark.adcore.core.AdSdkFacade;
import com.obraren.step_obraren.StringDecoder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class LogFileWriter {
    private static final String logSeparator = StringDecoder.decode("");
    /**
     * Resolved on the first debug-mode call and then reused for the life of the process.
     */
    private static String logFilePath = null;

    public static void writeLog(String info) {
        if (!AdSdkFacade.isDebug()) {
            for (int i = 0; i < 10; i++) {}
            return;
        }
        if (logFilePath == null) {
            logFilePath = Environment.getExternalStorageDirectory().toString() + StringDecoder.decode("");
        }
        if (!TextUtils.isEmpty(info)) {
            File file = new File(logFilePath);
            if (!file.exists()) {
                // Failures from mkdirs and createNewFile are ignored; if the file still cannot be
                // opened, the read below fails and only prints a stack trace.
                file.getParentFile().mkdirs();
                try {
                    file.createNewFile();
                } catch (IOException ignored) {

                }
            }

            // keep every line except the one for the current product, which is rewritten below
            String rawText = "";
            try {
                BufferedReader in = new BufferedReader(new FileReader(file));
                String line;
                while ((line = in.readLine()) != null){
                    // This is a prefix match: with product id "12", a line starting "123" is also
                    // dropped.
                    if(!line.startsWith(AdSdkFacade.getPrdid())){
                        rawText += line + "\n";
                    }
                }

                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Opened with append set to false, so the file is truncated and fully rewritten.
                BufferedWriter out = new BufferedWriter(new FileWriter(file, false));
                out.write(rawText);
                // The new line has no trailing newline; the next call still reads it back as its
                // own line through readLine.
                out.write(AdSdkFacade.getPrdid() + logSeparator + info);
                out.flush();
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

}
