package form;

import order.condition.ConditionCatalog;
import order.condition.TriggerCondition;

import java.util.ArrayList;

/**
 * The shared choice lists of the derivatives conditional order form, taken from the condition
 * catalog: price types, the operator joining conditions, the validity and the session of a
 * session validity.
 */
public class OrderOptions {
    public static OrderOptions instance;

    public final ArrayList<Option> priceTypes;
    public final ArrayList<Option> operators;
    public final ArrayList<Option> validTil;
    public final ArrayList<Option> natureOfDay;

    public OrderOptions() {
        ConditionCatalog catalog = ConditionCatalog.getInstance();
        priceTypes = toOptions(catalog.limitConditions);
        operators = toOptions(catalog.logicalConditions);
        validTil = toOptions(catalog.dayConditions);
        natureOfDay = toOptions(catalog.sessionConditions);
    }

    static ArrayList<Option> toOptions(ArrayList<TriggerCondition> conditions) {
        ArrayList<Option> options = new ArrayList<>();
        for (TriggerCondition condition : conditions) {
            options.add(new Option(condition.key, condition.label));
        }
        return options;
    }
}
