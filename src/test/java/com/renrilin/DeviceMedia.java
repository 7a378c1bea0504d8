/*
 * Imitates MediaStore for Robolectric tests: install registers it for the "media" authority, and
 * insert stores each row in one shared list and binds the returned uri's streams to the row's
 * _data file. Query and openFile find rows again through match. Install must run before any
 * insert.
 */
package com.renrilin;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Test-only MediaStore ("media" authority): rows inserted through the ContentResolver, kept per table (images, video,
 * audio) in insert order; a query answers its projection, for one row when the uri ends in its _id; a row's uri reads
 * and writes its _data file, also as a file descriptor (a new row without one gets a file under the temp dir).
 */
public final class DeviceMedia extends ContentProvider {
    /**
     * Rows of all tables in insert order; its size also seeds generated ids.
     */
    private final List<ContentValues> rows = new ArrayList<>();

    public static void install() {
        Robolectric.setupContentProvider(DeviceMedia.class, "media");
    }

    @Override public boolean onCreate() { return true; }
    @Override public String getType(Uri uri) { return null; }
    @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }

    @Override public Uri insert(Uri table, ContentValues values) {
        // Copied so the added keys do not change the caller's values.
        values = new ContentValues(values);
        values.put("table", table.getPathSegments().get(1));
        // Generated ids are 1000 plus the row count: the first row gets 1000, the third 1002.
        if (!values.containsKey("_id")) values.put("_id", 1000L + rows.size());
        if (!values.containsKey("_data")) {
            // The default file is <tmpdir>/media/<relative_path>/<_display_name>; mkdirs makes the
            // folder first.
            File dir = new File(System.getProperty("java.io.tmpdir"), "media/" + values.getAsString("relative_path"));
            dir.mkdirs();
            values.put("_data", new File(dir, values.getAsString("_display_name")).getPath());
        }
        rows.add(values);
        Uri uri = ContentUris.withAppendedId(table, values.getAsLong("_id"));
        File file = new File(values.getAsString("_data"));
        ShadowContentResolver resolver = Shadows.shadowOf(getContext().getContentResolver());
        // Resolver streams for this uri read or write the _data file; the output stream truncates
        // it.
        resolver.registerInputStreamSupplier(uri, () -> open(() -> new FileInputStream(file)));
        resolver.registerOutputStreamSupplier(uri, () -> open(() -> new FileOutputStream(file)));
        return uri;
    }

    private interface Opener<T> { T open() throws IOException; }

    /**
     * Rethrows IOException unchecked, since the supplier lambdas cannot throw it.
     */
    private static <T> T open(Opener<T> opener) {
        try {
            return opener.open();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private List<ContentValues> match(Uri uri) {
        List<ContentValues> found = new ArrayList<>();
        String last = uri.getLastPathSegment();
        for (ContentValues row : rows) {
            // An all-digit last segment, as in .../images/media/1000, selects the row with that
            // _id as text; any other last segment keeps every row of the table.
            if (row.getAsString("table").equals(uri.getPathSegments().get(1))
                    && (!last.matches("\\d+") || row.getAsString("_id").equals(last))) found.add(row);
        }
        return found;
    }

    /**
     * Selection, args and order are ignored; a column that a row lacks comes back null.
     */
    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (ContentValues row : match(uri)) {
            Object[] values = new Object[projection.length];
            for (int c = 0; c < projection.length; c++) values[c] = row.get(projection[c]);
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Opens the first matched row's _data file; for a table uri that is the table's earliest
        // row.
        return ParcelFileDescriptor.open(new File(match(uri).get(0).getAsString("_data")), ParcelFileDescriptor.parseMode(mode));
    }
}
