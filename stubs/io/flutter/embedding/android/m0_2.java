/*
 * Stand-in for the Flutter embedding's character combiner. A dead key (a combining accent) is kept
 * pending and sent as its plain accent; the next character is joined with it where the key map
 * knows the pair.
 */
package io.flutter.embedding.android;

import android.view.KeyCharacterMap;

public final class m0_2 {
    private int pendingAccent;

    public Character a(int codePoint) {
        if ((codePoint & KeyCharacterMap.COMBINING_ACCENT) != 0) {
            int accent = codePoint & KeyCharacterMap.COMBINING_ACCENT_MASK;
            pendingAccent = pendingAccent != 0 ? KeyCharacterMap.getDeadChar(pendingAccent, accent) : accent;
            return (char) accent;
        }

        char character = (char) codePoint;

        if (pendingAccent != 0) {
            int joined = KeyCharacterMap.getDeadChar(pendingAccent, codePoint);
            pendingAccent = 0;

            if (joined > 0) {
                character = (char) joined;
            }
        }

        return character;
    }
}
