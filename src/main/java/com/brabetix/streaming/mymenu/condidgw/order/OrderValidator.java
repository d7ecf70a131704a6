package com.brabetix.streaming.mymenu.condidgw.order;

import com.brabetix.streaming.mymenu.condidgw.helper.OrderHelper;
import com.brabetix.streaming.mymenu.condidgw.view.ConditionView;

import dalnetix.ValidationResult;

/**
 * Checks the form before confirmation. Only the first failure is reported, in this order: symbol,
 * volume, limit price, each condition in list order, then operator, validity and PIN.
 */
public class OrderValidator {

    public static ValidationResult validate(OrderPayload payload) {
        if ("".equals(payload.symbol.first)) {
            return new ValidationResult(payload.symbol.second, "Please enter symbol.", false);
        }
        if ("".equals(payload.volume.first)) {
            return new ValidationResult(payload.volume.second, "Please enter volume.", false);
        }
        if ("limit".equals(OrderHelper.getCode(payload.priceType.first)) && "".equals(payload.price.first)) {
            return new ValidationResult(payload.price.second, "Please enter price.", false);
        }
        for (ConditionView.Model c : payload.conditions) {
            // Trigger symbols exist only in stop mode.
            if (payload.orderType == 0 && "".equalsIgnoreCase(c.symbol.first)) {
                return new ValidationResult(c.symbol.second, "Please enter trigger symbol.", false);
            }
            if (OrderHelper.getCode(c.triggerCond.first) == null) {
                return new ValidationResult(c.triggerCond.second, "Please enter trigger condition.", false);
            }
            String type = OrderHelper.getCode(c.triggerType.first);
            if (type == null || (!"prior_price".equals(type) && "".equals(c.triggerPrice.first))) {
                return new ValidationResult(type == null ? c.triggerType.second : c.triggerPrice.second,
                        "Please enter trigger price.", false);
            }
        }
        // The operator is required only with more than one condition; a "date" or "session"
        // validity also needs its second field.
        if (payload.conditions.size() > 1 && OrderHelper.getCode(payload.conditionOperator.first) == null) {
            return new ValidationResult(payload.conditionOperator.second, "Please enter condition operator.", false);
        }
        String validType = OrderHelper.getCode(payload.validType.first);
        if (validType == null) {
            return new ValidationResult(payload.validType.second, "Please enter valid til.", false);
        }
        if (("date".equals(validType) || "session".equals(validType))
                && OrderHelper.getCode(payload.validCondition.first) == null) {
            return new ValidationResult(payload.validCondition.second, "Please enter valid til.", false);
        }
        if ("".equals(payload.pin.first)) {
            return new ValidationResult(payload.pin.second, "Please enter your PIN.", false);
        }
        return new ValidationResult(null, null, true);
    }
}
