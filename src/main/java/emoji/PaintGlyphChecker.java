/*
 * Tells whether the paint has a glyph for a text; builderCache holds each thread's text buffer.
 */
package emoji;

import android.graphics.Paint;
import android.text.TextPaint;

public final class PaintGlyphChecker {
    public static final ThreadLocal<StringBuilder> builderCache = new ThreadLocal<>();

    public final Paint paint = new TextPaint();
}
