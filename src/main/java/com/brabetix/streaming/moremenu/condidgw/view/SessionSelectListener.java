package com.brabetix.streaming.moremenu.condidgw.view;

import form.Option;
import form.OptionPicker;

/**
 * The session picked for a session validity becomes the validity's second field.
 */
public final class SessionSelectListener implements OptionPicker.OnOptionSelectedListener {
    public final CondiPlaceOrderDGWFragment fragment;

    public SessionSelectListener(CondiPlaceOrderDGWFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOptionSelected(Option option) {
        fragment.orderForm.validTilCond = option;
        fragment.textValidTilCond.setText(option.label);
    }
}
