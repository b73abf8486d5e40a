/*
 * The host of a fragment manager; g is its Context.
 */
package androidx.fragment.app;

import android.content.Context;

public final class FragmentHost {
    public final Context g;

    public FragmentHost(Context context) {
        this.g = context;
    }
}
