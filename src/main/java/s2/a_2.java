/*
 * Holds the marker a call returns when it suspends.
 */
package s2;

public enum a_2 {
    COROUTINE_SUSPENDED
}
