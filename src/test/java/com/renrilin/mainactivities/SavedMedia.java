/*
 * Serves the "media" authority from an in-memory map of id to File, so code that saves, lists,
 * opens and deletes gallery items works on real files. Inserts and add hand out ids, query builds
 * MatrixCursor rows from the map, and delete removes both the entry and the file. Setting askFirst
 * makes deleting that one file throw instead.
 */
package com.renrilin.mainactivities;

import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.app.RemoteAction;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Test-only MediaStore for saved creations: inserts (relative_path + _display_name) become files under external
 * storage, opened through openFile; queries filter by id, display name or "_data like"; delete removes the file.
 */
public final class SavedMedia extends ContentProvider {
    /**
     * Keyed by the id in each content URI, in insertion order so query rows come back in the order
     * files were added.
     */
    public final Map<Long, File> files = new LinkedHashMap<>();
    /** A file the gallery deletes only with the user's consent (asked through a RecoverableSecurityException). */
    public File askFirst;

    /**
     * "media" is MediaStore's own authority, so the app's ordinary MediaStore URIs resolve to this
     * provider.
     */
    public static SavedMedia install() {
        return Robolectric.setupContentProvider(SavedMedia.class, "media");
    }

    /** A file already in the gallery, as the device's MediaStore lists it. */
    public Uri add(Uri table, File file) {
        // Ids are the map size plus one: with two files present, the next add gets id 3 and
        // returns table/3.
        long id = files.size() + 1;
        files.put(id, file);
        return ContentUris.withAppendedId(table, id);
    }

    @Override public boolean onCreate() { return true; }
    @Override public String getType(Uri uri) { return null; }
    @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 1; }

    @Override public Uri insert(Uri table, ContentValues values) {
        // relative_path and _display_name are joined with no separator, e.g. "Pictures/App/" +
        // "a.mp4". The parent folders are created so a later openFile in write mode can create the
        // file.
        File file = new File(Environment.getExternalStorageDirectory(), values.getAsString("relative_path") + values.getAsString("_display_name"));
        file.getParentFile().mkdirs();
        return add(table, file);
    }

    @Override public int delete(Uri uri, String s, String[] a) {
        // Only the askFirst file throws. The exception carries an "Allow" action whose
        // PendingIntent wraps an empty Intent.
        if (askFirst != null && askFirst.equals(files.get(ContentUris.parseId(uri)))) {
            throw new RecoverableSecurityException(new SecurityException(), "Allow?", new RemoteAction(Icon.createWithResource(getContext(),
                    android.R.drawable.ic_delete), "Allow", "Allow", PendingIntent.getActivity(getContext(), 0, new Intent(), PendingIntent.FLAG_IMMUTABLE)));
        }
        File file = files.remove(ContentUris.parseId(uri));
        // Reports one row only when the id was known and the file was actually removed from disk;
        // otherwise it reports 0.
        return file != null && file.delete() ? 1 : 0;
    }

    @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The mode string, e.g. "w" or "r", is turned into ParcelFileDescriptor flags.
        return ParcelFileDescriptor.open(files.get(ContentUris.parseId(uri)), ParcelFileDescriptor.parseMode(mode));
    }

    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (Map.Entry<Long, File> e : files.entrySet()) {
            File f = e.getValue();
            // There are three match rules. With no selection, the id must equal the URI's last
            // segment. With a "_data" selection, the path must contain args[0] with % signs
            // stripped, so "%/App/%" matches paths containing "/App/". Any other selection needs
            // the file name to equal args[0].
            boolean match = selection == null ? String.valueOf(e.getKey()).equals(uri.getLastPathSegment())
                    : selection.startsWith("_data") ? f.getPath().contains(args[0].replace("%", "")) : f.getName().equals(args[0]);
            if (!match) continue;
            Object[] row = new Object[projection.length];
            for (int c = 0; c < projection.length; c++) {
                // Every column except _id and _data, such as _display_name, gets the file name.
                row[c] = projection[c].equals("_id") ? e.getKey() : projection[c].equals("_data") ? f.getPath() : f.getName();
            }
            cursor.addRow(row);
        }
        return cursor;
    }
}
