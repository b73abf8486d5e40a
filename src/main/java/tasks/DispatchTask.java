/*
 * Hands a retrieved typeface to the callback; kind is the dispatch code its caller gives (3).
 */
package tasks;

import android.graphics.Typeface;
import android.support.v4.media.FontCallback;

public final class DispatchTask implements Runnable {
    public final int kind;
    private final FontCallback callback;
    private final Typeface typeface;

    public DispatchTask(FontCallback callback, int kind, Typeface typeface) {
        this.callback = callback;
        this.kind = kind;
        this.typeface = typeface;
    }

    @Override
    public void run() {
        callback.onTypefaceRetrieved(typeface);
    }
}
