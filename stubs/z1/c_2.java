/*
 * Stand-in for the Flutter engine: field c is its Dart executor.
 */
package z1;

import io.flutter.embedding.engine.dart.DartExecutor;

public final class c_2 {
    public final DartExecutor c = new DartExecutor();
}
