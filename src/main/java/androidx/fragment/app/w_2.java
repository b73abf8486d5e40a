/*
 * A fragment; e() returns the manager it belongs to.
 */
package androidx.fragment.app;

public class w_2 {
    private final r0_2 manager;

    public w_2(r0_2 manager) {
        this.manager = manager;
    }

    public r0_2 e() {
        return manager;
    }
}
