/*
 * Decodes a ByteBuffer into a Bitmap through the parent m_2 decoder. In mode 0 it falls back to
 * BitmapFactory when the parent returns null and rotates that fallback by the request's c degrees;
 * a fallback that decodes to null is passed on as null.
 * Both modes pass the final bitmap with request.e to a_2.c.
 */
package app.imagedecode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.support.v4.media.m_2;

import androidx.media3.common.w_2;

import java.nio.ByteBuffer;

import z0.a_2;

public final class ArtworkBitmapDecoder extends m_2 {
    public final int mode;

    public ArtworkBitmapDecoder(w_2 target, int mode) {
        super(2, target);

        this.mode = mode;
    }

    @Override // android.support.v4.media.m_2
    public final Bitmap g(ByteBuffer byteBuffer, d_2 request) {
        Bitmap bitmap;
        Bitmap result;

        switch (this.mode) {
            case 0:
                bitmap = super.g(byteBuffer, request);
                if (bitmap != null) {
                    return bitmap;
                }

                // The fallback copies every remaining byte, so the buffer is then rewound, setting
                // its position to zero for any later reader.
                int remaining = byteBuffer.remaining();

                byte[] bytes = new byte[remaining];

                byteBuffer.get(bytes);

                byteBuffer.rewind();

                BitmapFactory.Options options = new BitmapFactory.Options();

                options.inPreferredConfig = Bitmap.Config.ARGB_8888;

                Bitmap decodeByteArray = BitmapFactory.decodeByteArray(bytes, 0, remaining, options);

                if (request.c != 0 && decodeByteArray != null) {
                    Matrix matrix = new Matrix();

                    matrix.postRotate(request.c);

                    // For c of 90, a 640x480 decode becomes 480x640. Filtering smooths the
                    // resampling, and the unrotated copy is recycled because nothing below uses
                    // it.
                    Bitmap createBitmap = Bitmap.createBitmap(decodeByteArray, 0, 0, decodeByteArray.getWidth(), decodeByteArray.getHeight(), matrix, true);

                    decodeByteArray.recycle();

                    result = a_2.c(request.e, createBitmap);
                } else {
                    result = a_2.c(request.e, decodeByteArray);
                }

                return result;

            default:
                // Other modes hand the parent's result to a_2.c with no fallback, even when it is
                // null.
                bitmap = super.g(byteBuffer, request);

                return a_2.c(request.e, bitmap);
        }
    }
}
