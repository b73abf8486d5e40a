/*
 * A pair of values, f first and g second.
 */
package o2;

public final class c_2 {
    public final Object f;
    public final Object g;

    public c_2(Object first, Object second) {
        this.f = first;
        this.g = second;
    }
}
