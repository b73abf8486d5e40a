/*
 * Stand-in for the audio_service plugin's Flutter activity. onCreate makes the engine stand-in and
 * hands it to configureFlutterEngine; each key event it dispatches goes to the key channel, as the
 * engine's keyboard does, and an event that the Dart side leaves unhandled goes on to the activity.
 */
package com.rentedor.audioservice;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.media.CallbackDispatcher;
import android.view.KeyEvent;

import io.flutter.embedding.android.p0_2;

import keys.KeyMessageChannel;

import z1.c_2;

public class AudioServiceActivity extends Activity {
    public c_2 flutterEngine;
    private p0_2 keyResponder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new c_2();
        keyResponder = new CallbackDispatcher(new KeyMessageChannel(flutterEngine.c.e));
        configureFlutterEngine(flutterEngine);
    }

    public void configureFlutterEngine(c_2 flutterEngine) {
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        keyResponder.b(event, handled -> {
            if (!handled) {
                super.dispatchKeyEvent(event);
            }
        });
        return true;
    }
}
