/*
 * Stand-in for the Flutter engine's FlutterJNI, which has no native engine here. b is the engine's
 * image-header callback: it records the size reported for each image generator.
 */
package io.flutter.embedding.engine;

import android.util.Size;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FlutterJNI {
    public static final Map<Long, Size> imageHeaders = new ConcurrentHashMap<>();

    public static void b(long imageGenerator, int width, int height) {
        imageHeaders.put(imageGenerator, new Size(width, height));
    }
}
