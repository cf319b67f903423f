/*
 * Exercises the key-value stores the app uses: MmkvStore's static helpers, SharePrefenceUtils,
 * Hawk and LocalFileStore. Each test writes through one handle and reads back through that handle
 * or a second one. The tests check that values outlive the object that wrote them, that a missing
 * key gives the supplied default, and that a missing file reads as an empty string.
 */
package com.obraren.tool.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.orhanobut.hawk.Hawk;
import com.quavafen.stepaward.base.utils.LocalFileStore;
import com.tencent.mmkv.MMKV;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoresTest {

    /**
     * Both SharePrefenceUtils instances below use this context with the same name "stores_test",
     * so they read and write one preferences file.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void mmkvStoreKeepsValuesInItsBackingFile() {
        MmkvStore.putString("city", "Hangzhou");
        MmkvStore.putLong("steps", 12345L);
        MmkvStore.putBoolean("on", true);
        assertEquals("Hangzhou", MmkvStore.getString("city"));
        assertEquals(12345L, MmkvStore.getLong("steps"));
        assertTrue(MmkvStore.getBoolean("on"));
        // "missing" is never written, so the supplied default 7 comes back.
        assertEquals(7, MmkvStore.getInt("missing", 7));
        // a second MMKV handle on the same id reads what the store wrote
        assertEquals("Hangzhou", MMKV.mmkvWithID("", MMKV.MULTI_PROCESS_MODE).decodeString("city", null));
    }

    @Test
    public void sharedPreferencesKeepValuesAcrossInstances() {
        SharePrefenceUtils first = new SharePrefenceUtils(context, "stores_test");
        first.putInt("count", 3);
        first.putString("name", "walker");
        SharePrefenceUtils second = new SharePrefenceUtils(context, "stores_test");
        assertEquals(3, second.getInt("count"));
        assertEquals("walker", second.getString("name"));
        second.remove("count");
        assertFalse(first.contains("count"));
    }

    @Test
    public void hawkInitialisedByTheAppKeepsValues() {
        // No Hawk init call is made here; the test relies on the app having set Hawk up already,
        // as its name says.
        Hawk.put("apps", java.util.Arrays.asList("a", "b"));
        assertTrue(Hawk.contains("apps"));
        assertEquals(java.util.Arrays.asList("a", "b"), Hawk.get("apps"));
    }

    @Test
    public void localFileStoreReadsBackAWrittenValue() {
        LocalFileStore.writeValue("k", "stores_test.txt", "v");
        assertEquals("v", LocalFileStore.readValue("stores_test.txt", "k"));
        // A file that was never written reads as the empty string, not null.
        assertEquals("", LocalFileStore.readValue("no_such_file.txt", "k"));
    }

    @Test
    public void localFileStoreKeepsEachKeysOwnLine() {
        // The second write swaps key and value ("1" holds "2", "2" holds "1"), so a lookup that
        // matched a value instead of a key, or a write that lost the file's other line, gives the
        // wrong digit.
        LocalFileStore.writeValue("1", "keys_test.txt", "2");
        LocalFileStore.writeValue("2", "keys_test.txt", "1");
        assertEquals("2", LocalFileStore.readValue("keys_test.txt", "1"));
        assertEquals("1", LocalFileStore.readValue("keys_test.txt", "2"));
    }
}
