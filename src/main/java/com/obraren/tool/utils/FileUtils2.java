/*
 * Two static file helpers: one reads a whole text file into a String, the other takes the last
 * segment of a path split on a decoded separator.
 */
package com.obraren.tool.utils;

import com.obraren.step_obraren.StringDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileUtils2 {

    /**
     * 读取文件内容
     * @param path 文件路径
     * @return 文件内容
     */
    public static String readFile(String path) {
        // The result stays "" when the path is a directory or the file can't be opened; if a read
        // fails partway, the lines already read are returned.
        String content = "";

        File file = new File(path);
        if (!file.isDirectory()) {
            InputStream instream = null;
            try {
                instream = new FileInputStream(file);
                // The reader decodes bytes with the platform default charset.
                InputStreamReader inputreader = new InputStreamReader(instream);
                BufferedReader buffreader = new BufferedReader(inputreader);
                String line;
                while ((line = buffreader.readLine()) != null) {
                    // Every line gets "\n", so the result ends with a newline even when the file
                    // doesn't, and "\r\n" line endings come out as "\n".
                    content += line + "\n";
                }
            } catch (Exception e) {
                StringDecoder.decode("V15M");
                e.getMessage();
            } finally {
                // Only the underlying stream is closed; the reader and buffer wrap it and hold no
                // other resource.
                if (instream != null) {
                    try {
                        instream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return content;
    }

    /**
     * 获得路径中的文件名
     * @param path 文件路径
     * @return 文件名
     */
    public static String getFileName(String path) {
        // split treats the separator as a regex and drops trailing empty strings, so a path ending
        // in the separator still yields the segment before it. A path without the separator comes
        // back whole, and a null path throws.
        String[] infos = path.split(StringDecoder.decode("Ag=="));
        // split never returns null; the array is empty only when the path consists only of
        // separators, and then the method returns null.
        if (infos != null && infos.length > 0) {
            return infos[infos.length - 1];
        }
        return null;
    }
}
