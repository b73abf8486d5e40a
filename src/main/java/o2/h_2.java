/*
 * The unit value, a.
 */
package o2;

public final class h_2 {
    public static final h_2 a = new h_2();
}
