/*
 * Receives a font request's outcome: the typeface, or the failure status.
 */
package android.support.v4.media;

import android.graphics.Typeface;

public interface FontCallback {
    void onTypefaceRetrieved(Typeface typeface);

    void onTypefaceRequestFailed(int status);
}
