/*
 * State checks: l refuses with an IllegalStateException carrying the message.
 */
package androidx.media3.extractor;

public final class a_2 {
    public static void l(String message) {
        throw new IllegalStateException(message);
    }
}
