/*
 * Configures an ImageDecoder when the image header is read, before pixels are decoded. It sets the
 * target color space from androidx.media.c_2.i() and passes the decoder to t_2.r. If the session's
 * g field is set, it also reports the image's width and height through FlutterJNI.b with that
 * object's f.
 */
package app.imagedecode;

import android.graphics.ImageDecoder;
import android.support.v4.media.m_2;
import android.support.v4.media.session.t_2;
import android.util.Size;

import androidx.media3.common.w_2;

import io.flutter.embedding.engine.FlutterJNI;

public final class HeaderDecodedListener implements ImageDecoder.OnHeaderDecodedListener {
    public final m_2 session;

    public HeaderDecodedListener(m_2 session) {
        this.session = session;
    }

    @Override // android.graphics.ImageDecoder.OnHeaderDecodedListener
    public final void onHeaderDecoded(ImageDecoder imageDecoder, ImageDecoder.ImageInfo imageInfo, ImageDecoder.Source source) {
        imageDecoder.setTargetColorSpace(androidx.media.c_2.i());

        t_2.r(imageDecoder);

        w_2 callbackTarget = (w_2) this.session.g;

        // A null g skips the size report, but the decoder settings above still apply.
        if (callbackTarget != null) {
            Size size = imageInfo.getSize();

            int width = size.getWidth();

            int height = size.getHeight();

            FlutterJNI.b(callbackTarget.f, width, height);
        }
    }
}
