/*
 * The running SDK level.
 */
package compat;

import android.os.Build;

public final class PaintHelper {
    public static final int apiLevel = Build.VERSION.SDK_INT;
}
