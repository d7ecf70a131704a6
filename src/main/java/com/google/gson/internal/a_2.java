// Helper that the code calls under this library package but that the served Gson does not have (it sits here
// because the code names it here and uses app classes): d holds the screen it acts for. It hands the 2FA OTP
// screen on to the device-registration reply, and as the conditional-order screen's "Valid Til" picker it sets
// the validity type, clearing the validity condition, which can be picked only for "date" and "session".
package com.google.gson.internal;

import app.condition.ConditionPlaceOrderFragment;
import app.data.ViewUtils;
import order.condition.ConditionDialog;
import order.condition.TriggerCondition;

public final class a_2 implements ConditionDialog.OnConditionSelectedListener {
    public final Object d;

    public a_2(Object d) {
        this.d = d;
    }

    @Override
    public void onConditionSelected(TriggerCondition condition) {
        ConditionPlaceOrderFragment fragment = (ConditionPlaceOrderFragment) d;
        fragment.orderState.triggerCondition = condition;
        fragment.textValidTil.setText(condition.label);
        fragment.orderState.timeCondition = null;
        fragment.textValidTilCond.setText("");
        ViewUtils.setEnabledDimmed(fragment.textValidTilCond,
                "date".equalsIgnoreCase(condition.key) || "session".equalsIgnoreCase(condition.key));
    }
}
