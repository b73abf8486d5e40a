/*
 * Callback subtype whose one method takes an original value, result and event.
 */
package app.callback;

import app.core.Callback;
import app.event.Event;

public interface ResultCallback extends Callback {
    Object handle(Object original,Object result,Event event);
}
