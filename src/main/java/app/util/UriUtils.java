/*
 * Turns a Uri into a file-system path where one can be found. Document uris are handled by
 * provider. For external storage, "primary:<relative path>" maps under the external storage
 * folder. For downloads, a "raw:" id gives its path directly and a numeric id is looked up. For
 * media documents, the image, video or audio table is queried by id. Other content uris query
 * their own DATA column, file uris return their path, and anything else gives null.
 */
package app.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.renrilin.RenriLinMyApplication;

import java.io.File;

/** The app's working folder and the file path behind a content/file uri. */
public final class UriUtils {
    /** The app's folder for temporary and cropped images. */
    public static File appDirectory = RenriLinMyApplication.appFolderFile;

    private UriUtils() {
    }

    /** Returns the file path a uri points to (file, MediaStore or documents-provider uri), or null when it has none. */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                String[] split = docId.split(":");
                // For example, docId "primary:DCIM/a.jpg" splits into ["primary", "DCIM/a.jpg"]
                // and becomes <external storage>/DCIM/a.jpg. Any other volume name, or "primary"
                // with nothing after it, returns null.
                if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                    return Environment.getExternalStorageDirectory() + File.separator + split[1];
                }
                return null;
            }
            if ("com.android.providers.downloads.documents".equals(authority)) {
                // A "raw:" id already holds the path, and substring(4) drops the prefix. For
                // example, "raw:/sdcard/Download/x.pdf" gives "/sdcard/Download/x.pdf".
                if (docId.startsWith("raw:")) {
                    return docId.substring(4);
                }
                try {
                    // A non-numeric id makes parseLong throw, and the catch below turns that into
                    // null.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    return queryDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            }
            if ("com.android.providers.media.documents".equals(authority)) {
                String[] split = docId.split(":");
                Uri contentUri;
                // For example, "image:42" selects the Images table and queries _id=? with "42".
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    return null;
                }
                return queryDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
            return null;
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return queryDataColumn(context, uri, null, null);
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /**
     * Returns the DATA column of the first row. It returns null when there is no cursor or no row,
     * or when the resolver rejects the query with IllegalArgumentException or SecurityException.
     * try-with-resources closes the cursor in every case.
     */
    private static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String column = MediaStore.MediaColumns.DATA;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(column));
            }
        } catch (IllegalArgumentException | SecurityException e) {
            e.printStackTrace();
        }
        return null;
    }
}
