/*
 * Handles the keyboard's Done and Next actions by hiding the keyboard for the fragment's amount
 * input and consuming the event. Any other action returns false so default handling still runs.
 */
package app.backtest;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class DoneActionListener implements TextView.OnEditorActionListener {

    public final DcaBacktestFragment fragment;

    public DoneActionListener(DcaBacktestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_DONE && actionId != EditorInfo.IME_ACTION_NEXT) {
            return false;
        }
        fragment.hideKeyboard(fragment.amountInput);
        return true;
    }
}
