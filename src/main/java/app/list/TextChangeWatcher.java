/*
 * Forwards each text change in a watched field to a TextListener as the field's full current text;
 * the before and after callbacks do nothing.
 */
package app.list;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class TextChangeWatcher implements TextWatcher {
    public final EditText editText;
    private final TextListener textListener;

    public interface TextListener {
        void onTextEntered(String text);
    }

    /**
     * The constructor keeps the edit field and the listener.
     */
    public TextChangeWatcher(EditText editText, TextListener textListener) {
        this.editText = editText;
        this.textListener = textListener;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // charSequence holds the whole text after the change, not just the edit, so typing "b"
        // after "a" delivers "ab", once per change.
        textListener.onTextEntered(charSequence.toString());
    }
}
