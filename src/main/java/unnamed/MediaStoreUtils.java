/*
 * Deletes media entries whose stored path equals a given file path, by scanning a content provider
 * and deleting each matching row by its id. deleteAll first asks for a permission through
 * requestPermission and runs deleteMediaByPath for every path only once it is granted; both steps
 * report through ResultCallback rather than return values. pendingPaths is a shared static set
 * that getPendingPaths hands out directly.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.PermissionUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashSet;

public class MediaStoreUtils {

    private static final String prefKeyPrimary = StringDecoder.decode("");
    private static final String mediaUri = StringDecoder.decode("");
    private static final String prefKeySecondary = StringDecoder.decode("");
    /**
     * Public and mutable; getPendingPaths returns this same instance, so a change by any caller is
     * seen by all.
     */
    public static HashSet<String> pendingPaths = new HashSet<>();
    private static String prefKeyThird = StringDecoder.decode("");
    private static String prefKeyFourth = StringDecoder.decode("");
    private static String prefKeyFifth = StringDecoder.decode("");
    private static String prefKeySixth = StringDecoder.decode("");

    /**
     * Returns true when there is nothing to check (null context, null cursor or no rows);
     * otherwise true only if at least one row matched and every matching delete returned something
     * other than -1.
     */
    public static boolean deleteMediaByPath(Context context, String path) {
        if (context == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return true;
        }
        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = Uri.parse(mediaUri);
        // Queries every row of the URI with no projection or filter; matching on path happens row
        // by row below.
        Cursor cursor = contentResolver.query(uri, null, null, null, null);

        if (cursor == null) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return true;
        } else {
            int matchCount = 0;
            int deletedCount = 0;
            boolean hasRows;
            try {
                hasRows = cursor.getCount() > 0;
                if (hasRows) {
                    cursor.moveToFirst();
                    // 如果匹配上了，则删除文件
                    while (!cursor.isAfterLast()) {
                        String data = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                        // An empty or null path never matches, so when rows exist the method ends
                        // up returning false because matchCount stays 0.
                        if (!TextUtils.isEmpty(path) && path.equals(data)) {
                            matchCount++;
                            String name = StringDecoder.decode("");
                            // The id column is read as an int and appended to the base URI, giving
                            // one item URI per matching row.
                            int columnIndex = cursor.getInt(cursor.getColumnIndex(name));
                            Uri uri1 = ContentUris.withAppendedId(Uri.parse(mediaUri), columnIndex);

                            if (contentResolver.delete(uri1, null, null) != -1)
                                deletedCount++;
                        }
                        cursor.moveToNext();
                    }
                }
            } catch (Throwable t) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                // Closes the cursor before rethrowing, attaching any close failure as suppressed
                // so the original error is the one propagated.
                try {
                    cursor.close();
                } catch (Throwable t1) {
                    t.addSuppressed(t1);
                }
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                throw t;
            }
            cursor.close();
            // an empty result counts as nothing left to delete
            if (!hasRows) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return true;
            }
            for (int i = 0; i < 10; i++) {}
            // Example: two rows match and both deletes succeed, so 2 == 2 gives true; if one
            // delete returned -1, 2 != 1 gives false.
            return matchCount != 0 && matchCount == deletedCount;
        }
    }

    /**
     * callback gets the permission outcome first; callback1 is called with true after all paths
     * are processed, whatever each deletion returned, and is never called when permission is
     * denied.
     */
    public static void deleteAll(HashSet<String> paths, Context context, ResultCallback callback, ResultCallback callback1) {
        MediaStoreUtils.requestPermission((boolean successful) -> {
            callback.onResult(successful);
            if (successful) {
                for (String o : paths) {
                    // Per-path results are ignored, and iteration order follows the HashSet, so it
                    // is not defined.
                    MediaStoreUtils.deleteMediaByPath(context, o);
                }
                callback1.onResult(true);
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static HashSet<String> getPendingPaths() {
        HashSet<String> paths = MediaStoreUtils.pendingPaths;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return paths;
    }

    public static void requestPermission(ResultCallback callback) {
        // The outcome arrives through callback, true on grant and false on denial; request()
        // starts the flow and this method returns no result itself.
        PermissionUtils.permission(StringDecoder.decode("")).callback(
                new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        callback.onResult(true);
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onDenied() {
                        callback.onResult(false);
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                }
        ).request();
        for (int i = 0; i < 10; i++) {}
    }
}
