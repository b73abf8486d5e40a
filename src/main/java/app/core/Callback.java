/*
 * The common type of callbacks.
 */
package app.core;

public interface Callback {
}
