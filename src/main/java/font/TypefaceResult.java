/*
 * A font request's outcome: status 0 with the typeface, or another status.
 */
package font;

import android.graphics.Typeface;

public final class TypefaceResult {
    public final int status;
    public final Typeface typeface;

    public TypefaceResult(int status, Typeface typeface) {
        this.status = status;
        this.typeface = typeface;
    }
}
