/*
 * Rebuilds one of two Parcelable types from a Parcel, chosen by mode. Mode 0 yields the shared
 * c_2.g instance, and any other mode yields a new g0_2 read from the parcel. The two
 * createFromParcel overloads share this logic, with the one lacking a loader passing null.
 * newArray sizes an array of the matching type.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import j.g0_2;

public final class ParcelCreator implements Parcelable.ClassLoaderCreator {
    public final int mode;

    public ParcelCreator(int mode) {
        this.mode = mode;
    }

    @Override // android.os.Parcelable.ClassLoaderCreator
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        switch (this.mode) {
            case 0:
                a_2 state;

                // Mode 0 reads one parcelable first and accepts only null there. A non-null value
                // sends the message to androidx.media3.extractor.a_2.l and, if that call returns,
                // yields null.
                if (parcel.readParcelable(classLoader) == null) {
                    state = c_2.g;
                } else {
                    androidx.media3.extractor.a_2.l("superState must be null");
                    state = null;
                }

                return state;

            default:
                return new g0_2(parcel, classLoader);
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        switch (this.mode) {
            case 0:
                a_2 state;

                if (parcel.readParcelable(null) == null) {
                    state = c_2.g;
                } else {
                    androidx.media3.extractor.a_2.l("superState must be null");
                    state = null;
                }

                return state;

            default:
                return new g0_2(parcel, null);
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        switch (this.mode) {
            case 0:
                return new c_2[size];

            default:
                return new g0_2[size];
        }
    }
}
