/*
 * The empty saved state; g is its one instance.
 */
package app.parcel;

import android.os.Parcelable;

public final class c_2 extends a_2 {
    public static final a_2 g = new c_2();
    public static final Parcelable.Creator<?> CREATOR = new ParcelCreator(0);

    private c_2() {
        super((Parcelable) null);
    }
}
