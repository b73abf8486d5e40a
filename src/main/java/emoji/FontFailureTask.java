/*
 * Hands a failed font request's status to the callback.
 */
package emoji;

import android.support.v4.media.FontCallback;

public final class FontFailureTask implements Runnable {
    private final FontCallback callback;
    private final int status;

    public FontFailureTask(FontCallback callback, int status) {
        this.callback = callback;
        this.status = status;
    }

    @Override
    public void run() {
        callback.onTypefaceRequestFailed(status);
    }
}
