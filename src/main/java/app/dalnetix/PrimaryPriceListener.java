/*
 * Writes the primary price inputs of the conditional-order form into the presenter's stop order.
 * The price type goes into expiry, the price text into volumeText, and a limit price band into
 * triggerType.
 */
package app.dalnetix;

import app.order4.StopOrder;
import app.tick.TickSizeTable;

import com.bumptech.glide.manager.AppHelpers;

public final class PrimaryPriceListener implements ConditionalOrderFragment.OrderPriceListener {
    
    public final ConditionalOrderFragment fragment;

    public PrimaryPriceListener(ConditionalOrderFragment f) {
        fragment = f;
    }

    @Override
    public final void onPriceTypeChanged(String typeCode) {
        ConditionalOrderFragment fragment = this.fragment;
        StopOrder order = fragment.presenter.stopOrder;
        // A new price type discards the entered price before the fields are redrawn.
        order.volumeText = null;
        order.expiry = typeCode;
        fragment.updateConditionFields();
    }

    @Override
    public final void onPriceChanged(String priceText) {
        // The text is stored as given, including null for an empty field.
        fragment.presenter.stopOrder.volumeText = priceText;
    }

    // Limit orders get a band of 5% around the price, snapped to the tick size.
    @Override
    public final void onWarningChanged(String priceText, String limitType, Byte minVolume) {
        ConditionalOrderFragment fragment = this.fragment;
        StopOrder order = fragment.presenter.stopOrder;
        Double value = AppHelpers.parseDoubleOrNull(priceText);
        if ("Limit".equalsIgnoreCase(limitType) && value != null) {
            // For a price of 100, the threshold is 5, so upper steps from 100 toward 105 and lower
            // toward 95 using fixedSpread as the tick table input.
            double threshold = value * 0.05;
            double upper = TickSizeTable.stepUp(value, fragment.fixedSpread, value + threshold);
            double lower = TickSizeTable.stepDown(value, fragment.fixedSpread, value - threshold);
            order.triggerType = new StopOrder.PriceBand(upper, lower, minVolume);
        } else {
            // A non-limit type or text that does not parse as a number removes the band.
            order.triggerType = null;
        }
    }
}
