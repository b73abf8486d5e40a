/*
 * Copies every byte of a stream to another and returns the count.
 */
package x2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class a_2 {
    public static long b(InputStream input, OutputStream output) throws IOException {
        long count = 0;
        byte[] buffer = new byte[8192];

        for (int read = input.read(buffer); read >= 0; read = input.read(buffer)) {
            output.write(buffer, 0, read);
            count += read;
        }

        return count;
    }
}
