/*
 * Handles the IME Next and Done actions of a search field in the criteria screen: hides the
 * keyboard, reformats the typed keyword with the fragment's criteria helper and writes the result
 * back into the field. Those two actions are consumed; any other action returns false so the
 * field's default handling still runs.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import app.data.ViewUtils;

/**
 * Hides the keyboard and applies the formatted keyword when the search field's done or next action fires.
 */
public final class SearchActionListener implements TextView.OnEditorActionListener {
    public final CriteriaEditFragment owner;
    public final EditText searchField;

    public SearchActionListener(CriteriaEditFragment owner,
            EditText searchField) {
        this.owner = owner;
        this.searchField = searchField;
    }

    @Override
    public final boolean onEditorAction(android.widget.TextView v, int actionId, KeyEvent event) {
        boolean isNext = actionId == EditorInfo.IME_ACTION_NEXT;
        boolean isDone = actionId == EditorInfo.IME_ACTION_DONE;
        // The key event is ignored; only the action id decides.
        if (isDone || isNext) {
            CriteriaEditFragment that = owner;
            FragmentActivity activity = that.getActivity();
            ViewUtils.hideKeyboard(activity, searchField);
            String originalKeyword = searchField.getText().toString();
            final EditText editText = searchField;
            String formattedKeyword = that.criteriaHelper.formatKeyword(originalKeyword);
            // Uses the fragment's helper rather than setText so the field's text watcher is kept
            // while the formatted keyword replaces the typed text.
            CriteriaEditFragment.setTextKeepingWatcher(editText, formattedKeyword);
            // Returning true consumes the action, so the IME does not also move focus or close on
            // its own.
            return true;
        }
        return false;
    }

}
