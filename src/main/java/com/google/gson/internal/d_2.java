// Callback that the code names under this library package but that the served Gson does not have (it sits here
// because the code names it here; it needs app classes, so it is not under stubs/). With a ConditionalOrderFragment
// as owner it takes the condition picked in "Select Condition"; to the quote detail rows it is their (empty)
// DetailListener, through which the rows reach the QuoteFragment (owner).
package com.google.gson.internal;

import android.view.View;

import app.dalnetix.ConditionalOrderFragment;
import app.dialog4.DialogHelper;
import app.order4.OrderType;
import app.order4.StopOrder;
import app.quote2.QuoteDetailViewHolder;

public final class d_2 implements DialogHelper.ItemSelectListener, QuoteDetailViewHolder.DetailListener {
    /** The screen that owns this callback (a ConditionalOrderFragment or the QuoteFragment). */
    public final Object owner;

    public d_2(Object owner) {
        this.owner = owner;
    }

    /**
     * The form switches to the picked order type (0 stop order, 1 trailing stop, 2 bracket order, as
     * OrderCodes.stopTypes lists them) and shows only its section, with its trigger reset and the prices
     * redrawn; any other position changes nothing.
     */
    @Override
    public void onItemSelected(int position, String item) {
        ConditionalOrderFragment fragment = (ConditionalOrderFragment) owner;
        StopOrder form = fragment.presenter.stopOrder;
        switch (position) {
            case 0:
                fragment.setStopOrderType();
                break;
            case 1:
                form.orderType = OrderType.TRAILING_STOP;
                fragment.conditionCombo.setText(form.orderType.toString());
                fragment.resetTriggerPrices();
                fragment.hideOrderSections();
                fragment.trailingStopSection.layout.setVisibility(View.VISIBLE);
                fragment.presenter.resetTrailing();
                fragment.updateTrailingStopUi(true);
                fragment.resetTriggerPrices();
                break;
            case 2:
                form.orderType = OrderType.BRACKET_ORDER;
                fragment.conditionCombo.setText(form.orderType.toString());
                fragment.resetTriggerPrices();
                fragment.hideOrderSections();
                fragment.bracketOrderSection.layout.setVisibility(View.VISIBLE);
                fragment.updateBracketUi();
                fragment.resetTriggerPrices();
                break;
            default:
                break;
        }
    }
}
