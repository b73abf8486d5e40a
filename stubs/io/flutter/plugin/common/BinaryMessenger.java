/*
 * Stand-in for the Flutter engine's BinaryMessenger, with no Dart behind it. It works in process and
 * without a codec: a message sent on a channel name reaches the handler set for that name, and the
 * handler's answer comes back through the reply; with no handler the reply is null.
 */
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

public final class BinaryMessenger {
    public interface Handler {
        void onMessage(Object message, Reply reply);
    }

    public interface Reply {
        void reply(Object reply);
    }

    private final Map<String, Handler> handlers = new HashMap<>();

    public void setMessageHandler(String channel, Handler handler) {
        handlers.put(channel, handler);
    }

    public void send(String channel, Object message, Reply reply) {
        Reply answer = reply != null ? reply : ignored -> { };
        Handler handler = handlers.get(channel);

        if (handler == null) {
            answer.reply(null);
        } else {
            handler.onMessage(message, answer);
        }
    }
}
