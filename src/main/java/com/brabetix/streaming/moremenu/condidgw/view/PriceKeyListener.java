package com.brabetix.streaming.moremenu.condidgw.view;

import android.view.KeyEvent;
import android.view.View;

/**
 * Enter in a trigger price field closes the inputs of the form; the key is consumed.
 */
public final class PriceKeyListener implements View.OnKeyListener {
    public final ConditionView conditionView;

    public PriceKeyListener(ConditionView conditionView) {
        this.conditionView = conditionView;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getKeyCode() != KeyEvent.KEYCODE_ENTER) {
            return false;
        }
        ((CondiPlaceOrderDGWFragment) conditionView.host).dismissInputs();
        return true;
    }
}
