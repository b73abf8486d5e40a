/*
 * A fragment manager: x is the fragment it is the child manager of, or null at the root; v is its
 * host; n dispatches its fragments' lifecycle events to the registered callbacks.
 */
package androidx.fragment.app;

import android.support.v4.media.CallbackDispatcher;

public final class r0_2 {
    public final FragmentHost v;
    public final w_2 x;
    public final CallbackDispatcher n = new CallbackDispatcher(this);

    public r0_2(FragmentHost host, w_2 parent) {
        this.v = host;
        this.x = parent;
    }
}
