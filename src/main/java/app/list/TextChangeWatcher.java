package app.list;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class TextChangeWatcher implements TextWatcher {
    public final EditText editText;

    public interface TextListener {
        void onTextEntered(String text);
    }

    /**
     * The constructor keeps only the listener, cast to EditText. The editText argument is not
     * stored.
     */
    public TextChangeWatcher(EditText editText, TextListener textListener) {
        this.editText = (EditText) textListener;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    /**
     * Forwards the whole current text on every change. The before and after callbacks do nothing.
     */
    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        ((TextListener) editText).onTextEntered(charSequence.toString());
    }
}
