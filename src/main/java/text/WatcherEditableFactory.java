/*
 * The editable factory that every EditTextField shares; CallbackDispatcher creates the one instance
 * under lock and records the layout's change watcher class in watcherClass.
 */
package text;

import android.text.Editable;

public final class WatcherEditableFactory extends Editable.Factory {
    public static final Object lock = new Object();
    public static volatile WatcherEditableFactory instance;
    public static Class<?> watcherClass;
}
