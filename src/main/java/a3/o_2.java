/*
 * A reference to one value, f.
 */
package a3;

public final class o_2 {
    public Object f;
}
