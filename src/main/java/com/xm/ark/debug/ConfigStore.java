/*
 * Keeps debug-only key/value settings in a properties file on external storage, reached through a
 * lazily created singleton. Reads and writes happen only when AdSdkFacade.isDebug() is true and a
 * permission check passes; otherwise getProperty returns the caller's default and putProperty does
 * nothing. Every key gets the value of AdSdkFacade.getPrdid() appended, so one file can hold
 * separate values per product id. putProperty creates the folder and file if needed, then
 * saveProperty reloads the whole file, sets one key and writes it all back.
 */
package com.xm.ark.debug;

import android.os.Environment;

import com.blankj.utilcode.util.PermissionUtils;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.obraren.step_obraren.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class ConfigStore {

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile ConfigStore instance = null;
    /**
     * Both paths are built once when the singleton is constructed, from the external storage root
     * plus decoded names.
     */
    private String storageDir = Environment.getExternalStorageDirectory().toString() + StringDecoder.decode("");
    private String filePath = storageDir + File.separator + StringDecoder.decode("");

    private ConfigStore() {}

    public static ConfigStore getInstance() {
        if (instance == null) {
            synchronized (ConfigStore.class) {
                if (instance == null) {
                    instance = new ConfigStore();
                }
            }
        }
        return instance;
    }

    /**
     * The key arrives already suffixed by putProperty; existing entries are loaded first so that
     * rewriting the file keeps every other key.
     */
    private void saveProperty(String filePath, String key, String value) {
        if(AdSdkFacade.isDebug() && PermissionUtils.isGranted(StringDecoder.decode(""))) {
            Properties props = new Properties();
            InputStream in = null;
            OutputStream out = null;
            try {
                in = new FileInputStream(filePath);
                props.load(in);
                // Opened only after load, because opening the output stream truncates the file.
                out = new FileOutputStream(filePath);
                props.setProperty(key, value);
                props.store(out, StringDecoder.decode("") + key + StringDecoder.decode(""));
            } catch (IOException e) {
            } finally {
                try {
                    if (in != null) {
                        in.close();
                    }
                    if (out != null) {
                        out.close();
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Synchronized with putProperty so a read never overlaps a rewrite; a missing file or read
     * error falls back to defValue. Example: key "a" with product id "7" is looked up as "a7".
     */
    public synchronized String getProperty(String key, String defValue) {
        if(AdSdkFacade.isDebug() && PermissionUtils.isGranted(StringDecoder.decode(""))){
            Properties props = new Properties();
            try (FileInputStream in = new FileInputStream(filePath)) {
                props.load(in);
                return props.getProperty(key + AdSdkFacade.getPrdid(), defValue);
            } catch (Exception e) {
            }
        }
        return defValue;

    }


    public synchronized void putProperty(String key, String value) {
        if(AdSdkFacade.isDebug() && PermissionUtils.isGranted(StringDecoder.decode(""))){
            File storageDirFile = new File(storageDir);
            if(!storageDirFile.exists()){
                // mkdir creates only this last folder level, so the parent must already exist.
                storageDirFile.mkdir();
            }
            File storeFile = new File(filePath);
            if(!storeFile.exists()){
                try {
                    storeFile.createNewFile();
                } catch (IOException e) {
                }
            }
            // Appends the same product id that getProperty appends, so the two stay matched.
            saveProperty(filePath, key+AdSdkFacade.getPrdid(), value);
        }
    }
}
