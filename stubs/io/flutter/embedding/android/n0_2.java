/*
 * Stand-in for the Flutter embedding's key-handled callback.
 */
package io.flutter.embedding.android;

public interface n0_2 {
    void a(boolean handled);
}
