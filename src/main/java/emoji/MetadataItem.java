/*
 * A flatbuffer table in buffer at position; offset gives a field's offset from its vtable, 0 when
 * the table lacks the field.
 */
package emoji;

import java.nio.ByteBuffer;

public final class MetadataItem {
    public final ByteBuffer buffer;
    public final int position;

    public MetadataItem(ByteBuffer buffer, int position) {
        this.buffer = buffer;
        this.position = position;
    }

    public int offset(int vtableOffset) {
        int vtable = position - buffer.getInt(position);
        return vtableOffset < buffer.getShort(vtable) ? buffer.getShort(vtable + vtableOffset) : 0;
    }
}
