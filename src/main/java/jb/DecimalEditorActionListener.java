package jb;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.brabetix.streaming.moremenu.stockscreener.view.EditCriteriaFragment;

import rd.ViewUtils;

/**
 * DONE and NEXT on a decimal field hide the keyboard and show the typed number formatted (the
 * watcher does not see the change); other actions are left to the system.
 */
public final class DecimalEditorActionListener implements TextView.OnEditorActionListener {
    public final EditCriteriaFragment fragment;
    public final EditText editText;

    public DecimalEditorActionListener(EditCriteriaFragment fragment, EditText editText) {
        this.fragment = fragment;
        this.editText = editText;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_DONE && actionId != EditorInfo.IME_ACTION_NEXT) {
            return false;
        }
        ViewUtils.hideKeyboard(fragment.getActivity(), editText);
        EditCriteriaFragment.setTextWithoutWatcher(editText, fragment.presenter.formatNumber(editText.getText().toString()));
        return true;
    }
}
