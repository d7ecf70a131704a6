package jb;

import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.brabetix.streaming.moremenu.stockscreener.view.EditCriteriaFragment;

/**
 * While a decimal field of the criterion editor has focus, its watcher (kept as the view's tag) is
 * detached so typing is not checked; it is attached again when focus leaves.
 */
public final class DecimalFocusListener implements View.OnFocusChangeListener {
    public final EditCriteriaFragment fragment;

    public DecimalFocusListener(EditCriteriaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!(view instanceof EditText) || !(view.getTag() instanceof TextWatcher)) {
            return;
        }
        EditText editText = (EditText) view;
        TextWatcher watcher = (TextWatcher) view.getTag();
        if (hasFocus) {
            editText.removeTextChangedListener(watcher);
        } else {
            editText.addTextChangedListener(watcher);
        }
    }
}
