package options;

import order.condition.ConditionCatalog;
import order.condition.TriggerCondition;

import java.util.ArrayList;

/**
 * The trigger lists of the condition rows, taken from the condition catalog. A stop-order row
 * (CONDITION) on a listed symbol uses buyConditions and on an index sellConditions; a trailing-stop
 * row (CONDITIONAL) uses the low-based list for a buy order and the high-based list otherwise.
 */
public class ConditionOptions {
    public static ConditionOptions instance;

    public final ArrayList<ConditionOption> buyConditions;
    public final ArrayList<ConditionOption> sellConditions;
    public final ArrayList<ConditionOption> buyConditionsForConditional;
    public final ArrayList<ConditionOption> sellConditionsForConditional;
    public final ArrayList<ConditionOption> priceTypes;
    public final ArrayList<ConditionOption> priceTypesForConditional;

    public ConditionOptions() {
        ConditionCatalog catalog = ConditionCatalog.getInstance();
        buyConditions = toOptions(catalog.priceTriggerConditions);
        sellConditions = toOptions(catalog.indexConditions);
        buyConditionsForConditional = toOptions(catalog.highTriggerConditions);
        sellConditionsForConditional = toOptions(catalog.lowTriggerConditions);
        priceTypes = toOptions(catalog.pricePercentConditions);
        priceTypesForConditional = toOptions(catalog.spreadConditions);
    }

    static ArrayList<ConditionOption> toOptions(ArrayList<TriggerCondition> conditions) {
        ArrayList<ConditionOption> options = new ArrayList<>();
        for (TriggerCondition condition : conditions) {
            options.add(new ConditionOption(condition.key, condition.label));
        }
        return options;
    }

    /**
     * The default trigger of a row. A stop-order row gets the first price trigger once its symbol
     * is known to be listed, and a blank placeholder otherwise; a trailing-stop row picks by the
     * order side. Placeholders are new on each call.
     */
    public final ConditionOption findTriggersValue(int mode, Boolean buySide, char side) {
        if (mode == 0) {
            return buySide != null && buySide ? buyConditions.get(0) : new ConditionOption(null, "");
        }
        return side == 'B' ? sellConditionsForConditional.get(0) : buyConditionsForConditional.get(0);
    }
}
