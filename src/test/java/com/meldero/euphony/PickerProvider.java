/*
 * Plays the user's document picker in tests and the start: serves each file as a document
 * content://picker/<absolute path>, named after the file.
 */
package com.meldero.euphony;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

public final class PickerProvider extends ContentProvider {
    /**
     * The absolute path starts with "/", so "picker" becomes the authority and the whole path
     * becomes the URI path.
     */
    public static Uri document(File file) {
        return Uri.parse("content://picker" + file.getAbsolutePath());
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // The projection, selection and arguments are ignored: the cursor always has one row
        // holding only _display_name, the file's name.
        MatrixCursor cursor = new MatrixCursor(new String[]{"_display_name"});
        cursor.addRow(new Object[]{uri.getLastPathSegment()});
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The mode string is parsed as Android does, so "w" creates or truncates the file. A
        // missing file, or a missing parent directory, throws FileNotFoundException.
        return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        // Every document reports the same generic type, whatever the file holds.
        return "application/octet-stream";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
