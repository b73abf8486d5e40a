/*
 * The channel that key events are sent to the Dart side on.
 */
package keys;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;

public final class KeyMessageChannel {
    public final BasicMessageChannel<Object> channel;

    public KeyMessageChannel(BinaryMessenger messenger) {
        this.channel = new BasicMessageChannel<>(messenger, "flutter/keyevent");
    }
}
