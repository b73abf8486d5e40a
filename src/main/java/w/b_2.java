/*
 * Closes a stream after a failure; a failure of the close is added to the given error as suppressed.
 */
package w;

import java.io.Closeable;

public final class b_2 {
    public static void a(Closeable closeable, Throwable error) {
        try {
            closeable.close();
        } catch (Throwable closeError) {
            error.addSuppressed(closeError);
        }
    }
}
