/*
 * Marker type of the text resources a glyph check is built with.
 */
package androidx.fragment.app;

public interface a1_2 {
}
