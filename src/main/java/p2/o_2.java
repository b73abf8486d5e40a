/*
 * The initial HashMap capacity that holds the given number of entries without a rehash.
 */
package p2;

public final class o_2 {
    public static int h0(int expectedSize) {
        return expectedSize < 3 ? expectedSize + 1 : (int) (expectedSize / 0.75f + 1.0f);
    }
}
