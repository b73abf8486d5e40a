/*
 * Marker type of the parameters a glyph check is built with.
 */
package androidx.fragment.app;

public interface l0_2 {
}
