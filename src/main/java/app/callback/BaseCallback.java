/*
 * Callback subtype that declares no methods of its own.
 */
package app.callback;

import app.core.Callback;

public interface BaseCallback extends Callback {
}
