/*
 * Stops a collection after its first value; owner is the collector that threw it.
 */
package m3;

import flowimpl.AbortStreamException;

public final class a_2 extends AbortStreamException {
    public a_2(Object owner) {
        super(owner);
    }
}
