/*
 * The span that marks the text of one glyph; a delete at its edge removes it whole.
 */
package emoji;

public class GlyphSpan {
}
