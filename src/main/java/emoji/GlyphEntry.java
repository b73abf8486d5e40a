/*
 * One glyph's entry: its metadata table, and glyphState, 0 until the paint is checked, then 1 for no
 * glyph and 2 for a glyph.
 */
package emoji;

public final class GlyphEntry {
    public int glyphState;
    private final MetadataItem item;

    public GlyphEntry(MetadataItem item) {
        this.item = item;
    }

    public MetadataItem metadataItem() {
        return item;
    }
}
