package listener;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.brabetix.streaming.moremenu.stockscreener.view.AddScreenerFragment;

import rd.ViewUtils;

/**
 * DONE on the screener name trims it and hides the keyboard; other actions are left to the system.
 */
public final class TitleEditorActionListener implements TextView.OnEditorActionListener {
    public final AddScreenerFragment fragment;
    public final EditText editText;

    public TitleEditorActionListener(AddScreenerFragment fragment, EditText editText) {
        this.fragment = fragment;
        this.editText = editText;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        v.setText(v.getText().toString().trim());
        ViewUtils.hideKeyboard(fragment.getActivity(), v);
        return true;
    }
}
