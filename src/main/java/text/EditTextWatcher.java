/*
 * The text watcher of one EditTextField; the field's edits pass through it unchanged.
 */
package text;

import android.text.Editable;
import android.text.TextWatcher;

import widget.EditTextField;

public final class EditTextWatcher implements TextWatcher {
    public final EditTextField field;

    public EditTextWatcher(EditTextField field) {
        this.field = field;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
