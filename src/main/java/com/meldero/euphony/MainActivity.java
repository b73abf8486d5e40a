/*
 * Hosts the Flutter app on top of AudioServiceActivity and registers a handler on the export
 * method channel. The pending MethodChannel.Result fields, and for export the bytes, must be set
 * before the matching activity result arrives, and onActivityResult completes them. Code 9001
 * copies a picked document into the cache directory and replies with its path and name. Code 9002
 * writes the bytes to the created document and replies with its URI string.
 */
package com.meldero.euphony;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import androidx.media3.common.j_2;

import com.rentedor.audioservice.AudioServiceActivity;

import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

import p2.o_2;

import w.b_2;

import x2.a_2;

import z1.c_2;

public final class MainActivity extends AudioServiceActivity {
    public static final int INITIAL_STATE;

    private static final int REQUEST_PICK_IMPORT = 9001;
    private static final int REQUEST_CREATE_EXPORT = 9002;

    /**
     * Each pending field is read and cleared when its result arrives, so a reply is sent at most
     * once. A result with no pending field set is ignored.
     */
    public MethodChannel.Result pendingPickResult;
    public MethodChannel.Result pendingExportResult;
    public byte[] pendingExportBytes;

    static {
        INITIAL_STATE = 0;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_PICK_IMPORT && pendingPickResult != null) {
            MethodChannel.Result result = pendingPickResult;

            pendingPickResult = null;

            // A cancelled pick, or one without a URI, answers null rather than an error.
            if (resultCode != RESULT_OK || (data != null ? data.getData() : null) == null) {
                result.success(null);
                return;
            }

            Uri uri = data.getData();

            uri.getClass();

            try {
                String fileName = null;
                // Only the first row's _display_name is read. A missing row or column leaves
                // fileName null, and it becomes imported_file below.
                Cursor cursor = getContentResolver().query(uri, new String[]{"_display_name"}, null, null, null);

                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            int column = cursor.getColumnIndex("_display_name");

                            if (column >= 0) {
                                fileName = cursor.getString(column);
                            }
                        }
                    } catch (Throwable cursorError) {
                        // On failure the cursor and error go to b_2.a before the error is
                        // rethrown, so the close below runs only after a successful read. The same
                        // pattern guards both streams.
                        b_2.a(cursor, cursorError);
                        throw cursorError;
                    }

                    cursor.close();
                }

                if (fileName == null) {
                    fileName = "imported_file";
                }

                // Keep only characters that are safe in a cache file name
                Pattern pattern = Pattern.compile("[^A-Za-z0-9._-]");

                pattern.getClass();

                // Each disallowed character becomes one underscore, so my song (1).mp3 becomes
                // my_song__1_.mp3. The reply's name keeps the original fileName.
                String safeName = pattern.matcher(fileName).replaceAll("_");

                safeName.getClass();

                // The millisecond time in the prefix gives repeated imports of one name separate
                // files, unless two imports land in the same millisecond.
                File destination = new File(getCacheDir(), "saf_" + System.currentTimeMillis() + "_" + safeName);
                InputStream input = getContentResolver().openInputStream(uri);

                if (input == null) {
                    result.error("READ_FAILED", "Could not open selected document", null);
                    return;
                }

                try {
                    FileOutputStream output = new FileOutputStream(destination);

                    try {
                        a_2.b(input, output);
                    } catch (Throwable copyError) {
                        b_2.a(output, copyError);
                        throw copyError;
                    }

                    output.close();
                } catch (Throwable inputError) {
                    b_2.a(input, inputError);
                    throw inputError;
                }

                input.close();

                o2.c_2[] entries = new o2.c_2[2];

                entries[0] = new o2.c_2("path", destination.getAbsolutePath());
                entries[1] = new o2.c_2("name", fileName);

                // The LinkedHashMap keeps path before name in the reply.
                Map mapResult = new LinkedHashMap<>(o_2.h0(2));

                for (int index = 0; index < 2; index++) {
                    o2.c_2 entry = entries[index];

                    mapResult.put(entry.f, entry.g);
                }

                result.success(mapResult);
            } catch (Exception exception) {
                // Any exception from the query, the open or the copy, including those rethrown
                // above, becomes a PICK_ERROR carrying its message.
                result.error("PICK_ERROR", exception.getMessage(), null);
            }
        } else if (requestCode == REQUEST_CREATE_EXPORT && pendingExportResult != null) {
            MethodChannel.Result result = pendingExportResult;
            byte[] bytes = pendingExportBytes;

            // Both fields are cleared before the result code is checked, so a cancelled export
            // drops its bytes as well.
            pendingExportResult = null;
            pendingExportBytes = null;

            if (resultCode != RESULT_OK || (data != null ? data.getData() : null) == null) {
                result.success(null);
                return;
            }

            Uri uri = data.getData();

            uri.getClass();

            try {
                // With no bytes pending, the document is left as created and its URI is still
                // returned as success.
                if (bytes != null) {
                    OutputStream output = getContentResolver().openOutputStream(uri);

                    if (output == null) {
                        result.error("WRITE_FAILED", "Could not open output document", null);
                        return;
                    }

                    try {
                        output.write(bytes);
                        output.flush();
                    } catch (Throwable bytesError) {
                        b_2.a(output, bytesError);
                        throw bytesError;
                    }

                    output.close();
                }

                result.success(uri.toString());
            } catch (Exception exception) {
                result.error("SAVE_ERROR", exception.getMessage(), null);
            }
        }
    }

    @Override
    public final void configureFlutterEngine(c_2 flutterEngine) {
        flutterEngine.getClass();

        super.configureFlutterEngine(flutterEngine);

        // The channel name must match the one the Dart side uses; the j_2 built with 14 and this
        // activity receives the calls.
        new MethodChannel(flutterEngine.c.e, "com.example.euphony/export")
                .setMethodCallHandler(new j_2(14, this));
    }
}
