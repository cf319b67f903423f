/*
 * Resolves a content or document Uri to a file-system path string, and decodes an image file into
 * a downsampled Bitmap. getPath chooses by platform level: from KitKat on it defers to
 * getDocumentPath, and below that it runs a one-column resolver query itself. getDocumentPath
 * sorts document Uris by authority using the is...Document helpers, then either builds the path
 * from the document id or looks it up through getDataColumn. Uris that are not documents are
 * resolved by scheme. Each lookup returns null when no path is found, and all methods are static
 * with no shared mutable state.
 */
package com.xm.ark.adcore.utils.graphics;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.obraren.step_obraren.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class UriPathUtils {

    private static final String DEFAULT_KEY = StringDecoder.decode("");

    public static String getPath(final Context context, Uri uri) {
        // From API 19 on, the whole decision belongs to getDocumentPath, so this branch returns
        // whatever that yields, null included.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String filePath = getDocumentPath(context, uri);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return filePath;
        } else {
            String filePath = null;
            // A non-null Uri whose string, from index 10 onward, starts with the decoded prefix is
            // turned away with null before any query runs.
            if (uri != null) {
                String uriStr = uri.toString();
                if (uriStr.substring(10, uriStr.length()).startsWith(StringDecoder.decode(""))) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return null;
                }
            }
            String[] projection = {StringDecoder.decode("")};
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null) {
                // Only the first row is read, and the cursor is closed right after it; filePath
                // stays null when the resolver returns no cursor.
                cursor.moveToFirst();
                filePath = cursor.getString(cursor.getColumnIndex(projection[0]));
                cursor.close();
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return filePath;
        }
    }

    public static Bitmap decodeSampledBitmap(String pathName, int reqWidth, int reqHeight) {
        Bitmap bitmap = null;
        try {
            File mFile = new File(pathName);

            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first pass reads only the image header, which fills outWidth and outHeight
            // without allocating pixels.
            options.inJustDecodeBounds = true;
            try (FileInputStream in = new FileInputStream(mFile)) {
                BitmapFactory.decodeStream(in, null, options);
            }

            int sample = 1;

            // The sample size doubles for as long as halving the sampled size still meets both
            // requested sizes. For example, a 4000x3000 file with a 1000x700 request goes from 1
            // to 2 (2000/2=1000 and 1500/2=750 both still qualify) and then to 4, where
            // 4000/4/2=500 is below 1000, so the loop stops and the bitmap comes out near
            // 1000x750, never smaller than requested.
            while (options.outWidth / sample / 2 >= reqWidth && options.outHeight / sample / 2 >= reqHeight) {
                sample *= 2;
            }

            BitmapFactory.Options opt = new BitmapFactory.Options();
            // The file is reopened because the first pass used up its stream; this second pass
            // decodes the pixels at 1/sample of each dimension.
            opt.inSampleSize = sample;
            try (FileInputStream in = new FileInputStream(mFile)) {
                bitmap = BitmapFactory.decodeStream(in, null, opt);
            }

        } catch (IOException e) {
            // A file that cannot be opened or read in either pass gives null once the stack trace
            // is printed.
            e.printStackTrace();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return null;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return bitmap;
    }

    /**
     * Queries the uri for one column, optionally filtered by selection and selectionArgs, and
     * returns that column's value from the first row. It returns null when there is no cursor or
     * no row, and the finally block closes the cursor on every path, including the early return
     * and any exception.
     */
    public static String getDataColumn(Context context, Uri uri, String selection,
                                       String[] selectionArgs) {
        StringDecoder.decode("");
        Cursor cursor = null;
        String column = StringDecoder.decode("");
        String[] projection = {column};

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow raises IllegalArgumentException when the decoded column
                // name is missing from the result.
                int column_index = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
                String returnValue = cursor.getString(column_index);
                if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return returnValue;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return null;
    }


    public static boolean isExternalStorageDocument(Uri uri) {
        // Only the authority is compared, and a Uri with no authority gives false because
        // String.equals(null) is false; the next three checks work the same way.
        boolean isExternalStorageDocument = StringDecoder.decode("").equals(uri.getAuthority());
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return isExternalStorageDocument;
    }


    public static boolean isDownloadsDocument(Uri uri) {
        boolean isDownloadDocument = StringDecoder.decode("").equals(uri.getAuthority());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return isDownloadDocument;
    }


    public static boolean isMediaDocument(Uri uri) {
        boolean isMediaDocument = StringDecoder.decode("").equals(uri.getAuthority());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return isMediaDocument;
    }


    public static boolean hasPathAsLastSegment(Uri uri) {
        // getDocumentPath treats a true result here as meaning the last path segment is itself the
        // file path.
        boolean hasPathAsLastSegment = StringDecoder.decode("").equals(uri.getAuthority());
        for(int heron = 0; heron < 10; heron++) {
        }
        return hasPathAsLastSegment;
    }

    /**
     * Returns a path for document Uris by authority (external storage, downloads or media), and
     * for other Uris by scheme; any case not matched ends in null.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String getDocumentPath(final Context context, final Uri uri) {
        String docPath = null;
        final boolean isKitkat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

        // DocumentProvider
        if (isKitkat && DocumentsContract.isDocumentUri(context, uri)) {
            // ExternalStorageProvider
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // The document id is split on a decoded separator: the first piece names the
                // storage or media type, and the second is used below as a relative path or a row
                // id.
                final String[] split = docId.split(StringDecoder.decode(""));
                final String type = split[0];

                // Only one storage type is resolved, and any other type drops through to the final
                // null.
                if (StringDecoder.decode("").equalsIgnoreCase(type)) {
                    docPath = Environment.getExternalStorageDirectory() + StringDecoder.decode("") + split[1];
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return docPath;
                }

            } else if (isDownloadsDocument(uri)) {
                final String id = DocumentsContract.getDocumentId(uri);
                // Download ids starting with "raw:" already carry the file path, so the
                // four-character prefix is cut off; for example, "raw:/sdcard/a.pdf" gives
                // "/sdcard/a.pdf".
                if (id.startsWith("raw:")) {
                    return id.substring(4);
                }
                // An id containing any non-digit is not used as a row id and gives null.
                if (!TextUtils.isDigitsOnly(id)) {
                    return null;
                }
                // The numeric id is appended to a decoded base Uri, and getDataColumn reads the
                // path from that single row.
                final Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse(StringDecoder.decode("")),
                        Long.valueOf(id));

                docPath = getDataColumn(context, contentUri, null, null);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return docPath;

            } else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringDecoder.decode(""));
                final String type = split[0];

                // The type piece picks the images, video or audio MediaStore table, and any other
                // type returns null without a query.
                Uri contentUri = null;
                if (StringDecoder.decode("").equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode("").equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode("").equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    return null;
                }

                StringDecoder.decode("");
                final String selection = StringDecoder.decode("");
                // The second piece of the id is bound as the only argument of the decoded
                // selection, so the query matches just that row.
                final String[] selectionArgs = new String[] { split[1] };
                docPath = getDataColumn(context, contentUri, selection, selectionArgs);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return docPath;
            }
        } else {
            // A Uri that is not a document is resolved by scheme: the first decoded scheme goes
            // through the last-segment shortcut or a data-column query, and the second returns the
            // Uri's own path.
            if (StringDecoder.decode("").equalsIgnoreCase(uri.getScheme())) {
                if (hasPathAsLastSegment(uri)) {
                    docPath = uri.getLastPathSegment();
                    for(int nice = 0; nice < 10; nice++) {

                    }
                    return docPath;
                }
                docPath = getDataColumn(context, uri, null, null);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return docPath;

            } else if (StringDecoder.decode("").equalsIgnoreCase(uri.getScheme())) {
                docPath = uri.getPath();
                if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return docPath;
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // This is reached when a document Uri has an unknown authority or storage type, or when a
        // Uri that is not a document matches neither scheme.
        return null;
    }
}
