/*
 * The lifecycle callbacks a registered holder carries; they override no event, so c() does nothing.
 */
package androidx.fragment.app;

public final class p_2 {
    public static void c() {
    }
}
