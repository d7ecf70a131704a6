package optionutil;

import java.util.ArrayList;
import java.util.List;

import app.common.OptionSummaryField;
import app.common.ResultPair;
import app.marketdata.MarketDataTableBuilder;
import app.marketdata.RowSeqExtractor;
import app.table.ColumnSpec;

/**
 * Option screen helpers.
 */
public final class OptionUtils {

    private OptionUtils() {
    }

    /** The underlying's code as the servers key it: the first word of its name. */
    public static String toUnderlyingCode(String name) {
        return MarketDataTableBuilder.truncateName(name);
    }

    /** One table column per field, in order, headed by its display text with remark. */
    public static ArrayList<ColumnSpec> toColumnHeaders(List<OptionSummaryField> fields) {
        return MarketDataTableBuilder.toDisplayItems(fields);
    }

    /** The strike of the pair at index, the put's (first) strike, or the call's when it has no put. */
    public static int adjustIndex(int index, List<ResultPair> pairs) {
        return new RowSeqExtractor().applyAsInt(pairs.get(index));
    }

    /** The value divided by divisor, as the servers take it; "" when it holds no number. */
    public static String formatScaled(String value, double divisor) {
        return MarketDataTableBuilder.divideToString(value, divisor);
    }
}
