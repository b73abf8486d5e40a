/*
 * An image decode request: c the rotation in degrees, e the bitmap config to finish in.
 */
package app.imagedecode;

import android.graphics.Bitmap;

public final class d_2 {
    public final int c;
    public final Bitmap.Config e;

    public d_2(int rotation, Bitmap.Config config) {
        this.c = rotation;
        this.e = config;
    }
}
