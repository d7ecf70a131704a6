/*
 * Runnable that puts an EditText's caret after its last character and makes it visible; empty text
 * puts it at 0.
 */
package app.data;

import android.widget.EditText;

public final class CursorToEndRunnable implements Runnable {
    public final EditText editText;

    public CursorToEndRunnable(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void run() {
        this.editText.setSelection(this.editText.getText().length());
        this.editText.setCursorVisible(true);
    }
}
