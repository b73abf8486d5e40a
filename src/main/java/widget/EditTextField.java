/*
 * An EditText whose CallbackDispatcher attaches the text watcher and the shared editable factory.
 */
package widget;

import android.content.Context;
import android.support.v4.media.CallbackDispatcher;
import android.widget.EditText;

public class EditTextField extends EditText {
    public final CallbackDispatcher dispatcher;

    public EditTextField(Context context) {
        super(context);
        this.dispatcher = new CallbackDispatcher(this);
    }
}
