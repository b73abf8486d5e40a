/*
 * A small data store over one file; m holds its current state, the file's bytes once read, or an
 * r0_2 once the store is closed.
 */
package e0;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import o2.h_2;

import t2.c_2;

public final class h0_2 {
    public static final class State {
        public volatile Object value;

        public Object h() {
            return value;
        }
    }

    public final File file;
    public final State m = new State();

    public h0_2(File file) {
        this.file = file;
    }

    /**
     * Reads the file into the state, under the store's lock when requireLock is set. The read
     * blocks, so it never has to wait and returns h_2.a.
     */
    public static Object f(h0_2 store, boolean requireLock, c_2 continuation) {
        if (requireLock) {
            synchronized (store) {
                return f(store, false, continuation);
            }
        }

        try {
            store.m.value = store.file.exists() ? Files.readAllBytes(store.file.toPath()) : new byte[0];
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }

        return h_2.a;
    }
}
