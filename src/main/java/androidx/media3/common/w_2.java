/*
 * The engine's image target; f is its image generator's address.
 */
package androidx.media3.common;

public final class w_2 {
    public final long f;

    public w_2(long imageGenerator) {
        this.f = imageGenerator;
    }
}
