/*
 * Stand-in for the Flutter engine's Dart executor: no Dart runs; field e is its messenger.
 */
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

public final class DartExecutor {
    public final BinaryMessenger e = new BinaryMessenger();
}
