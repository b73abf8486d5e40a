/*
 * Starts the app as Android would, with Robolectric as the host, and plays only the host's part:
 * the Dart side calls the export channel, the picker answers with a document for each file named in
 * -Dfiles (comma-separated), and a key press goes through the activity. Each reply is printed.
 */
package com.meldero.euphony;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Start {
    private MainActivity activity;

    private Object call(String method, Object arguments, File document) {
        Object[] reply = {null};
        activity.flutterEngine.c.e.send("com.example.euphony/export", new MethodCall(method, arguments), r -> reply[0] = r);
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().setData(PickerProvider.document(document)));
        System.out.println(method + " " + document + " -> " + reply[0]);
        return reply[0];
    }

    @Test
    public void start() throws Exception {
        Robolectric.setupContentProvider(PickerProvider.class, "picker");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        File exports = new File("target/exports");
        exports.mkdirs();

        for (String name : System.getProperty("files", "").split(",")) {
            Object reply = call("importFile", null, new File(name));
            if (((List<?>) reply).get(0) instanceof Map) {
                byte[] bytes = Files.readAllBytes(new File((String) ((Map<?, ?>) ((List<?>) reply).get(0)).get("path")).toPath());
                call("exportFile", Map.of("name", new File(name).getName(), "bytes", bytes), new File(exports, new File(name).getName()));
            }
        }

        BinaryMessenger messenger = activity.flutterEngine.c.e;
        messenger.setMessageHandler("flutter/keyevent", (message, reply) -> {
            System.out.println("flutter/keyevent <- " + message);
            reply.reply(Map.of("handled", true));
        });
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
    }
}
