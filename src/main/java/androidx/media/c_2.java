/*
 * Colour space helpers: i() is sRGB.
 */
package androidx.media;

import android.graphics.ColorSpace;

public final class c_2 {
    public static ColorSpace i() {
        return ColorSpace.get(ColorSpace.Named.SRGB);
    }
}
