/*
 * Stand-in for the Flutter embedding's key responder interface.
 */
package io.flutter.embedding.android;

import android.view.KeyEvent;

public interface p0_2 {
    void b(KeyEvent keyEvent, n0_2 callback);
}
