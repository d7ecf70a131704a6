// Helper that the code calls under this library package but that the served Gson does not have (it sits here
// because the code names it here and uses app classes): screen holds the screen it acts for. It hands the 2FA OTP
// screen on to the device-registration reply, and as the conditional-order screen's "Valid Til" picker it sets
// the validity type, clearing the validity condition, which can be picked only for "date" and "session".
// On the DCA order screen's monthly day tabs, the "CUSTOM_DATE" tab opens the date selector and any other tab
// is remembered, so that a cancelled selector can restore it.
package com.google.gson.internal;

import app.condition.ConditionPlaceOrderFragment;
import app.ui2.PriceInputPanel;
import com.brabetix.streaming.view.WireFrameTab;
import app.data.ViewUtils;
import order.condition.ConditionDialog;
import order.condition.TriggerCondition;

public final class a_2 implements ConditionDialog.OnConditionSelectedListener, WireFrameTab.OnTabSelectedListener {
    public final Object screen;

    public a_2(Object screen) {
        this.screen = screen;
    }

    @Override
    public void onConditionSelected(TriggerCondition condition) {
        ConditionPlaceOrderFragment fragment = (ConditionPlaceOrderFragment) screen;
        fragment.orderState.triggerCondition = condition;
        fragment.textValidTil.setText(condition.label);
        fragment.orderState.timeCondition = null;
        fragment.textValidTilCond.setText("");
        ViewUtils.setEnabledDimmed(fragment.textValidTilCond,
                "date".equalsIgnoreCase(condition.key) || "session".equalsIgnoreCase(condition.key));
    }

    @Override
    public void onTabSelected(int position) {
        PriceInputPanel panel = (PriceInputPanel) screen;
        if ("CUSTOM_DATE".equals(panel.limitTab.getSelectedValue())) {
            panel.owner.openDateSelector();
        } else {
            panel.selectedIndex = position;
        }
    }
}
