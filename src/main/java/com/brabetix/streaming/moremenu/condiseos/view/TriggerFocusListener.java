package com.brabetix.streaming.moremenu.condiseos.view;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The trailing trigger amount has no quick dialog, so the keyboard follows its focus: shown on
 * gain, hidden on loss.
 */
public final class TriggerFocusListener implements View.OnFocusChangeListener {
    public final CondiSeosPlaceOrderFragment.ConditionTrailingStopViewHolder holder;

    public TriggerFocusListener(CondiSeosPlaceOrderFragment.ConditionTrailingStopViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (hasFocus) {
            manager.showSoftInput(view, 0);
        } else {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
