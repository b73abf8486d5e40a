/*
 * A saved state read from a Parcel with a class loader.
 */
package j;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreator;
import app.parcel.a_2;

public final class g0_2 extends a_2 {
    public static final Parcelable.Creator<?> CREATOR = new ParcelCreator(1);

    public g0_2(Parcelable superState) {
        super(superState);
    }

    public g0_2(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
