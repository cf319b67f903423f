/*
 * Turns a content or document Uri into a filesystem path, and decodes an image file at a reduced
 * size. getPath sends KitKat and later to getPathForDocument, which recognises three document
 * providers by authority, splits the document id and looks up the path through getDataColumn, a
 * single-column ContentResolver query. URIs with a plain scheme are handled either by the same
 * query or by returning the Uri's own path. Each lookup returns null when no path can be found.
 * The authority, scheme, column and selection strings are all decoded constants.
 */
package com.quavafen.stepaward.base.utils;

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

/**
 * 通过uri获取path
 */
public class UriPathHelper {

    public static boolean isMediaDocument(Uri uri) {
        // getAuthority is called on uri directly, so a null Uri throws NullPointerException. The
        // comparison is exact and case-sensitive.
        boolean result = StringDecoder.decode("").equals(uri.getAuthority());
        if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    public static String getPath(Context context, Uri uri) {
        
        // From KitKat on, the document-aware resolver alone decides the result, and the query
        // below is never reached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String uriForDocument = getPathForDocument(context, uri);
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return uriForDocument;
        } else if (uri != null) {
            String uriPath = uri.toString();
            // Drops the first ten characters of the Uri string before the prefix test. A string
            // shorter than ten characters throws StringIndexOutOfBoundsException.
            uriPath = uriPath.substring(10, uriPath.length());

            // URIs whose remainder starts with the decoded prefix give null.
            if (uriPath.startsWith(StringDecoder.decode(""))) {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return null;
            }
        }
        
        String[] proj = { StringDecoder.decode("") };
        // Queries only the decoded column. A null cursor leaves filePath null.
        Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
        String filePath = null;
        if (cursor != null) {
            // The result of moveToFirst is not checked, so the read below assumes the cursor has
            // at least one row.
            cursor.moveToFirst();
            filePath = cursor.getString(cursor.getColumnIndex(proj[0]));
            cursor.close();
        }
        for(int k = 0; k < 10; k++) {
            
        }
        return filePath;
    }
    
   
    public static Bitmap decodeSampledBitmap(String pathname, int reqWidth, int reqHeight) {
        try {
            File file = new File(pathname);
            // First pass: inJustDecodeBounds fills outWidth and outHeight without allocating
            // pixels.
            final BitmapFactory.Options Options = new BitmapFactory.Options();
            Options.inJustDecodeBounds = true;
            try (FileInputStream in = new FileInputStream(file)) {
                BitmapFactory.decodeStream(in, null, Options);
            }
            int inSampleSize = 1;
            // Doubles the sample size while one more halving still keeps both sides at or above
            // the request. For example, a 4000x3000 image with 1000x700 requested goes from 1 to 2
            // (2000x1500), then from 2 to 4 (1000x750), and stops at 4 because 500 < 1000, giving
            // about 1000x750.
            while (Options.outWidth / inSampleSize / 2 >= reqWidth && Options.outHeight / inSampleSize / 2 >= reqHeight) {
                inSampleSize *= 2;
            }
            
            
            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inSampleSize = inSampleSize;
            // The stream is reopened because the first decode consumed the earlier one.
            try (FileInputStream in = new FileInputStream(file)) {
                return BitmapFactory.decodeStream(in, null, decodeOptions);
            }
           
        } catch (IOException e) {
            // A file that cannot be opened or read ends here, and the method returns null.
            e.printStackTrace();
        }
        if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return null;
    }

    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        String column = StringDecoder.decode("");
        String[] projection = { StringDecoder.decode("") };
        try {
            // Returns the value of the single projected column from the first row, or null when
            // the cursor is null or empty.
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException if the provider lacks the
                // column; the finally block still closes the cursor.
                int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
        } finally {
            // Closing in finally frees the cursor on every path, including the early return and
            // any exception.
            if (cursor != null){
                cursor.close();
            }  
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
        return null;
    }
    
    public static boolean isGooglePhotosUri(Uri uri) {
        boolean result = StringDecoder.decode("").equals(uri.getAuthority());
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }
    
    /**
     * @param uri
     *            The Uri to check.
     * @return Whether the Uri authority is DownloadsProvider.
     */
    public static boolean isDownloadsDocument(Uri uri) {
        boolean result = StringDecoder.decode("")
                .equals(uri.getAuthority());
        if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String getPathForDocument(final Context context, final Uri uri) {
        // Document URIs are handled by authority; anything else falls through to the scheme checks
        // below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // The document id is split on a decoded separator into a type and a remainder.
                // split[1] must exist or this throws ArrayIndexOutOfBoundsException.
                final String[] split = docId.split(StringDecoder.decode(""));
                final String type = split[0];
                
                // Only the one decoded type, compared ignoring case, is mapped onto the external
                // storage directory. Other types fall through, and the method returns null.
                if (StringDecoder.decode("").equalsIgnoreCase(type)) {
                    String uriStr = Environment.getExternalStorageDirectory() + 
                            StringDecoder.decode("") + split[1];
                    if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    return uriStr;
                }
            } else if (isDownloadsDocument(uri)) {
                final String id = DocumentsContract.getDocumentId(uri);
                // Ids with a raw: prefix already carry the path; for example, raw:/a/b.txt returns
                // /a/b.txt.
                if (id.startsWith("raw:")) {
                    return id.substring(4);
                }
                // Non-numeric ids cannot become a row id, so they give null. An empty id, or one
                // too long for a long, makes Long.valueOf throw NumberFormatException.
                if (!TextUtils.isDigitsOnly(id)) {
                    return null;
                }
                // The numeric id is appended to a decoded base Uri, and the path is read from that
                // row.
                final Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse(StringDecoder.decode("")), Long.valueOf(id));
    
                String uriStr =  getDataColumn(context, contentUri, null, null);
                for(int j = 0; j < 10; j++) {
                    
                }
                return uriStr;
                
               
            } else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringDecoder.decode(""));
                final String type = split[0];
                Uri contentUri = null;
                // The type selects the images, video or audio collection; any other type gives
                // null.
                if (StringDecoder.decode("").equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode("").equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode("").equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    return null;
                }
                final String selection = StringDecoder.decode("");
                
                // The remainder of the document id is the only argument for the decoded selection.
                final String[] selectionArgs = new String[] { split[1] };
                String value =  getDataColumn(context, contentUri, selection, selectionArgs);
                if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return value;
                
            }
        } else if (StringDecoder.decode("").equalsIgnoreCase(uri.getScheme())) {
            
            // For this authority, the last path segment is returned as the path, with no query.
            if (isGooglePhotosUri(uri)){
                String lastPathSegment = uri.getLastPathSegment();
                if(67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return lastPathSegment; 
            }
            
            // Other URIs with this scheme are resolved by querying the Uri itself.
            String column =  getDataColumn(context, uri, null, null);
            
            if(67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return column;
            
        } else if (StringDecoder.decode("").equalsIgnoreCase(uri.getScheme())) {
            // For the second scheme, the Uri's own path is the result.
            String path = uri.getPath();
            if(67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return path;
        }
        if(67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        // Reached by document URIs from unrecognised providers, by external-storage documents of
        // another type, and by URIs of any other scheme.
        return null;
    }
    
    
    public static boolean isExternalStorageDocument(Uri uri) {
        boolean value = StringDecoder.decode("")
                .equals(uri.getAuthority());
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return value;
    }
}
