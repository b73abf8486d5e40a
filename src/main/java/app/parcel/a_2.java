/*
 * A saved state that carries its parent's saved state, superState.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class a_2 implements Parcelable {
    public final Parcelable superState;

    protected a_2(Parcelable superState) {
        this.superState = superState;
    }

    protected a_2(Parcel source, ClassLoader loader) {
        Parcelable state = source.readParcelable(loader);
        // A null parent state read from the parcel is replaced by the shared empty state c_2.g, so
        // this constructor never leaves superState null.
        this.superState = state != null ? state : c_2.g;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the parent state first, where the parcel constructor reads it back from.
        dest.writeParcelable(superState, flags);
    }
}
