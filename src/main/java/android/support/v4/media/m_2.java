/*
 * Decodes an image buffer to a bitmap with ImageDecoder, reporting its header through a
 * HeaderDecodedListener; g keeps the image target, type the code it was built with.
 */
package android.support.v4.media;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;

import app.imagedecode.HeaderDecodedListener;
import app.imagedecode.d_2;

import java.io.IOException;
import java.nio.ByteBuffer;

public class m_2 {
    public final int type;
    public final Object g;

    public m_2(int type, Object target) {
        this.type = type;
        this.g = target;
    }

    /** Returns null when the buffer cannot be decoded. */
    public Bitmap g(ByteBuffer byteBuffer, d_2 request) {
        try {
            return ImageDecoder.decodeBitmap(ImageDecoder.createSource(byteBuffer), new HeaderDecodedListener(this));
        } catch (IOException e) {
            return null;
        }
    }
}
