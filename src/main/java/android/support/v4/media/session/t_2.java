/*
 * Decoder settings: r makes the decoder allocate in software, so the bitmap's pixels can be read.
 */
package android.support.v4.media.session;

import android.graphics.ImageDecoder;

public final class t_2 {
    public static void r(ImageDecoder decoder) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }
}
