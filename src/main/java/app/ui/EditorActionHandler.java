/*
 * Handles editor actions from the screener search field: two action codes hide the keyboard and
 * report the event as handled. Any other code returns false, leaving default editor handling in
 * place.
 */
package app.ui;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import app.data.ViewUtils;
import com.brabetix.streaming.view.text.ClearableEditTextView;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final ScreenerEditFragment owner;
    public final EditText searchField;

    public EditorActionHandler(ScreenerEditFragment owner, ClearableEditTextView searchField) {
        this.owner = owner;
        this.searchField = searchField;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Only codes 6 and 5 are consumed. Every other code is left to the framework.
        if (!(actionId == 6) && !(actionId == 5)) {
            return false;
        } else {
            ViewUtils.hideKeyboard(owner.getActivity(), searchField);
            return true;
        }
    }
}
