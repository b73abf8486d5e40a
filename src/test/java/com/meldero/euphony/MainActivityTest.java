/*
 * Robolectric tests that drive MainActivity's export method channel as the Dart side would, then
 * play the picker by answering the intent the activity started, with documents served by
 * PickerProvider. Each test calls the channel first and answers second, because the import and
 * export replies arrive only once the picker result comes back. The replies are checked as
 * envelopes: a one-element list on success, a list that starts with the error code on failure, and
 * null for an unknown method.
 */
package com.meldero.euphony;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import io.flutter.plugin.common.MethodCall;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private MainActivity activity;

    @Before
    public void start() {
        Robolectric.setupContentProvider(PickerProvider.class, "picker");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Calls the export channel as the Dart side would; the reply lands in the returned box. */
    private Object[] call(String method, Object arguments) {
        // The "no reply" sentinel tells a reply that never came apart from a real null reply,
        // which notImplemented gives.
        Object[] reply = {"no reply"};
        // The stub messenger hands the call over at once; for importFile and exportFile the
        // callback fires only after answer().
        activity.flutterEngine.c.e.send("com.example.euphony/export", new MethodCall(method, arguments), r -> reply[0] = r);
        return reply;
    }

    /** Answers the intent the activity started, as the picker would. */
    private Intent answer(int resultCode, File document) {
        // This consumes the pending started intent, and receiveResult routes it back to the
        // activity's onActivityResult.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A null document gives no data Intent, as a cancelled picker would.
        Intent data = document == null ? null : new Intent().setData(PickerProvider.document(document));
        shadowOf(activity).receiveResult(started, resultCode, data);
        return started;
    }

    @Test
    public void startedActivityHandlesExportChannel() {
        // The stub MethodChannel turns notImplemented into a null reply, so the box holds null
        // rather than "no reply".
        assertNull(call("unknown", null)[0]);
        call("importFile", null);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void importCopiesPickedDocumentIntoCache() throws Exception {
        File picked = folder.newFile("my song (1).mp3");
        Files.write(picked.toPath(), "tune".getBytes(StandardCharsets.UTF_8));

        Object[] reply = call("importFile", null);
        answer(Activity.RESULT_OK, picked);

        Map<?, ?> result = (Map<?, ?>) ((List<?>) reply[0]).get(0);
        File copy = new File((String) result.get("path"));
        assertEquals("my song (1).mp3", result.get("name"));
        assertEquals(activity.getCacheDir(), copy.getParentFile());
        // Spaces and parentheses become underscores while letters, digits and the dot stay, so "my
        // song (1).mp3" becomes "my_song__1_.mp3" after "saf_" and digits.
        assertTrue(copy.getName(), copy.getName().matches("saf_\\d+_my_song__1_\\.mp3"));
        assertEquals("tune", new String(Files.readAllBytes(copy.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void importCancelledOrUnreadable() {
        Object[] cancelled = call("importFile", null);
        answer(Activity.RESULT_CANCELED, null);
        // A cancelled pick is a success carrying null, [null], not an error envelope.
        assertEquals(Arrays.asList((Object) null), cancelled[0]);

        Object[] missing = call("importFile", null);
        // The file does not exist, so opening it through PickerProvider fails and the reply is an
        // error envelope with PICK_ERROR first.
        answer(Activity.RESULT_OK, new File(folder.getRoot(), "gone.mp3"));
        assertEquals("PICK_ERROR", ((List<?>) missing[0]).get(0));
    }

    @Test
    public void exportWritesBytesToCreatedDocument() throws Exception {
        File created = new File(folder.getRoot(), "backup.json");
        byte[] bytes = {1, 2, 3};

        Object[] reply = call("exportFile", Map.of("name", "backup.json", "bytes", bytes));
        Intent started = answer(Activity.RESULT_OK, created);

        assertEquals("backup.json", started.getStringExtra(Intent.EXTRA_TITLE));
        // On success the reply is the URI string of the created document.
        assertEquals(Arrays.asList(PickerProvider.document(created).toString()), reply[0]);
        assertArrayEquals(bytes, Files.readAllBytes(created.toPath()));
    }

    @Test
    public void exportCancelledOrUnwritable() {
        Object[] cancelled = call("exportFile", Map.of("name", "a", "bytes", new byte[]{1}));
        answer(Activity.RESULT_CANCELED, null);
        assertEquals(Arrays.asList((Object) null), cancelled[0]);
        // After a cancel no bytes are left held for a later export.
        assertNull(activity.pendingExportBytes);

        Object[] unwritable = call("exportFile", Map.of("name", "a", "bytes", new byte[]{1}));
        // The parent directories are missing, so opening for write fails and the reply is
        // SAVE_ERROR.
        answer(Activity.RESULT_OK, new File(folder.getRoot(), "no/such/dir/a"));
        assertEquals("SAVE_ERROR", ((List<?>) unwritable[0]).get(0));
    }
}
