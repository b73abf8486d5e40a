/*
 * Finishes a decoded bitmap in the request's config; null passes through.
 */
package z0;

import android.graphics.Bitmap;

public final class a_2 {
    public static Bitmap c(Bitmap.Config config, Bitmap bitmap) {
        return bitmap == null || bitmap.getConfig() == config ? bitmap : bitmap.copy(config, false);
    }
}
