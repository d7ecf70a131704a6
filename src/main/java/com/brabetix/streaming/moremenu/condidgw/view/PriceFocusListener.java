package com.brabetix.streaming.moremenu.condidgw.view;

import android.view.View;
import android.widget.EditText;

/**
 * Formats a trigger price with parsePrice when the field gains focus (without commas, cursor at the
 * end) and when it loses it; text that does not parse is cleared.
 */
public final class PriceFocusListener implements View.OnFocusChangeListener {
    public final ConditionView conditionView;

    public PriceFocusListener(ConditionView conditionView) {
        this.conditionView = conditionView;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        EditText input = conditionView.textTriggerPrice;
        // The prior-price placeholder text is not a price and stays as it is.
        if (!input.isEnabled()) {
            return;
        }
        input.setText(ConditionView.parsePrice(conditionView, input.getText().toString().replaceAll(",", "")));
        if (hasFocus) {
            input.setSelection(input.getText().length());
        }
    }
}
