package com.brabetix.streaming.mymenu.condidgw.helper;

import java.util.ArrayList;

import form.Option;
import form.OrderOptions;

/**
 * The older form's choice lists, taken from the shared order options: price types (the first is
 * the stop order's default, the second the trailing stop's fixed type), operators, validities and
 * the sessions of a session validity.
 */
public class OptionProvider {
    private static OptionProvider instance;

    public final ArrayList<SelectOption> priceTypes;
    public final ArrayList<SelectOption> operators;
    public final ArrayList<SelectOption> validTilOptions;
    public final ArrayList<SelectOption> sessionValidities;

    public static OptionProvider getInstance() {
        if (instance == null) {
            instance = new OptionProvider();
        }
        return instance;
    }

    OptionProvider() {
        if (OrderOptions.instance == null) {
            OrderOptions.instance = new OrderOptions();
        }
        OrderOptions options = OrderOptions.instance;
        priceTypes = toSelectOptions(options.priceTypes);
        operators = toSelectOptions(options.operators);
        validTilOptions = toSelectOptions(options.validTil);
        sessionValidities = toSelectOptions(options.natureOfDay);
    }

    public final SelectOption defaultPriceType() {
        return priceTypes.get(0);
    }

    public final SelectOption fixedPriceType() {
        return priceTypes.get(1);
    }

    public static ArrayList<SelectOption> toSelectOptions(ArrayList<? extends Option> options) {
        ArrayList<SelectOption> result = new ArrayList<>();
        for (Option option : options) {
            result.add(new SelectOption(option.value, option.label));
        }
        return result;
    }
}
