/*
 * The player's plain replies to a method call: a answers an empty map, c answers null and d answers
 * that the method is not implemented.
 */
package com.rentedor.just_audio;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;

public final class AudioPlayer {
    public static void a(MethodChannel.Result result) {
        result.success(new HashMap<String, Object>());
    }

    public static void c(MethodChannel.Result result) {
        result.success(null);
    }

    public static void d(MethodChannel.Result result) {
        result.notImplemented();
    }
}
